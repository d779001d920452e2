/*
 * Builds card actors assembled from parts of one texture atlas: a background, a card back, four
 * suit symbols and two sets of thirteen rank glyphs, one red and one black. The constructor looks
 * up every region once and stores them in fields and maps. getCardActor picks the suit region and
 * the rank glyph whose colour set matches the suit, then hands them with the shared background to
 * a new SelfAssembleCardActor, so each call makes a new actor while the regions are shared by all
 * actors.
 */
package game.client.gdx.card;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;

import java.util.HashMap;
import java.util.Map;

public class SelfAssembleCardActorFactory implements CardActorFactory {
    private final TextureRegion backgroundTextureRegion;
    private final TextureRegion backCardTextureRegion;
    private final Map<Suit, TextureRegion> suitTextureRegionMap;
    private final Map<Rank, TextureRegion> redRankTextureRegionMap;
    private final Map<Rank, TextureRegion> blackRankTextureRegionMap;

    public SelfAssembleCardActorFactory(final TextureAtlas atlas) {
        // findRegion returns null when a name is missing; nulls are stored as they are and surface
        // only when an actor draws or measures the region.
        this.backgroundTextureRegion = atlas.findRegion("background");
        this.backCardTextureRegion = atlas.findRegion("back");

        // Each map is created before the method that fills it, since those methods write straight
        // into the field.
        this.suitTextureRegionMap = new HashMap<>(4);
        suitTextureRegion(atlas);
        this.redRankTextureRegionMap = new HashMap<>();
        redRank(atlas);

        this.blackRankTextureRegionMap = new HashMap<>();
        blackRank(atlas);
    }

    /**
     * Maps every rank to the region named by its rank token plus the suffix b, e.g. TEN to 10b;
     * these glyphs serve clubs and spades.
     */
    private void blackRank(final TextureAtlas atlas) {
        final TextureAtlas.AtlasRegion ace = atlas.findRegion("ab");
        this.blackRankTextureRegionMap.put(Rank.ACE, ace);
        final TextureAtlas.AtlasRegion deuce = atlas.findRegion("2b");
        this.blackRankTextureRegionMap.put(Rank.DEUCE, deuce);
        final TextureAtlas.AtlasRegion three = atlas.findRegion("3b");
        this.blackRankTextureRegionMap.put(Rank.THREE, three);
        final TextureAtlas.AtlasRegion four = atlas.findRegion("4b");
        this.blackRankTextureRegionMap.put(Rank.FOUR, four);
        final TextureAtlas.AtlasRegion five = atlas.findRegion("5b");
        this.blackRankTextureRegionMap.put(Rank.FIVE, five);
        final TextureAtlas.AtlasRegion six = atlas.findRegion("6b");
        this.blackRankTextureRegionMap.put(Rank.SIX, six);
        final TextureAtlas.AtlasRegion seven = atlas.findRegion("7b");
        this.blackRankTextureRegionMap.put(Rank.SEVEN, seven);
        final TextureAtlas.AtlasRegion eight = atlas.findRegion("8b");
        this.blackRankTextureRegionMap.put(Rank.EIGHT, eight);
        final TextureAtlas.AtlasRegion nine = atlas.findRegion("9b");
        this.blackRankTextureRegionMap.put(Rank.NINE, nine);
        final TextureAtlas.AtlasRegion ten = atlas.findRegion("10b");
        this.blackRankTextureRegionMap.put(Rank.TEN, ten);
        final TextureAtlas.AtlasRegion jack = atlas.findRegion("jb");
        this.blackRankTextureRegionMap.put(Rank.JACK, jack);
        final TextureAtlas.AtlasRegion queen = atlas.findRegion("qb");
        this.blackRankTextureRegionMap.put(Rank.QUEEN, queen);
        final TextureAtlas.AtlasRegion king = atlas.findRegion("kb");
        this.blackRankTextureRegionMap.put(Rank.KING, king);
    }

