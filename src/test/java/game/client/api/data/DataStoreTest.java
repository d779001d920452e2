/*
 * Checks that DataStore keeps one value per class, hands each value put to the refreshers
 * registered for that class in registration order, and tells all of them when cleared.
 */
package game.client.api.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import game.client.api.dto.Token;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DataStoreTest {

	/**
	 * Logs each call as its name plus the session id, or plus "clear", into one list shared by
	 * both refreshers, so the list shows the order across them.
	 */
	private static class RecordingRefresher implements DataRefresher<Token> {
		final List<String> calls;
		final String name;

		RecordingRefresher(List<String> calls, String name) {
			this.calls = calls;
			this.name = name;
		}

		@Override
		public void refreshData(Token data) {
			calls.add(name + ":" + data.getSessionId());
		}

		@Override
		public void clearData() {
			calls.add(name + ":clear");
		}
	}

	@Test
	public void puttingDataCallsTheRefreshersOfItsClassInOrder() {
		List<String> calls = new ArrayList<String>();
		DataStore store = new DataStore();
		store.registerDataRefresher(Token.class, new RecordingRefresher(calls, "first"));
		store.registerDataRefresher(Token.class, new RecordingRefresher(calls, "second"));

		Token token = new Token("session-1");
		store.putData(Token.class, token);
		// Data of another class reaches none of the Token refreshers, as the call log below shows.
		store.putData(String.class, "not a token");

		assertSame(token, store.getData(Token.class));
		assertEquals("[first:session-1, second:session-1]", calls.toString());

		store.clearData();
		assertNull(store.getData(Token.class));
		assertEquals("[first:session-1, second:session-1, first:clear, second:clear]", calls.toString());
	}
}
