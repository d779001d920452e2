package game.client.lieng.event;

/**
 * A player raised: the seat, the amount raised, the next seat to act and whether that seat may raise.
 */
public class LiengUserRaiseEvent extends LiengUserActionEvent {
}
