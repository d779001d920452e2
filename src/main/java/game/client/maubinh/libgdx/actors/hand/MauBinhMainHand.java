/*
 * Drives the local player's seat at a Mau Binh table. It deals the player's cards into three rows,
 * lets the player drag cards to swap them, and shows each row's type, warnings and per-row
 * results. The three row lists and allcars are rebuilt from the card layout by dealCard, reveal
 * and the drag listener's touchUp, and are read back by checkType, chi1 to chi3 and the done
 * buttons. Buttons placed in buttonTable forward the player's choices to the command sender, and
 * the overridden callbacks such as done, unDone and announce change the layout in response.
 * restart must run between hands, because dealCard(Collection) only appends to allcars.
 */
package game.client.maubinh.libgdx.actors.hand;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.api.card.Card;
import game.client.api.config.MauBinhConfig;
import game.client.core.asset.GameSounds;
import game.client.core.asset.IngameAssets;
import game.client.core.asset.SoundManager;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.Toast;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.gdx.card.FullCardActor;
import game.client.maubinh.card.MBBinhLungChecker;
import game.client.maubinh.card.MBToiTrangResolver;
import game.client.maubinh.card.MBToiTrangType;
import game.client.maubinh.card.MBType;
import game.client.maubinh.card.MBTypeInfo;
import game.client.maubinh.card.MBTypeResolver;
import game.client.maubinh.command.MauBinhCommandSender;
import game.client.maubinh.hand.MauBinhHandPosition;
import game.client.maubinh.libgdx.actors.MauBinhResultActor;
import game.client.maubinh.libgdx.actors.MauBinhResultGroup;
import game.client.maubinh.libgdx.actors.MauBinhScoreActor;
import game.client.maubinh.libgdx.actors.MauBinhScoreGroup;
import game.client.maubinh.libgdx.actors.MauBinhSttGroup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sits at MauBinhHandPosition.MAIN. All layout coordinates assume the virtual stage that is 480
 * high and is computed in the constructor.
 */
public class MauBinhMainHand extends MauBinhAbstractHand {

    /**
     * Hand stored by reveal. announce and maubinh read it, so they depend on reveal having run for
     * the current hand.
     */
    private Collection<Card> cards;

    /**
     * Card actors of the first, second and third rows. The first five positions of the current
     * order go to row1, the next five to row2 and every later one to row3.
     */
    private List<Actor> row1 = new ArrayList<Actor>();
    private List<Actor> row2 = new ArrayList<Actor>();
    private List<Actor> row3 = new ArrayList<Actor>();

    /**
     * All card actors in arrangement order. The done button and autoDone send cards in exactly
     * this order, and dealCard(int) lays the rows out from it.
     */
    private List<Actor> allcars = new ArrayList<Actor>();
    private MBTypeResolver mbTypeResolver = new MBTypeResolver();

    /**
     * Drag-to-swap handling for cards in the arranging layout. touchDown remembers where the card
     * started, pan highlights the card it would land on, and touchUp swaps the two cards and
     * re-derives the rows.
     */
    private final EventListener gestureListener = new ActorGestureListener() {

        // Set once a drag has moved the card. touchUp only moves cards when it is set and clears
        // it at the end, so a plain tap leaves positions and z-order unchanged.
        private boolean pan;
        // Start position and z-index of the dragged card, captured in touchDown. They tell the
        // drag direction and are where the card, or the one swapped with it, is put back.
        float xMove;
        float yMove;
        int zIndex;

        @Override
        public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
            xMove = event.getTarget().getX();
            yMove = event.getTarget().getY();
            zIndex = event.getTarget().getZIndex();
        }

        @Override
        public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

            // toFront makes the dragged card draw above the rest. touchUp later gives it a proper
            // z-index again, because the child order defines the rows.
            event.getTarget().moveBy(deltaX, deltaY);
            event.getTarget().toFront();
            CardActor targetCard = (CardActor) event.getTarget();
            // The direction selects the overlap test below. Moving right looks for cards under the
            // leading right half; moving left looks for cards whose area the left edge has passed.
            boolean isRight = targetCard.getX() > xMove;
            pan = true;

            //Card pos
            Group parentEvent = targetCard.getParent();
            if (parentEvent == null)
                return;

            List<Actor> targetCards = new ArrayList<Actor>();
            // items is the backing array of the children list and can hold trailing null slots,
            // hence the null checks in the loop.
            Actor[] children = parentEvent.getChildren().items;

