/*
 * Sends login and registration through the SmartFox client and not through the LOGIN command path.
 * Each method fills an SFSObject with device metadata under single-character keys and puts a type
 * code string under "$". It then sends a SmartFox LoginRequest with a null password argument and
 * the fixed zone "1w". The user name argument varies by method, and credentials such as the
 * password or the Facebook token travel inside the parameter object. The SmartFox instance is
 * taken from the configuration on each call.
 */
package game.client.core.commander.login;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import game.client.api.cfg.Configuration;
import game.client.api.domain.DeviceMeta;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.net.Connector;
import game.client.core.commander.Commander;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sfs2x.client.SmartFox;

public class SFSLoginCommander extends Commander {
	private static final Logger logger = LoggerFactory.getLogger("SFSLoginCommander");
	private final Configuration configuration;
	private final DeviceMetaResolver deviceMetaResolver;

	/**
	 * Only the resolver is cached; the SmartFox client is looked up per call, so it must be
	 * registered in the configuration before any login.
	 */
	public SFSLoginCommander(Configuration configuration) {
		super(configuration.get(Connector.class));
		this.configuration = configuration;
		this.deviceMetaResolver = configuration.get(DeviceMetaResolver.class);
	}

	public void loginPlaynow() {
		logger.debug("Login account google");
		// The "$" type codes here are their own set and not LoginType values: this play-now path
		// sends "4", while LoginType.PLAYNOW is 2.
		final String LOGIN_GOOGLE = "4";
		final DeviceMeta deviceMeta = deviceMetaResolver.resolveDeviceMeta();
		
		ISFSObject playnowParam = new SFSObject();
		playnowParam.putUtfString("$", LOGIN_GOOGLE);
		playnowParam.putUtfString("1", deviceMeta.getDeviceType().getStringValue());
		// The app version is the only entry stored as an int; all the others are UTF strings.
		playnowParam.putInt("3", deviceMeta.getAppVersion());
		playnowParam.putUtfString("2", deviceMeta.getAppId());
		// The "4" key is added only for a non-null, non-empty IMEI; equalsIgnoreCase("") matches
		// only the empty string.
		if(deviceMeta.getImei() != null && !deviceMeta.getImei().equalsIgnoreCase(""))playnowParam.putUtfString("4", deviceMeta.getImei());
		playnowParam.putUtfString("5", deviceMeta.getModel());
		playnowParam.putUtfString("9", "1");
		final SmartFox sfs = configuration.get(SmartFox.class);
		// The device account serves as the SmartFox user name for play-now.
		sfs.send(new sfs2x.client.requests.LoginRequest(deviceMeta.getDeviceAccount(), null, "1w", playnowParam));
	}

	public void loginFacebook(final String token, final long fbId) {
		logger.debug("Login Facebook: fbId=" + fbId);
		final String LOGIN_FACEBOOK = "2";
		final DeviceMeta deviceMeta = deviceMetaResolver.resolveDeviceMeta();
		
		ISFSObject fbLoginParam = new SFSObject();
		fbLoginParam.putUtfString("$", LOGIN_FACEBOOK);
		fbLoginParam.putUtfString("1", deviceMeta.getDeviceType().getStringValue());
		fbLoginParam.putUtfString("6", token);
		fbLoginParam.putInt("3", deviceMeta.getAppVersion());
		fbLoginParam.putUtfString("2", deviceMeta.getAppId());
		if(deviceMeta.getImei() != null && !deviceMeta.getImei().equalsIgnoreCase(""))fbLoginParam.putUtfString("4", deviceMeta.getImei());
		fbLoginParam.putUtfString("5", deviceMeta.getModel());
		fbLoginParam.putUtfString("9", "1");
		
		final SmartFox sfs = configuration.get(SmartFox.class);
		// The Facebook id is sent as a decimal string for the user name, and the token goes under
		// key "6".
		sfs.send(new sfs2x.client.requests.LoginRequest(String.valueOf(fbId), null, "1w", fbLoginParam));
	}

	public void loginPassword(final String username, final String password) {
		logger.info("Login Password {}", username);
		final String LOGIN_PASSWORD = "1";
		final DeviceMeta deviceMeta = deviceMetaResolver.resolveDeviceMeta();
		
		ISFSObject passwordParam = new SFSObject();
		passwordParam.putUtfString("$", LOGIN_PASSWORD);
		passwordParam.putUtfString("1", deviceMeta.getDeviceType().getStringValue());
		// The password goes under key "7" in the parameters and not in the request's own password
		// argument, which stays null.
		passwordParam.putUtfString("7", password);
		passwordParam.putInt("3", deviceMeta.getAppVersion());
		passwordParam.putUtfString("2", deviceMeta.getAppId());
		if(deviceMeta.getImei() != null && !deviceMeta.getImei().equalsIgnoreCase(""))passwordParam.putUtfString("4", deviceMeta.getImei());
		passwordParam.putUtfString("5", deviceMeta.getModel());
		passwordParam.putUtfString("9", "1");
		final SmartFox sfs = configuration.get(SmartFox.class);
		sfs.send(new sfs2x.client.requests.LoginRequest(username, null, "1w", passwordParam));
	}

	public void registerPassword(final String username, final String password,final String mobile) {
		logger.debug("register Password");
		final String REGISTER_PASSWORD = "3";
		final DeviceMeta deviceMeta = deviceMetaResolver.resolveDeviceMeta();

		ISFSObject passwordParam = new SFSObject();
		passwordParam.putUtfString("$", REGISTER_PASSWORD);
		passwordParam.putUtfString("1", deviceMeta.getDeviceType().getStringValue());
		passwordParam.putUtfString("7", password);
		// Registration adds the mobile number under key "8"; otherwise the map matches the one
		// loginPassword builds.
		passwordParam.putUtfString("8", mobile);
		passwordParam.putInt("3", deviceMeta.getAppVersion());
		passwordParam.putUtfString("2", deviceMeta.getAppId());
		if(deviceMeta.getImei() != null && !deviceMeta.getImei().equalsIgnoreCase(""))passwordParam.putUtfString("4", deviceMeta.getImei());
		passwordParam.putUtfString("5", deviceMeta.getModel());
		passwordParam.putUtfString("9", "1");
		final SmartFox sfs = configuration.get(SmartFox.class);
		sfs.send(new sfs2x.client.requests.LoginRequest(username, null, "1w", passwordParam));
	}
}
