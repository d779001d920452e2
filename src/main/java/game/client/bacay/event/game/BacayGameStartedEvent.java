package game.client.bacay.event.game;

import game.client.core.event.common.GameStartedEvent;

/**
 * A Ba Cay game has started; the table handles it as any game start and goes into play.
 */
public class BacayGameStartedEvent extends GameStartedEvent {
}
