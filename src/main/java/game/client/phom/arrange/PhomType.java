/*
 * Groups cards into phoms of two kinds and picks a best arrangement. STRAIGHT covers three or more
 * same-suit cards whose rank orders from PhomCardRankTranslator run consecutively. SAME_RANK
 * covers three or more cards of one rank order. Each constant supplies its own compatibility test,
 * pair test, pair finder and grouping into maximal phoms. The static best method drives the
 * search: it gathers maximal phoms of both kinds from the hand and records the card each straight
 * shares with a same-rank phom. It then expands every phom into variants with shared cards
 * dropped, honouring taken cards, and returns the minimum non-intersecting combination of one to
 * three phoms.
 */
package game.client.phom.arrange;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;
import game.client.phom.PhomCardRankTranslator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum PhomType {
    /**
     * Runs of one suit; rank orders must step by exactly one, so a gap or a repeated rank breaks a
     * run.
     */
    STRAIGHT {
	@Override
	public boolean isCompatible(Set<Card> cards) {
	    if (cards == null) {
		return false;
	    }
	    // Sets of two or fewer fall through to false; this size check also guarantees that
	    // isSameSuit and it.next() below have an element to read.
	    if (cards.size() > 2) {
		if (!this.isSameSuit(cards)) {
		    return false;
		}
		List<Card> cardList = Lists.newArrayList(cards);
		// Sorting by rank order lets one pass check that each card is exactly one above the
		// previous, e.g. orders 4,5,6 pass while 4,5,7 returns false at 7; two cards of equal
		// order also fail.
		Collections.sort(cardList, CARD_RANK_COMPARATOR);
		Iterator<Card> it = cardList.iterator();
		int previous = PhomCardRankTranslator.getRankOrder(it.next().getRank());
		int phomSize = 1;
		while (it.hasNext()) {
		    Card card = it.next();
		    int current = PhomCardRankTranslator.getRankOrder(card.getRank());
		    if (current == previous + 1) {
			previous = current;
			++phomSize;
		    } else {
			return false;
		    }
		}
		if (phomSize > 2) {
		    return true;
		}
	    }
	    return false;
	}

	@Override
	public boolean isPair(Card card, Card other) {
	    // True when both cards share a suit and their rank orders differ by exactly one in either
	    // direction, e.g. orders 7 and 8 or 8 and 7.
	    return this.isSameSuit(card, other)
		    && (PhomCardRankTranslator.getRankOrder(card.getRank()) == PhomCardRankTranslator
			    .getRankOrder(other.getRank()) + 1 || PhomCardRankTranslator.getRankOrder(card.getRank()) == PhomCardRankTranslator
			    .getRankOrder(other.getRank()) - 1);
	}

	// Splits the cards by suit, sorts each suit by rank order and cuts it into maximal consecutive
	// runs, keeping each run of at least MIN_SIZE, e.g. same-suit orders 3,4,5,7,8,9,10 give
	// {3,4,5} and {7,8,9,10}. Returns null rather than an empty set when no run qualifies.
	@Override
	protected Set<PhomCards> getBestPhoms(Set<Card> cards) {
	    // nhom cac la co cung chat
	    Multimap<Suit, Card> cardMap = new Multimap<Suit, Card>();
	    for (Card card : cards) {
		cardMap.put(card.getSuit(), card);
	    }
	    Set<PhomCards> phoms = new HashSet<PhomCards>(3);

	    // tinh phom size cho tung cap card co cung chat
	    // voi moi tap card, sap xep lai roi tinh phom duoc tu dau tro di
	    for (Suit suit : cardMap.keySet()) {
		// A suit below MIN_SIZE cannot hold a run, and skipping it also keeps cardIt.next() below
		// from reading an empty list.
		if (cardMap.get(suit).size() < MIN_SIZE) {
		    continue;
		}
		List<Card> suitCards = Lists.newArrayList(cardMap.get(suit));
		Collections.sort(suitCards, CARD_RANK_COMPARATOR);
		Iterator<Card> cardIt = suitCards.iterator();
		Card card = cardIt.next();
		int previousRankOrder = PhomCardRankTranslator.getRankOrder(card.getRank());
		Set<Card> samePhomSuit = new HashSet<Card>(suitCards.size());
		samePhomSuit.add(card);
		while (cardIt.hasNext()) {
		    card = cardIt.next();
		    int rankOrder = PhomCardRankTranslator.getRankOrder(card.getRank());
		    // Any step other than exactly one, including a duplicate rank order, closes the
		    // current run.
		    if (rankOrder != previousRankOrder + 1) {
			// khong lien tuc -> tach phom
			if (samePhomSuit.size() >= MIN_SIZE) {
			    // The run is copied because samePhomSuit is cleared and reused right after;
			    // storing the live set would empty the stored phom.
			    phoms.add(new PhomCards(Sets.newHashSet(samePhomSuit), this));
			}
			samePhomSuit.clear();
		    }
		    samePhomSuit.add(card);
		    previousRankOrder = rankOrder;
		}
		// The last run has no break after it, so it is checked here; the set is not reused
		// afterwards, so it is stored without copying.
		if (samePhomSuit.size() >= MIN_SIZE) {
		    // kiem duyet va add phom cuoi
		    phoms.add(new PhomCards(samePhomSuit, this));
		}
	    }
	    if (!phoms.isEmpty()) {
		return phoms;
	    }
	    return null;
	}

	// Expands one phom into candidate variants. Its cards found in availables may be dropped; with
	// no taken cards every subset of them is removed in turn and the rest regrouped.
	@Override
	protected Set<PhomCards> buildAllPossibleNonInterec(PhomCards phoms, Set<Card> availables, Set<Card> takens) {
	    Set<Card> intersecList = Sets.intersection(phoms.getCards(), availables);
	    Set<Card> takenIntersec = Sets.intersection(phoms.getCards(), takens);
	    // When some of the phom's cards are taken, the phom is first rebuilt around each taken
	    // card, and each rebuilt phom is expanded instead of the whole one.
	    if (!takenIntersec.isEmpty()) {
		// bo cart da tack roi chay static phom
		Set<PhomCards> pickPhoms = this.allPossibleWithTakenCards(phoms, takenIntersec);
		Set<PhomCards> buildedPhoms = Sets.newLinkedHashSet();
		// build tat ca phom hop le, kiem tra intersec
		for (PhomCards picked : pickPhoms) {
		    Set<Card> avaiIntersecPicked = Sets.newHashSet(Sets.intersection(picked.getCards(), intersecList));
		    // publish intersec voi phom khac, truong hop co 2 card lien
		    // tuc
		    for (PhomCards includedPickPhom : pickPhoms) {
			if (picked != includedPickPhom) {
			    avaiIntersecPicked.addAll(picked.intersec(includedPickPhom));
			}
		    }
		    buildedPhoms.addAll(this.allPossibleNonIntersec(picked, avaiIntersecPicked));
		}
		return buildedPhoms;
	    }
	    return this.allPossibleNonIntersec(phoms, intersecList);
	}

	@Override
	protected PhomCards bestInclude(Set<Card> takens, Card availCard) {
	    Set<Card> localCards = Sets.newHashSet(availCard);
	    for (Card card : takens) {
		if (card.getSuit() == availCard.getSuit()) {
		    localCards.add(card);
		}
	    }
	    Set<PhomCards> bestPhoms = this.getBestPhoms(localCards);
	    if (bestPhoms != null) {
		for (PhomCards bestPhom : bestPhoms) {
		    if (bestPhom.getCards().contains(availCard)) {
			return bestPhom;
		    }
		}
	    }

	    return null;
	}

	// Finds waiting pairs per suit: cards are sorted by rank order and the gaps between neighbours
	// decide which adjacent cards pair; suits with fewer than two cards are skipped.
	@Override
	public Collection<PhomPair> findAllPairs(Collection<Card> hands) {
	    Multimap<Suit, Card> suitSet = new Multimap<Suit, Card>();
	    for (Card card : hands) {
		suitSet.put(card.getSuit(), card);
	    }

	    final List<PhomPair> spairs = new LinkedList<PhomPair>();
	    // xet tung card co cung suit

	    for (Suit suit : suitSet.keySet()) {
		if (suitSet.get(suit).size() < 2) {
		    continue;
		}
		List<Card> stlist = Lists.newArrayList(suitSet.get(suit));
		Collections.sort(stlist, CARD_RANK_COMPARATOR);

		List<Integer> rankGaps = new ArrayList<Integer>(stlist.size());
		// Gap i is the rank-order difference between sorted cards i and i+1, so a suit of n cards
		// gives n-1 gaps, none negative.
		for (int i = 0; i < stlist.size() - 1; i++) {
		    int gap = PhomCardRankTranslator.getRankOrder(stlist.get(i + 1).getRank())
			    - PhomCardRankTranslator.getRankOrder(stlist.get(i).getRank());
		    rankGaps.add(gap);
		}
		if (rankGaps.isEmpty()) {
		    continue;
		}
		// A gap of 1 gives a pair only when it follows no other gap of 1 and the next gap is over 1
		// or it is the last gap, so 5,6,7 and 5,6,7,9 yield no 6-7 pair (5,6,7 is already a phom),
		// while 5,6,9 yields 5-6. A gap of 2 always gives a pair, such as 5 and 7 waiting for 6.
		for (int i = 0; i < rankGaps.size(); i++) {
		    int gap = rankGaps.get(i);
		    if (gap == 1 && (i == 0 || rankGaps.get(i - 1) != 1)) {
			if (i + 1 == rankGaps.size()) {
			    spairs.add(new PhomPair(PhomType.STRAIGHT, stlist.get(i), stlist.get(i + 1)));
			} else {
			    if (rankGaps.get(i + 1) > 1) {
				spairs.add(new PhomPair(PhomType.STRAIGHT, stlist.get(i), stlist.get(i + 1)));
			    }
			}
		    } else if (gap == 2) {
			spairs.add(new PhomPair(PhomType.STRAIGHT, stlist.get(i), stlist.get(i + 1)));
		    }
		}
	    }
	    return spairs;
	}

	private void checkPhomPair(List<PhomPair> spairs, Set<Card> gapList) {
	    if (gapList.size() == 2) {
		Iterator<Card> it = gapList.iterator();
		spairs.add(new PhomPair(PhomType.STRAIGHT, it.next(), it.next()));
	    }
	}
    },
    /**
     * Groups of one rank order regardless of suit.
     */
    SAME_RANK {

	@Override
	public boolean isCompatible(Set<Card> cards) {
	    if (cards == null) {
		return false;
	    }
	    // Three or more cards whose rank orders all equal the first card's; one differing rank
	    // returns false.
	    if (cards.size() > 2) {
		Iterator<Card> it = cards.iterator();
		int rankOrder = PhomCardRankTranslator.getRankOrder(it.next().getRank());
		int phomSize = 1;
		while (it.hasNext()) {
		    final Card card = it.next();
		    final int rankTwo = PhomCardRankTranslator.getRankOrder(card.getRank());
		    if (rankTwo == rankOrder) {
			++phomSize;
		    } else {
			return false;
		    }
		}
		if (phomSize > 2) {
		    return true;
		}
	    }
	    return false;
	}

	@Override
	public boolean isPair(Card card, Card other) {
	    // Distinct cards of equal rank; the equals check stops a card pairing with itself.
	    return !card.equals(other) && card.getRank() == other.getRank();
	}

	@Override
	public Set<PhomCards> getBestPhoms(Set<Card> cards) {
	    Multimap<Integer, Card> samePhomMap = new Multimap<Integer, Card>();

	    for (Card card : cards) {
		final int rankOrder = PhomCardRankTranslator.getRankOrder(card.getRank());
		samePhomMap.put(rankOrder, card);
	    }

	    Set<PhomCards> phoms = Sets.newHashSet();

	    for (Integer rankOrder : samePhomMap.keySet()) {
		Set<Card> rankCards = Sets.newHashSet(samePhomMap.get(rankOrder));
		if (rankCards.size() >= MIN_SIZE) {
		    phoms.add(new PhomCards(rankCards, this));
		}
	    }

	    if (!phoms.isEmpty()) {
		return phoms;
	    }
	    return null;
	}

	@Override
	protected Set<PhomCards> buildAllPossibleNonInterec(PhomCards phoms, Set<Card> availables, Set<Card> takens) {
	    Set<Card> intersecList = Sets.intersection(phoms.getCards(), availables);
	    Set<Card> takenIntersec = Sets.intersection(phoms.getCards(), takens);
	    if (!takenIntersec.isEmpty()) {
		// bo cart da tack roi chay static phom
		Set<PhomCards> pickPhoms = this.allPossibleWithTakenCards(phoms, takenIntersec);
		Set<PhomCards> buildedPhoms = Sets.newLinkedHashSet();
		// build tat ca phom hop le, kiem tra intersec
		for (PhomCards picked : pickPhoms) {
		    Set<Card> avaiIntersecPicked = Sets.newHashSet(Sets.intersection(picked.getCards(), intersecList));
		    // publish intersec voi phom khac, truong hop co 2 card lien
		    // tuc
		    for (PhomCards includedPickPhom : pickPhoms) {
			if (picked != includedPickPhom) {
			    avaiIntersecPicked.addAll(picked.intersec(includedPickPhom));
			}
		    }
		    buildedPhoms.addAll(this.allPossibleNonIntersec(picked, avaiIntersecPicked));
		}
		return buildedPhoms;
	    }
	    return this.allPossibleNonIntersec(phoms, intersecList);
	}

	@Override
	protected PhomCards bestInclude(Set<Card> takens, Card availCard) {
	    Set<Card> localCards = Sets.newHashSet(availCard);
	    for (Card card : takens) {
		if (card.getRank() == availCard.getRank()) {
		    localCards.add(card);
		}
	    }

	    if (this.isCompatible(localCards)) {
		return new PhomCards(localCards, this);
	    }
	    return null;
	}

	@Override
	public Collection<PhomPair> findAllPairs(Collection<Card> hands) {
	    Multimap<Rank, Card> rankSet = new Multimap<Rank, Card>();
	    for (Card card : hands) {
		rankSet.put(card.getRank(), card);
	    }
	    Set<java.util.Map.Entry<Rank, Collection<Card>>> rsEntrySet = rankSet.asMap().entrySet();
	    List<PhomPair> spair = new ArrayList<PhomPair>(rsEntrySet.size());
	    for (java.util.Map.Entry<Rank, Collection<Card>> entry : rsEntrySet) {
		if (entry.getValue().size() == 2) {
		    Iterator<Card> it = entry.getValue().iterator();
		    spair.add(new PhomPair(PhomType.SAME_RANK, it.next(), it.next()));
		}
	    }
	    return spair;
	}
    };

    /**
     * Smallest group that getBestPhoms accepts as a phom.
     */
    public static final int MIN_SIZE = 3;

    private static final Logger logger = LoggerFactory.getLogger(PhomType.class);

    /**
     * EnumSet iterates in declaration order, so findCompatible tries STRAIGHT before SAME_RANK.
     */
    private static final Set<PhomType> PHOM_TYPES = EnumSet.allOf(PhomType.class);

    /**
     * Orders cards by rank order ascending; cards of equal order compare as equal, so sorting
     * keeps them adjacent.
     */
    private static final Comparator<Card> CARD_RANK_COMPARATOR = new Comparator<Card>() {
	@Override
	public int compare(Card o1, Card o2) {
	    return PhomCardRankTranslator.getRankOrder(o1.getRank()) - PhomCardRankTranslator.getRankOrder(o2.getRank());
	}
    };

    boolean isSameSuit(Card... cards) {
	return this.isSameSuit(Lists.newArrayList(cards));
    }

    /**
     * Compares every card with the first card's suit; the iterable must not be empty because the
     * first element is read unconditionally.
     */
    boolean isSameSuit(Iterable<Card> cards) {
	Suit suit = cards.iterator().next().getSuit();
	for (Card card : cards) {
	    if (card.getSuit() != suit) {
		return false;
	    }
	}
	return true;
    }

    /**
     * Removes the taken cards from the phom and asks bestInclude, for each taken card, for the
     * phom it forms with the rest; taken cards forming none are left out. E.g. straight 4,5,6,7
     * with 7 taken: 4,5,6 plus 7 yields the run 4 to 7.
     */
    Set<PhomCards> allPossibleWithTakenCards(PhomCards phoms, Set<Card> takenPhoms) {
	// lay tat ca card con lai sau khi lay phom da ruot

	Set<Card> pickCompatibleCards = Sets.newHashSet(phoms.getCards());
	pickCompatibleCards.removeAll(takenPhoms);
	// build list phom va kiem tra intersec
	Set<PhomCards> picketPhoms = Sets.newHashSet();
	for (Card card : takenPhoms) {
	    PhomCards phom = this.bestInclude(pickCompatibleCards, card);
	    if (phom != null) {
		picketPhoms.add(phom);
	    }
	}
	return picketPhoms;
    }

    /**
     * For each subset of availables, the empty one included, removes it from the phom and regroups
     * the remainder with getBestPhoms, collecting every phom produced. E.g. straight 3,4,5,6 with
     * availables {6} gives both 3..6 and 3,4,5. The work doubles with each available card.
     */
    Set<PhomCards> allPossibleNonIntersec(PhomCards phoms, Set<Card> availables) {
	Set<PhomCards> allPossiblePhoms = Sets.newHashSet();
	for (Set<Card> subSet : Sets.powerSet(availables)) {
	    Set<Card> complementCards = Sets.newHashSet(phoms.getCards());
	    complementCards.removeAll(subSet);
	    Set<PhomCards> bestPhoms = this.getBestPhoms(complementCards);
	    if (bestPhoms != null) {
		allPossiblePhoms.addAll(bestPhoms);
	    }
	}
	return allPossiblePhoms;
    }

    /**
     * Returns the first type that accepts the set, or null when neither does.
     */
    public static PhomType findCompatible(Set<Card> phomSet) {
	for (PhomType phom : PHOM_TYPES) {
	    if (phom.isCompatible(phomSet)) {
		return phom;
	    }
	}
	return null;
    }

    /**
     * Returns the phoms of the chosen solution, or an empty set when no combination passes
     * evaluateFit or every one has overlapping phoms.
     */
    public static Collection<PhomCards> best(Set<Card> hands, Set<Card> takens, Predicate<PhomCards> filter, final Predicate<Set<PhomCards>> evaluateFit) {
	final Set<Set<PhomCards>> combinePhomSolution = buildAllPossibleCombinePhoms(hands, takens, filter, evaluateFit);
	int size = combinePhomSolution.size();
	if (size > 0) {
	    // A large count is only logged; all combinations are still evaluated.
	    if (size > 64) {
		logger.warn("Size: {}, cards: {}, takens: {}", new Object[] { size, hands, takens });
	    }
	    List<PhomSolution> possiblePhomsList = Lists.newLinkedList();
	    for (Set<PhomCards> phomCardsList : combinePhomSolution) {
		PhomSolution solution = new PhomSolution(phomCardsList);
		if (solution.hasNoIntersec()) {
		    possiblePhomsList.add(solution);
		}
	    }
	    if (!possiblePhomsList.isEmpty()) {
		PhomSolution solution = Collections.min(possiblePhomsList, PhomSolution.INTERSEC$asc_PHOM_SIZE$desc_CARD_RANK$desc_CARD_SIZE$desc_PHOM_TYPE$desc_COMPARATOR);
		return solution.getPhoms();
	    }
	}
	return Collections.emptySet();
    }

    /**
     * Collects maximal phoms of both types from hands and maps each straight and same-rank phom to
     * the card they share, so that card may be dropped from either when variants are built. The
     * variants are filtered, and their power set is cut to combinations of one to three phoms that
     * evaluateFit accepts.
     */
    private static Set<Set<PhomCards>> buildAllPossibleCombinePhoms(Set<Card> hands, Set<Card> takens, Predicate<PhomCards> filter, final Predicate<Set<PhomCards>> evaluateFit) {
	// lay toan bo mau phom co the
	Set<PhomCards> samePhoms = PhomType.SAME_RANK.getBestPhoms(hands);
	Set<PhomCards> stPhoms = PhomType.STRAIGHT.getBestPhoms(hands);
	Multimap<PhomCards, Card> intersecSerial = new Multimap<PhomCards, Card>();

	// getBestPhoms reports no phoms with null; empty sets let the loops below run without null
	// checks.
	if (stPhoms == null) {
	    stPhoms = Collections.emptySet();
	}
	if (samePhoms == null) {
	    samePhoms = Collections.emptySet();
	}

	Set<PhomCards> allPhoms = Sets.newHashSet();
	allPhoms.addAll(stPhoms);
	allPhoms.addAll(samePhoms);

	// tim la bai chung giua moi phom doc va phom ngang
	for (PhomCards stPhom : stPhoms) {
	    for (PhomCards samePhom : samePhoms) {
		// A straight holds one card per rank and a same-rank phom holds one rank, so the two share
		// at most one card; both record it as droppable.
		Card commonCard = straightSameRankIntersection(stPhom, samePhom);
		if (commonCard != null) {
		    // 2 phom trung nhau roi nhe
		    intersecSerial.put(stPhom, commonCard);
		    intersecSerial.put(samePhom, commonCard);
		}
	    }
	}

	Set<PhomCards> posibPhoms = Sets.newHashSet();

	for (PhomCards phom : allPhoms) {
	    posibPhoms.addAll(phom.buildAllPossibleNonIntersec(Sets.newHashSet(intersecSerial.get(phom)), takens));
	}

	Set<PhomCards> filterdPhoms = Sets.filter(posibPhoms, filter);

	// The power set of the filtered candidates has two to the power of their count members before
	// the size and fit checks trim it.
	return Sets.newHashSet(Sets.filter(Sets.powerSet(filterdPhoms), new Predicate<Set<PhomCards>>() {
	    @Override
	    public boolean apply(Set<PhomCards> subSet) {
		int size = subSet.size();
		// chi xet to hop tu 1 den 3 phom
		if (size > 0 && size < 4) {
		    return evaluateFit.apply(subSet);
		}
		return false;
	    }
	}));
    }

    /**
     * The straight comes in as rank and the same-rank phom as suit; takes the rank of any card of
     * the latter and returns the straight's card of that rank if the same-rank phom also holds it,
     * else null.
     */
    private static Card straightSameRankIntersection(PhomCards rank, PhomCards suit) {
	Rank firstRank = suit.getCards().iterator().next().getRank();

	for (Card stCard : rank.getCards()) {
	    if (stCard.getRank() == firstRank && suit.getCards().contains(stCard)) {
		return stCard;
	    }
	}

	return null;
    }

    /**
     * Implementations return null, not an empty set, when the cards hold no phom of this type.
     */
    protected abstract Set<PhomCards> getBestPhoms(Set<Card> cards);

    public abstract boolean isCompatible(Set<Card> phomSet);

    public abstract boolean isPair(Card card, Card other);

    protected abstract Set<PhomCards> buildAllPossibleNonInterec(PhomCards phoms, Set<Card> availables, Set<Card> takens);

    protected abstract PhomCards bestInclude(Set<Card> takens, Card availCard);

    public abstract Collection<PhomPair> findAllPairs(Collection<Card> hands);
}
