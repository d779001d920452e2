package game.client.api.domain;

/**
 * What the platform layer knows about the device and the installed app: device type, app id and
 * version, model, IMEI, device account and mobile operator. It is sent with every login and with
 * the server metadata request.
 */
public class DeviceMeta {

	/**
	 * All fields are final, so one instance describes the device for its whole life; a change of
	 * device data needs a new instance.
	 */
	private final DeviceType deviceType;
	private final String appId;
	private final int appVersion;
	private final String model;
	/**
	 * May be null or empty; code reading it must treat both as absent.
	 */
	private final String imei;
	private final String deviceAccount;
	private final String operator;

	/**
	 * @param deviceType
	 *            the platform
	 * @param appId
	 *            the id of the app build (store package or bundle id)
	 * @param appVersion
	 *            the app's version code
	 * @param model
	 *            the device model
	 * @param imei
	 *            the device IMEI, or null or "" where the platform gives none
	 * @param deviceAccount
	 *            the account bound to the device, used to log in without a password
	 * @param operator
	 *            the mobile operator name, such as "viettel", or null
	 */
	public DeviceMeta(DeviceType deviceType, String appId, int appVersion, String model, String imei,
			String deviceAccount, String operator) {
		this.deviceType = deviceType;
		this.appId = appId;
		this.appVersion = appVersion;
		this.model = model;
		this.imei = imei;
		this.deviceAccount = deviceAccount;
		this.operator = operator;
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public String getAppId() {
		return appId;
	}

	public int getAppVersion() {
		return appVersion;
	}

	public String getModel() {
		return model;
	}

	public String getImei() {
		return imei;
	}

	public String getDeviceAccount() {
		return deviceAccount;
	}

	public String getOperator() {
		return operator;
	}
}
