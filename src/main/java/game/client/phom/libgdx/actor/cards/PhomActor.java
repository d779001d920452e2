package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;
import game.client.phom.PhomCardRankTranslator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One phom laid down on the table: its cards in a row, ordered by rank then suit, each
 * {@link #distance} to the right of the one before. The actor's size is the size of that row, so
 * a {@link PhomGroup} can sort its phoms by width.
 */
public class PhomActor extends Group {
    /**
     * Orders by the Phom rank order first, then by suit. Every child must hold a card.
     */
    private static final Comparator<CardActor> CARD_ORDER = new Comparator<CardActor>() {
        @Override
        public int compare(CardActor left, CardActor right) {
            Card l = left.getCard();
            Card r = right.getCard();
            int byRank = PhomCardRankTranslator.getRankOrder(l.getRank()) - PhomCardRankTranslator.getRankOrder(r.getRank());
            return byRank != 0 ? byRank : l.getSuit().compareTo(r.getSuit());
        }
    };

    /** Size of a card laid down in a phom. */
    public static final float CARD_WIDTH = 44, CARD_HEIGHT = 60;

    private final int id;
    /**
     * Copied from PhomGroup.disX when the actor is built. Later changes to disX do not reach phoms
     * that already exist.
     */
    private float distance = PhomGroup.disX;

    public PhomActor(int id) {
        this.id = id;
    }

    /**
     * The phom's id from the server, which sent cards name to join it.
     */
    public int getId() {
        return id;
    }

    /**
     * Adds cards to the phom, for example cards sent onto it, at the size of a laid-down card, and
     * lays the row out again.
     */
    public void addCardActor(CardActor... cardActors) {
        for (CardActor cardActor : cardActors) {
            // The scale is reset first, so a card arriving from another place draws at the plain
            // phom card size.
            cardActor.setScale(1);
            cardActor.setSize(CARD_WIDTH, CARD_HEIGHT);
            addActor(cardActor);
        }
        layoutCards();
    }

    /**
     * Places the phom and lays its cards out with the given distance between them.
     */
    public void setPosition(float x, float y, float disX) {
        this.distance = disX;
        // This calls Actor's two-argument setPosition. Layout has to follow because the cards are
        // placed in stage coordinates.
        setPosition(x, y);
        layoutCards();
    }

    private void layoutCards() {
        // Every child must be a CardActor, or the cast fails.
        List<CardActor> cards = new ArrayList<>(getChildren().size);
        for (Actor actor : getChildren()) {
            cards.add((CardActor) actor);
        }
        Collections.sort(cards, CARD_ORDER);

        float width = 0;
        float height = 0;
        for (int i = 0; i < cards.size(); i++) {
            CardActor cardActor = cards.get(i);
            // Later cards are drawn over earlier ones, so each card shows its left edge.
            cardActor.toFront();
            // Running moves are cleared so they cannot carry the card away from its new slot.
            cardActor.clearActions();
            float x = i * distance;
            // Cards draw at their own x, y, not the group's, so they are placed where the phom is.
            cardActor.setPosition(getX() + x, getY());
            // Worked example: 3 cards 44 wide at distance 20 give a row width of 2*20 + 44 = 84.
            width = Math.max(width, x + cardActor.getWidth());
            height = Math.max(height, cardActor.getHeight());
        }
        setSize(width, height);
    }
}
