/*
 * Orders two plays of cards. If either play is UNCATEGORIZED the result is 0. Two plays of the
 * same type from normalTypes are ranked by their highest card. Any other pair goes to the nested
 * CornerCase table. For that lookup the two types are sorted by their position in
 * CardsOutType.CARDS_OUT_TYPES_ASC, and the plays are swapped so the lower one comes first. The
 * table's answer is then multiplied by -1 after a swap, so the sign still refers to the caller's
 * argument order. Pairs the table does not list compare as 0.
 */
package game.client.tlmn.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

public class TLCardsOutComparator implements Comparator<CardsOut> {
	
	private static final TLCardComparator CARD_COMPARATOR = new TLCardComparator();
	/**
	 * These types are ranked by highest card alone when both plays share one of them. STRAIGHT is
	 * absent, so two straights go through CornerCase, where their lengths are checked first.
	 */
	private static final List<CardsOutType> normalTypes = Arrays.asList(
			CardsOutType.SINGLE,
			CardsOutType.HEO,
			CardsOutType.TRIPLE,
			CardsOutType.COUPLE,
			CardsOutType.COUPLE_HEO,
			CardsOutType.THREE_STRAIGHT_COUPLE,
			CardsOutType.QUADRO,
			CardsOutType.FOUR_STRAIGHT_COUPLE,
			CardsOutType.FIVE_STRAIGHT_COUPLE
	);
	/**
	 * Only decides whether checkNotSameHighestCard runs before each comparison; the no-argument
	 * constructor sets it to true.
	 */
	private final boolean notAllowSameHighestCard;
	
	public TLCardsOutComparator() {
		this(true);
	}
	
	public TLCardsOutComparator(boolean notAllowSameHighestCard) {
		this.notAllowSameHighestCard = notAllowSameHighestCard;
	}
	
	/**
	 * Lists (lower, higher) type pairs. Fixed pairs return -1, meaning the first play loses.
	 * STRAIGH_STRAIGH compares straights of equal length by their highest card and returns 0 when
	 * the lengths differ.
	 */
	private static enum CornerCase {
		SINGLE_HEO(CardsOutType.SINGLE, CardsOutType.HEO) {
			@Override
			public int compare(CardsOut cardsOutLower, CardsOut cardsOutHigher) {
				return -1;
			}
		},
		COUPLE_COUPLE_HEO(CardsOutType.COUPLE, CardsOutType.COUPLE_HEO) {
			@Override
			public int compare(CardsOut cardsOutLower, CardsOut cardsOutHigher) {
				return -1;
			}
		},
		HEO_THREECOUPLE(CardsOutType.HEO, CardsOutType.THREE_STRAIGHT_COUPLE) {
			@Override
			public int compare(CardsOut cardsOutLower, CardsOut cardsOutHigher) {
				return -1;
			}
		},
		HEO_QUADRO(CardsOutType.HEO, CardsOutType.QUADRO) {
			@Override
			public int compare(CardsOut cardsOutLower, CardsOut cardsOutHigher) {
				return -1;
			}
		},
		HEO_FOURCOUPLE(CardsOutType.HEO, CardsOutType.FOUR_STRAIGHT_COUPLE) {
			@Override
			public int compare(CardsOut cardsOutLower, CardsOut cardsOutHigher) {
				return -1;
			}
		},
		COUPLE_HEO_QUADRO(CardsOutType.COUPLE_HEO, CardsOutType.QUADRO) {
			@Override
			public int compare(CardsOut cardsOutLower, CardsOut cardsOutHigher) {
				return -1;
			}
		},
		COUPLE_HEO_FOURCOUPLE(CardsOutType.COUPLE_HEO, CardsOutType.FOUR_STRAIGHT_COUPLE) {
			@Override
			public int compare(CardsOut cardsOutLower, CardsOut cardsOutHigher) {
				return -1;
			}
		},
		THREECOUPLE_QUADRO(CardsOutType.THREE_STRAIGHT_COUPLE, CardsOutType.QUADRO) {
			@Override
			public int compare(CardsOut cardsOutLower, CardsOut cardsOutHigher) {
				return -1;
			}
		},
		THREECOUPLE_FOURCOUPLE(CardsOutType.THREE_STRAIGHT_COUPLE, CardsOutType.FOUR_STRAIGHT_COUPLE) {
			@Override
			public int compare(CardsOut cardsOutLower, CardsOut cardsOutHigher) {
				return -1;
			}
		},
		QUADRO_FOURCOUPLE(CardsOutType.QUADRO, CardsOutType.FOUR_STRAIGHT_COUPLE) {
			@Override
			public int compare(CardsOut cardsOutLower, CardsOut cardsOutHigher) {
				return -1;
			}
		},
		STRAIGH_STRAIGH(CardsOutType.STRAIGHT, CardsOutType.STRAIGHT) {
			@Override
			public int compare(CardsOut cardsOutLower, CardsOut cardsOutHigher) {
				// Straights of unequal length give 0, so neither is reported as beating the other.
				if (cardsOutLower.size() != cardsOutHigher.size())
					return 0;
				
				return CARD_COMPARATOR.compare(cardsOutLower.getHighestCard(), cardsOutHigher.getHighestCard());
			}
		};
		
