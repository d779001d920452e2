package game.client.lieng.libgdx.hand;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.client.api.card.Card;
import game.client.api.card.Rank;
import game.client.api.card.Suit;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.lieng.card.LiengCardComparator;
import game.client.lieng.card.LiengCards;
import game.client.lieng.card.LiengCardsResolver;
import game.client.lieng.card.LiengType;
import game.client.lieng.hand.LiengHandPosition;
import game.client.lieng.libgdx.BetInfoActor;
import game.client.lieng.libgdx.BetRaiseActor;
import game.client.lieng.libgdx.CallActor;
import game.client.lieng.libgdx.ChipGroup;
import game.client.lieng.libgdx.FoldActor;
import game.client.lieng.libgdx.LiengScoreActor;
import game.client.lieng.libgdx.RaiseActor;
import game.client.lieng.libgdx.VerticalCardGroup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CircleProgressBar;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Another player's seat (and, through LiengMainHandActor, the local one): lays out the avatar, the
 * cards, the ante and last bet, the fold/follow/raise marks, the score and the turn timer around
 * the seat's clock position, and plays the hand's moves on them.
 */
public class LiengNonHandActor extends LiengAbstractHandActor {

    /** Only the hand type and mark are shown, so plain rank and suit order is enough here. */
    private static final LiengCardsResolver CARDS_RESOLVER = new LiengCardsResolver(new LiengCardComparator(
            new Comparator<Rank>() {
                // Natural declaration order of Rank; only the hand type and mark are read here.
                @Override
                public int compare(Rank r1, Rank r2) {
                    return r1.compareTo(r2);
                }
            }, new Comparator<Suit>() {
                // Natural declaration order of Suit.
                @Override
                public int compare(Suit s1, Suit s2) {
                    return s1.compareTo(s2);
                }
            }));

    private final FoldActor foldActor;
    private final CallActor callActor;
    private final RaiseActor raiseActor;
    private final LiengScoreActor scoreActor;
    private final ChipGroup chipGroup;
    private final VerticalCardGroup verticalCardGroup;
    /**
     * Protected so that the local player's seat can build face actors too.
     */
    protected final CardActorFactory cardActorFactory;
    private final BetInfoActor betInfoActor;
    private final BetRaiseActor betRaiseActor;
    private final CountDownActor countDownActor;
    private final CircleProgressBar progressBar;

    /**
     * Raised by userReady and lowered only by userCancelReady; restart leaves it as it is.
     */
    private boolean ready;
    /**
     * Set by userContinue and cleared by restart, so it covers a single hand.
     */
    private boolean continued;

