/*
 * Wraps another CardActorFactory. Plain and back actors come straight from it, while the other
 * builders take the card texture from its FullCardActor and combine it with one of the phom
 * textures into a TakenCardActor or a PhomCardActor. When the wrapped factory returns any other
 * kind of actor, that actor is returned unchanged. phomTexture needs at least three entries,
 * because the phom 3 builder reads index 2.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.gdx.card.FullCardActor;

import java.util.List;

public class PhomCardActorFactory implements CardActorFactory {

    private final CardActorFactory cardActorFactory;

    private final List<TextureRegion> takenTexture;
    private final List<TextureRegion> phomTexture;

    /**
     * Fixed indexes into phomTexture for the first, second and third phom.
     */
    private final int phom1CardAssetsId = 0;
    private final int phom2CardAssetsId = 1;
    private final int phom3CardAssetsId = 2;
    /**
     * Cursor used only by getTakenCardActor; its value is kept across calls on this factory.
     */
    int phomIndex = 0;

    public PhomCardActorFactory(CardActorFactory cardActorFactory, List<TextureRegion> takenTexture, List<TextureRegion> phomTexture) {
        this.cardActorFactory = cardActorFactory;
        this.takenTexture = takenTexture;
        this.phomTexture = phomTexture;
    }

    @Override
    public Actor getCardBackActor() {
        return cardActorFactory.getCardBackActor();
    }

    @Override
    public CardActor getCardActor(Card card) {
        return cardActorFactory.getCardActor(card);
    }

    public CardActor getTakenCardActor(Card card) {
        CardActor cardActor = getCardActor(card);

        if (cardActor instanceof FullCardActor) {
            TextureRegion cardTextureRegion = ((FullCardActor) cardActor).getCardTextureRegion();
            // Resetting at 2 before use keeps the index to 0 and 1: successive calls pick textures
            // 0, 1, 0, 1, so index 2 is never reached here.
            if (phomIndex == 2) {
                phomIndex = 0;
            }
            // Passes false as the last argument, where the phom 1 and phom 2 taken builders pass
            // true.
            return new TakenCardActor(card, takenTexture, phomTexture.get(phomIndex++), cardTextureRegion, false);
        }

        return cardActor;
    }

    public CardActor getPhom1TakenCardActor(Card card) {
        CardActor cardActor = getCardActor(card);

        if (cardActor instanceof FullCardActor) {
            TextureRegion cardTextureRegion = ((FullCardActor) cardActor).getCardTextureRegion();

            // Same as getTakenCardActor, but the first phom's texture is fixed instead of taken
            // from the cursor.
            return new TakenCardActor(card, takenTexture, phomTexture.get(phom1CardAssetsId), cardTextureRegion, true);
        }

        return cardActor;
    }

    public CardActor getPhom2TakenCardActor(Card card) {
        CardActor cardActor = getCardActor(card);

        if (cardActor instanceof FullCardActor) {
            TextureRegion cardTextureRegion = ((FullCardActor) cardActor).getCardTextureRegion();

            return new TakenCardActor(card, takenTexture, phomTexture.get(phom2CardAssetsId), cardTextureRegion, true);
        }

        return cardActor;
    }

    /**
     * Builds a PhomCardActor, which takes no taken textures, with the first phom's texture.
     */
    public CardActor getPhom1CardActor(Card card) {
        CardActor cardActor = getCardActor(card);

        if (cardActor instanceof FullCardActor) {
            TextureRegion cardTextureRegion = ((FullCardActor) cardActor).getCardTextureRegion();

            return new PhomCardActor(card, phomTexture.get(phom1CardAssetsId), cardTextureRegion);
        }

        return cardActor;
    }

    public CardActor getPhom2CardActor(Card card) {
        CardActor cardActor = getCardActor(card);

        if (cardActor instanceof FullCardActor) {
            TextureRegion cardTextureRegion = ((FullCardActor) cardActor).getCardTextureRegion();

            return new PhomCardActor(card, phomTexture.get(phom2CardAssetsId), cardTextureRegion);
        }

        return cardActor;
    }

    public CardActor getPhom3CardActor(Card card) {
        CardActor cardActor = getCardActor(card);

        if (cardActor instanceof FullCardActor) {
            TextureRegion cardTextureRegion = ((FullCardActor) cardActor).getCardTextureRegion();

            return new PhomCardActor(card, phomTexture.get(phom3CardAssetsId), cardTextureRegion);
        }

        return cardActor;
    }
}
