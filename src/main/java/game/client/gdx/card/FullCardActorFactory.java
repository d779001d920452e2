/*
 * Builds card-face actors from a texture atlas. The constructor resolves one region for each card
 * in Card.cards and caches it in a map; getCardActor then wraps the cached region in a new
 * FullCardActor on every call, and getCardBackActor wraps the back region taken from IngameAssets
 * in a new Image.
 */
package game.client.gdx.card;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.api.card.Card;
import game.client.core.asset.IngameAssets;

import java.util.HashMap;
import java.util.Map;

public class FullCardActorFactory implements CardActorFactory {
    private  Map<Card, TextureRegion> cardTextureRegionMap = new HashMap<>();
    private final TextureRegion backCardTextureRegion;

    public FullCardActorFactory(final TextureAtlas atlas) {
        pushCard2Region(atlas); //将图集中的卡牌图片放入字典
        backCardTextureRegion = IngameAssets.instance().bgCard;
    }

    private void pushCard2Region(final TextureAtlas atlas) {
        // A rank char that parses as a positive integer selects the region by suit char name and
        // index, e.g. rank char '7' calls findRegion(suitString, 7); a non-digit char throws, is
        // caught, leaves rank at 0 and the card string is used instead.
        for (int i = 0; i < Card.cards.length; i++) {
            final Card card = Card.cards[i];
            //对应到图集中获取图片
            final String cardString = card.getCardString();
            final String suitString = new String(new char[]{Card.convertSuit(card.getSuit())});  //数字点数的牌按花色字符+点数索引查找
            final String rankString = new String(new char[]{Card.convertRank(card.getRank())});
            int rank = 0;
            try {
                rank = Integer.parseInt(rankString);
            } catch (final Exception e) {
                //非数字点数，按牌值字符串查找
            }

            final TextureAtlas.AtlasRegion region;
            if (rank > 0) {//找图集对应的位置
                region = atlas.findRegion(suitString, rank);
            } else {
                region = atlas.findRegion(cardString);
            }

            // findRegion returns null when no region matches, so a missing image is stored as null
            // and only shows up when the card is drawn.
            cardTextureRegionMap.put(card, region); //将图片放入字典当中
        }
    }


    @Override
    public CardActor getCardActor(final Card card) {
       // A card not in Card.cards has no map entry, so the actor gets a null region.
       final TextureRegion cardTextureRegion = this.cardTextureRegionMap.get(card);
        return new FullCardActor(card, cardTextureRegion);
    }

    public CardActor getLargeCardActor(final Card card) {
        final CardActor cardActor =  getCardActor(card);
        // scaleBy adds to the current scale, so a fresh actor goes from 1 to 1.54, applied about
        // its origin in draw.
        cardActor.scaleBy(0.54f);
        return cardActor;
    }

    @Override
    public Actor getCardBackActor() {
        final Image image = new Image(this.backCardTextureRegion);
        // 44 by 60, smaller than the 88 by 106 face actors.
        image.setSize(44F, 60F);
        return image;
    }
}