    public LiengNonHandActor(ScreenInfo screenInfo, LiengHandPosition handPosition, InGameAvatarActor avatarActor,
            ChatBubbleActor chatBubbleActor, ReadyActor readyActor, FoldActor foldActor, CallActor callActor,
            RaiseActor raiseActor, LiengScoreActor scoreActor, MoneyGroup moneyGroup, ChipGroup chipGroup,
            VerticalCardGroup verticalCardGroup, CardActorFactory cardActorFactory, BetInfoActor betInfoActor,
            BetRaiseActor betRaiseActor, CountDownActor countDownActor, CircleProgressBar progressBar) {
        super(avatarActor, chatBubbleActor, readyActor, moneyGroup);
        this.foldActor = foldActor;
        this.callActor = callActor;
        this.raiseActor = raiseActor;
        this.scoreActor = scoreActor;
        this.chipGroup = chipGroup;
        this.verticalCardGroup = verticalCardGroup;
        this.cardActorFactory = cardActorFactory;
        this.betInfoActor = betInfoActor;
        this.betRaiseActor = betRaiseActor;
        this.countDownActor = countDownActor;
        this.progressBar = progressBar;

        // The stage is 480 high and 480 x the screen's ratio wide, e.g. 768 at 1.6.
        final float screenWidth = screenInfo.getWHRatio() * 480f;
        final float w = avatarActor.getWidth();
        final float h = avatarActor.getHeight();
        // Side seats sit a little under the middle, top seats low enough to clear the info bar.
        final float sideY = (480f - h) / 2f - 30;
        final float topY = 480f - h - 55;
        // The three small cards span 98 (44 wide at 0, 30 and 54).
        final float cardsSpan = 98;
        float x;
        float y;
        switch (handPosition) {
            case Clock_10:
            case Clock_2:
                // Clock_10 goes at a quarter of the width and Clock_2 at three quarters, each
                // centred on its avatar; at width 768 with an avatar 80 wide, x is 152 and 536.
                x = (handPosition == LiengHandPosition.Clock_10 ? screenWidth / 4 : screenWidth * 3 / 4) - w / 2;
                y = topY;
                avatarActor.setPosition(x, y);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
                // Anchored at the avatar's horizontal centre, 8 above its bottom edge.
                chatBubbleActor.setBubdlePosition(x + w / 2, y + 8);
                // cards to the right of the avatar, bets under it
                verticalCardGroup.setPosition(x + w + 8, y + 60);
                // The ante box hangs 6 under the avatar, and the last-bet box sits 4 to its right.
                betInfoActor.setPosition(x, y - betInfoActor.getHeight() - 6);
                betRaiseActor.setPosition(betInfoActor.getX() + betInfoActor.getWidth() + 4, y - betRaiseActor.getHeight());
                // The score sits 42 under the cards.
                scoreActor.setPosition(verticalCardGroup.getX(), verticalCardGroup.getY() - 42);
                readyActor.setPosition(x + w, y);
                break;
            case Clock_9:
                // 5 from the left edge of the stage.
                x = 5;
                y = sideY;
                avatarActor.setPosition(x, y);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
                chatBubbleActor.setBubdlePosition(x + w / 2, y + 8);
                // cards and bets to the right of the avatar
                verticalCardGroup.setPosition(x + w + 8, y + 60);
                betInfoActor.setPosition(x + w + 8, y + 10);
                betRaiseActor.setPosition(betInfoActor.getX() + betInfoActor.getWidth() + 4, y + 5);
                scoreActor.setPosition(verticalCardGroup.getX(), verticalCardGroup.getY() + 44);
                readyActor.setPosition(x + 20, y + h);
                break;
            case Clock_3:
                // This mirrors Clock_9 at 5 from the right edge: 768 - 80 - 5 = 683.
                x = screenWidth - w - 5;
                y = sideY;
                avatarActor.setPosition(x, y);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
                chatBubbleActor.setBubdlePosition(x + w / 2, y + 8);
                // cards and bets to the left of the avatar
                verticalCardGroup.setPosition(x - 8 - cardsSpan, y + 60);
                // Right-aligned 8 left of the avatar, with the last bet a further 4 to the left.
                betInfoActor.setPosition(x - 8 - betInfoActor.getWidth(), y + 10);
                betRaiseActor.setPosition(betInfoActor.getX() - 4 - betRaiseActor.getWidth(), y + 5);
                scoreActor.setPosition(verticalCardGroup.getX(), verticalCardGroup.getY() + 44);
                // The ready mark overlaps the avatar's left side by 5.
                readyActor.setPosition(x - w + 5, y);
                break;
            case Clock_6:
            // Any position that is not matched above gets the bottom-centre layout.
            default:
                // Centred on the stage, 4 above its bottom edge.
                x = (screenWidth - w) / 2;
                y = 4;
                avatarActor.setPosition(x, y);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.BOTTOM_CENTER);
                // The bubble sits 30 right of the avatar and 8 above its top.
                chatBubbleActor.setBubdlePosition(x + w + 30, y + h + 8);
                // cards above the avatar, the ante on its left and the last bet on its right,
                // both above the main hand's buttons
                verticalCardGroup.setPosition(x - 30, y + h + 22);
                // Top edges line up with the avatar's top.
                betInfoActor.setPosition(x - betInfoActor.getWidth() - 10, y + h - betInfoActor.getHeight());
                betRaiseActor.setPosition(x + w + 10, y + h - betRaiseActor.getHeight());
                // Higher above the cards than at the other seats, so it clears the larger
                // main-hand cards.
                scoreActor.setPosition(verticalCardGroup.getX(), verticalCardGroup.getY() + 66);
                // Half of the avatar's top edge; with y 4 and h 80 this is 42.
                readyActor.setPosition(x + w + 10, (y + h) / 2);
                break;
        }
        // Set after the switch because every position puts the money group at the avatar's origin.
        moneyGroup.setPosition(x, y);
        // The timer is centred on the avatar; with an avatar 80 wide and a timer 30 wide, it is
        // offset by 25.
        countDownActor.setPosition(x + (w - countDownActor.getWidth()) / 2, y + (h - countDownActor.getHeight()) / 2);
        // The ring covers the avatar exactly.
        progressBar.setBounds(x, y, w, h);
        // This must come after the switch, because placeOnAvatar reads the avatar's position set
        // there.
        placeOnAvatar(foldActor);
        placeOnAvatar(callActor);
        placeOnAvatar(raiseActor);

