/*
 * Holds the table of matchups between two plays of different types. Each constant names a lower
 * play type and a higher one, and its compare says how a play of the first type fares against a
 * play of the second. support matches only that exact ordered pair, so a caller must put the
 * lower-typed play first before looking up a constant. Every fixed pair returns -1, so the
 * lower-typed play loses whatever its cards are. Only the straight-versus-straight constant looks
 * at the cards themselves.
 */
package game.client.tlmn.util;

enum CornerCase {
	SINGLE_HEO(CardsOutType.SINGLE, CardsOutType.HEO) {
		@Override
		public int compare(CardsOut cardsOutLower, CardsOut cardsOutHigher) {
			// A SINGLE against a HEO is settled by type alone: the SINGLE loses, whatever cards
			// either holds.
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
			// Straights of different lengths have no order, so this returns 0, the same value the
			// contract uses for eq; a 3-card against a 5-card straight gives 0.
			if (cardsOutLower.size() != cardsOutHigher.size())
				return 0;
			
			// With equal lengths, only the highest card of each straight decides, using
			// TLCardComparator's sign.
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
	 * The order of the arguments matters: SINGLE_HEO supports (SINGLE, HEO) but not (HEO, SINGLE).
	 */
	public boolean support(CardsOutType lower, CardsOutType higher) {
		return this.lower == lower && this.higher == higher;
	}
	
	/**
	 * @return -1 for lt; +1 for gt; 0 for eq
	 */
	public abstract int compare(CardsOut cardsOutLower, CardsOut cardsOutHigher);
}
