package game.client.screen.outgame.login;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import game.client.api.cfg.ClientConfiguration;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.event.Event;
import game.client.core.commander.login.LoginCommander;
import game.client.core.commander.login.LoginType;
import game.client.core.event.connect.ServerConnectEvent;
import game.client.core.ui.component.Loading;
import game.client.desktop.DesktopDeviceMetaResolver;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * LoginState's auto-login at start, driven without a window: preferences kept in a map, the
 * login requests recorded.
 */
public class LoginStateTest {

	/**
	 * Gdx.app is a static global replaced by each test, so it is kept here and put back after each
	 * test.
	 */
	private final Application oldApp = Gdx.app;

	@After
	public void tearDown() {
		Gdx.app = oldApp;
	}

	/**
	 * JUnit builds a new instance for each test, so this list starts empty every time.
	 */
	private final List<String> logins = new ArrayList<String>();

	/** A LoginState over a saved registration, recording the password logins it sends. */
	private LoginState stateWithSavedRegistration() {
		final Map<String, String> saved = new HashMap<String, String>();
		// Preferences hold strings, so the type is stored as the text of its int value.
		saved.put("aType", String.valueOf(LoginType.REGISTER_PASSWORD.getIntValue()));
		saved.put("aUser", "ban1");
		saved.put("aPass", "mk1");
		// getString answers from the map, with "" for a missing key. Every other method returns
		// null, so any method with a primitive return type would throw NullPointerException.
		final Preferences prefs = (Preferences) Proxy.newProxyInstance(Preferences.class.getClassLoader(),
				new Class<?>[] {Preferences.class}, (proxy, method, args) -> method.getName().equals("getString") ? saved.getOrDefault(args[0], "") : null);
		// Only getPreferences is answered. Every other Application method returns null.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
				new Class<?>[] {Application.class}, (proxy, method, args) -> method.getName().equals("getPreferences") ? prefs : null);

		ClientConfiguration configuration = new ClientConfiguration();
		configuration.set(DeviceMetaResolver.class, new DesktopDeviceMetaResolver("test", 1));
		configuration.set(Loading.class, new Loading(configuration));
		// Records each password login in place of sending it.
		configuration.set(LoginCommander.class, new LoginCommander(configuration) {
			@Override
			public void loginPassword(String username, String password) {
				logins.add(username + "/" + password);
			}
		});
		return new LoginState(configuration);
	}

	@Test
	public void savedRegistrationLogsInAsPassword() {
		LoginState state = stateWithSavedRegistration();

		// checkAutoLogin at start: AUTO until the connection is up, then the saved login is sent
		state.loginType = LoginType.AUTO;
		// A successful connect event triggers the saved login.
		state.processEvent(Arrays.<Event>asList(new ServerConnectEvent(true)));

		assertEquals(Arrays.asList("ban1/mk1"), logins);
		// the AUTH answer saves the login form (filled from the saved login), not the empty register form
		assertEquals(LoginType.PASSWORD, state.loginType);
	}

	@Test
	public void reconnectSendsTheSavedLoginOnce() {
		LoginState state = stateWithSavedRegistration();

		// a game's "reconnect" choice: RECONNECT until the connection is up again
		state.loginType = LoginType.RECONNECT;
		state.processEvent(Arrays.<Event>asList(new ServerConnectEvent(true)));

		// Exactly one login is sent after the reconnect.
		assertEquals(Arrays.asList("ban1/mk1"), logins);
		assertEquals(LoginType.PASSWORD, state.loginType);
	}
}
