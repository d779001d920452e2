/*
 * Builds one login or registration request from the device's metadata plus the caller's
 * credentials. It serializes the request with the configured game serializer, masks the bytes
 * through the LgEtr found in the configuration, and sends them under the LOGIN command through the
 * inherited connector. Every method follows the same order: serialize, then eLgin, then
 * prepareData, then send. The four methods differ only in the login type and the credential fields
 * they set.
 */
package game.client.core.commander.login;

import game.client.ClientCommands;
import game.client.api.cfg.Configuration;
import game.client.api.domain.DeviceMeta;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.net.Connector;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.Commander;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginCommander extends Commander {
	private static final Logger logger = LoggerFactory.getLogger(LoginCommander.class);
	private final Configuration configuration;
	private final DeviceMetaResolver deviceMetaResolver;
	private final GameClientSerializer gameSerializer;

	/**
	 * The connector, device-meta resolver and serializer are looked up once here, so the
	 * configuration must already hold them.
	 */
	public LoginCommander(Configuration configuration) {
		super(configuration.get(Connector.class));
		this.configuration = configuration;
		this.deviceMetaResolver = configuration.get(DeviceMetaResolver.class);
		this.gameSerializer = configuration.get(GameClientSerializer.class);
	}

	public void loginPlaynow() {
		// Device metadata is resolved again on each call and is not cached.
		final DeviceMeta deviceMeta = deviceMetaResolver.resolveDeviceMeta();
		// The LgEtr is looked up on every call, so whichever instance the configuration holds at
		// that moment does the masking.
		final LgEtr encor = configuration.get(LgEtr.class);
		LoginRequest pbObj = new LoginRequest();
		pbObj.setAppVersion(deviceMeta.getAppVersion());
		pbObj.setAppId(deviceMeta.getAppId());
		pbObj.setLoginType(LoginType.PLAYNOW);
		pbObj.setDeviceType(deviceMeta.getDeviceType());
		pbObj.setModel(deviceMeta.getModel());
		pbObj.setImei(deviceMeta.getImei());
		pbObj.setDeviceAccount(deviceMeta.getDeviceAccount());
		byte[] bData = encor.eLgin(gameSerializer.encodeLoginRequest(pbObj));
		// Every method sends under the same LOGIN command code, so only the login type field
		// inside the request tells them apart.
		connector.send(prepareData(ClientCommands.ClientToServer.LOGIN.getShortValue(), bData));
	}

	public void loginFacebook(final String token, final long fbId) {
		final DeviceMeta deviceMeta = deviceMetaResolver.resolveDeviceMeta();
		final LgEtr encor = configuration.get(LgEtr.class);
		LoginRequest pbObj = new LoginRequest();
		pbObj.setAppVersion(deviceMeta.getAppVersion());
		pbObj.setAppId(deviceMeta.getAppId());
		pbObj.setLoginType(LoginType.FACEBOOK);
		pbObj.setDeviceType(deviceMeta.getDeviceType());
		pbObj.setModel(deviceMeta.getModel());
		pbObj.setImei(deviceMeta.getImei());
		pbObj.setFbToken(token);
		pbObj.setFbId(fbId);
		pbObj.setDeviceAccount(deviceMeta.getDeviceAccount());
		byte[] bData = encor.eLgin(gameSerializer.encodeLoginRequest(pbObj));
		connector.send(prepareData(ClientCommands.ClientToServer.LOGIN.getShortValue(), bData));
	}

	/**
	 * Unlike the play-now and Facebook paths, this method sets no device account on the request.
	 */
	public void loginPassword(final String username, final String password) {
		final LgEtr encor = configuration.get(LgEtr.class);
		final DeviceMeta deviceMeta = deviceMetaResolver.resolveDeviceMeta();
		LoginRequest pbObj = new LoginRequest();
		pbObj.setAppVersion(deviceMeta.getAppVersion());
		pbObj.setAppId(deviceMeta.getAppId());
		pbObj.setLoginType(LoginType.PASSWORD);
		pbObj.setDeviceType(deviceMeta.getDeviceType());
		pbObj.setModel(deviceMeta.getModel());
		pbObj.setImei(deviceMeta.getImei());
		pbObj.setUsername(username);
		pbObj.setPassword(password);
		byte[] bData = encor.eLgin(gameSerializer.encodeLoginRequest(pbObj));
		logger.info("Login Password....");
		connector.send(prepareData(ClientCommands.ClientToServer.LOGIN.getShortValue(), bData));
		logger.info("Login Password Sent");
	}

	/**
	 * Registration is sent as a login request with type REGISTER_PASSWORD plus a mobile number,
	 * again without a device account.
	 */
	public void registerPassword(final String username, final String password,final String mobile) {
		final LgEtr encor = configuration.get(LgEtr.class);
		final DeviceMeta deviceMeta = deviceMetaResolver.resolveDeviceMeta();
		LoginRequest pbObj = new LoginRequest();
		pbObj.setAppVersion(deviceMeta.getAppVersion());
		pbObj.setAppId(deviceMeta.getAppId());
		pbObj.setLoginType(LoginType.REGISTER_PASSWORD);
		pbObj.setDeviceType(deviceMeta.getDeviceType());
		pbObj.setModel(deviceMeta.getModel());
		pbObj.setImei(deviceMeta.getImei());
		pbObj.setUsername(username);
		pbObj.setPassword(password);
		pbObj.setMobile(mobile);
		byte[] bData = encor.eLgin(gameSerializer.encodeLoginRequest(pbObj));
		connector.send(prepareData(ClientCommands.ClientToServer.LOGIN.getShortValue(), bData));
	}
	
}
