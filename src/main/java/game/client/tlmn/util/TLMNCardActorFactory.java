package game.client.tlmn.util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.api.card.Card;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;

/**
 * Card actors of a TLMN-style table (also used by Sam and Mau Binh): faces and backs come from the
 * wrapped factory; the taken-card frame is held beside it for the table.
 */
public class TLMNCardActorFactory implements CardActorFactory {

    private final CardActorFactory cardActorFactory;
    private final TextureRegion takenCardTextureRegion;

    public TLMNCardActorFactory(CardActorFactory cardActorFactory, TextureRegion takenCardTextureRegion) {
        this.cardActorFactory = cardActorFactory;
        this.takenCardTextureRegion = takenCardTextureRegion;
    }

    @Override
    public CardActor getCardActor(Card card) {
        // Whatever the wrapped factory returns, new or shared, is passed straight on.
        return cardActorFactory.getCardActor(card);
    }

    @Override
    public Actor getCardBackActor() {
        return cardActorFactory.getCardBackActor();
    }
}