        // Everything except the avatar, cards, money and chat stays hidden until the first hand.
        betInfoActor.setVisible(false);
        betRaiseActor.setVisible(false);
        scoreActor.setVisible(false);
        foldActor.setVisible(false);
        callActor.setVisible(false);
        raiseActor.setVisible(false);
        countDownActor.setVisible(false);
        progressBar.setVisible(false);

        // Later children draw on top: the timer ring over the avatar, the cards over the bets and
        // the moves, money and chat over everything.
        addActor(avatarActor);
        addActor(progressBar);
        addActor(countDownActor);
        addActor(betInfoActor);
        addActor(betRaiseActor);
        addActor(verticalCardGroup);
        addActor(scoreActor);
        addActor(foldActor);
        addActor(callActor);
        addActor(raiseActor);
        addActor(moneyGroup);
        addActor(chatBubbleActor);
        // Added last so that the ready mark draws over the chat bubble.
        addActor(readyActor);
        // Hidden only after it is added; userReady shows it.
        readyActor.setVisible(false);
    }

    /** Centres a move mark on the avatar; the marks move only their image in setPosition. */
    private void placeOnAvatar(Actor mark) {
        mark.setPosition(avatarActor.getX() + (avatarActor.getWidth() - mark.getWidth()) / 2,
                avatarActor.getY() + (avatarActor.getHeight() - mark.getHeight()) / 2);
    }

    /** Shows one move mark and hides the other two. */
    private void showMove(Actor mark) {
        // Exactly one mark is visible after this.
        foldActor.setVisible(mark == foldActor);
        callActor.setVisible(mark == callActor);
        raiseActor.setVisible(mark == raiseActor);
        // Becomes the last child, so it draws over the money, chat and ready mark too.
        mark.toFront();
    }

    /**
     * Shows what three cards make: the points of a Diem hand, the badge of the other types.
     */
    protected void rank(List<Card> cards) {
        // Called with exactly three cards; revealCards checks the count first.
        final LiengCards liengCards = CARDS_RESOLVER.resolve(cards);
        if (liengCards.getType() == LiengType.Diem) {
            // The int mark widens to the long the score actor takes, e.g. 7 becomes 7L.
            scoreActor.setScore((long) liengCards.getMark());
        } else {
            scoreActor.showRank(liengCards.getType());
        }
        scoreActor.setVisible(true);
        // Drawn over the cards and the move marks.
        scoreActor.toFront();
    }

    /**
     * Three card backs fly from the middle of the table to the seat, whatever the cards; nothing
     * is dealt to an empty seat.
     */
    @Override
    public void dealCards(List<Card> cards) {
        // Empty seats get no cards.
        if (hasUser()) {
            // The actor must already be on a stage; getStage() returns null otherwise and the
            // lines below would throw.
            final Stage stage = getStage();
            final Actor back1 = cardActorFactory.getCardBackActor();
            final Actor back2 = cardActorFactory.getCardBackActor();
            final Actor back3 = cardActorFactory.getCardBackActor();
            // The stage centre comes from the first back's size; on a stage 768 wide with a back
            // 60 wide, x = 354.
            final float x = (stage.getWidth() - back1.getWidth()) / 2;
            final float y = (stage.getHeight() - back1.getHeight()) / 2;
            back1.setPosition(x, y);
            back2.setPosition(x, y);
            back3.setPosition(x, y);
            // the backs start on the stage and the group takes them in as each one lands
            stage.addActor(back1);
            stage.addActor(back2);
            stage.addActor(back3);
            // All three backs start stacked at the same point.
            verticalCardGroup.dealCards(back1, back2, back3);
        }
    }

    @Override
    public void revealCards(List<Card> cards) {
        // New face actors are made for every reveal; the group takes them in place of the backs.
        final List<CardActor> cardActors = new ArrayList<CardActor>(cards.size());
        for (Card card : cards) {
            cardActors.add(cardActorFactory.getCardActor(card));
        }
        verticalCardGroup.reveal(cardActors);
        // Only a full three-card hand is ranked; fewer cards are shown with no score.
        if (cards.size() == 3) {
            rank(cards);
        }
    }

    /**
     * Nothing to offer on another player's seat; his turn shows through the timer.
     */
    @Override
    public void turn(boolean canRaise) {
    }

    @Override
    public void countdown(int seconds) {
        countDownActor.setSeconds(seconds);
        // The timer is drawn over the cards and the marks.
        countDownActor.toFront();
        progressBar.setVisible(true);
        progressBar.setSeconds(seconds);
    }

    @Override
    public void userBet(int amount) {
        // The chips start from the avatar.
        chipGroup.bet(avatarActor, amount);
        betInfoActor.bet(amount);
        betInfoActor.setVisible(true);
    }

    @Override
    public void userRaise(int amount) {
        chipGroup.bet(avatarActor, amount);
        // Raise and follow share the last-bet box; only the move mark tells them apart.
        betRaiseActor.bet(amount);
        betRaiseActor.setVisible(true);
        showMove(raiseActor);
    }

    @Override
    public void userFollow(int amount) {
        chipGroup.bet(avatarActor, amount);
        betRaiseActor.bet(amount);
        betRaiseActor.setVisible(true);
        showMove(callActor);
    }

    /**
     * A folded seat keeps what it bet in the pot; it is marked and its avatar and cards dimmed.
     */
    @Override
    public void userFold(int amount) {
        // The amount is not used, so no chips move on a fold.
        showMove(foldActor);
        // Half alpha dims the avatar and the cards; restart sets both back to 1.
        avatarActor.getColor().a = 0.5f;
        verticalCardGroup.getColor().a = 0.5f;
    }

    @Override
    public void restart() {
        // Cards, dimming, bets, marks and timer all go back to their state before the first hand.
        verticalCardGroup.restart();
        verticalCardGroup.getColor().a = 1f;
        avatarActor.getColor().a = 1f;
        scoreActor.setVisible(false);
        betInfoActor.clearBet();
        betInfoActor.setVisible(false);
        betRaiseActor.clearBet();
        betRaiseActor.setVisible(false);
        foldActor.setVisible(false);
        callActor.setVisible(false);
        raiseActor.setVisible(false);
        countDownActor.setVisible(false);
        // The ring is stopped as well as hidden.
        progressBar.stop();
        progressBar.setVisible(false);
        // The seat's share of the pot goes back to 0 for the next hand.
        setMoney(0);
        // ready is not touched here; only userCancelReady clears it.
        continued = false;
    }

    /**
     * Only the local player gets the ready button (LiengMainHandActor).
     */
    @Override
    public void readyTurn() {
    }

    /**
     * Only the local player gets the continue button (LiengMainHandActor).
     */
    @Override
    public void continueTurn() {
    }

    @Override
    public void userReady() {
        // Both the avatar's ready state and the ready mark are set.
        avatarActor.setReady(true);
        readyActor.setVisible(true);
        // The ready mark is drawn over the chat bubble and anything else in front.
        readyActor.toFront();
        ready = true;
    }

    @Override
    public void userCancelReady() {
        avatarActor.setReady(false);
        readyActor.setVisible(false);
        ready = false;
    }

    @Override
    public void userContinue() {
        // Only the flag changes; nothing on screen is updated.
        continued = true;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isContinue() {
        return continued;
    }
}
