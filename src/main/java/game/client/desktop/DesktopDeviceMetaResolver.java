package game.client.desktop;

import com.badlogic.gdx.Gdx;

import game.client.api.domain.DeviceMeta;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;

/**
 * The desktop's device metadata. It reports itself as an Android device, the type under which
 * the start reads the server metadata, with this machine's OS and user as model and device
 * account.
 */
public class DesktopDeviceMetaResolver implements DeviceMetaResolver {

	private final DeviceMeta deviceMeta;

	public DesktopDeviceMetaResolver(String appId, int appVersion) {
		// Model from the JVM, e.g. "Linux amd64".
		String model = System.getProperty("os.name") + " " + System.getProperty("os.arch");
		String user = System.getProperty("user.name");
		// Reported as ANDROID, with "desktop-" plus the OS user name as the device account.
		this.deviceMeta = new DeviceMeta(DeviceType.ANDROID, appId, appVersion, model, "", "desktop-" + user, null);
	}

	@Override
	public DeviceMeta resolveDeviceMeta() {
		return deviceMeta;
	}

	@Override
	public boolean isEmualtor() {
		// A desktop run never counts as an emulator.
		return false;
	}

	/**
	 * A desktop has no app to restart, so the window stays as it is.
	 */
	@Override
	public void onReload() {
	}

	@Override
	public void onFinished() {
		// Ends the application. libGDX exits after the current frame, not at once.
		Gdx.app.exit();
	}
}
