/*
 * Draws an opponent's Mau Binh hand on a 480-unit-high virtual stage. It places the seat's avatar,
 * chat bubble, ready, score and result actors around one of four seats and deals 13 face-down
 * cards through a BackCardGroup. Later it lays the real cards out in rows of five, five and the
 * rest. The reveal methods fill row1, row2 and row3, which chi1, chi2, chi3, maubinh, binhlung and
 * handFinish read to clear or set card backgrounds and to show the resolved hand type. Those calls
 * depend on reveal having run first, and the rows and stored cards persist until restart empties
 * them and repositions everything.
 */
package game.client.maubinh.libgdx.actors.hand;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.client.api.card.Card;
import game.client.api.config.MauBinhConfig;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.gdx.card.FullCardActor;
import game.client.maubinh.card.MBToiTrangResolver;
import game.client.maubinh.card.MBToiTrangType;
import game.client.maubinh.card.MBType;
import game.client.maubinh.card.MBTypeInfo;
import game.client.maubinh.card.MBTypeResolver;
import game.client.maubinh.hand.MauBinhHandPosition;
import game.client.maubinh.libgdx.actors.BackCardGroup;
import game.client.maubinh.libgdx.actors.MauBinhResultActor;
import game.client.maubinh.libgdx.actors.MauBinhScoreActor;
import game.client.sam.card.SamCardComparator;
import game.client.screen.ingame.BackCardActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MauBinhNonPlayerHand extends MauBinhAbstractHand {
    /**
     * Used only by the sort in reveal.
     */
    private static final SamCardComparator CARD_COMPARATOR = new SamCardComparator();
    /**
     * Set by userReady and cleared by userCancelReady.
     */
    boolean ready;
    /**
     * Actors for the first five cards laid out by a reveal method; read by chi1, chi2, chi3,
     * maubinh, binhlung and handFinish, and emptied only in restart.
     */
    private List<Actor> row1 = new ArrayList<Actor>();
    /**
     * Actors for the sixth to tenth laid-out cards; same lifetime as row1.
     */
    private List<Actor> row2 = new ArrayList<Actor>();
    /**
     * Actors for every card after the tenth; same lifetime as row1.
     */
    private List<Actor> row3 = new ArrayList<Actor>();
    private MBTypeResolver mbTypeResolver = new MBTypeResolver();
    private final ScreenInfo screenInfo;
    private final MauBinhHandPosition mbHandPosition;
    private final BackCardGroup backCardGroup;
    /**
     * Parent of the face-up card actors; each reveal method clears it before adding, and restart
     * clears it.
     */
    private final Group cardsGroup;
    /**
     * Collection last given to reveal, kept by reference, so the clear in restart also empties the
     * caller's collection.
     */
    private Collection<Card> cards;
    /**
     * Texture for each dealt back card and the background given to freshly laid-out face-up cards
     * until a result call sets it to null.
     */
    private final TextureRegion backCard;

    public MauBinhNonPlayerHand(ScreenInfo screenInfo, MauBinhHandPosition position, BackCardGroup backCardGroup,
                                MauBinhConfig mauBinhConfig, InGameAvatarActor avatarActor, ChatBubbleActor chatBubbleActor, MoneyGroup moneyActor,
                                CardActorFactory cardActorFactory, CountDownActor countDownActor, Actor btnMauBinh, Actor imgBinhLung, Actor imgReady,
                                Actor imgDone, Actor imgRevanh, MauBinhResultActor mbResultActor, MauBinhScoreActor mbScoreActor, TextureRegion backCard) {
        super(screenInfo, mauBinhConfig, avatarActor, chatBubbleActor, moneyActor, cardActorFactory, countDownActor,
                btnMauBinh, imgBinhLung, imgReady, imgDone, imgRevanh, mbResultActor, mbScoreActor, position);
        this.screenInfo = screenInfo;
        this.mbHandPosition = position;
        this.backCardGroup = backCardGroup;
        this.backCard = backCard;
        // Children added later draw above earlier ones, so the mau binh actor sits over the
        // back-card group.
        addActor(backCardGroup);
        addActor(mauBinhActor);
        mauBinhActor.setScale(0.7f);
        mauBinhActor.setVisible(false);
        cardsGroup = new Group();
        addActor(cardsGroup);
        // Sends the face-up cards behind every other child so avatar-side overlays stay visible
        // over them.
        cardsGroup.toBack();
        // Must run before the block below, which reads the avatar position that positioning sets.
        positioning();
        // For RIGHT, positioning places score, result and money actors using their widths; the
        // other seats anchor them at the avatar here, with score and result 20 units higher.
        if (position != MauBinhHandPosition.RIGHT) {
            mbScoreActor.setPosition(avatarActor.getX(), avatarActor.getY() + 20);
            mbResultActor.setPosition(avatarActor.getX(), avatarActor.getY() + 20);
            moneyGroup.setPosition(this.avatarActor.getX(), this.avatarActor.getY());
        }
        // Keeps the bin lung image from taking touches and puts it and the chat bubble above the
        // cards.
        binhLungActor.setTouchable(Touchable.disabled);
        binhLungActor.toFront();
        chatBubbleActor.toFront();
    }

    /**
     * Lays out each seat's actors relative to the avatar. Width is the screen's width-to-height
     * ratio times 480, e.g. ratio 1.5 gives 720, so a TOP avatar 80 wide lands at x = 320, 13
     * units below the top edge. It is called again from restart, which restores actors moved by
     * later calls.
     */
    private void positioning() {
        float width = this.screenInfo.getWHRatio() * 480;
        switch (mbHandPosition) {
            case TOP:
                avatarActor.setPosition((width - avatarActor.getWidth()) / 2, 480 - avatarActor.getHeight() - 13);
                // Every seat deals from the same point: 22 left of horizontal centre and at y 240,
                // half of the 480 height, e.g. (338, 240) for width 720.
                backCardGroup.setStart(width / 2 - 22, 240);
                backCardGroup.setDestination(avatarActor.getX() + avatarActor.getWidth() + 5, avatarActor.getY() + 53);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() + 4,
                        avatarActor.getY() + avatarActor.getHeight() / 2 - 10);
                mauBinhActor.setPosition(avatarActor.getX() - 5, avatarActor.getY() - mauBinhActor.getHeight() + 5);
                scoreActor.setPosition(avatarActor.getX() + 30, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY());
                break;
            case LEFT:
                avatarActor.setPosition(5, (480 - avatarActor.getHeight()) / 2);
                backCardGroup.setStart(width / 2 - 22, 240);
                backCardGroup.setDestination(avatarActor.getX() + 5, avatarActor.getY() + avatarActor.getHeight() + 60);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX(), avatarActor.getY() + avatarActor.getHeight() + 40);
                mauBinhActor.setPosition(avatarActor.getX() + avatarActor.getWidth() + 2, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + 20, avatarActor.getY() + avatarActor.getHeight());
                break;
            case RIGHT:
                avatarActor.setPosition(width - avatarActor.getWidth() - 5, (480 - avatarActor.getHeight()) / 2);
                backCardGroup.setStart(width / 2 - 22, 240);
                backCardGroup.setDestination(avatarActor.getX() - 75, avatarActor.getY() - 55);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth(),
                        avatarActor.getY() + avatarActor.getHeight() + 45);
                // Only RIGHT positions money, result and score here, each pushed left of the
                // avatar by its own width plus a gap.
                moneyGroup.setPosition(avatarActor.getX() - moneyGroup.getWidth() - 40, avatarActor.getY());
                mbResultActor.setPosition(avatarActor.getX() - mbResultActor.getWidth() - 10, avatarActor.getY() + 20);
                scoreActor.setPosition(avatarActor.getX() - scoreActor.getWidth() - 10, avatarActor.getY() + 20);
                mauBinhActor.setPosition(avatarActor.getX() - avatarActor.getWidth() - 3, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() - avatarActor.getWidth() + 15,
                        avatarActor.getY() + avatarActor.getHeight());
                break;
            case BOTTOM:
                avatarActor.setPosition((width - avatarActor.getWidth()) / 2, 4);
                backCardGroup.setStart(width / 2 - 22, 240);
                backCardGroup.setDestination(avatarActor.getX() + avatarActor.getWidth() + 2, avatarActor.getY() + 20);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2,
                        avatarActor.getY() + avatarActor.getHeight() - 10);
                // Unlike the other seats, this offset uses this group's own height, not the
                // avatar's.
                mauBinhActor.setPosition(avatarActor.getX() + 80, avatarActor.getY() + getHeight() + 50);
                readyActor.setPosition(avatarActor.getX() + 80, avatarActor.getY() + getHeight() + 50);
                break;
        }
        // Applies to every seat: the ready image never takes touches and is raised above earlier
        // children.
        readyActor.setTouchable(Touchable.disabled);
        readyActor.toFront();
    }

    @Override
    public void dealCards(Collection<Card> cards) {
        // Resetting first clears the previous round's back cards before new ones are dealt; the
        // ready mark is hidden because dealing starts a round.
        backCardGroup.reset();
        readyActor.setVisible(false);
        doDealCards(cards);
    }

    /**
     * The card values are ignored: an opponent gets 13 identical back-card actors whatever the
     * collection holds.
     */
    protected void doDealCards(Collection<Card> cards) {
        backCardGroup.setVisible(true);
        for (int i = 0; i < 13; i++) {
            backCardGroup.dealBackCard(new BackCardActor(backCard));
        }
        // Status 0 is the same value unDone sets; done sets 1.
        backCardGroup.setStatus(0);
    }

    @Override
    public void reveal(Collection<Card> cards) {
        // Stored before the empty check, so handFinish and maubinh later see this collection even
        // when nothing was drawn.
        this.cards = cards;
        backCardGroup.setVisible(false);
        Collections.sort(new ArrayList<Card>(cards), CARD_COMPARATOR);
        // On an empty collection the back cards stay hidden, but cardsGroup is not cleared here,
        // so any earlier layout stays on screen.
        if (cards.isEmpty()) {
            return;
        }
        switch (mbHandPosition) {
            case TOP:
                // Each seat has its own layout method; all receive 28 as the width argument.
                revealTop(cards, 28);
                break;
            case LEFT:
                revealLeft(cards, 28);
                break;
            case RIGHT:
                revealRight(cards, 28);
                break;
            case BOTTOM:
                revealBottom(cards, 28);
                break;
        }
    }

    /**
     * Lays the cards under and right of the BOTTOM avatar in three rows, filling row1, row2 and
     * row3 in the collection's iteration order.
     */
    private void revealBottom(Collection<Card> cards, int w) {
        float startX = avatarActor.getX() + 50;
        float startY = avatarActor.getY() - 50;
        readyActor.setVisible(false);
        // Removes the previous layout's actors; the row lists are not emptied here, only in
        // restart.
        cardsGroup.clear();
        int i = 0;
        int row = 0;
        int top = 0;
        for (Card card : cards) {
            CardActor actor = cardActorFactory.getCardActor(card);
            // Tracing 13 cards: cards 1-5 take i 1..5 in row 0; on card 6 i is 5, so row becomes 1
            // and top 35; on card 11 row 1 becomes 2 here and the next check moves it to 3 with
            // top 70. Once row is 3 this check no longer fires, so any cards past the tenth share
            // the third row.
            if (i > 4 && (row == 0 || row == 1)) {
                row++;
                i = 0;
                top = 35;
            }
            // Row value 2 is only a step: it is immediately moved to 3, so no card is ever stored
            // under row 2.
            if (row == 2) {
                row++;
                i = 0;
                top = 70;
            }

            if (row == 0) {
                row1.add(actor);
            } else if (row == 1) {
                row2.add(actor);
            } else if (row == 3) {
                row3.add(actor);
            }
            i++;
            // i is incremented first, so the first card of each row sits at startX + 35 and the
            // fifth at startX + 175; rows rise by 35 in y.
            actor.setPosition(35 * i + startX, top + startY);
            actor.setScale(0.6f);
            ((FullCardActor) actor).setBg(backCard);
            cardsGroup.addActor(actor);
        }
        // Raising row3, then row2, then row1 leaves row1 drawn over the overlapping lower rows.
        for (Actor c : row3) {
            c.toFront();
        }
        for (Actor c : row2) {
            c.toFront();
        }
        for (Actor c : row1) {
            c.toFront();
        }
    }

    /**
     * Same row-splitting and stacking as revealBottom, with the block starting 50 right of the TOP
     * avatar and 23 below it.
     */
    private void revealTop(Collection<Card> cards, int w) {
        float startX = avatarActor.getX() + 50;
        float startY = avatarActor.getY() - 23;
        readyActor.setVisible(false);
        cardsGroup.clear();
        int i = 0;
        int row = 0;
        int top = 0;
        for (Card card : cards) {
            CardActor actor = cardActorFactory.getCardActor(card);
            if (i > 4 && (row == 0 || row == 1)) {
                row++;
                i = 0;
                top = 35;
            }
            if (row == 2) {
                row++;
                i = 0;
                top = 70;
            }
            if (row == 0) {
                row1.add(actor);
            } else if (row == 1) {
                row2.add(actor);
            } else if (row == 3) {
                row3.add(actor);
            }
            i++;
            actor.setPosition(35 * i + startX, top + startY);
            ((FullCardActor) actor).setBg(backCard);
            actor.setScale(0.6f);
            cardsGroup.addActor(actor);
        }
        for (Actor c : row3) {
            c.toFront();
        }
        for (Actor c : row2) {
            c.toFront();
        }
        for (Actor c : row1) {
            c.toFront();
        }
    }

    /**
     * Same row-splitting as revealBottom; the block starts 147 left of and 141 below the RIGHT
     * avatar, so a full row's last card sits at avatar x - 147 + 175 = avatar x + 28.
     */
    private void revealRight(Collection<Card> cards, int w) {
        float startX = avatarActor.getX() - 147;
        float startY = avatarActor.getY() - 141;
        readyActor.setVisible(false);
        cardsGroup.clear();
        int i = 0;
        int row = 0;
        int top = 0;
        for (Card card : cards) {
            CardActor actor = cardActorFactory.getCardActor(card);
            if (i > 4 && (row == 0 ||row == 1)) {

                row++;
                i = 0;
                top = 35;
            }
            if (row == 2) {
                row++;
                i = 0;
                top = 70;
            }
            if (row == 0) {
                row1.add(actor);
            } else if (row == 1) {
                row2.add(actor);
            } else if (row == 3) {
                row3.add(actor);
            }
            i++;
            actor.setPosition(35 * i + startX, top + startY);
            ((FullCardActor) actor).setBg(backCard);
            actor.setScale(0.6f);
            cardsGroup.addActor(actor);
        }
        for (Actor c : row3) {
            c.toFront();
        }
        for (Actor c : row2) {
            c.toFront();
        }
        for (Actor c : row1) {
            c.toFront();
        }
    }

    /**
     * Same row-splitting as revealBottom; the block starts just above the LEFT avatar's top edge,
     * with the first card at avatar x - 40 + 35 = avatar x - 5.
     */
    private void revealLeft(Collection<Card> cards, int w) {
        float startX = avatarActor.getX() - 40;
        float startY = avatarActor.getY() + avatarActor.getHeight() + 3;
        readyActor.setVisible(false);
        cardsGroup.clear();
        int i = 0;
        int row = 0;
        int top = 0;
        for (Card card : cards) {
            CardActor actor = cardActorFactory.getCardActor(card);
            if (i > 4 && (row == 0 || row == 1)) {

                row++;
                i = 0;
                top = 35;
            }
            if (row == 2) {
                row++;
                i = 0;
                top = 70;
            }
            if (row == 0) {
                row1.add(actor);
            } else if (row == 1) {
                row2.add(actor);
            } else if (row == 3) {
                row3.add(actor);
            }
            i++;
            actor.setPosition(35 * i + startX, top + startY);
            ((FullCardActor) actor).setBg(backCard);
            actor.setScale(0.6f);
            cardsGroup.addActor(actor);
        }
        for (Actor c : row3) {
            c.toFront();
        }
        for (Actor c : row2) {
            c.toFront();
        }
        for (Actor c : row1) {
            c.toFront();
        }
    }

    @Override
    public void restart() {
        // Returns the hand to its pre-deal state; the superclass reset runs first, then this
        // seat's actors are hidden and repositioned.
        super.restart();
        row1.clear();
        row2.clear();
        row3.clear();
        // cards is null until the first reveal; clearing it empties the collection that was passed
        // to reveal.
        if (cards != null) {
            cards.clear();
        }
        cardsGroup.clear();
        backCardGroup.setVisible(false);
        // Puts back the result, score and other actors that checkMauBinh, chi1, chi2, chi3,
        // binhlung and sapHo moved.
        positioning();
        readyActor.setVisible(false);
        scoreActor.setVisible(false);
        mauBinhActor.setVisible(false);
        binhLungActor.setVisible(false);
    }

    @Override
    public void sapLang() {

    }

    @Override
    public void userReady() {
        // Mirrors userCancelReady: both update the avatar, the ready image and the ready field
        // together.
        avatarActor.setReady(true);
        readyActor.setVisible(true);
        readyActor.toFront();
        ready = true;
    }

    @Override
    public void handFinish() {
        // Only acts if reveal stored a non-empty collection.
        if (cards != null && cards.size() > 0) {
            // Rebuilds the layout from the stored cards: cardsGroup is cleared and new actors with
            // the back-card background are created and appended to the row lists.
            reveal(cards);
            // Clears the background on every stored card actor, row3 first and row1 last, so row1
            // ends on top.
            for (Actor c : row3) {
                c.toFront();
                ((FullCardActor) c).setBg(null);
            }
            for (Actor c : row2) {
                c.toFront();
                ((FullCardActor) c).setBg(null);
            }
            for (Actor c : row1) {
                c.toFront();
                ((FullCardActor) c).setBg(null);
            }
            // Hides any type label left by chi1, chi2 or chi3.
            mbResultActor.setVisible(false);
        }
    }

    @Override
    public void userCancelReady(boolean autoReady) {
        avatarActor.setReady(false);
        readyActor.setVisible(false);
        ready = false;
    }

    @Override
    public void readyTurn() {

    }

    @Override
    public void userContinue() {

    }

    @Override
    public void chiAt() {

    }

    @Override
    public void done() {
        // Status 1 marks the seat as finished arranging; unDone sets it back to 0, the value used
        // after dealing.
        backCardGroup.setStatus(1);
    }

    @Override
    public void unDone() {
        backCardGroup.setStatus(0);
    }

    @Override
    public void continueTurn() {

    }

    @Override
    public void autoDone() {
    }

    @Override
    public void announce() {

    }

    @Override
    public void maubinh() {
        mauBinhActor.setVisible(true);
        checkMauBinh(cards);
        for (Actor c : row3) {
            ((FullCardActor) c).setBg(null);
        }
        for (Actor c : row1) {
            ((FullCardActor) c).setBg(null);
        }
        for (Actor c : row2) {
            ((FullCardActor) c).setBg(null);
        }
    }

    /**
     * The raw cast requires the stored collection to be a List; any other Collection throws
     * ClassCastException. A null type shows nothing. BOTTOM has no branch, so there the result
     * actor keeps its current position.
     */
    private void checkMauBinh(Collection<Card> cards) {
        MBToiTrangType type = MBToiTrangResolver.resolveToiTrangType((List) cards);
        if (type != null) {
            mbResultActor.showMBToiTrangType(type);
            if (mbHandPosition == MauBinhHandPosition.TOP) {
                mbResultActor.setPosition(avatarActor.getX() + 105, avatarActor.getY() - 25);
            } else if (mbHandPosition == MauBinhHandPosition.LEFT) {
                mbResultActor.setPosition(avatarActor.getX() + 40, avatarActor.getY() + avatarActor.getHeight() + 6);
            } else if (mbHandPosition == MauBinhHandPosition.RIGHT) {
                mbResultActor.setPosition(avatarActor.getX() - 80, avatarActor.getY() - 15);
            }
            mbResultActor.setVisible(true);
        }
    }

    @Override
    public void binhlung() {
        handFinish();
        mbResultActor.showMBBinhLung();
        if (mbHandPosition == MauBinhHandPosition.TOP) {
            mbResultActor.setPosition(avatarActor.getX() + 105, avatarActor.getY() - 25);
        } else if (mbHandPosition == MauBinhHandPosition.LEFT) {
            mbResultActor.setPosition(avatarActor.getX() + 40, avatarActor.getY() + avatarActor.getHeight() + 6);
        } else if (mbHandPosition == MauBinhHandPosition.RIGHT) {
            mbResultActor.setPosition(avatarActor.getX() - 80, avatarActor.getY() - 15);
        }
        mbResultActor.setVisible(true);
        for (Actor c : row3) {
            ((FullCardActor) c).setBg(null);
        }
        for (Actor c : row1) {
            ((FullCardActor) c).setBg(null);
        }
        for (Actor c : row2) {
            ((FullCardActor) c).setBg(null);
        }
    }

    @Override
    public void sapHo() {
        handFinish();
        mbResultActor.showSap3Chi();
        if (mbHandPosition == MauBinhHandPosition.TOP) {
            mbResultActor.setPosition(avatarActor.getX() + 105, avatarActor.getY() - 25);
        } else if (mbHandPosition == MauBinhHandPosition.LEFT) {
            mbResultActor.setPosition(avatarActor.getX() + 40, avatarActor.getY() + avatarActor.getHeight() + 6);
        } else if (mbHandPosition == MauBinhHandPosition.RIGHT) {
            mbResultActor.setPosition(avatarActor.getX() - 80, avatarActor.getY() - 15);
        }
        mbResultActor.setVisible(true);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isContinue() {
        return false;
    }

    @Override
    public void chi1() {
        List<Card> cards = new ArrayList<>();
        for (Actor actor : row1) {
            actor.toFront();
            FullCardActor tmp = (FullCardActor) actor;
            tmp.setBg(null);
            cards.add(tmp.getCard());
        }
        MBTypeInfo type = mbTypeResolver.resolveType(cards);
        mbResultActor.showMBType(type.getType());
        // Each chi call has its own per-seat offsets so its label sits beside its row; BOTTOM has
        // no branch and keeps the previous position.
        if (mbHandPosition == MauBinhHandPosition.TOP) {
            mbResultActor.setPosition(avatarActor.getX() + 135, avatarActor.getY() - 20);
        } else if (mbHandPosition == MauBinhHandPosition.LEFT) {
            mbResultActor.setPosition(avatarActor.getX() + 40, avatarActor.getY() + avatarActor.getHeight() + 6);
        } else if (mbHandPosition == MauBinhHandPosition.RIGHT) {
            mbResultActor.setPosition(avatarActor.getX() - 85, avatarActor.getY() - 135);
        }
        mbResultActor.setVisible(true);
        mbResultActor.toFront();


    }

    @Override
    public void chi2() {
        List<Card> cards = new ArrayList<Card>();
        for (Actor actor : row2) {
            actor.toFront();
            FullCardActor tmp = (FullCardActor) actor;

            cards.add(tmp.getCard());
            tmp.setBg(null);
        }
        for (Actor actor : row1) {
            ((FullCardActor) actor).setBg(IngameAssets.instance().hoverCard);
        }
        MBTypeInfo type = mbTypeResolver.resolveType(cards);
        // Full house, straight flush and four of a kind in this row get the special display; every
        // other type gets the plain one.
        if (type.getType() == MBType.FULL_HOUSE || type.getType() == MBType.STRAIGHT_FLUSH
                || type.getType() == MBType.FOUR_OF_A_KIND) {
            mbResultActor.showMBTypeSpecial(type.getType());
        } else {
            mbResultActor.showMBType(type.getType());
        }

        if (mbHandPosition == MauBinhHandPosition.TOP) {
            mbResultActor.setPosition(avatarActor.getX() + 135, avatarActor.getY() + 14);
        } else if (mbHandPosition == MauBinhHandPosition.LEFT) {
            mbResultActor.setPosition(avatarActor.getX() + 40, avatarActor.getY() + avatarActor.getHeight() + 40);
        } else if (mbHandPosition == MauBinhHandPosition.RIGHT) {
            mbResultActor.setPosition(avatarActor.getX() - 85, avatarActor.getY() - 95);
        }
        mbResultActor.setVisible(true);
        mbResultActor.toFront();


    }

    @Override
    public void chi3() {
        List<Card> cards = new ArrayList<Card>();
        for (Actor actor : row3) {
            actor.toFront();
            FullCardActor tmp = (FullCardActor) actor;

            cards.add(tmp.getCard());
            tmp.setBg(null);
        }
        for (Actor actor : row1) {
            ((FullCardActor) actor).setBg(IngameAssets.instance().hoverCard);
        }
        for (Actor actor : row2) {
            ((FullCardActor) actor).setBg(IngameAssets.instance().hoverCard);
        }
        MBTypeInfo type = mbTypeResolver.resolveType(cards);
        mbResultActor.showMBType(type.getType());
        if (mbHandPosition == MauBinhHandPosition.TOP) {
            mbResultActor.setPosition(avatarActor.getX() + 96, avatarActor.getY() + 50);
        } else if (mbHandPosition == MauBinhHandPosition.LEFT) {
            mbResultActor.setPosition(avatarActor.getX() + 15, avatarActor.getY() + avatarActor.getHeight() + 76);
        } else if (mbHandPosition == MauBinhHandPosition.RIGHT) {
            mbResultActor.setPosition(avatarActor.getX() - 105, avatarActor.getY() - 67);
        }
        mbResultActor.setVisible(true);
        mbResultActor.toFront();
    }
}
