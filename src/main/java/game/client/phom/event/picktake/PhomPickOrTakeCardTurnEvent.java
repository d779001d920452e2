package game.client.phom.event.picktake;

import game.client.phom.event.PhomTurnEvent;

/**
 * The seat's turn to draw from the pile or take the last thrown card.
 */
public class PhomPickOrTakeCardTurnEvent extends PhomTurnEvent {
    private final boolean canTake;

    /**
     * @param canTake whether the server says the last thrown card may be taken
     */
    public PhomPickOrTakeCardTurnEvent(int position, boolean canTake) {
        super(position);
        this.canTake = canTake;
    }

    /**
     * False means the seat may only draw from the pile this turn.
     */
    public boolean isCanTake() {
        return canTake;
    }
}
