/*
 * Runs from the command line and keeps drawing 13 shuffled cards until checkAllCard accepts the
 * hand. Each attempt is printed in sorted order with its attempt number. checkAllCard rejects a
 * hand if any subset of a type's minimum size classifies as that type from
 * CARDS_OUT_TYPES_EXTRA_RANK. It also rejects a hand if such a subset classifies as HEO and its
 * first card is DIAMONDS_2 or HEARTS_2.
 */
package game.client.tlmn.util;

import game.client.api.card.Card;
import game.client.api.util.ListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Dùng để chia bài 1 cách bình đẳng
 * không có quân tốt 
 */
public class TLMNDealCardTool {

	private static ShufflerDefault shufflerDefault = new ShufflerDefault();
	
	public static void dealCard() {
		int counter = 1;
		List<Card> cards;
		do {
			cards =  shufflerDefault.shuffle(Shuffler.allCardsCardFilter,13);
			// The copy exists only for printing, because the shuffled list is unmodifiable; the
			// unsorted list is the one checked.
			List<Card> tmp = new ArrayList<Card>();
			tmp.addAll(cards);
			Collections.sort(tmp);
			System.out.println("DealCard_" + counter + " ----> " + tmp);
			counter++;
		} while(!checkAllCard(cards));
	}
	
	public static void main(String[] args) {
		dealCard();
	}
	
	/**
	 * Returns true only when no combination of any listed type's minimum size trips either
	 * rejection. The loop exits at the first hit.
	 */
	private static boolean checkAllCard(List<Card> cards) {
		for (CardsOutType type : CardsOutType.CARDS_OUT_TYPES_EXTRA_RANK) {
			for (Set<Card> setCard : ListUtil.getCombinationsFor(cards, type.getMinNumOfCard())) {
				CardsOutType currentType = CardsOutType.type(setCard);
				if (currentType == CardsOutType.HEO) {
					// Only the first card from the set's iterator is tested, which for a one-card
					// set is that card.
					Card heo = setCard.iterator().next();
					if (heo == Card.DIAMONDS_2 || heo == Card.HEARTS_2) {
						return false;
					}
				}
				if (currentType == type) {
					return false;
				}
			}
		}
		return true;
	}
	
}
