package game.client.phom.event.send;

import game.client.api.card.Card;
import game.client.phom.event.PhomTurnEvent;

import java.util.Collection;
import java.util.Collections;

/**
 * The seat's turn to send cards onto other players' phoms, with the cards the server says can be
 * sent (none when it names no card).
 */
public class PhomSendCardTurnEvent extends PhomTurnEvent {
    /**
     * Empty rather than null when the server names no card. The setter does not guard against
     * null.
     */
    private Collection<Card> cardsToSend = Collections.emptyList();

    public Collection<Card> getCardsToSend() {
        return cardsToSend;
    }

    public void setCardsToSend(Collection<Card> cardsToSend) {
        this.cardsToSend = cardsToSend;
    }
}
