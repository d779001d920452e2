package game.client.api.data.topup;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's cash-out history as kept in the DataStore. The list is always a private, modifiable
 * copy, so entries can be appended or removed in place.
 */
public class CashOutHistorys {

	private List<CashOutHistory> cashOutHistories = new ArrayList<CashOutHistory>();

	public List<CashOutHistory> getCashOutHistories() {
		return cashOutHistories;
	}

	/**
	 * Copies the given entries; null gives an empty history.
	 */
	public void setCashOutHistories(List<CashOutHistory> cashOutHistories) {
		// Copying means later changes to the caller's list do not reach the history, and an
		// unmodifiable input still yields a list that accepts add and remove.
		this.cashOutHistories = cashOutHistories == null ? new ArrayList<CashOutHistory>()
				: new ArrayList<CashOutHistory>(cashOutHistories);
	}
}
