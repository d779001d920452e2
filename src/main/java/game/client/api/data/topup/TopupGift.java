package game.client.api.data.topup;

import game.client.api.dto.DailyGift;

/**
 * Gift data kept with the top-up data: the latest daily gift.
 */
public class TopupGift {

	/**
	 * Null until a daily gift is set; check before showing the popup.
	 */
	private DailyGift dailyGift;

	public DailyGift getDailyGift() {
		return dailyGift;
	}

	public void setDailyGift(DailyGift dailyGift) {
		this.dailyGift = dailyGift;
	}
}
