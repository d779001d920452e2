package game.client.api.user;

/**
 * A player idling in the lobby, who can be invited to a table. The game screens only count the
 * lobby users they are sent, so the type carries no fields yet.
 */
public class LobbyUser {
}