            for (Actor actor : children) {
                // Right-drag overlap: the dragged card's right edge reaches the other card's left
                // edge and its horizontal middle is not past the other's right edge. Vertically,
                // the dragged top reaches the other's bottom while the dragged vertical middle is
                // not above its top.
                if (isRight) {
                    if (actor != null &&
                            targetCard.getX() + targetCard.getWidth() >= actor.getX() &&
                            targetCard.getX() + targetCard.getWidth() / 2 <= actor.getX() + actor.getWidth() &&
                            targetCard.getY() + targetCard.getHeight() >= actor.getY() &&
                            targetCard.getY() + targetCard.getHeight() / 2 <= actor.getY() + actor.getHeight() &&
                            actor != targetCard) {
                        targetCards.add(actor);
                    }
                } else {
                    // Left-drag overlap: the dragged card's x is right of the other card's x, yet
                    // its first quarter still lies within the other card.
                    if (actor != null &&
                            targetCard.getX() > actor.getX() &&
                            targetCard.getX() + targetCard.getWidth() / 4 <= actor.getX() + actor.getWidth() &&
                            targetCard.getY() + targetCard.getHeight() >= actor.getY() &&
                            targetCard.getY() + targetCard.getHeight() / 2 <= actor.getY() + actor.getHeight() &&
                            actor != targetCard) {
                        targetCards.add(actor);
                    }
                }

                // Every card loses its highlight on each pan step, so only the current best match
                // shows green.
                if (actor instanceof FullCardActor) {
                    FullCardActor fullCardActor = (FullCardActor) actor;
                    if (fullCardActor.getBg() != null)
                        fullCardActor.setBg(null);
                }
            }

            // Pick the overlapped card closest to the dragged one
            Actor targetCard2 = null;
            // Zero means no best yet. A candidate wins only if it is no farther in x and no
            // farther in y than the current best. For example, with A at dx 10, dy 5 first and B
            // at dx 8, dy 7, B fails the y test and A stays chosen.
            float tempx = 0;
            float tempy = 0;
            for (Actor actor : targetCards) {
                if (tempx == 0 || Math.abs(targetCard.getX() - actor.getX()) <= tempx) {
                    if (tempy == 0 || Math.abs(targetCard.getY() - actor.getY()) <= tempy) {
                        tempx = Math.abs(targetCard.getX() - actor.getX());
                        tempy = Math.abs(targetCard.getY() - actor.getY());
                        targetCard2 = actor;
                    }
                }
            }

