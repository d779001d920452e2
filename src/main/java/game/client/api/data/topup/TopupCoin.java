/*
 * Bundles the three coin purchase offers (gold exchange, SMS and SMS-plus) so they are held as one
 * object inside the top-up data.
 */
package game.client.api.data.topup;

/**
 * Ways to buy coins (xu): with gold, by SMS and by SMS-plus.
 */
public class TopupCoin {

	/**
	 * Each offer stays null until its setter runs, so readers must check for a missing offer
	 * before using it.
	 */
	private TopupCoinGold topupCoinGold;
	private TopupSMSCoin topupSMSCoin;
	private TopupSMSPlusCoin topupSMSPlusCoin;

	public TopupCoinGold getTopupCoinGold() {
		return topupCoinGold;
	}

	public void setTopupCoinGold(TopupCoinGold topupCoinGold) {
		this.topupCoinGold = topupCoinGold;
	}

	public TopupSMSCoin getTopupSMSCoin() {
		return topupSMSCoin;
	}

	public void setTopupSMSCoin(TopupSMSCoin topupSMSCoin) {
		this.topupSMSCoin = topupSMSCoin;
	}

	public TopupSMSPlusCoin getTopupSMSPlusCoin() {
		return topupSMSPlusCoin;
	}

	public void setTopupSMSPlusCoin(TopupSMSPlusCoin topupSMSPlusCoin) {
		this.topupSMSPlusCoin = topupSMSPlusCoin;
	}
}
