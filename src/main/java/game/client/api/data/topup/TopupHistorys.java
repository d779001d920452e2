package game.client.api.data.topup;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's top-up history as kept in the DataStore. The list is always a private, modifiable
 * copy, so new entries can be appended in place.
 */
public class TopupHistorys {

	private List<TopupHistory> topupHistories = new ArrayList<TopupHistory>();

	public List<TopupHistory> getTopupHistories() {
		return topupHistories;
	}

	/**
	 * Copies the given entries; null gives an empty history.
	 */
	public void setTopupHistories(List<TopupHistory> topupHistories) {
		// The copy keeps appends off the caller's list and works even when the given list is
		// unmodifiable.
		this.topupHistories = topupHistories == null ? new ArrayList<TopupHistory>()
				: new ArrayList<TopupHistory>(topupHistories);
	}
}