            // Highlights the chosen card green to show where the drop would land.
            if (targetCard2 != null && targetCard2 instanceof FullCardActor && targetCard2 != targetCard) {
                if (pan)
                    ((FullCardActor) targetCard2).setBg(IngameAssets.instance().card_green);
            }
        }
        
        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

            // Repeats the overlap search from pan, using the release position, so the swap target
            // comes from where the card was let go.
            CardActor targetCard = (CardActor) event.getTarget();
            boolean isRight = targetCard.getX() > xMove;
            if (targetCard != null) {

                //Card pos
                Group parentEvent = targetCard.getParent();
                if (parentEvent == null)
                    return;

                List<Actor> targetCards = new ArrayList<Actor>();
                Actor[] children = parentEvent.getChildren().items;

                for (Actor actor : children) {
                    if (isRight) {
                        if (actor != null &&
                                targetCard.getX() + targetCard.getWidth() >= actor.getX() &&
                                targetCard.getX() + targetCard.getWidth() / 2 <= actor.getX() + actor.getWidth() &&
                                targetCard.getY() + targetCard.getHeight() >= actor.getY() &&
                                targetCard.getY() + targetCard.getHeight() / 2 <= actor.getY() + actor.getHeight() &&
                                actor != targetCard) {
                            targetCards.add(actor);
                        }
                    } else {
                        if (actor != null &&
                                targetCard.getX() > actor.getX() &&
                                targetCard.getX() + targetCard.getWidth() / 4 <= actor.getX() + actor.getWidth() &&
                                targetCard.getY() + targetCard.getHeight() >= actor.getY() &&
                                targetCard.getY() + targetCard.getHeight() / 2 <= actor.getY() + actor.getHeight() &&
                                actor != targetCard) {
                            targetCards.add(actor);
                        }
                    }
                }

                Actor targetCard2 = null;
                float tempx = 0;
                float tempy = 0;
                for (Actor actor : targetCards) {
                    if (tempx == 0 || Math.abs(targetCard.getX() - actor.getX()) <= tempx) {
                        if (tempy == 0 || Math.abs(targetCard.getY() - actor.getY()) <= tempy) {
                            tempx = Math.abs(targetCard.getX() - actor.getX());
                            tempy = Math.abs(targetCard.getY() - actor.getY());
                            targetCard2 = actor;
                        }
                    }
                }


                // Swap with the closest card, or snap back to the starting position
                if (targetCard2 != null && targetCard2 != targetCard) {
                    if (pan) {
                        // Swap: the dragged card animates to the target's spot and the target
                        // animates to the drag start over 0.3 s, and their z-indices are
                        // exchanged. Because pan moved the dragged card to the front, setting it
                        // to the target's current index and then the target to the saved index
                        // ends as an exact swap. For example, dragged at 2 and target at 7 end at
                        // 7 and 2.
                        int index = targetCard2.getZIndex();
                        targetCard.addAction(moveTo(targetCard2.getX(), targetCard2.getY(), 0.3f));
                        targetCard.setZIndex(index);
                        targetCard2.setZIndex(zIndex);
                        targetCard2.addAction(moveTo(xMove, yMove, 0.3f));
                        ((FullCardActor) targetCard2).setBg(null);
                    }
                } else {
                    if (pan) {
                        // No target: the saved z-index is restored and the card animates back, so
                        // the row order is unchanged.
                        targetCard.setZIndex(zIndex);
                        targetCard.addAction(moveTo(xMove, yMove, 0.3f));
                    }
                }


                // Rows are rebuilt from the group's child order, not from positions, so the
                // z-index exchange above is what moves a card between rows. Every non-null child
                // is cast to FullCardActor and loses its highlight.
                allcars.clear();
                row1.clear();
                row2.clear();
                row3.clear();

                // Rebuild the rows from the card order: 5 / 5 / rest
                Actor[] allCars = cardGroup.getChildren().items;
                // Counts only non-null children. Indices 0 to 4 go to row1, 5 to 9 to row2 and the
                // rest to row3.
                int i = 0;

                for (Actor actor : allCars) {
                    if (actor != null) {
                        FullCardActor actor1 = (FullCardActor) actor;
                        actor1.setBg(null);

                        allcars.add(actor);

                        if (i < 5)
                            row1.add(actor);
                        else if (i < 10)
                            row2.add(actor);
                        else
                            row3.add(actor);
                        i++;
                    }
                }

                // Collects only the row that holds the dragged card, so the sound played is that
                // row's type.
                List<Card> cards = new ArrayList<Card>();
                if (row1.contains(event.getTarget())) {
                    for (Actor actor : row1) {
                        cards.add(((FullCardActor) actor).getCard());
                    }
                }

                if (row2.contains(event.getTarget())) {
                    for (Actor actor : row2) {
                        cards.add(((FullCardActor) actor).getCard());
                    }
                }
                if (row3.contains(event.getTarget())) {
                    for (Actor actor : row3) {
                        cards.add(((FullCardActor) actor).getCard());
                    }
                }

                MBTypeInfo mbTypeInfo = mbTypeResolver.resolveType(cards);
                MBType mbType = mbTypeInfo.getType();
                Sound sound = resultActor.getSoundMBType(mbType);
                SoundManager.instance().playSound(sound);

                // Recomputes all three row types and the binh lung warning for the new order.
                checkType();
                pan = false;
            }
        }
    };

    /**
     * Local view of the ready, continue, gave-up and done states. restart resets isGiveup and
     * userDone; ready and isContinue are set by the turn callbacks.
     */
    private boolean ready = false;
    private boolean isContinue = false;
    boolean isGiveup = false;
    private boolean userDone = false;

    private final IngameAvatarPopup gameAvatarPopup;
    private final MauBinhCommandSender maubinhCommandSender;
    private MauBinhResultActor resultActor;
    public final Toast toast;
    public final Alert alert;

    private Image background;

    /**
     * Virtual stage size from the constructor: 480 high, and 480 times the width/height ratio
     * wide.
     */
    private float stageWidth;
    private float stageHeight;

    /**
     * Parent of all card actors. Its child order is the source of row membership in touchUp.
     */
    private final Group cardGroup;
    private final Map<Card, CardActor> cardActorMap;
    private final Button readyBtn;
    private final Button unReadyBtn;
    private final Button continueBtn;

    private final Button doneBtn;
    private final Button unDoneBtn;
    /**
     * Holds whichever action button is offered. Callbacks clear it and add one button at a time.
     */
    private Table buttonTable;
    private MauBinhSttGroup sttGroup;
    private MauBinhScoreGroup scoreGroup;
    private MauBinhResultGroup resultGroup;
    private Group referenceGroup;

    public MauBinhMainHand(
            ScreenInfo screenInfo,
            MauBinhCommandSender maubinhCommandSender,
            IngameAvatarPopup gameAvatarPopup,
            Button doneBtn, Button unDoneBtn,
            Button readyBtn, Button unReadyBtn, Button continueBtn,

            MauBinhConfig config,
            InGameAvatarActor avatarActor,
            ChatBubbleActor chatBubbleActor,
            MoneyGroup moneyGroup,
            CardActorFactory cardActorFactory,
            CountDownActor countDownActor,
            Actor tlDonateActor,
            Actor brDonateActor,
            Actor exitActor,
            Actor tauActor,
            Actor cashoutActor,
            MauBinhResultActor resultActor,
            MauBinhScoreActor scoreActor,
            MauBinhSttGroup sttGroup,
            MauBinhScoreGroup scoreGroup,
            MauBinhResultGroup resultGroup, Group referenceGroup, Toast toast, Alert alert,
            Image background
    ) {
        super(screenInfo, config,
                avatarActor, chatBubbleActor, moneyGroup, cardActorFactory, countDownActor, tlDonateActor, brDonateActor, exitActor, tauActor, cashoutActor, resultActor, scoreActor,
                MauBinhHandPosition.MAIN);

        this.gameAvatarPopup = gameAvatarPopup;
        this.maubinhCommandSender  = maubinhCommandSender;
        this.resultActor = resultActor;
        this.toast = toast;
        this.alert = alert;
        this.background = background;

        // Added first and sent to the back, so it draws beneath everything added later.
        addActor(mauBinhActor);
        mauBinhActor.toBack();
        mauBinhActor.setVisible(false);

        // The virtual stage is 480 high and its width follows the screen ratio. A ratio of 1.6
        // gives 768, which puts buttonTable at x 618 and resultGroup at x 578.
        stageWidth = screenInfo.getWHRatio() * 480;
        stageHeight = 480;

        this.background.setSize(stageWidth, stageHeight);
        this.background.setPosition(0, 0);
        this.background.setVisible(false);
        addActor(background);

        this.avatarActor.setPosition(200, 5);
        // Money sits 40 to the left of the avatar and the ready marker just right of its top edge,
        // so avatarActor must be positioned first.
        moneyGroup.setPosition(this.avatarActor.getX() - moneyGroup.getWidth() - 40, this.avatarActor.getY());
        readyActor.setPosition(this.avatarActor.getX() + avatarActor.getWidth() + 10, this.avatarActor.getY() + avatarActor.getHeight() - 10);
        cardGroup = new Group();
        cardActorMap = new HashMap<Card, CardActor>(10);

        chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
        chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() + 10, avatarActor.getHeight() + 40);

        // The three state buttons share one spot. Which one shows is decided by what is added to
        // buttonTable.
        this.readyBtn = readyBtn;
        this.readyBtn.setPosition(75, 2);
        this.unReadyBtn = unReadyBtn;
        this.unReadyBtn.setPosition(75, 2);
        this.continueBtn = continueBtn;
        this.continueBtn.setPosition(75, 2);

        mauBinhActor.setPosition(this.avatarActor.getX(), this.avatarActor.getY() + 10 + avatarActor.getHeight());
        mauBinhActor.setScale(0.7f);
        this.resultActor.setPosition(avatarActor.getX() + 278, avatarActor.getY() + 175);
        scoreActor.setPosition(this.avatarActor.getX(), this.avatarActor.getY() + 10);

        this.avatarActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Both branches open the popup. With a new message the new-message flag is
                // cleared; otherwise the popup is refreshed with this avatar.
                if (MauBinhMainHand.this.avatarActor.hasNewMessage()) {
                    MauBinhMainHand.this.gameAvatarPopup.show(getStage());
                    MauBinhMainHand.this.avatarActor.setNewMessage(false);
                } else {
                    MauBinhMainHand.this.gameAvatarPopup.show(getStage());
                    MauBinhMainHand.this.gameAvatarPopup.refreshData(avatarActor.getAvatar());
                }
            }
        });

        this.doneBtn = doneBtn;
        this.doneBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Sends cards in allcars order, which touchUp keeps in step with the arranged
                // rows, so the sent order carries the player's arrangement.
                List<Card> orderedCards = new ArrayList<Card>(allcars.size());

                for (Actor actor : allcars) {
                    if (actor != null && actor instanceof FullCardActor) {
                        orderedCards.add(((FullCardActor) actor).getCard());
                    }
                }

                MauBinhMainHand.this.maubinhCommandSender.done(orderedCards);
            }
        });

        this.unDoneBtn = unDoneBtn;
        this.unDoneBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MauBinhMainHand.this.maubinhCommandSender.unDone();
            }
        });

        this.readyBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MauBinhMainHand.this.maubinhCommandSender.ready();
            }
        });

        this.unReadyBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MauBinhMainHand.this.maubinhCommandSender.unready();
            }
        });
        this.continueBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MauBinhMainHand.this.maubinhCommandSender.continues();
            }
        });
        buttonTable = new Table();
        buttonTable.setSize(200, 60);
        buttonTable.setPosition(stageWidth - 150, 10);

        this.sttGroup = sttGroup;
        this.scoreGroup = scoreGroup;
        this.resultGroup = resultGroup;
        this.referenceGroup = referenceGroup;

        resultActor.toFront();

        // Children are added in drawing order: background, then the result, score and status
        // groups, then cards, then buttons on top.
        resultGroup.setPosition(stageWidth - 190, 10);
        resultGroup.setVisible(false);
        addActor(resultGroup);

        scoreGroup.setSize(150, 100);
        scoreGroup.setPosition(13, 10);
        scoreGroup.setVisible(false);
        addActor(scoreGroup);

        sttGroup.setPosition(220, 120);
        sttGroup.setVisible(false);
        addActor(sttGroup);

        addActor(cardGroup);

        addActor(buttonTable);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Passes state through setPosition before dealing the new hand.
     */
    public void setState(int state, Collection<Card> cards) {
        setPosition(state);
        dealCard(cards);
    }

    /**
     * Re-lays out the cards already in allcars without recreating them. Type 2 is the arranging
     * layout: background shown, spacing 63 from x 200, rows at y 0, 77 and 154, scale 0.8 and
     * draggable. Any other type uses spacing 40 from x 242, rows at y 0, 43 and 86, scale 0.7 and
     * no listeners.
     */
    public void dealCard(int type) {
        int space = 40;
        int x = 242;
        if (type == 2) {
            background.setVisible(true);
            space = 63;
            x = 200;
        }

        // Rows are refilled below from allcars order. cardGroup is emptied so the cards are
        // re-added in that order.
        row1.clear();
        row2.clear();
        row3.clear();
        cardGroup.clear();

        int i = 0;
        int prow = 0;
        int py = 0;
        for (Actor card : allcars) {
            if (card != null) {
                // Row switch: after five cards, the first two switches move to the next row. When
                // the second switch lands prow on 2, the next block makes it 3 at once, so row3
                // collects every card from the eleventh on. With 13 cards, cards 1 to 5 go to
                // row1, 6 to 10 to row2 and 11 to 13 to row3.
                if (i > 4 && (prow == 0 || prow == 1)) {
                    py = 43;
                    if (type == 2)
                        py = 77;
                    prow++;
                    i = 0;
                }
                if (prow == 2) {
                    py = 86;
                    if (type == 2)
                        py = 154;
                    prow++;
                    i = 0;
                }

                if (prow == 0)
                    row1.add(card);
                else if (prow == 1)
                    row2.add(card);
                else if (prow == 3)
                    row3.add(card);

                // After the increment, i starts each row at 1. So in type 1 a row's cards sit at x
                // 282, 322 and so on, and in type 2 at x 263, 326 and so on.
                i++;
                card.addAction(delay(
                        0.1f,
                        sequence(moveTo(space * i + x, py, 0.35f))
                ));

                card.setScale(0.7f);
                cardGroup.addActor(card);
                // Drops the drag listener. Only type 2 adds it back, so the compact layout cannot
                // be dragged.
                card.clearListeners();

                if (type == 2) {
                    card.setScale(0.8f);
                    card.addListener(gestureListener);
                }
            }
        }

        // Brings row3, then row2, then row1 to the front, so row1 draws on top in the compact
        // stack.
        if (type == 1) {
            for (Actor actor : row3) {
                actor.toFront();
            }

            for (Actor actor : row2) {
                actor.toFront();
            }

            for (Actor actor : row1) {
                actor.toFront();
            }
        }

        cardGroup.toFront();
    }

    /**
     * Fresh deal: creates actors for the dealt cards, flies them from the stage centre into three
     * rows, and after 1.3 s offers the done button and checks for an instant-win hand.
     */
    private void dealCard(Collection<Card> cards) {
        background.setVisible(true);
        readyActor.setVisible(false);

        row1.clear();
        row2.clear();
        row3.clear();
        cardGroup.clear();
        // A null or empty hand leaves the board cleared, with no cards and no delayed check.
        if (cards == null)
            return;

        if (cards.size() == 0) {
            return;
        }

        int i = 0;
        int prow = 0;
        int py = 0;
        for (final Card card : cards) {
            CardActor cardActor = cardActorFactory.getCardActor(card);
            // Same row switching as dealCard(int), with rows at y 0, 87 and 174; row3 takes every
            // card from the eleventh on.
            if (i > 4 && (prow == 0 || prow == 1)) {
                py = 87;
                prow++;
                i = 0;
            }
            if (prow == 2) {
                py = 174;
                prow++;
                i = 0;
            }

            if (prow == 0) {
                row1.add(cardActor);
            } else if (prow == 1)
                row2.add(cardActor);
            else if (prow == 3)
                row3.add(cardActor);

            i++;
            // Each card waits 0.5 s, then moves in 0.35 s to x 200 + 70 * i, for example 270 for
            // the first card of a row. The start position set just below applies first, because
            // actions only run when the stage acts.
            cardActor.addAction(delay(
                    0.5f,
                    sequence(moveTo(200 + 70 * i, py, 0.35f))
            ));
            cardActor.setPosition(stageWidth / 2 - 22, stageHeight / 2);
            cardActor.setScale(0.9f);
            cardGroup.addActor(cardActor);
            cardActor.addListener(gestureListener);
        }

        // allcars is appended to and not cleared here, so it relies on restart having emptied it
        // before the next deal.
        for (Actor actor : cardGroup.getChildren().items) {
            if (actor != null) {
                allcars.add(actor);
            }
        }

        // The 1.3 s delay lets the 0.5 s wait and 0.35 s moves finish before the buttons and
        // checks appear.
        cardGroup.addAction(delay(
                1.3000001f,
                run(new Runnable() {
                    @Override
                    public void run() {
                        buttonTable.clear();
                        buttonTable.add(doneBtn).size(140, 51).expand().left();
                        avatarActor.setVisible(false);
                        sttGroup.setVisible(true);
                        // checkMauBinh already shows the result and announces it. userDone then
                        // switches to the compact layout and hides resultActor, so showMauBinh
                        // runs again to bring it back.
                        MBToiTrangType mbToiTrangType = checkMauBinh(cards);
                        if (mbToiTrangType != null) {
                            //auto xếp
                            userDone();
                            showMauBinh(mbToiTrangType);
                        }else{
                            checkType();
                        }
                    }
                }))
        );
        cardGroup.toFront();
    }

    @Override
    public void dealCards(Collection<Card> cards) {
        dealCard(cards);
    }

    /**
     * Resolves an instant-win type for the whole hand; the collection must be a List because of
     * the cast. When a type is found, it is shown and the command sender is told to announce it.
     */
    private MBToiTrangType checkMauBinh(Collection<Card> cards) {
        MBToiTrangType mbToiTrangType = MBToiTrangResolver.resolveToiTrangType((List<Card>) cards);
        if (mbToiTrangType != null) {
            showMauBinh(mbToiTrangType);

            maubinhCommandSender.announce();
        }
        return mbToiTrangType;
    }

    /**
     * Shows the win type beside the avatar and the mauBinh marker just above it.
     */
    private void showMauBinh(MBToiTrangType mbToiTrangType) {
        resultActor.showMBToiTrangType(mbToiTrangType);
        resultActor.setVisible(true);
        resultActor.setPosition(avatarActor.getX() + 95, avatarActor.getY() + 165);

        mauBinhActor.setPosition(avatarActor.getX() - 5, avatarActor.getY() + avatarActor.getHeight() + 5);
        mauBinhActor.setVisible(true);
    }

    /**
     * Resolves each row's type from its actors' cards and shows the types; scoreGroup receives
     * them from row3 down to row1. The binh lung warning appears when MBBinhLungChecker reports it
     * for the types in row order 1, 2, 3.
     */
    private void checkType() {
        List<Card> hand_1 = new ArrayList<Card>();
        for (Actor actor : row1) {
            hand_1.add(((FullCardActor) actor).getCard());
        }

        MBTypeInfo hand1Type = mbTypeResolver.resolveType(hand_1);

        List<Card> hand_2 = new ArrayList<Card>();
        for (Actor actor : row2) {
            hand_2.add(((FullCardActor) actor).getCard());
        }

        MBTypeInfo hand2Type = mbTypeResolver.resolveType(hand_2);

        List<Card> hand_3 = new ArrayList<Card>();
        for (Actor actor : row3) {
            hand_3.add(((FullCardActor) actor).getCard());
        }

        MBTypeInfo hand3Type = mbTypeResolver.resolveType(hand_3);
        String actor1 = resultActor.getMBType(hand3Type.getType());
        String actor2 = resultActor.getMBType(hand2Type.getType());
        String actor3 = resultActor.getMBType(hand1Type.getType());
        scoreGroup.setResult(actor1, actor2, actor3);
        scoreGroup.setVisible(true);

        if (MBBinhLungChecker.isBingLung(hand1Type, hand2Type, hand3Type)) {
            resultActor.showMBBinhLung();
            resultActor.setVisible(true);
            resultActor.setPosition(avatarActor.getX() + 285, avatarActor.getY() + 175);
        } else {
            resultActor.setVisible(false);
        }
    }

    /**
     * Shows a finished hand in the compact stacked layout: the same row split as dealCard,
     * positions set directly with no animation, scale 0.8 and no drag listener. It stores cards
     * for announce and maubinh but leaves allcars untouched.
     */
    @Override
    public void reveal(Collection<Card> cards) {
        this.cards = cards;
        cardGroup.clear();
        row1.clear();
        row2.clear();
        row3.clear();
        int i = 0;
        int prow = 0;
        int py = 0;
        for (final Card card : cards) {
            CardActor cardActor = cardActorFactory.getCardActor(card);
            if (i > 4 && (prow == 0 || prow == 1)) {
                py = 43;
                prow++;
                i = 0;
            }
            if (prow == 2) {
                py = 86;
                prow++;
                i = 0;
            }
            if (prow == 0) {
                row1.add(cardActor);
            } else if (prow == 1)
                row2.add(cardActor);
            else if (prow == 3)
                row3.add(cardActor);
            i++;
            cardActor.setPosition(242 + 40 * i, py);
            cardActor.setScale(0.8f);
            cardGroup.addActor(cardActor);
        }

        for (Actor actor : row3) {
            actor.toFront();
        }

        for (Actor actor : row2) {
            actor.toFront();
        }

        for (Actor actor : row1) {
            actor.toFront();
        }
    }

    /**
     * Clears every per-hand structure, including allcars, which dealCard(Collection) only appends
     * to.
     */
    @Override
    public void restart() {
        super.restart();

        cardGroup.clear();
        cardActorMap.clear();
        buttonTable.clear();
        isGiveup = false;
        row1.clear();
        row2.clear();

        row3.clear();
        userDone = false;
        allcars.clear();

        sttGroup.setVisible(false);
        scoreGroup.setVisible(false);
        resultActor.setVisible(false);
        scoreActor.setVisible(false);

        mauBinhActor.setVisible(false);

        resultGroup.setVisible(false);
    }

    @Override
    public void readyTurn() {
        // Offers the ready button and treats the player as not ready until userReady.
        buttonTable.clear();
        ready = false;
        buttonTable.add(readyBtn).size(140, 51).expand().right().bottom().padTop(10).padRight(10);
    }

    @Override
    public void handFinish() {
        // End of hand: shows the finish result and switches the cards to the compact layout.
        buttonTable.clear();
        resultGroup.showFinish();
        resultActor.setVisible(false);

        dealCard(1);
    }

    @Override
    public void continueTurn() {
        buttonTable.clear();
        isContinue = false;
        buttonTable.add(continueBtn).size(140, 51).expand().right().bottom().padTop(10).padRight(10);
    }

    @Override
    public void userReady() {
        ready = true;
        avatarActor.setReady(ready);
        readyActor.setVisible(true);
        readyActor.toFront();
        // Clears the table only when it holds a single button, such as the ready button added by
        // readyTurn.
        if (buttonTable.getChildren().size == 1)
            buttonTable.clear();
    }

    @Override
    public void userContinue() {
        isContinue = true;
        buttonTable.clear();
    }

    @Override
    public boolean isReady() {
        return ready;
    }


    public void handReset() {
        buttonTable.clear();
    }

    @Override
    public boolean isContinue() {
        return isContinue;
    }

    @Override
    public void userCancelReady(boolean activeReady) {
        // Undoes readiness. The ready button is offered again only when activeReady is true.
        avatarActor.setReady(false);
        readyActor.setVisible(false);
        buttonTable.clear();
        ready = false;
        if (activeReady)
            buttonTable.add(readyBtn).size(140, 51).expand().right().bottom().padTop(10).padRight(10);
    }

    public boolean isUserDone() {
        return userDone;
    }

    @Override
    public void done() {
        // Marks the player done. userDone switches to the compact layout, then the done marker is
        // shown beside the avatar and the undo button is offered.
        userDone = true;

        background.setVisible(false);
        buttonTable.clear();
        resultActor.setVisible(false);
        userDone();
        resultActor.showDone();
        resultActor.setPosition(avatarActor.getX() + 95, avatarActor.getY() + 165);
        resultActor.setVisible(true);

        buttonTable.add(unDoneBtn).size(140, 51).expand().left();
    }

    @Override
    public void autoDone(){
        // Same ordered send as the done button, for when the arrangement is submitted without a
        // click.
        List<Card> orderedCards = new ArrayList<Card>(allcars.size());

        for (Actor actor : allcars) {
            if (actor != null && actor instanceof FullCardActor) {
                orderedCards.add(((FullCardActor) actor).getCard());
            }
        }

        maubinhCommandSender.done(orderedCards);
    }

    public void userDone() {
        // Leaves the arranging view: hides the background, status, score and result, shows the
        // avatar again and re-lays the cards in the compact type 1 layout.
        background.setVisible(false);
        sttGroup.setVisible(false);
        scoreGroup.setVisible(false);
        resultActor.setVisible(false);
        avatarActor.setVisible(true);
        buttonTable.clear();

        dealCard(1);
    }

    @Override
    public void announce() {
        // Finishes the hand and re-checks the instant-win type on the cards stored by reveal.
        // checkMauBinh also calls maubinhCommandSender.announce() when a type is found.
        done();
        checkMauBinh(cards);
        resultActor.setPosition(avatarActor.getX() + 95, avatarActor.getY() + 165);
    }

    @Override
    public void unDone() {
        // Back to arranging: shows status and score, hides the avatar, re-lays the cards in the
        // draggable type 2 layout from allcars order, then offers done again.
        sttGroup.setVisible(true);
        scoreGroup.setVisible(true);
        avatarActor.setVisible(false);
        dealCard(2);
        buttonTable.clear();
        buttonTable.add(doneBtn).size(140, 51).expand().left();
    }

    @Override
    public void maubinh() {
        // Shows the instant-win type for the stored hand with its sound. Like announce, this goes
        // through checkMauBinh.
        checkMauBinh(cards);
        SoundManager.instance().playSound(GameSounds.instance().mau_binh);
        resultActor.setPosition(avatarActor.getX() + 95, avatarActor.getY() + 165);
    }

    @Override
    public void binhlung() {
        // Plays the binh lung sound and shows the warning beside the avatar.
        SoundManager.instance().playSound(GameSounds.instance().binh_lung);
        resultActor.showMBBinhLung();
        resultActor.setPosition(avatarActor.getX() + 95, avatarActor.getY() + 165);
        resultActor.setVisible(true);
    }

    @Override
    public void sapLang() {
    }

    @Override
    public void chi1() {
        // Compare step for row1: row1 is brought to the front and the other rows get the hoverCard
        // background so row1 stands out. Its type is shown at a row-specific offset from the
        // avatar.
        resultGroup.showChi1();
        resultGroup.setVisible(true);

        List<Card> cards = new ArrayList<Card>();
        for (Actor actor : row1) {
            actor.toFront();
            cards.add(((FullCardActor) actor).getCard());
        }

        for (Actor cardA : row2) {
            FullCardActor cardActor = (FullCardActor) cardA;
            cardActor.setBg(IngameAssets.instance().hoverCard);
        }

        for (Actor cardA : row3) {
            FullCardActor cardActor = (FullCardActor) cardA;
            cardActor.setBg(IngameAssets.instance().hoverCard);
        }

        MBTypeInfo hand1Type = mbTypeResolver.resolveType(cards);
        resultActor.showMBType(hand1Type.getType());
        resultActor.setPosition(avatarActor.getX() + 150, avatarActor.getY() + 10);
        resultActor.setVisible(true);
        resultActor.toFront();
    }

    @Override
    public void chi2() {
        // Same as chi1 for row2, which also clears row2's own background. Full house, straight
        // flush and four of a kind use the special display.
        resultGroup.showChi2();
        resultGroup.setVisible(true);

        List<Card> cards = new ArrayList<Card>();
        for (Actor actor1 : row2) {
            actor1.toFront();
            FullCardActor cardActor = (FullCardActor) actor1;
            cardActor.setBg(null);
            cards.add(cardActor.getCard());
        }

        for (Actor cardA : row1) {
            FullCardActor cardActor = (FullCardActor) cardA;
            cardActor.setBg(IngameAssets.instance().hoverCard);
        }

        for (Actor cardA : row3) {
            FullCardActor cardActor = (FullCardActor) cardA;
            cardActor.setBg(IngameAssets.instance().hoverCard);
        }

        MBTypeInfo hand1Type = mbTypeResolver.resolveType(cards);
        if (hand1Type.getType() == MBType.FULL_HOUSE ||
                hand1Type.getType() == MBType.STRAIGHT_FLUSH ||
                hand1Type.getType() == MBType.FOUR_OF_A_KIND) {
            resultActor.showMBTypeSpecial(hand1Type.getType());
        } else {
            resultActor.showMBType(hand1Type.getType());
        }

        resultActor.setPosition(avatarActor.getX() + 147, avatarActor.getY() + 52);
        resultActor.setVisible(true);
        resultActor.toFront();
    }

    @Override
    public void chi3() {
        // Same for row3, with row1 and row2 dimmed and the type shown at the third row's offset.
        resultGroup.showChi3();
        resultGroup.setVisible(true);

        List<Card> cards = new ArrayList<Card>();
        for (Actor cardA : row3) {
            cardA.toFront();
            FullCardActor cardActor = (FullCardActor) cardA;
            cardActor.setBg(null);
            cards.add(cardActor.getCard());
        }

        for (Actor cardA : row2) {
            FullCardActor cardActor = (FullCardActor) cardA;
            cardActor.setBg(IngameAssets.instance().hoverCard);
        }

        for (Actor cardA : row1) {
            FullCardActor cardActor = (FullCardActor) cardA;
            cardActor.setBg(IngameAssets.instance().hoverCard);
        }

        MBTypeInfo hand1Type = mbTypeResolver.resolveType(cards);

        resultActor.showMBType(hand1Type.getType());
        resultActor.setPosition(avatarActor.getX() + 107, avatarActor.getY() + 92);
        resultActor.setVisible(true);
        resultActor.toFront();
    }

    @Override
    public void sapHo() {
        // Shows the sap 3 chi result beside the avatar.
        resultActor.showSap3Chi();
        resultActor.setPosition(avatarActor.getX() + 95, avatarActor.getY() + 165);
        resultActor.setVisible(true);
    }

    @Override
    public void chiAt() {
        // Shows only the third-row result panel; cards and resultActor are left as they are.
        resultGroup.showChi3();
        resultGroup.setVisible(true);
    }

}
