/*
 * Suggests which of a player's cards can beat an opponent's play. best gathers every beating
 * combination through findAllCard, keeps only those that contain a card from selected2 when
 * selected2 is non-empty, and returns the lowest one by CardsOut ordering. findFourStraightCouple
 * looks on its own for a FOUR_STRAIGHT_COUPLE, either any one or one that beats the opponent.
 * Every decision about what beats what goes through one shared TLCardsOutComparator, so results
 * follow its type table and highest-card rules.
 */
package game.client.tlmn.util;

import game.client.api.card.Card;
import game.client.api.util.ListUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TLMNSuggestion {

	private static final TLCardsOutComparator cardsOutComparator = new TLCardsOutComparator();
	
	/**
	 * Returns null when source or selected is null or empty. Returns an empty list when selected
	 * is unrecognized or nothing fits. Otherwise it returns the chosen cards. selected2 must be
	 * non-null.
	 */
	public static List<Card> best(List<Card> source, List<Card> selected, List<Card> selected2) {

		List<Set<Card>> candidates = new ArrayList<Set<Card>>();

		if (source == null || source.size() == 0 || selected == null || selected.size() == 0)
			return null;
		
		// This sorts the caller's list in place, so source must be modifiable and its order
		// changes. Collections.sort throws on an unmodifiable list.
		Collections.sort(source, new TLCardRankComparator());

		// Type is UNCATEGORIZED -> it is not a combination
		final CardsOutType type = CardsOutType.type(selected);

		if (type == CardsOutType.UNCATEGORIZED)
			return Collections.emptyList();
		
		candidates = findAllCard(source, selected);
		
		// A candidate is added once for each card of selected2 it contains, so it may appear more
		// than once. Repeats do not change which candidate is smallest.
		if (selected2.size() != 0) {
			List<Set<Card>> st = new ArrayList<Set<Card>>();
			for (Set<Card> set : candidates) {
				for (Card card : selected2) {
					if (set.contains(card)) {
						st.add(set);
					}
				}
			}
			candidates = st;
		}
		
		if (candidates.size() == 0)
			return Collections.emptyList();

		// Pick the smallest one
		if (candidates.size() > 1) {
			CardsOut smallest = new CardsOut(new ArrayList<Card>(candidates.get(0)));

			for (Set<Card> e : candidates) {
				CardsOut curCardsOut = new CardsOut(new ArrayList<Card>(e));

				// The smallest is replaced only when a candidate is strictly lower, so among ties
				// the earliest candidate is kept.
				if (smallest.compareTo(curCardsOut) > 0)
					smallest = curCardsOut;
			}

			return smallest.getCards();
		} else if (candidates.size() >= 1) {
			return new ArrayList<Card>(candidates.get(0));
		} else {
			return Collections.emptyList();
		}

	}
	
	/**
	 * With an empty selected, this returns the first FOUR_STRAIGHT_COUPLE found in source.
	 * Otherwise it returns the first one the comparator ranks above selected. It returns an empty
	 * list when none qualifies. Which one counts as "first" follows ListUtil.getCombinationsFor's
	 * order.
	 */
	public static List<Card> findFourStraightCouple(List<Card> source, List<Card> selected) {
		List<Card> candidates = new ArrayList<Card>();
		if (selected.size() != 0) {
			for (Set<Card> candidate : ListUtil.getCombinationsFor(source, CardsOutType.FOUR_STRAIGHT_COUPLE.getMinNumOfCard())) {
				if (CardsOutType.type(candidate) == CardsOutType.FOUR_STRAIGHT_COUPLE) {
					CardsOut myCardOut = new CardsOut(new ArrayList<>(candidate));
					CardsOut enemyCardOut = new CardsOut(selected);
					if (TLMNSuggestion.cardsOutComparator.compare(myCardOut, enemyCardOut) > 0) {
						candidates.addAll(candidate);
						return candidates;
					}
				}
			}
		} else {
			for (Set<Card> candidate : ListUtil.getCombinationsFor(source, CardsOutType.FOUR_STRAIGHT_COUPLE.getMinNumOfCard())) {
				if (CardsOutType.type(candidate) == CardsOutType.FOUR_STRAIGHT_COUPLE) {
					candidates.addAll(candidate);
					return candidates;
				}
			}
		}
		
		return candidates;
	}
	
	/**
	 * @param selected: bài đối thủ đánh cần check
	 * @return tập hợp các cardsOut của mình để hạ
	 */
	private static List<Set<Card>> findAllCard(List<Card> source, List<Card> selected) {

		List<Set<Card>> candidates = new ArrayList<Set<Card>>();
		
		final CardsOutType type = CardsOutType.type(selected);
		
		// For plays other than a single HEO, this first collects combinations the same size as
		// selected. A combination qualifies if it is the same type, or COUPLE_HEO against a
		// COUPLE, or HEO against a SINGLE, and the comparator ranks it above selected.
		if (type != CardsOutType.HEO) {
			/*
			 * Case 1: Source cards có bài cùng loại && Bài của mình lớn hơn bài của người chơi trước
			 */
			Collection<Set<Card>> combinations = ListUtil.getCombinationsFor(source, selected.size());
			
			for (Set<Card> combination : combinations) {
				CardsOutType combinationType = CardsOutType.type(combination);
				if (    combinationType == type || 
						(type == CardsOutType.COUPLE && combinationType == CardsOutType.COUPLE_HEO) || 
						(type == CardsOutType.SINGLE && combinationType == CardsOutType.HEO)) { // found the same cardsOutType
					CardsOut myCardOut = new CardsOut(new ArrayList<>(combination));
					CardsOut enemyCardOut = new CardsOut(selected);
					if (TLMNSuggestion.cardsOutComparator.compare(myCardOut, enemyCardOut) > 0) {
						candidates.add(combination);
					}
				}
			}
			
			/*
			 * Case 2: Tìm kiếm 1 loại bài cao hơn để hạ bài người trước
			 * (chỉ với đôi heo, 3 đôi thông, tứ quý); lấy bộ đầu tiên tìm được
			 */
			if (type == CardsOutType.COUPLE_HEO || type == CardsOutType.THREE_STRAIGHT_COUPLE
					|| type == CardsOutType.QUADRO) {
				// Case 2 walks CARDS_OUT_TYPES_RANK upward. It starts one past the play's own
				// type, or two past for COUPLE_HEO, so if COUPLE_HEO sits at index k the search
				// starts at k + 2. It returns at the first combination of any higher type and
				// keeps whatever Case 1 already collected.
				int indexOf = CardsOutType.CARDS_OUT_TYPES_RANK.indexOf(type);
				// Đôi heo skips one more rank
				for (int i = (type == CardsOutType.COUPLE_HEO ? indexOf + 1 : indexOf) + 1;
						i < CardsOutType.CARDS_OUT_TYPES_RANK.size(); i++) {
					CardsOutType higherType = CardsOutType.CARDS_OUT_TYPES_RANK.get(i);
					for (Set<Card> combination : ListUtil.getCombinationsFor(source, higherType.getMinNumOfCard())) {
						if (CardsOutType.type(combination) == higherType) {
							candidates.add(combination);
							return candidates;
						}
					}
				}
			}
		}
		else { // selected is a single heo
			// find single heo
			for (Card combination : source) {
				// Each single card that classifies as HEO and outranks the opponent's HEO becomes
				// its own one-card candidate.
				if (CardsOutType.type(Arrays.asList(combination)) == CardsOutType.HEO) {
					Set<Card> currentCards = new HashSet<Card>();
					currentCards.add(combination);
					CardsOut myCardOut = new CardsOut(new ArrayList<>(currentCards));
					CardsOut enemyCardOut = new CardsOut(selected);
					if (TLMNSuggestion.cardsOutComparator.compare(myCardOut, enemyCardOut) > 0) {
						candidates.add(currentCards);
					}
				}
			}
			// end finding single heo
			
			// find heo collection
			for (CardsOutType cardsOutType : CardsOutType.CARDS_OUT_TYPES_RANK) {
				// Next, for each ranked type, every combination of that type's minimum size that
				// classifies as exactly that type and beats the single HEO is collected. Unlike
				// Case 2, this keeps all of them instead of stopping at the first.
				Collection<Set<Card>> combinations = ListUtil.getCombinationsFor(source, cardsOutType.getMinNumOfCard());
				for (Set<Card> combination : combinations) {
					CardsOutType combinationType = CardsOutType.type(combination);
					if (combinationType == cardsOutType // found the same cardsOutType
							&& TLMNSuggestion.cardsOutComparator.compare(new CardsOut(new ArrayList<>(combination)), new CardsOut(selected)) > 0) {
						candidates.add(combination);
					}
				}
			}
		}
		
		return candidates;
	}
}
