/*
 * Picks the cards a player could throw to beat the previous play. best checks its inputs and the
 * previous play, and findAllCard lists the combinations of the hand that beat it. best then keeps
 * only those holding a required card, and when several remain it sorts them with
 * SamCardsOutComparator and returns the first. Sets of cards are classified through
 * SamCardsOutType.getSamCardsOut, which gives null for a set that forms no valid play.
 */
package game.client.sam.card;

import game.client.api.card.Card;
import game.client.api.util.ListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class SamSuggestion {
	
	private static final SamCardsOutComparator cardsOutComparator = new SamCardsOutComparator();
	
	/**
	 * Returns null when the hand or the previous play is null or empty, and an empty list when
	 * nothing qualifies. Otherwise it returns a new list of the chosen cards. mustBe must not be
	 * null.
	 */
	public static List<Card> best(final List<Card> myCards, final List<Card> cards, final List<Card> mustBe) {
		
		final List<Set<Card>> allCardsResult = new ArrayList<>();
		
		if(myCards != null && myCards.size() != 0 && cards != null && cards.size() != 0) {
			
			
			final SamCardsOut cardsOutPreviews = SamCardsOutType.getSamCardsOut(cards);
			
			if(cardsOutPreviews == null) {
				return Collections.emptyList();
			}
			
			allCardsResult.addAll(findAllCard(myCards, cards));
			
			// A candidate is added once for each required card it contains, so a set holding two
			// mustBe cards appears twice. An empty mustBe keeps every candidate.
			if(mustBe.size() != 0) {
				final List<Set<Card>> findResult = new ArrayList<>();
				for (final Set<Card> ite : allCardsResult) {
					for (final Card mustBeITem : mustBe) {
						if(ite.contains(mustBeITem)) {
							findResult.add(ite);
						}
					}
				}
				
				allCardsResult.clear();
				allCardsResult.addAll(findResult);
			} 
			
			if(allCardsResult.size() == 0) {
				return Collections.emptyList();
			} else if(allCardsResult.size() > 1) {
				
				final List<SamCardsOut> cardsOuts = new ArrayList<>();
				
				for (final Set<Card> ite : allCardsResult) {
					
					final SamCardsOut resultCardsOut = SamCardsOutType.getSamCardsOut(ite);
					
					if(resultCardsOut != null) {
						cardsOuts.add(resultCardsOut);
					}
				}
				
				Collections.sort(cardsOuts, new SamCardsOutComparator());
				
				// Only sets that classify as a play reach cardsOuts, and the first of them after
				// sorting is returned.
				return new ArrayList<>(cardsOuts.get(0).getCards());
			} else if(allCardsResult.size() == 1){
				return new ArrayList<>(allCardsResult.get(0));
			} else {
				return Collections.emptyList();
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Against anything but HEO, tries every combination of the hand with as many cards as the
	 * previous play. A set is kept if it has the same type, if the previous play is a COUPLE and
	 * the set forms any valid play, or if a HEO answers a SINGLE. The kept sets must then compare
	 * greater than the previous play.
	 */
	private static List<Set<Card>> findAllCard(final List<Card> mMyCards, final List<Card> mPreivewCards){
		
		final List<Set<Card>> result = new ArrayList<>();
		
		final SamCardsOutType previewCardsOutType = SamCardsOutType.getSamCardsOut(mPreivewCards).getType();
		
		if(previewCardsOutType != SamCardsOutType.HEO) {
			
			final Set<Set<Card>> allCombinator = ListUtil.getCombinationsFor(mMyCards, mPreivewCards.size());
			
			for (final Set<Card> ite : allCombinator) {
				
				final SamCardsOut iteCardsOut = SamCardsOutType.getSamCardsOut(ite);
				
				if(iteCardsOut != null) {
					final SamCardsOutType iteCardsOutType = iteCardsOut.getType();
					
					if(iteCardsOutType != null && iteCardsOutType == previewCardsOutType) {
						result.add(ite);
					} else {
						if((previewCardsOutType == SamCardsOutType.COUPLE) || (previewCardsOutType == SamCardsOutType.SINGLE && iteCardsOutType == SamCardsOutType.HEO)) {
							result.add(ite);
						}
					}
				}
			}
			
			final List<Set<Card>> entries = new ArrayList<>();
			
			for (final Set<Card> ite : result) {
				final SamCardsOut iteOut = SamCardsOutType.getSamCardsOut(ite);
				final SamCardsOut previewOut = SamCardsOutType.getSamCardsOut(mPreivewCards);
				
				
				if(iteOut != null && previewOut != null) {
					if(cardsOutComparator.compare(iteOut, previewOut) > 0) {
						entries.add(ite);
					}
				}
			}
			
			return entries;
		} else {
			
			// A HEO can only be answered by four cards forming a QUADRO, and these are returned
			// without the comparator check.
			final Set<Set<Card>> allCombinator = ListUtil.getCombinationsFor(mMyCards, 4);
			
			for (final Set<Card> ite : allCombinator) {
				
				final SamCardsOut iteCardsOut = SamCardsOutType.getSamCardsOut(ite);
				
				if(iteCardsOut != null) {
					if(iteCardsOut.getType() == SamCardsOutType.QUADRO) {
						result.add(ite);
					}
				}
			}
			return result;
		}
	}
}
