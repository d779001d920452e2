package game.client.core.event.selectgame.popup;

import game.client.api.dto.Receipt;
import game.client.api.event.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Balance changes pushed by the server, one receipt per affected user, each with its new balances
 * and a sequence number so stale updates can be ignored.
 */
public class MoneyEvent implements Event {

    /**
     * Starts empty, so iterating an event with no receipts does nothing instead of throwing.
     */
    private List<Receipt> receipts = new ArrayList<Receipt>();

    public List<Receipt> getReceipts() {
        return receipts;
    }

    public void setReceipts(List<Receipt> receipts) {
        this.receipts = receipts;
    }

    @Override
    public String toString() {
        return "MoneyEvent[receipts=" + receipts + "]";
    }
}
