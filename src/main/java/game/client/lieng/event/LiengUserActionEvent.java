package game.client.lieng.event;

/**
 * Base of a player's betting action (raise, follow or fold): the seat, the amount, the next seat to
 * act and whether that seat may raise. The subclasses only tell the actions apart.
 */
public abstract class LiengUserActionEvent extends LiengEvent {

    private Integer position;
    /**
     * The hand actors' bet methods take int, so an amount above Integer.MAX_VALUE does not fit
     * them unchanged.
     */
    private Long amount;
    private Integer nextPos;
    /**
     * Boxed: null means the server left it out, and unboxing null throws NullPointerException.
     */
    private Boolean raiseDisabled;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    /**
     * The seat whose turn comes next, or null when the server names none (the hand is over).
     */
    public Integer getNextPos() {
        return nextPos;
    }

    public void setNextPos(Integer nextPos) {
        this.nextPos = nextPos;
    }

    /**
     * Whether the next player may not raise; null when the server leaves it out.
     */
    public Boolean getRaiseDisabled() {
        return raiseDisabled;
    }

    public void setRaiseDisabled(Boolean raiseDisabled) {
        this.raiseDisabled = raiseDisabled;
    }

    @Override
    public String toString() {
        // getSimpleName names the subclass, so a raise, a follow and a fold print apart.
        return getClass().getSimpleName() + "[position=" + position + ", amount=" + amount + ", nextPos=" + nextPos + ", raiseDisabled=" + raiseDisabled + "]";
    }
}
