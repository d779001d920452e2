package game.client.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import game.client.GameClient;
import game.client.api.ConnectorNetty;
import game.client.api.CurrencyFormatterDefault;
import game.client.api.HttpClientMetaDataResolverDefault;
import game.client.api.data.meta.CurrentVersion;
import game.client.api.queue.LockBasedEventQueue;
import game.client.api.serializer.GameClientSerializerDefault;
import game.client.core.connector.ServerConfig;
import game.client.core.feature.AvatarUploaderDefault;
import game.client.core.image.ImageDownloaderDefault;
import game.client.desktop.stub.DesktopIAPPurchaser;
import game.client.desktop.stub.DesktopOpenIDLogin;
import game.client.desktop.stub.DesktopPlatform;

import java.net.URI;

/**
 * Starts the client in a desktop window. The system property {@code game.meta} (or the first
 * argument) is the URL of the server metadata, which names the game server to connect to; it
 * defaults to the server stand-in on this machine. Avatars go to the same host.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		// A first argument takes priority over the system property.
		ServerConfig.META = args.length > 0 ? args[0] : System.getProperty("game.meta", "http://127.0.0.1:8088/meta");
		// Avatars are downloaded from and uploaded to the host that serves the metadata.
		URI meta = URI.create(ServerConfig.META);
		String origin = meta.getScheme() + "://" + meta.getAuthority();
		ServerConfig.URL_DOWNLOAD_AVATAR = origin + "/ugame/u/";
		ServerConfig.URL_UP_AVATAR = origin + "/ugame/account/upload-avatar";
		// One object serves several of the client's platform hooks.
		DesktopPlatform platform = new DesktopPlatform();
		// The avatar URLs above must be set before the client is built.
		GameClient gameClient = new GameClient(new CurrencyFormatterDefault(), new GameClientSerializerDefault(),
				new HttpClientMetaDataResolverDefault(), platform,
				new DesktopDeviceMetaResolver("game.client.desktop", CurrentVersion.CURRENT_VERSION.getVersionCode()), new LockBasedEventQueue(),
				new ConnectorNetty(), new ImageDownloaderDefault(), new DesktopOpenIDLogin(), platform, platform,
				platform, platform, new DesktopIAPPurchaser(), new AvatarUploaderDefault(), null);

		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Game Client");
		// A 480-high window matches the 480-high stage, so the stage draws 1:1 at 800×480.
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(gameClient, config);
	}
}
