package game.client.maubinh.event;

import game.client.api.event.Event;

/**
 * Base of every Mau Binh table event, so the game state can tell its own events from the common
 * ones before dispatching on the concrete type.
 */
public abstract class MauBinhEvent implements Event {
}
