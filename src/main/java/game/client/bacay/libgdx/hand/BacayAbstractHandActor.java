package game.client.bacay.libgdx.hand;

import game.client.api.card.Card;
import game.client.bacay.core.CardRankTranslator;
import game.client.bacay.core.constant.BacayGameType;
import game.client.bacay.libgdx.BacayScoreActor;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.List;

/**
 * One seat at the Ba Cay table: what the game state asks of every seat (banker mark, dealing,
 * revealing, bets, the chicken pot, border bets, ready and continue), with the score of the
 * revealed cards shown on the seat's score actor.
 */
public abstract class BacayAbstractHandActor extends AbstractHandActor {

    private final BacayScoreActor scoreActor;

    public BacayAbstractHandActor(ScreenInfo screenInfo, InGameAvatarActor avatarActor,
                                  ChatBubbleActor chatBubbleActor, ReadyActor readyActor,
                                  BacayScoreActor scoreActor, MoneyGroup moneyGroup) {
        super(avatarActor, chatBubbleActor, readyActor, moneyGroup);
        this.scoreActor = scoreActor;
    }

    /**
     * Shows the score (1 to 10) of the seat's revealed cards.
     */
    protected void rank(int score) {
        scoreActor.setScore((long) score);
        scoreActor.setVisible(true);
        // toFront draws the score over the seat's other actors, such as cards added later.
        scoreActor.toFront();
    }

    /**
     * Shows the score of the given cards: their points summed modulo 10, where 0 counts as 10.
     */
    protected void rank(List<Card> cards) {
        // For example, points 7, 8 and 5 sum to 20, and 20 mod 10 is 0, shown as 10. Points 9, 4
        // and 1 give 14, shown as 4.
        rank(CardRankTranslator.rank(cards));
    }

    public abstract void setChuong(boolean chuong);

    public abstract boolean isChuong();

    /** Deals the first card of the list as the seat's draw for the banker. */
    public abstract void dealChuong(List<Card> cards);

    public abstract void hideCards();

    public abstract void dealCards(List<Card> cards);

    public abstract void revealCards(List<Card> cards);

    /** Turns up the first card of the list. */
    public abstract void revealOneCard(List<Card> cards);

    public abstract void userBet(int amount, BacayGameType gameType);

    /**
     * When the event has no amount, the fee is five times the table stake.
     */
    public abstract void userGopGa(int amount, BacayGameType gameType);

    /** Clears everything of the last game from the seat. */
    public abstract void restart();

    public abstract void userReady();

    public abstract boolean isReady();

    public abstract void userCancelReady();

    /** Offers the player to go on to the next game. */
    public abstract void continueTurn();

    /** Offers the player to get ready. */
    public abstract void readyTurn();

    public abstract void userContinue();

    public abstract boolean isContinue();

    /** Betting opens: the seat may be offered a border bet. */
    public abstract void startBet();

    /** Betting closes. */
    public abstract void cancelBet();

    /**
     * position is the seat invited; afterwards isBoundStatus should give false.
     */
    public abstract void userInviteBound(int position, int amount);

    /**
     * Null while no border bet touched the seat this game, false once invited, true once replied.
     */
    public abstract Boolean isBoundStatus();

    /**
     * After this, isBoundStatus gives true, for refusals as well as acceptances.
     */
    public abstract void userReplyBound(int amount, boolean accept);

    public abstract void userWinChicken(int amount);
}
