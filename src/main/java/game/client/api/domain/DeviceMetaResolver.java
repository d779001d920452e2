package game.client.api.domain;

/**
 * Implemented by each platform launcher: gives the device's metadata and lets the game ask the
 * platform to restart or close the app.
 */
public interface DeviceMetaResolver {

	/**
	 * Returns the metadata of this device and app build.
	 */
	DeviceMeta resolveDeviceMeta();

	/**
	 * True when the app runs in an emulator rather than on a real device.
	 */
	boolean isEmualtor();

	/**
	 * Restarts the app, for example after a failed connection.
	 */
	void onReload();

	/**
	 * Closes the app.
	 */
	void onFinished();
}
