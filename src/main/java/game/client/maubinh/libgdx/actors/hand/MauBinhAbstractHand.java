package game.client.maubinh.libgdx.actors.hand;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.client.api.card.Card;
import game.client.api.config.MauBinhConfig;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActorFactory;
import game.client.maubinh.hand.MauBinhHandPosition;
import game.client.maubinh.libgdx.actors.MBRank;
import game.client.maubinh.libgdx.actors.MauBinhResultActor;
import game.client.maubinh.libgdx.actors.MauBinhScoreActor;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.CircleProgressBar;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;

import java.util.Collection;

/**
 * One seat at a Mau Binh table: the avatar with its ready, money, score and result badges, and the
 * round's steps (deal, arrange, the reveal chi by chi, the special results) that the local hand
 * and the other players' hands show each in their own way.
 */
public abstract class MauBinhAbstractHand extends AbstractHandActor {

    /** Turn clock over the avatar; Mau Binh has no turns, the table only stops and hides it. */
    public final CircleProgressBar circleProgressBar;

    protected final CardActorFactory cardActorFactory;

    /** Badge of an instant win (mau binh). */
    protected final Actor mauBinhActor;

    /** Badge of a fouled hand (binh lung). */
    protected final Actor binhLungActor;

    /** Hand type, special result or status of the hand. */
    protected final MauBinhResultActor mbResultActor;

    /** Win, draw or loss of the last comparison. */
    protected final MauBinhScoreActor scoreActor;

    /**
     * The done and arranging images are not kept: the status of the other players' hands is drawn
     * by their back-card group, and the local hand shows its own. The subclass adds and places
     * the instant-win badge; everything else is added here, the badges hidden.
     */
    public MauBinhAbstractHand(ScreenInfo screenInfo, MauBinhConfig mauBinhConfig, InGameAvatarActor avatarActor,
            ChatBubbleActor chatBubbleActor, MoneyGroup moneyGroup, CardActorFactory cardActorFactory,
            CountDownActor countDownActor, Actor readyActor, Actor mauBinhActor, Actor binhLungActor, Actor doneActor,
            Actor arrangingActor, MauBinhResultActor mbResultActor, MauBinhScoreActor scoreActor,
            MauBinhHandPosition handPosition) {
        super(avatarActor, chatBubbleActor, readyActor, moneyGroup);
        this.cardActorFactory = cardActorFactory;
        this.mauBinhActor = mauBinhActor;
        this.binhLungActor = binhLungActor;
        this.mbResultActor = mbResultActor;
        this.scoreActor = scoreActor;
        // Built here rather than passed in, so every seat gets its own clock, sized to its avatar.
        this.circleProgressBar = new CircleProgressBar(IngameAssets.instance().rectCountDown);
        // Sized once; later changes to the avatar's size are not followed, only its position in
        // act.
        circleProgressBar.setSize(avatarActor.getWidth(), avatarActor.getHeight());

        // In a libGDX Group add order is draw order, so later actors draw over earlier ones and
        // the chat bubble stays above the badges and money.
        addActor(avatarActor);
        addActor(circleProgressBar);
        addActor(countDownActor);
        addActor(readyActor);
        addActor(binhLungActor);
        addActor(scoreActor);
        addActor(mbResultActor);
        addActor(moneyGroup);
        addActor(chatBubbleActor);
        // The clock, countdown, ready mark and badges start hidden until a step of the round shows
        // them.
        circleProgressBar.setVisible(false);
        countDownActor.setVisible(false);
        readyActor.setVisible(false);
        binhLungActor.setVisible(false);
        scoreActor.setVisible(false);
        mbResultActor.setVisible(false);
    }

    /** Keeps the turn clock over the avatar, wherever the subclass placed it. */
    @Override
    public void act(float delta) {
        circleProgressBar.setPosition(avatarActor.getX(), avatarActor.getY());
        super.act(delta);
    }

    /**
     * Shows the win, draw or loss badge of the last comparison.
     */
    public void rank(MBRank rank) {
        scoreActor.showRank(rank);
        scoreActor.setVisible(true);
        // The score badge was added before the result badge, money and chat; toFront keeps those
        // from covering it.
        scoreActor.toFront();
    }

    /**
     * Clears the round from the seat: ready mark, badges and turn clock. Subclasses clear their
     * cards after calling this.
     */
    public void restart() {
        avatarActor.setReady(false);
        readyActor.setVisible(false);
        // The instant-win badge is hidden here too, though the subclass is the one that adds it.
        mauBinhActor.setVisible(false);
        binhLungActor.setVisible(false);
        scoreActor.setVisible(false);
        mbResultActor.setVisible(false);
        circleProgressBar.stop();
        circleProgressBar.setVisible(false);
    }

    /** The round's cards reach the seat. */
    public abstract void dealCards(Collection<Card> cards);

    /** Shows the arranged cards, chi 1 to chi 3. */
    public abstract void reveal(Collection<Card> cards);

    /** The comparison is over; the cards stay face up. */
    public abstract void handFinish();

    public abstract void readyTurn();

    public abstract void userReady();

    /** Takes the ready mark off; autoReady offers the ready button again on the local hand. */
    public abstract void userCancelReady(boolean autoReady);

    public abstract boolean isReady();

    public abstract void continueTurn();

    public abstract void userContinue();

    public abstract boolean isContinue();

    /** The player has finished arranging. */
    public abstract void done();

    /** The player arranges again. */
    public abstract void unDone();

    /** Sends the arrangement as it stands when the arranging time runs out. */
    public abstract void autoDone();

    /** The player announced an instant win. */
    public abstract void announce();

    public abstract void chi1();

    public abstract void chi2();

    public abstract void chi3();

    public abstract void maubinh();

    public abstract void binhlung();

    public abstract void sapHo();

    public abstract void sapLang();

    public abstract void chiAt();
}
