/*
 * Orders GameTable rows by a criteria code and a direction flag, both fixed at construction. Code
 * 3 sorts by availability, 4 by user count and 2 by stakes, and any other value sorts by room id.
 * An order of 0 and any nonzero order sort in opposite directions.
 */
package game.client.api.data.selecttable;

import java.util.Comparator;

public class GameTableComparator implements Comparator<GameTable> {

	private int criteria;
	private int order;

	public GameTableComparator(int criteria, int order) {
		this.criteria = criteria;
		this.order = order;
	}

	/**
	 * For criteria 3 with a nonzero order, tables not playing come first, then tables with a free
	 * slot, then tables with fewer users. Order 0 puts playing tables first, then full ones, then
	 * tables with more users. For example, with a nonzero order a waiting table with 2 of 4 seats
	 * filled sorts before a playing table, whatever their counts.
	 */
	@Override
	public int compare(GameTable o1, GameTable o2) {
		// free slot criteria
		if (criteria == 3) {
			int o2EmptySlot = o2.getSize() - o2.getUserCount();
			boolean isO2Full = (o2EmptySlot == 0);

			int o1EmptySlot = o1.getSize() - o1.getUserCount();
			boolean isO1Full = (o1EmptySlot == 0);

			boolean isO1Playing = o1.isPlaying();
			boolean isO2Playing = o2.isPlaying();

			if (order != 0) {
				// is playing
				if (isO1Playing && !isO2Playing) {
					return 1;
				}
				if (!isO1Playing && isO2Playing) {
					return -1;
				}

				// full slot
				if (isO1Full && !isO2Full) {
					return 1;
				}
				if (!isO1Full && isO2Full) {
					return -1;
				}

				// by user count
				return o1.getUserCount() - o2.getUserCount();
			} else {
				// is playing
				if (isO1Playing && !isO2Playing) {
					return -1;
				}
				if (!isO1Playing && isO2Playing) {
					return 1;
				}

				// full slot
				if (isO1Full && !isO2Full) {
					return -1;
				}
				if (!isO1Full && isO2Full) {
					return 1;
				}

				// by user count
				return o2.getUserCount() - o1.getUserCount();
			}

		}

		// user count criteria
		if (criteria == 4) {
			// Order 0 sorts ascending: with o1 at 5 users and o2 at 2, the result is 3, so the
			// 2-user table comes first.
			if (order == 0) {
				return o1.getUserCount() - o2.getUserCount();
			} else {
				return o2.getUserCount() - o1.getUserCount();
			}
		}

		// stakes criteria
		if (criteria == 2) {
			if (order == 0) {
				return o1.getStakes() - o2.getStakes();
			} else {
				return o2.getStakes() - o1.getStakes();
			}
		}

		if (order == 0) {
			return o1.getRoomId() - o2.getRoomId();
		} else {
			return o2.getRoomId() - o1.getRoomId();
		}
	}
}
