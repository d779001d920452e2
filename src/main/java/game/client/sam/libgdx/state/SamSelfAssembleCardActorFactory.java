/*
 * Turns a texture atlas into card actors. The constructor looks up every named region once: the
 * background and back regions, one region per suit, and two rank sets, one red and one black, each
 * held in a map. getCardActor picks the rank set by the card's suit colour and passes the matching
 * regions to a new SamSelfAssembleCardActor. getCardBackActor wraps the back region in an Image of
 * the same size as a face. Every actor gets references to the same region objects.
 */
package game.client.sam.libgdx.state;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;

import java.util.HashMap;
import java.util.Map;

public class SamSelfAssembleCardActorFactory implements CardActorFactory {

    private final Map<Suit, TextureRegion> suitTextureRegionMap;
    private final Map<Rank, TextureRegion> redRankTextureRegionMap;
    private final Map<Rank, TextureRegion> blackRankTextureRegionMap;
    private final TextureRegion backgroundTextureRegion;
    private final TextureRegion backCardTextureRegion;

    public SamSelfAssembleCardActorFactory(TextureAtlas textureAtlas) {

        // findRegion returns null for a name the atlas lacks, so a missing region is stored as
        // null here instead of failing at load.
        backgroundTextureRegion = textureAtlas.findRegion("background");
        backCardTextureRegion = textureAtlas.findRegion("back");

        // Each map has to exist before its filler method runs, because the filler puts straight
        // into the field.
        suitTextureRegionMap = new HashMap<>(4);
        suitTextureRegion(textureAtlas);

        redRankTextureRegionMap = new HashMap<>();
        redRank(textureAtlas);

        blackRankTextureRegionMap = new HashMap<>();
        blackRank(textureAtlas);
    }

    /**
     * Maps all thirteen ranks to their black regions; only clubs and spades read this map.
     */
    private void blackRank(TextureAtlas textureAtlas) {

        TextureAtlas.AtlasRegion textureRegion = textureAtlas.findRegion("ab");
        blackRankTextureRegionMap.put(Rank.ACE, textureRegion);

        textureRegion = textureAtlas.findRegion("2b");
        blackRankTextureRegionMap.put(Rank.DEUCE, textureRegion);

        textureRegion = textureAtlas.findRegion("3b");
        blackRankTextureRegionMap.put(Rank.THREE, textureRegion);

        textureRegion = textureAtlas.findRegion("4b");
        blackRankTextureRegionMap.put(Rank.FOUR, textureRegion);

        textureRegion = textureAtlas.findRegion("5b");
        blackRankTextureRegionMap.put(Rank.FIVE, textureRegion);

        textureRegion = textureAtlas.findRegion("6b");
        blackRankTextureRegionMap.put(Rank.SIX, textureRegion);

        textureRegion = textureAtlas.findRegion("7b");
        blackRankTextureRegionMap.put(Rank.SEVEN, textureRegion);

        textureRegion = textureAtlas.findRegion("8b");
        blackRankTextureRegionMap.put(Rank.EIGHT, textureRegion);

        textureRegion = textureAtlas.findRegion("9b");
        blackRankTextureRegionMap.put(Rank.NINE, textureRegion);

        textureRegion = textureAtlas.findRegion("10b");
        blackRankTextureRegionMap.put(Rank.TEN, textureRegion);

        textureRegion = textureAtlas.findRegion("jb");
        blackRankTextureRegionMap.put(Rank.JACK, textureRegion);

        textureRegion = textureAtlas.findRegion("qb");
        blackRankTextureRegionMap.put(Rank.QUEEN, textureRegion);

        textureRegion = textureAtlas.findRegion("kb");
        blackRankTextureRegionMap.put(Rank.KING, textureRegion);
    }

    /**
     * Maps all thirteen ranks to their red regions; any suit other than clubs or spades reads this
     * map.
     */
    private void redRank(TextureAtlas textureAtlas) {

        TextureAtlas.AtlasRegion textureRegion = textureAtlas.findRegion("ar");
        redRankTextureRegionMap.put(Rank.ACE, textureRegion);

        textureRegion = textureAtlas.findRegion("2r");
        redRankTextureRegionMap.put(Rank.DEUCE, textureRegion);

        textureRegion = textureAtlas.findRegion("3r");
        redRankTextureRegionMap.put(Rank.THREE, textureRegion);

        textureRegion = textureAtlas.findRegion("4r");
        redRankTextureRegionMap.put(Rank.FOUR, textureRegion);

        textureRegion = textureAtlas.findRegion("5r");
        redRankTextureRegionMap.put(Rank.FIVE, textureRegion);

        textureRegion = textureAtlas.findRegion("6r");
        redRankTextureRegionMap.put(Rank.SIX, textureRegion);

        textureRegion = textureAtlas.findRegion("7r");
        redRankTextureRegionMap.put(Rank.SEVEN, textureRegion);

        textureRegion = textureAtlas.findRegion("8r");
        redRankTextureRegionMap.put(Rank.EIGHT, textureRegion);

        textureRegion = textureAtlas.findRegion("9r");
        redRankTextureRegionMap.put(Rank.NINE, textureRegion);

        textureRegion = textureAtlas.findRegion("10r");
        redRankTextureRegionMap.put(Rank.TEN, textureRegion);

        textureRegion = textureAtlas.findRegion("jr");
        redRankTextureRegionMap.put(Rank.JACK, textureRegion);

        textureRegion = textureAtlas.findRegion("qr");
        redRankTextureRegionMap.put(Rank.QUEEN, textureRegion);

        textureRegion = textureAtlas.findRegion("kr");
        redRankTextureRegionMap.put(Rank.KING, textureRegion);
    }

    /**
     * Fills one region per suit. The same region serves the small and the large pips, which are
     * scaled at draw time.
     */
    private void suitTextureRegion(TextureAtlas textureAtlas) {

        TextureAtlas.AtlasRegion textureRegion = textureAtlas.findRegion("club");
        suitTextureRegionMap.put(Suit.CLUBS, textureRegion);

        textureRegion = textureAtlas.findRegion("spade");
        suitTextureRegionMap.put(Suit.SPADES, textureRegion);

        textureRegion = textureAtlas.findRegion("diamond");
        suitTextureRegionMap.put(Suit.DIAMONDS, textureRegion);

        textureRegion = textureAtlas.findRegion("heart");
        suitTextureRegionMap.put(Suit.HEARTS, textureRegion);
    }

    @Override
    public CardActor getCardActor(Card card) {

        TextureRegion rankTextureRegion;
        // Clubs and spades fall through to the black set, and the default branch sends every other
        // suit to the red set.
        switch (card.getSuit()) {

            case CLUBS:
            case SPADES: {

                rankTextureRegion = blackRankTextureRegionMap.get(card.getRank());
                break;
            }
            default: {

                rankTextureRegion = redRankTextureRegionMap.get(card.getRank());
                break;
            }
        }
        // A rank or suit missing from its map passes null through to the actor; on wide screens
        // the actor's constructor then reads the rank region's size for most ranks.
        return new SamSelfAssembleCardActor(
                card,
                backgroundTextureRegion,
                suitTextureRegionMap.get(card.getSuit()),
                rankTextureRegion);
    }

    @Override
    public Image getCardBackActor() {

        // 88 by 106 matches the size SamSelfAssembleCardActor gives itself, so backs and faces
        // line up.
        Image image = new Image(backCardTextureRegion);
        image.setSize(88, 106);
        return image;
    }
}
