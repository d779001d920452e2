package game.client.api.data.topup;

/**
 * Which free-coin tasks the user has done: liked the fan page, shared, rated the app.
 */
public class FreeCoinUserDetails {

	/**
	 * Each flag may be null, so unboxing it without a check throws.
	 */
	private Boolean likedFb;
	private Boolean sharedFb;
	private Boolean rateApp;

	public Boolean getLikedFb() {
		return likedFb;
	}

	public void setLikedFb(Boolean likedFb) {
		this.likedFb = likedFb;
	}

	public Boolean getSharedFb() {
		return sharedFb;
	}

	public void setSharedFb(Boolean sharedFb) {
		this.sharedFb = sharedFb;
	}

	public Boolean getRateApp() {
		return rateApp;
	}

	public void setRateApp(Boolean rateApp) {
		this.rateApp = rateApp;
	}
}
