/*
 * Decides whether one Sam play beats another. Plays of different types give 1 only when a QUADRO
 * meets a HEO whose highest rank is DEUCE, or a HEO meets a SINGLE, and 0 otherwise; plays of the
 * same type are ranked by their highest card through SamCardComparator.
 */
package game.client.sam.card;

import game.client.api.card.Rank;

import java.util.Comparator;

public class SamCardsOutComparator implements Comparator<SamCardsOut> {
	
	private static final SamCardComparator samCardComparator = new SamCardComparator();
	
	@Override 
	public int compare(final SamCardsOut base, final SamCardsOut compare) {
		
		if(base.getType() != compare.getType()) {
			
			if(base.getType() == SamCardsOutType.QUADRO 
					&& compare.getType() == SamCardsOutType.HEO 
					&& compare.getHighestRank() == Rank.DEUCE) {
				return 1;
			} else if (base.getType() == SamCardsOutType.HEO && compare.getType() == SamCardsOutType.SINGLE) {
				return 1;
			}else {
				return 0;
			}
		} else {
		
			// Straights of different lengths cannot be ranked against each other, so they tie at 0
			// and fail the "> 0" test in SamSuggestion.
			if(base.getType() == SamCardsOutType.STRAIGHT 
					&& base.size() != compare.size()) {
				return 0;
			}
			
			return samCardComparator.compareRank(base.getHighestRank(), compare.getHighestRank());
		}
	}
}
