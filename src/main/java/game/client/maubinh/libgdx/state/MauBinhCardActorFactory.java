/*
 * Builds scene2d card actors from a texture atlas. The constructor looks up one atlas region for
 * every card in Card.cards and caches it in a map. Each getter then wraps the cached region in a
 * new actor: a plain actor, an enlarged one, or one with a highlight texture. Card backs use a
 * single region taken from IngameAssets.
 */
package game.client.maubinh.libgdx.state;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.api.card.Card;
import game.client.core.asset.IngameAssets;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.gdx.card.FullCardActor;

import java.util.HashMap;
import java.util.Map;

public class MauBinhCardActorFactory implements CardActorFactory {
  /**
   * Filled only by the constructor. An entry holds null when the atlas has no region under the
   * looked-up name.
   */
  private Map<Card, TextureRegion> cardTextureRegionMap = new HashMap<>();
  private final TextureRegion backCardTextureRegion;

  public MauBinhCardActorFactory(TextureAtlas cardsAtlas) {
    pushCard2Region(cardsAtlas);
    this.backCardTextureRegion = IngameAssets.instance().bgCard;
  }

  private void pushCard2Region(TextureAtlas cardsAtlas) {
    for (int i = 0; i < Card.cards.length; i++) {
      Card card = Card.cards[i];
      String cardString = card.getCardString();

      String type = new String(new char[]{Card.convertSuit(card.getSuit())});

      String value = new String(new char[]{Card.convertRank(card.getRank())});

      // parseInt throws on a non-digit rank character, and the empty catch swallows it, so
      // numValue stays 0 and the card uses the name lookup. A rank character of '7' gives 7, which
      // selects index 7 of the region named after the suit character.
      int numValue = 0;
      try {
        numValue = Integer.parseInt(value);
      } catch (Exception e) {
      }
      // numeric ranks use the suit region with an index, others are looked up by card string
      TextureAtlas.AtlasRegion templateCard = null;
      if (numValue > 0) {
        templateCard = cardsAtlas.findRegion(type, numValue);
      } else {
        templateCard = cardsAtlas.findRegion(cardString);
      }

      cardTextureRegionMap.put(card, templateCard);
    }
  }

  @Override
  public CardActor getCardActor(Card card) {
    TextureRegion templateCard = cardTextureRegionMap.get(card);
    return new FullCardActor(card, templateCard);
  }

  public CardActor getLargeCardActor(Card card) {
    CardActor cardActor = getCardActor(card);
    // scaleBy adds to the current scale rather than setting it, so an actor at scale 1 ends at
    // 1.54 on both axes.
    cardActor.scaleBy(0.54f);
    return cardActor;
  }

  public CardActor getChooseCardActor(Card card) {
    TextureRegion templateCard = cardTextureRegionMap.get(card);
    return new FullCardActor(card, templateCard, IngameAssets.instance().card_green);
  }

  @Override
  public Actor getCardBackActor() {
    // A new Image is built on each call, fixed at 44 by 60 whatever the size of the region.
    Image image = new Image(backCardTextureRegion);
    image.setSize(44, 60);
    return image;
  }
}
