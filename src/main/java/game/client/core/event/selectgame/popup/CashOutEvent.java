package game.client.core.event.selectgame.popup;

import game.client.api.data.topup.CashOutHistory;
import game.client.api.event.Event;

/**
 * One cash-out (reward card) request whose state changed; cashOut stays null when the server sent
 * no payload.
 */
public class CashOutEvent implements Event {

    /**
     * Not defaulted, unlike the list events, so listeners must check for null before reading it.
     */
    private CashOutHistory cashOut;

    public CashOutHistory getCashOut() {
        return cashOut;
    }

    public void setCashOut(CashOutHistory cashOut) {
        this.cashOut = cashOut;
    }

    @Override
    public String toString() {
        return "CashOutEvent[cashOut=" + cashOut + "]";
    }
}
