/*
 * Describes the free-coin tasks (liking the fan page, sharing and rating the app) with the reward
 * each gives and the texts used for sharing. It also holds switches that turn tasks off and the
 * user's progress on them.
 */
package game.client.api.data.topup;

/**
 * Free-coin config: rewards for liking, sharing and rating, the share texts, which tasks are
 * disabled, and the user's progress.
 */
public class TopupFreeCoin {

	/**
	 * Each task's reward comes as a pair of fields, a coin amount and a gold amount, for like,
	 * share and rate.
	 */
	private Integer fbLikeCoinAmount;
	private Integer fbLikeGoldAmount;
	private Integer fbShareCoinAmount;
	private Integer fbShareGoldAmount;
	/**
	 * Caption, description and link make up the share post, and each is null until set.
	 */
	private String fbShareCaption;
	private String fbShareDesciption;
	private String fbShareLink;
	private Integer rateAppCoinAmount;
	private Integer rateAppGoldAmount;
	/**
	 * The disable switches are Boolean objects, so null means no value was set; unboxing one in a
	 * plain if throws NullPointerException, while Boolean.TRUE.equals(...) treats null as not
	 * disabled.
	 */
	private Boolean disableGiftCode;
	private Boolean disableRateApp;
	/**
	 * The user's progress is a separate object, which itself holds a nullable Boolean flag per
	 * task.
	 */
	private FreeCoinUserDetails freeCoinUserDetails;

	public void setFbLikeCoinAmount(Integer fbLikeCoinAmount) {
		this.fbLikeCoinAmount = fbLikeCoinAmount;
	}

	public Integer getFbLikeGoldAmount() {
		return fbLikeGoldAmount;
	}

	public void setFbLikeGoldAmount(Integer fbLikeGoldAmount) {
		this.fbLikeGoldAmount = fbLikeGoldAmount;
	}

	public void setFbShareCoinAmount(Integer fbShareCoinAmount) {
		this.fbShareCoinAmount = fbShareCoinAmount;
	}

	public Integer getFbShareGoldAmount() {
		return fbShareGoldAmount;
	}

	public void setFbShareGoldAmount(Integer fbShareGoldAmount) {
		this.fbShareGoldAmount = fbShareGoldAmount;
	}

	public String getFbShareCaption() {
		return fbShareCaption;
	}

	public void setFbShareCaption(String fbShareCaption) {
		this.fbShareCaption = fbShareCaption;
	}

	public String getFbShareDesciption() {
		return fbShareDesciption;
	}

	public void setFbShareDesciption(String fbShareDesciption) {
		this.fbShareDesciption = fbShareDesciption;
	}

	public String getFbShareLink() {
		return fbShareLink;
	}

	public void setFbShareLink(String fbShareLink) {
		this.fbShareLink = fbShareLink;
	}

	public void setRateAppCoinAmount(Integer rateAppCoinAmount) {
		this.rateAppCoinAmount = rateAppCoinAmount;
	}

	public Integer getRateAppGoldAmount() {
		return rateAppGoldAmount;
	}

	public void setRateAppGoldAmount(Integer rateAppGoldAmount) {
		this.rateAppGoldAmount = rateAppGoldAmount;
	}

	public Boolean getDisableGiftCode() {
		return disableGiftCode;
	}

	public void setDisableGiftCode(Boolean disableGiftCode) {
		this.disableGiftCode = disableGiftCode;
	}

	public Boolean getDisableRateApp() {
		return disableRateApp;
	}

	public void setDisableRateApp(Boolean disableRateApp) {
		this.disableRateApp = disableRateApp;
	}

	public FreeCoinUserDetails getFreeCoinUserDetails() {
		return freeCoinUserDetails;
	}

	public void setFreeCoinUserDetails(FreeCoinUserDetails freeCoinUserDetails) {
		this.freeCoinUserDetails = freeCoinUserDetails;
	}
}
