/*
 * Creates FullCardActor instances from one texture atlas. All actors share one frame drawable, and
 * each gets the face drawable stored for its Card constant. Each face region is named as rank, an
 * underscore, then a suit word, and the constructor fills the map once with every combination.
 * Each getCardActor call builds a new actor, but the drawables are shared and never rebuilt.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.api.card.Card;
import game.client.gdx.card.CardActorFactory;

import java.util.HashMap;
import java.util.Map;

public class FullCardActorFactory implements CardActorFactory {

    /**
     * One drawable serves as the frame for every card this factory creates.
     */
    private final Drawable cardBackGroundDrawable;

    /**
     * Maps each card to its face drawable. It is filled once in the constructor and only read
     * afterwards.
     */
    private final Map<Card, Drawable> cardForegroundMap;

    public FullCardActorFactory(final TextureAtlas textureAtlas) {
        // The frame comes from the region named "bg_card". TextureAtlas.findRegion returns null if
        // no region has that name.
        this.cardBackGroundDrawable = new TextureRegionDrawable(textureAtlas.findRegion("bg_card"));

        // 13 ranks times 4 suits gives exactly 52 entries, which matches the initial capacity.
        this.cardForegroundMap = new HashMap<Card, Drawable>(52);

        // Within each rank the suit words follow the same order every time: bich for spades, co
        // for hearts, ro for diamonds and tep for clubs. The rank part of the name is the card's
        // number for 2 to 10.
        this.cardForegroundMap.put(Card.SPADES_10, newTextureRegionDrawable(textureAtlas.findRegion("10_bich")));
        this.cardForegroundMap.put(Card.HEARTS_10, newTextureRegionDrawable(textureAtlas.findRegion("10_co")));
        this.cardForegroundMap.put(Card.DIAMONDS_10, newTextureRegionDrawable(textureAtlas.findRegion("10_ro")));
        this.cardForegroundMap.put(Card.CLUBS_10, newTextureRegionDrawable(textureAtlas.findRegion("10_tep")));

        // Ranks 2 to 9 follow, using the same naming pattern and the same suit order as the tens
        // above.
        this.cardForegroundMap.put(Card.SPADES_2, newTextureRegionDrawable(textureAtlas.findRegion("2_bich")));
        this.cardForegroundMap.put(Card.HEARTS_2, newTextureRegionDrawable(textureAtlas.findRegion("2_co")));
        this.cardForegroundMap.put(Card.DIAMONDS_2, newTextureRegionDrawable(textureAtlas.findRegion("2_ro")));
        this.cardForegroundMap.put(Card.CLUBS_2, newTextureRegionDrawable(textureAtlas.findRegion("2_tep")));

        this.cardForegroundMap.put(Card.SPADES_3, newTextureRegionDrawable(textureAtlas.findRegion("3_bich")));
        this.cardForegroundMap.put(Card.HEARTS_3, newTextureRegionDrawable(textureAtlas.findRegion("3_co")));
        this.cardForegroundMap.put(Card.DIAMONDS_3, newTextureRegionDrawable(textureAtlas.findRegion("3_ro")));
        this.cardForegroundMap.put(Card.CLUBS_3, newTextureRegionDrawable(textureAtlas.findRegion("3_tep")));

        this.cardForegroundMap.put(Card.SPADES_4, newTextureRegionDrawable(textureAtlas.findRegion("4_bich")));
        this.cardForegroundMap.put(Card.HEARTS_4, newTextureRegionDrawable(textureAtlas.findRegion("4_co")));
        this.cardForegroundMap.put(Card.DIAMONDS_4, newTextureRegionDrawable(textureAtlas.findRegion("4_ro")));
        this.cardForegroundMap.put(Card.CLUBS_4, newTextureRegionDrawable(textureAtlas.findRegion("4_tep")));

        this.cardForegroundMap.put(Card.SPADES_5, newTextureRegionDrawable(textureAtlas.findRegion("5_bich")));
        this.cardForegroundMap.put(Card.HEARTS_5, newTextureRegionDrawable(textureAtlas.findRegion("5_co")));
        this.cardForegroundMap.put(Card.DIAMONDS_5, newTextureRegionDrawable(textureAtlas.findRegion("5_ro")));
        this.cardForegroundMap.put(Card.CLUBS_5, newTextureRegionDrawable(textureAtlas.findRegion("5_tep")));

        this.cardForegroundMap.put(Card.SPADES_6, newTextureRegionDrawable(textureAtlas.findRegion("6_bich")));
        this.cardForegroundMap.put(Card.HEARTS_6, newTextureRegionDrawable(textureAtlas.findRegion("6_co")));
        this.cardForegroundMap.put(Card.DIAMONDS_6, newTextureRegionDrawable(textureAtlas.findRegion("6_ro")));
        this.cardForegroundMap.put(Card.CLUBS_6, newTextureRegionDrawable(textureAtlas.findRegion("6_tep")));

        this.cardForegroundMap.put(Card.SPADES_7, newTextureRegionDrawable(textureAtlas.findRegion("7_bich")));
        this.cardForegroundMap.put(Card.HEARTS_7, newTextureRegionDrawable(textureAtlas.findRegion("7_co")));
        this.cardForegroundMap.put(Card.DIAMONDS_7, newTextureRegionDrawable(textureAtlas.findRegion("7_ro")));
        this.cardForegroundMap.put(Card.CLUBS_7, newTextureRegionDrawable(textureAtlas.findRegion("7_tep")));

        this.cardForegroundMap.put(Card.SPADES_8, newTextureRegionDrawable(textureAtlas.findRegion("8_bich")));
        this.cardForegroundMap.put(Card.HEARTS_8, newTextureRegionDrawable(textureAtlas.findRegion("8_co")));
        this.cardForegroundMap.put(Card.DIAMONDS_8, newTextureRegionDrawable(textureAtlas.findRegion("8_ro")));
        this.cardForegroundMap.put(Card.CLUBS_8, newTextureRegionDrawable(textureAtlas.findRegion("8_tep")));

        this.cardForegroundMap.put(Card.SPADES_9, newTextureRegionDrawable(textureAtlas.findRegion("9_bich")));
        this.cardForegroundMap.put(Card.HEARTS_9, newTextureRegionDrawable(textureAtlas.findRegion("9_co")));
        this.cardForegroundMap.put(Card.DIAMONDS_9, newTextureRegionDrawable(textureAtlas.findRegion("9_ro")));
        this.cardForegroundMap.put(Card.CLUBS_9, newTextureRegionDrawable(textureAtlas.findRegion("9_tep")));

        // Aces use the letter A as the rank part of the region name.
        this.cardForegroundMap.put(Card.SPADES_A, newTextureRegionDrawable(textureAtlas.findRegion("A_bich")));
        this.cardForegroundMap.put(Card.HEARTS_A, newTextureRegionDrawable(textureAtlas.findRegion("A_co")));
        this.cardForegroundMap.put(Card.DIAMONDS_A, newTextureRegionDrawable(textureAtlas.findRegion("A_ro")));
        this.cardForegroundMap.put(Card.CLUBS_A, newTextureRegionDrawable(textureAtlas.findRegion("A_tep")));

        // Jacks, queens and kings use the letters J, Q and K as the rank part, just like the aces.
        this.cardForegroundMap.put(Card.SPADES_J, newTextureRegionDrawable(textureAtlas.findRegion("J_bich")));
        this.cardForegroundMap.put(Card.HEARTS_J, newTextureRegionDrawable(textureAtlas.findRegion("J_co")));
        this.cardForegroundMap.put(Card.DIAMONDS_J, newTextureRegionDrawable(textureAtlas.findRegion("J_ro")));
        this.cardForegroundMap.put(Card.CLUBS_J, newTextureRegionDrawable(textureAtlas.findRegion("J_tep")));

        this.cardForegroundMap.put(Card.SPADES_Q, newTextureRegionDrawable(textureAtlas.findRegion("Q_bich")));
        this.cardForegroundMap.put(Card.HEARTS_Q, newTextureRegionDrawable(textureAtlas.findRegion("Q_co")));
        this.cardForegroundMap.put(Card.DIAMONDS_Q, newTextureRegionDrawable(textureAtlas.findRegion("Q_ro")));
        this.cardForegroundMap.put(Card.CLUBS_Q, newTextureRegionDrawable(textureAtlas.findRegion("Q_tep")));

        this.cardForegroundMap.put(Card.SPADES_K, newTextureRegionDrawable(textureAtlas.findRegion("K_bich")));
        this.cardForegroundMap.put(Card.HEARTS_K, newTextureRegionDrawable(textureAtlas.findRegion("K_co")));
        this.cardForegroundMap.put(Card.DIAMONDS_K, newTextureRegionDrawable(textureAtlas.findRegion("K_ro")));
        this.cardForegroundMap.put(Card.CLUBS_K, newTextureRegionDrawable(textureAtlas.findRegion("K_tep")));
    }

    /**
     * Wraps each face region in its own drawable, which every actor for that card then shares.
     */
    private Drawable newTextureRegionDrawable(final TextureRegion textureRegion) {
        return new TextureRegionDrawable(textureRegion);
    }

    /**
     * Every call returns a new actor. Only the drawables are reused, so two actors for the same
     * card can be moved and sized separately.
     */
    @Override
    public FullCardActor getCardActor(final Card card) {
        // A card with no entry in the map would be passed null as its face drawable.
        return new FullCardActor(card, this.cardBackGroundDrawable, this.cardForegroundMap.get(card));
    }

    @Override
    public Actor getCardBackActor() {
        // This factory gives no card-back actor, so callers receive null here.
        return null;
    }
}
