package game.client.core.event.selectgame.popup;

import game.client.api.data.topup.TopupHistory;
import game.client.api.event.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's topup (payment) records, either the full history or a single new record. The list
 * starts empty, so an event decoded from no payload still carries a usable list.
 */
public class TopupHistoryEvent implements Event {

    private List<TopupHistory> topups = new ArrayList<TopupHistory>();

    public List<TopupHistory> getTopups() {
        return topups;
    }

    /**
     * The event has no flag telling a full history from one new record; passing null replaces the
     * empty default.
     */
    public void setTopups(List<TopupHistory> topups) {
        this.topups = topups;
    }

    @Override
    public String toString() {
        return "TopupHistoryEvent[topups=" + topups + "]";
    }
}
