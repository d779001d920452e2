package game.client.core.commander.login;

import game.client.api.domain.DeviceType;

/**
 * What the client sends to log in or register: how it logs in, the credentials for that way
 * (username and password, Facebook token and id, or the device account for play-now), and the
 * device and app it runs on. Encoded by the game serializer.
 */
public class LoginRequest {

	/**
	 * Chooses which credentials count: username and password, fbToken and fbId, or deviceAccount;
	 * the others may stay null.
	 */
	private LoginType loginType;
	private String username;
	/**
	 * Kept as a String until encoded; the whole encoded request is scrambled before sending, see
	 * LgEtr.
	 */
	private String password;
	private String mobile;
	private String fbToken;
	private Long fbId;
	private String deviceAccount;
	private DeviceType deviceType;
	private String model;
	private String imei;
	private String appId;
	/**
	 * Boxed, so null means not set rather than version 0.
	 */
	private Integer appVersion;

	public LoginType getLoginType() {
		return loginType;
	}

	public void setLoginType(LoginType loginType) {
		this.loginType = loginType;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getFbToken() {
		return fbToken;
	}

	public void setFbToken(String fbToken) {
		this.fbToken = fbToken;
	}

	/** Null unless this is a Facebook login. */
	public Long getFbId() {
		return fbId;
	}

	public void setFbId(Long fbId) {
		this.fbId = fbId;
	}

	public String getDeviceAccount() {
		return deviceAccount;
	}

	public void setDeviceAccount(String deviceAccount) {
		this.deviceAccount = deviceAccount;
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public Integer getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(Integer appVersion) {
		this.appVersion = appVersion;
	}
}