		static final TLCardComparator CARD_COMPARATOR = new TLCardComparator();
		static final TLCardRankTranslator CARD_RANK_TRANSLATOR = new TLCardRankTranslator();
		private final CardsOutType lower;
		private final CardsOutType higher;
		
		private CornerCase(CardsOutType lower, CardsOutType higher) {
			this.lower = lower;
			this.higher = higher;
		}
		
		/**
		 * The match must be exact and in this order, which is why compare sorts the types before
		 * calling it.
		 */
		public boolean support(CardsOutType lower, CardsOutType higher) {
			return this.lower == lower && this.higher == higher;
		}
		
		/**
		 * @return -1 for lt; +1 for gt; 0 for eq
		 */
		public abstract int compare(CardsOut cardsOutLower, CardsOut cardsOutHigher);
	}

	private void checkNotSameHighestCard(CardsOut arg0, CardsOut arg1) {
	}

	@Override
	public int compare(CardsOut arg0, CardsOut arg1) {
		if (notAllowSameHighestCard) {
			checkNotSameHighestCard(arg0, arg1);
		}
		
		final CardsOutType arg0Type = arg0.getCardsOutType();
		final CardsOutType arg1Type = arg1.getCardsOutType();
		
		// An unrecognized play on either side stops the comparison here with 0, before any lookup
		// by type.
		if (arg0Type == CardsOutType.UNCATEGORIZED || arg1Type == CardsOutType.UNCATEGORIZED)
			return 0;
		
		/*
		 * Normal comparison as their type is the same
		 */
		if (arg0Type == arg1Type && normalTypes.contains(arg0Type))
			return CARD_COMPARATOR.compare(arg0.getHighestCard(), arg1.getHighestCard());
		
		/*
		 * Corner cases
		 */
		
		final List<CardsOutType> supportedTypes = Arrays.asList(arg0Type, arg1Type);
		
		// Arrange their order
		Collections.sort(supportedTypes, 
			new Comparator<CardsOutType>() {
				@Override
				public int compare(CardsOutType o1, CardsOutType o2) {
					// Sorts the types by their position in CARDS_OUT_TYPES_ASC. A type missing
					// from that list gets indexOf -1 and sorts first.
					return CardsOutType.CARDS_OUT_TYPES_ASC.indexOf(o1) - CardsOutType.CARDS_OUT_TYPES_ASC.indexOf(o2);
				}
			}
		);
		
		// ratio puts the caller's sign back. If SINGLE precedes HEO in CARDS_OUT_TYPES_ASC, then
		// arg0 = HEO and arg1 = SINGLE are swapped and ratio becomes -1. SINGLE_HEO returns -1,
		// and the final result is +1, so the HEO play wins.
		int ratio;
		
		// Normalize the order (as CornerCase only support arg0 < arg1)
		if (arg0Type == supportedTypes.get(0)) {
			// Equal types, such as two straights, always take this branch, so they are never
			// swapped.
			ratio = 1;
		}
		else {
			ratio = -1;
			
			CardsOut tmp = arg1;
			arg1 = arg0;
			arg0 = tmp;
		}
		
		// The first constant whose pair matches decides the result; when none matches, control
		// falls through to 0.
		for (final CornerCase c : EnumSet.allOf(CornerCase.class)) {
			if (c.support(supportedTypes.get(0), supportedTypes.get(1)))
				return ratio * c.compare(arg0, arg1);
		}
		
		// No corner case covers this pair
		return 0;
	}

}