    /**
     * Same layout as blackRank with the suffix r; these glyphs serve every suit other than clubs
     * and spades.
     */
    private void redRank(final TextureAtlas atlas) {
        final TextureAtlas.AtlasRegion ace = atlas.findRegion("ar");
        this.redRankTextureRegionMap.put(Rank.ACE, ace);
        final TextureAtlas.AtlasRegion deuce = atlas.findRegion("2r");
        this.redRankTextureRegionMap.put(Rank.DEUCE, deuce);
        final TextureAtlas.AtlasRegion three = atlas.findRegion("3r");
        this.redRankTextureRegionMap.put(Rank.THREE, three);
        final TextureAtlas.AtlasRegion four = atlas.findRegion("4r");
        this.redRankTextureRegionMap.put(Rank.FOUR, four);
        final TextureAtlas.AtlasRegion five = atlas.findRegion("5r");
        this.redRankTextureRegionMap.put(Rank.FIVE, five);
        final TextureAtlas.AtlasRegion six = atlas.findRegion("6r");
        this.redRankTextureRegionMap.put(Rank.SIX, six);
        final TextureAtlas.AtlasRegion seven = atlas.findRegion("7r");
        this.redRankTextureRegionMap.put(Rank.SEVEN, seven);
        final TextureAtlas.AtlasRegion eight = atlas.findRegion("8r");
        this.redRankTextureRegionMap.put(Rank.EIGHT, eight);
        final TextureAtlas.AtlasRegion nine = atlas.findRegion("9r");
        this.redRankTextureRegionMap.put(Rank.NINE, nine);
        final TextureAtlas.AtlasRegion ten = atlas.findRegion("10r");
        this.redRankTextureRegionMap.put(Rank.TEN, ten);
        final TextureAtlas.AtlasRegion jack = atlas.findRegion("jr");
        this.redRankTextureRegionMap.put(Rank.JACK, jack);
        final TextureAtlas.AtlasRegion queen = atlas.findRegion("qr");
        this.redRankTextureRegionMap.put(Rank.QUEEN, queen);
        final TextureAtlas.AtlasRegion king = atlas.findRegion("kr");
        this.redRankTextureRegionMap.put(Rank.KING, king);
    }

    /**
     * One region per suit constant; a card draws this same region for both of its suit copies.
     */
    private void suitTextureRegion(final TextureAtlas atlas) {
        final TextureAtlas.AtlasRegion club = atlas.findRegion("club");
        this.suitTextureRegionMap.put(Suit.CLUBS, club);
        final TextureAtlas.AtlasRegion spade = atlas.findRegion("spade");
        this.suitTextureRegionMap.put(Suit.SPADES, spade);
        final TextureAtlas.AtlasRegion diamond = atlas.findRegion("diamond");
        this.suitTextureRegionMap.put(Suit.DIAMONDS, diamond);
        final TextureAtlas.AtlasRegion heart = atlas.findRegion("heart");
        this.suitTextureRegionMap.put(Suit.HEARTS, heart);
    }

    @Override
    public CardActor getCardActor(final Card card) {
        final TextureRegion rankTextureRegion;

        // Only CLUBS and SPADES take the black glyphs; default sends DIAMONDS, HEARTS and any
        // other suit value to the red map. A rank missing from a map yields null, which the
        // actor's constructor reads for ranks other than queen, ten and five when the screen ratio
        // is at least 1.
        switch (card.getSuit()) {
            case CLUBS:
            case SPADES:
                rankTextureRegion = this.blackRankTextureRegionMap.get(card.getRank());
                break;
            default:
                rankTextureRegion = this.redRankTextureRegionMap.get(card.getRank());
        }

        // The suit region comes straight from the suit map; every actor shares the one background
        // region.
        return new SelfAssembleCardActor(card, this.backgroundTextureRegion, this.suitTextureRegionMap.get(card.getSuit()), rankTextureRegion);
    }

    @Override
    public Image getCardBackActor() {
        final Image image = new Image(this.backCardTextureRegion);
        // Sized 88 by 106 to match the face actors; each call makes a new Image.
        image.setSize(88F, 106F);
        return image;
    }
}
