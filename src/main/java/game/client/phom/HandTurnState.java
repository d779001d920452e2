package game.client.phom;

/**
 * What the local player's hand is doing right now, which decides what a tap on a card means.
 */
public enum HandTurnState {
    /** Picking from the pile or taking the last thrown card; cards cannot be selected. */
    PICK_OR_TAKE_TURN,
    /** Choosing the one card to throw. */
    THROW_TURN,
    /** The card of the turn has been thrown; taps still select one card at a time. */
    THROWED_TURN,
    /** Choosing the cards of the phoms to lay down. */
    REVEAL_PHOM_TURN,
    /** Choosing the cards to send onto other players' phoms. */
    SEND_CARD_TURN
}
