package game.client.maubinh.card;

import game.client.api.card.Card;
import game.client.api.card.Rank;

import java.util.List;

/**
 * The type of one chi with the ranks that decide it against a chi of the same type, most
 * significant first (for example the pair rank, then the kickers from high to low).
 */
public class MBTypeInfo {
    /**
     * Both fields are final, but the rank list itself can still change.
     */
    private final MBType type;
    private final List<Rank> ranks;

    /**
     * @param cards the cards of the chi; the resolver passes them, but only the type and the ranks
     *              are kept, as nothing reads the cards back
     */
    public MBTypeInfo(MBType type, List<Card> cards, List<Rank> ranks) {
        this.type = type;
        // Stored as passed, not copied, so a caller's later changes to the list show through
        // getRanks.
        this.ranks = ranks;
    }

    public MBType getType() {
        return type;
    }

    public List<Rank> getRanks() {
        return ranks;
    }
}
