package game.client.core.event.common;

import game.client.api.dto.DailyGift;
import game.client.api.event.Event;

/**
 * Today's login gift pushed by the server; the lobby shows the gift popup when the gift asks to be
 * shown.
 */
public class DailyGiftEvent implements Event {

    /**
     * Null until setDailyGift is called; listeners should check before showing the popup.
     */
    private DailyGift dailyGift;

    public DailyGift getDailyGift() {
        return dailyGift;
    }

    public void setDailyGift(DailyGift dailyGift) {
        this.dailyGift = dailyGift;
    }

    @Override
    public String toString() {
        return "DailyGiftEvent[dailyGift=" + dailyGift + "]";
    }
}
