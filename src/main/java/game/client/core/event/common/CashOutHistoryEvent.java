package game.client.core.event.common;

import game.client.api.data.topup.CashOutHistory;
import game.client.api.event.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's list of cash-out (reward card) requests. The list starts empty, so an event decoded
 * from no payload still carries a usable list.
 */
public class CashOutHistoryEvent implements Event {

    private List<CashOutHistory> cashOuts = new ArrayList<CashOutHistory>();

    /**
     * Returns the live list, not a copy.
     */
    public List<CashOutHistory> getCashOuts() {
        return cashOuts;
    }

    /**
     * Stores the list as given; passing null undoes the empty default.
     */
    public void setCashOuts(List<CashOutHistory> cashOuts) {
        this.cashOuts = cashOuts;
    }

    @Override
    public String toString() {
        return "CashOutHistoryEvent[cashOuts=" + cashOuts + "]";
    }
}
