package game.client.api.commander.selecttable;

/**
 * A Google Play purchase to be checked by the server: the purchase receipt and its signature.
 */
public class IAPData {

	/**
	 * The receipt and signature are passed on as given. This class checks neither.
	 */
	private String receipt;
	private String sign;

	public String getReceipt() {
		return receipt;
	}

	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
