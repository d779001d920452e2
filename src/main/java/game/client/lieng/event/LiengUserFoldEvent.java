package game.client.lieng.event;

/**
 * A player folded: the seat, the amount he leaves in the pot, the next seat to act and whether that seat may raise.
 */
public class LiengUserFoldEvent extends LiengUserActionEvent {
}
