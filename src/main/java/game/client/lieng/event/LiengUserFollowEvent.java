package game.client.lieng.event;

/**
 * A player followed (called) the last raise: the seat, the amount (null when the server leaves it to the client), the next seat to act and whether that seat may raise.
 */
public class LiengUserFollowEvent extends LiengUserActionEvent {
}
