/*
 * Draws and drives one player's seat at the table: an avatar with its cards, chips, bet info,
 * ready mark and the chuong and ga icons, all laid out once in the constructor from the seat's
 * BacayHandPosition. The callbacks from the abstract hand actor then switch these children on and
 * off. Dealing animates card backs from the stage centre into the VerticalCardGroup, revealing
 * swaps in face cards and builds a running score, and the side bet moves from the cuocbienBtn to
 * an invite and then a reply. State kept between calls is cardIndex and cardRank for scoring,
 * boundStatus and isAccept for the side bet, and ready; restart clears cardIndex, cardRank and
 * boundStatus between rounds.
 */
package game.client.bacay.libgdx.hand;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.card.Card;
import game.client.api.event.EventQueue;
import game.client.bacay.core.CardRankTranslator;
import game.client.bacay.core.constant.BacayGameType;
import game.client.bacay.event.game.BacayButtonBoundClickEvent;
import game.client.bacay.hand.BacayHandPosition;
import game.client.bacay.libgdx.BacayReplyBoundPopup;
import game.client.bacay.libgdx.BacayScoreActor;
import game.client.bacay.libgdx.BetBoundActor;
import game.client.bacay.libgdx.BetInfoActor;
import game.client.bacay.libgdx.ChipGroup;
import game.client.bacay.libgdx.VerticalCardGroup;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActor;
import game.client.gdx.card.CardActorFactory;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.ArrayList;
import java.util.List;

public class BacayNonHandActor extends BacayAbstractHandActor {

    public BacayHandPosition getHandPosition() {
        return this.position;
    }

    /**
     * Only updates the stored seat. The layout the constructor computed from position is not
     * redone, so every child stays where it was first placed.
     */
    public void setPosition(BacayHandPosition position) {
        this.position = position;
    }

    /**
     * Button cuoc bien
     */
    private Button cuocbienBtn;

    /**
     * Chuong icon
     */
    protected final Image chuongIconImage;
    /**
     * Ga icon
     */
    protected final Image gaIconImage;

    /**
     * Chip group
     */
    private final ChipGroup chipGroup;

    /**
     * Holds this seat's cards; dealing, revealing, clearing and restarting are all routed to it,
     * and scoreActor is positioned 10 units below its origin.
     */
    private final VerticalCardGroup verticalCardGroup;

    protected final CardActorFactory cardActorFactory;

    /** Dialog Cuoc
     *
     */
    private final BetInfoActor betInfoActor;
    private final BetBoundActor betBoundActor;
    private final BacayReplyBoundPopup replyBoundPopup;
    private final BacayScoreActor scoreActor;

    /**
     * Receives a BacayButtonBoundClickEvent each time cuocbienBtn is clicked.
     */
    private final EventQueue eventQueue;

    /**
     * Position
     */
    private BacayHandPosition position;


    private Integer tablePos;

    public BacayNonHandActor(ScreenInfo screenInfo,
                             BacayHandPosition position,
                             InGameAvatarActor avatarActor,
                             ChatBubbleActor chatBubbleActor,
                             ReadyActor readyActor,
                             BacayScoreActor scoreActor,
                             MoneyGroup moneyGroup,
                             ChipGroup chipGroup,
                             VerticalCardGroup verticalCardGroup,
                             CardActorFactory cardActorFactory,
                             BetInfoActor betInfoActor,
                             BetBoundActor betBoundActor,
                             BacayReplyBoundPopup replyBoundPopup,
                             Button cuocbienBtn,
                             Drawable chuongIconDrawable, Drawable gaIconDrawable, EventQueue eventQueue) {
        super(screenInfo, avatarActor, chatBubbleActor, readyActor, scoreActor, moneyGroup);
        this.position = position;
        this.cuocbienBtn = cuocbienBtn;
        this.chipGroup = chipGroup;
        this.verticalCardGroup = verticalCardGroup;
        this.cardActorFactory = cardActorFactory;
        this.betInfoActor = betInfoActor;
        this.betBoundActor = betBoundActor;
        this.replyBoundPopup = replyBoundPopup;
        this.scoreActor = scoreActor;
        this.eventQueue = eventQueue;
        // Hide by default
        betInfoActor.setVisible(false);
        cuocbienBtn.setVisible(false);
        betBoundActor.setVisible(false);
        replyBoundPopup.setVisible(false);

        cuocbienBtn.setSize(40f, 13f);
        // The layout assumes a virtual screen 480 units high whose width scales with the aspect
        // ratio. With a ratio of 1.5 the width is 720, and an avatar 60 wide gets xPlayer = (720 -
        // 60) / 2 = 330, the horizontal centre.
        final float screenWidth = screenInfo.getWHRatio() * 480f;

        float actorWidth = avatarActor.getWidth();
        float actorHeight = avatarActor.getHeight();
        float xPlayer = (screenWidth - actorWidth) / 2f;
        // xyMiddle vertically centres the avatar; the side seats offset from it, Clock_3 at
        // xyMiddle + height - 20 and Clock_4 at xyMiddle - height, so those two stack one above
        // the other.
        float xyMiddle = (480f - actorHeight) / 2f;
        float y = 480f - actorHeight - 15;


        chuongIconImage = new Image(chuongIconDrawable);
        gaIconImage = new Image(gaIconDrawable);

        // Each seat places the avatar first and positions the other children relative to it, so
        // the avatar size read above drives the whole layout. A position with no case leaves every
        // child at its default position, and the Clock_12 case does not place readyActor.
        switch (this.position) {
            case Clock_12:
                avatarActor.setPosition(xPlayer, y);

                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                this.verticalCardGroup.setPosition(avatarActor.getX() - 40 + (avatarActor.getWidth() - 22) / 2f, avatarActor.getY() + 34);
                this.verticalCardGroup.setMove(30, -114);

                this.betInfoActor.setPosition(avatarActor.getX(), avatarActor.getY() - this.betInfoActor.getHeight() - 10);
                this.cuocbienBtn.setPosition(this.betInfoActor.getX(), this.betInfoActor.getY() - this.cuocbienBtn.getHeight() - 10);
                this.betBoundActor.setPosition(this.betInfoActor.getX() + 10, this.betInfoActor.getY() - this.betBoundActor.getHeight() - 10);
                this.replyBoundPopup.setPosition(this.betInfoActor.getX(), this.betInfoActor.getY() - this.replyBoundPopup.getHeight() - 24);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                gaIconImage.setPosition(avatarActor.getX() - 10, avatarActor.getY() + 3);
                break;
            case Clock_10:
                // Clock_10 and Clock_2 sit one avatar width plus 10 to the left and right of the
                // centred Clock_12 seat, on the same top-row y.
                float xPlayer1 = xPlayer - avatarActor.getWidth() - 10;
                avatarActor.setPosition(xPlayer1, y);

                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                this.verticalCardGroup.setPosition(avatarActor.getX() - 40 + (avatarActor.getWidth() - 22) / 2f, avatarActor.getY() + 34);
                this.verticalCardGroup.setMove(30, -114);

                this.betInfoActor.setPosition(avatarActor.getX(), avatarActor.getY() - this.betInfoActor.getHeight() - 10);
                this.cuocbienBtn.setPosition(this.betInfoActor.getX(), this.betInfoActor.getY() - this.cuocbienBtn.getHeight() - 10);
                this.betBoundActor.setPosition(this.betInfoActor.getX() + 10, this.betInfoActor.getY() - this.betBoundActor.getHeight() - 10);
                this.replyBoundPopup.setPosition(this.betInfoActor.getX(), this.betInfoActor.getY() - this.replyBoundPopup.getHeight() - 24);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                gaIconImage.setPosition(avatarActor.getX() - 10, avatarActor.getY() + 3);
                readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY());
                break;
            case Clock_2:
                float xPlayer2 = xPlayer + avatarActor.getWidth() + 10;

                avatarActor.setPosition(xPlayer2, y);

                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                this.verticalCardGroup.setPosition(avatarActor.getX() - 40 + (avatarActor.getWidth() - 22) / 2f, avatarActor.getY() + 34);
                this.verticalCardGroup.setMove(30, -114);

                this.betInfoActor.setPosition(avatarActor.getX(), avatarActor.getY() - this.betInfoActor.getHeight() - 10);
                this.cuocbienBtn.setPosition(this.betInfoActor.getX(), this.betInfoActor.getY() - this.cuocbienBtn.getHeight() - 10);
                this.betBoundActor.setPosition(this.betInfoActor.getX() + 10, this.betInfoActor.getY() - this.betBoundActor.getHeight() - 10);
                this.replyBoundPopup.setPosition(this.betInfoActor.getX(), this.betInfoActor.getY() - this.replyBoundPopup.getHeight() - 24);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                gaIconImage.setPosition(avatarActor.getX() - 10, avatarActor.getY() + 3);
                readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY());
                break;
            case Clock_3:
                // Right-edge seat: the bet info, money group and ready mark go to the left of the
                // avatar, and the card group moves leftward.
                float xPlayer3 = screenWidth - avatarActor.getWidth() - 5;
                float yPlayer3 = xyMiddle + avatarActor.getHeight() - 20;
                avatarActor.setPosition(xPlayer3, yPlayer3);

                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                this.verticalCardGroup.setPosition(avatarActor.getX()- 42 + (avatarActor.getWidth() - 22) / 2f, avatarActor.getY() + 34);
                this.verticalCardGroup.setMove(-40, -20);

                this.betInfoActor.setPosition(avatarActor.getX() - avatarActor.getWidth() - 15, avatarActor.getY() + (avatarActor.getHeight() - this.betInfoActor.getHeight()) / 2);
                this.cuocbienBtn.setPosition(this.betInfoActor.getX(), this.betInfoActor.getY() - this.cuocbienBtn.getHeight() - 10);
                this.betBoundActor.setPosition(this.betInfoActor.getX() + 10, this.betInfoActor.getY() - this.betBoundActor.getHeight() - 10);
                this.replyBoundPopup.setPosition(this.betInfoActor.getX(), this.betInfoActor.getY() - this.replyBoundPopup.getHeight() - 10);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                gaIconImage.setPosition(avatarActor.getX()-8, avatarActor.getY());
                // This money position is kept because the later moneyGroup placement after the
                // switch skips Clock_3 and Clock_4.
                moneyGroup.setPosition(avatarActor.getX()-moneyGroup.getWidth()-40, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX()-avatarActor.getWidth()+5, avatarActor.getY());

                break;
            case Clock_4:
                float xPlayer4 = screenWidth - avatarActor.getWidth() - 5;
                float yPlayer4 = xyMiddle - avatarActor.getHeight();
                avatarActor.setPosition(xPlayer4, yPlayer4);

                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                this.verticalCardGroup.setPosition(avatarActor.getX()- 42 + (avatarActor.getWidth() - 22) / 2f, avatarActor.getY() + 34);
                this.verticalCardGroup.setMove(-24, -20);

                this.betInfoActor.setPosition(avatarActor.getX() - avatarActor.getWidth() - 5, avatarActor.getY() + (avatarActor.getHeight() - this.betInfoActor.getHeight()) / 2);
                this.cuocbienBtn.setPosition(this.betInfoActor.getX(), this.betInfoActor.getY() - this.cuocbienBtn.getHeight() - 10);
                this.betBoundActor.setPosition(this.betInfoActor.getX() + 10, this.betInfoActor.getY() - this.betBoundActor.getHeight() - 10);
                this.replyBoundPopup.setPosition(this.betInfoActor.getX(), this.betInfoActor.getY() - this.replyBoundPopup.getHeight() - 10);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                gaIconImage.setPosition(avatarActor.getX()-8, avatarActor.getY());
                moneyGroup.setPosition(avatarActor.getX()-moneyGroup.getWidth()-40, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX()-avatarActor.getWidth()+5, avatarActor.getY());
                break;
            case Clock_6:
                // Bottom seat: the avatar sits 4 units above the bottom edge, so the bet info,
                // button and popups are stacked above it rather than below.
                float xPlayer6 = xPlayer;
                float yPlayer6 = 4;
                avatarActor.setPosition(xPlayer6, yPlayer6);

                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.BOTTOM_CENTER);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() + 30, avatarActor.getY() + avatarActor.getHeight() + 8);
                this.verticalCardGroup.setPosition(avatarActor.getX() - 30 + (avatarActor.getWidth() - 44) / 2f, avatarActor.getY() + 25);
                this.verticalCardGroup.setMove(12, 80);
                this.scoreActor.setScale(1);

                this.betInfoActor.setPosition(avatarActor.getX(), avatarActor.getY() + avatarActor.getHeight() + 10);
                this.cuocbienBtn.setPosition(this.betInfoActor.getX(), this.betInfoActor.getY() + this.cuocbienBtn.getHeight() + 10);
                this.betBoundActor.setPosition(this.betInfoActor.getX() + 10, this.betInfoActor.getY() + this.betBoundActor.getHeight() + 10);
                this.replyBoundPopup.setPosition(this.betInfoActor.getX(), this.betInfoActor.getY() + this.replyBoundPopup.getHeight() + 10);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                gaIconImage.setPosition(avatarActor.getX()-8, avatarActor.getY());

                // The ready mark's y is half of the avatar's top edge; a y of 4 and a height of 60
                // give (4 + 60) / 2 = 32.
                readyActor.setPosition(avatarActor.getX()+avatarActor.getWidth()+10, (avatarActor.getY()+avatarActor.getHeight())/2);
                break;
            case Clock_8:
                // Left-edge seats mirror Clock_3 and Clock_4: the bet info sits 9 units to the
                // right of the avatar, vertically centred on it.
                float xPlayer8 = 5;
                float yPlayer8 = xyMiddle - avatarActor.getHeight();
                avatarActor.setPosition(xPlayer8, yPlayer8);

                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                this.verticalCardGroup.setPosition(avatarActor.getX()- 34 + (avatarActor.getWidth() - 22) / 2f, avatarActor.getY() + 34);
                this.verticalCardGroup.setMove(60, -20);

                this.betInfoActor.setPosition(avatarActor.getX() + avatarActor.getWidth() + 9, avatarActor.getY() + (avatarActor.getHeight() - this.betInfoActor.getHeight()) / 2);
                this.cuocbienBtn.setPosition(this.betInfoActor.getX(), this.betInfoActor.getY() - this.cuocbienBtn.getHeight() - 10);
                this.betBoundActor.setPosition(this.betInfoActor.getX() + 10, this.betInfoActor.getY() - this.betBoundActor.getHeight() - 10);
                this.replyBoundPopup.setPosition(this.betInfoActor.getX(), this.betInfoActor.getY() - this.replyBoundPopup.getHeight() - 10);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                gaIconImage.setPosition(avatarActor.getX()-8, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + 20, avatarActor.getY() + avatarActor.getHeight());
                break;
            case Clock_9:
                float xPlayer9 = 5;
                float yPlayer9 = xyMiddle + avatarActor.getHeight() - 20;

                avatarActor.setPosition(xPlayer9, yPlayer9);

                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                this.verticalCardGroup.setPosition(avatarActor.getX()- 34 + (avatarActor.getWidth() - 22) / 2f, avatarActor.getY() + 34);
                this.verticalCardGroup.setMove(90, -20);

                this.betInfoActor.setPosition(avatarActor.getX() + avatarActor.getWidth() + 9, avatarActor.getY() + (avatarActor.getHeight() - this.betInfoActor.getHeight()) / 2);
                this.cuocbienBtn.setPosition(this.betInfoActor.getX(), this.betInfoActor.getY() - this.cuocbienBtn.getHeight() - 10);
                this.betBoundActor.setPosition(this.betInfoActor.getX() + 10, this.betInfoActor.getY() - this.betBoundActor.getHeight() - 10);
                this.replyBoundPopup.setPosition(this.betInfoActor.getX(), this.betInfoActor.getY() - this.replyBoundPopup.getHeight() - 10);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                gaIconImage.setPosition(avatarActor.getX()-8, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + 20, avatarActor.getY() + avatarActor.getHeight());
                break;
            default:
                break;
        }

        // These two lines run after the switch for every seat, so they replace the betBoundActor
        // and replyBoundPopup positions set inside it with these fixed offsets from betInfoActor.
        this.betBoundActor.setPosition(this.betInfoActor.getX() + 15, this.betInfoActor.getY() - this.betBoundActor.getHeight() - 5);
        this.replyBoundPopup.setPosition(this.betInfoActor.getX() - 10 , this.betInfoActor.getY() - this.replyBoundPopup.getHeight() - 30);
        // Disabled touch lets hits pass through the icon to whatever lies under it; the icon's
        // visibility doubles as the chuong flag that isChuong reads.
        chuongIconImage.setTouchable(Touchable.disabled);
        chuongIconImage.setSize(18, 18);
        chuongIconImage.setVisible(false);



        // Add actors
        addActor(verticalCardGroup);
        addActor(avatarActor);
        addActor(scoreActor);
        scoreActor.setVisible(false);
        addActor(gaIconImage);
        gaIconImage.setVisible(false);
        gaIconImage.setSize(18, 18);
        addActor(chuongIconImage);

        addActor(betInfoActor);
        addActor(cuocbienBtn);
        addActor(betBoundActor);
        addActor(replyBoundPopup);
        // Then add money group
        addActor(moneyGroup);
        addActor(chatBubbleActor);
        addActor(readyActor);
        readyActor.setVisible(true);
        // Children draw in the order they were added; these toFront calls then raise the card
        // group, then moneyGroup, then scoreActor, which leaves scoreActor on top.
        verticalCardGroup.toFront();
        // Clock_3 and Clock_4 keep the money position set in the switch; every other seat puts
        // moneyGroup at the avatar's origin.
        if (position != BacayHandPosition.Clock_3 && position != BacayHandPosition.Clock_4) {
            moneyGroup.setPosition(avatarActor.getX(), avatarActor.getY());
        }

        scoreActor.setPosition(verticalCardGroup.getX(), verticalCardGroup.getY() - 10);
        moneyGroup.toFront();
        this.scoreActor.toFront();
        // A click puts this seat's position on the event queue and then hides the button, so one
        // click sends one event. If putEvent throws, the exception is printed and the button stays
        // visible.
        cuocbienBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    eventQueue.putEvent(new BacayButtonBoundClickEvent(getPosition()));
                    cuocbienBtn.setVisible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void setChuong(boolean chuong) {
        chuongIconImage.setVisible(chuong);
        avatarActor.setChuong(chuong);
    }

    @Override
    public boolean isChuong() {
        return chuongIconImage.isVisible();
    }

    @Override
    public void dealChuong(List<Card> cards) {
        CardActor cardActor = cardActorFactory.getCardActor(cards.get(0));
        Stage stage = getStage();
        float x = (stage.getWidth() - cardActor.getWidth()) / 2;
        float y = (stage.getHeight() - cardActor.getHeight()) / 2;
        cardActor.setPosition(x, y);
        verticalCardGroup.dealCards(cardActor);
    }

    @Override
    public void hideCards() {
        verticalCardGroup.clear();
    }

    @Override
    public void dealCards(List<Card> cards) {
        cuocbienBtn.setVisible(false);
        if (hasUser()) {
            Stage stage = getStage();
            Actor cardBackActor1 = cardActorFactory.getCardBackActor();
            Actor cardBackActor2 = cardActorFactory.getCardBackActor();
            Actor cardBackActor3 = cardActorFactory.getCardBackActor();


            float x = (stage.getWidth() - cardBackActor1.getWidth()) / 2;
            float y = (stage.getHeight() - cardBackActor1.getHeight()) / 2;
            cardBackActor1.setPosition(x, y);
            cardBackActor2.setPosition(x, y);
            cardBackActor3.setPosition(x, y);
            // The card backs are added to the stage rather than to this group, so they start from
            // stage coordinates until the card group takes them. Only the first is raised above
            // the other stage actors.
            stage.addActor(cardBackActor1);
            stage.addActor(cardBackActor2);
            stage.addActor(cardBackActor3);
            cardBackActor1.toFront();

            verticalCardGroup.dealCards(cardBackActor1, cardBackActor2, cardBackActor3);
        }
    }

    /**
     * Running score state shared by revealOneCard and revealCards; restart zeroes both.
     */
    int cardIndex = 0;
    int cardRank = 0;

    @Override
    public void revealCards(List<Card> cards) {
        List<CardActor> cardActors = new ArrayList<>();
        for (Card card : cards) {
            CardActor cardActor = cardActorFactory.getCardActor(card);
            cardActors.add(cardActor);

        }
        verticalCardGroup.reveal(cardActors);
        if (cards.size() != 3) {
            cardRank += CardRankTranslator.rank(cards);
            cardRank %= 10;
            if (cardRank == 0) {
                cardRank = 10;
            }
            rank(cardRank);
        } else {
            rank(cards);
        }
    }


    @Override
    public void revealOneCard(List<Card> cards) {
        verticalCardGroup.revealOne(cardActorFactory.getCardActor(cards.get(0)));
        this.cardIndex++;
        this.cardRank += CardRankTranslator.getRankValue(cards.get(0).getRank());
        this.cardRank %= 10;
        if (this.cardRank == 0) {
            this.cardRank = 10;
        }
        if (this.cardIndex == 3) {
            rank(this.cardRank);
        }
    }

    @Override
    public void userBet(int amount, BacayGameType gameType) {
        switch (gameType) {
            case ChoiChuong:
                // update betInfoActor store
                betInfoActor.setVisible(true);
                betInfoActor.bet(amount);
                break;
            case NhatAnTat:
                chipGroup.bet(avatarActor, amount);
                break;
            default:
                break;
        }
    }

    @Override
    public void userGopGa(int amount, BacayGameType gameType) {
        chipGroup.bet(avatarActor, amount);
        gaIconImage.setVisible(true);
    }


    public void setTablePos(int tablePos) {
        this.tablePos = tablePos;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }


    @Override
    public void restart() {
        this.gaIconImage.setVisible(false);
        this.betInfoActor.setVisible(false);
        this.cuocbienBtn.setVisible(false);
        this.betBoundActor.setVisible(false);
        this.replyBoundPopup.setVisible(false);
        setChuong(false);
        verticalCardGroup.clear();
        this.scoreActor.setVisible(false);
        this.verticalCardGroup.restart();
        this.cardIndex = 0;
        this.cardRank = 0;
        this.boundStatus = null;
    }

    /**
     * Set by userReady, cleared by userCancelReady and reported by isReady.
     */
    boolean ready;

    @Override
    public void userReady() {
        avatarActor.setReady(true);
        readyActor.setVisible(true);
        readyActor.toFront();
        this.ready = true;
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    /**
     * null until userReplyBound runs, then holds whether the reply accepted.
     */
    Boolean isAccept;

    @Override
    public void reset() {
        super.reset();
        this.cuocbienBtn.setVisible(false);
        this.replyBoundPopup.setVisible(false);
        if (isAccept == null) {
            this.betBoundActor.addAction(Actions.alpha(1.0f));
            this.betBoundActor.setVisible(false);
        }

    }

    @Override
    public void userCancelReady() {
        avatarActor.setReady(false);
        readyActor.setVisible(false);
        this.ready = false;
    }

    /**
     * These turn callbacks do nothing for this seat, and isContinue always returns false.
     */
    @Override
    public void continueTurn() {

    }

    @Override
    public void readyTurn() {

    }

    @Override
    public void userContinue() {

    }

    @Override
    public boolean isContinue() {
        return false;
    }

    @Override
    public void startBet() {
        if (!this.isChuong() && this.boundStatus == null) {
            this.cuocbienBtn.setVisible(true);
        } else {
            this.cuocbienBtn.setVisible(false);
        }

    }

    @Override
    public void cancelBet() {
        this.cuocbienBtn.setVisible(false);
    }

    @Override
    public void userInviteBound(int position, int amount) {
        boundStatus = false;
        if (position == this.getPosition()) {
            this.cuocbienBtn.setVisible(false);
            this.replyBoundPopup.setVisible(true);
            this.replyBoundPopup.setPos(position);
            this.replyBoundPopup.setAmount(amount);
        } else {
            this.betBoundActor.setVisible(true);
            this.betBoundActor.bet(amount);
            this.betBoundActor.addAction(Actions.alpha(0.3f));
        }

    }

    /**
     * Side-bet state: null means none, false means invited and awaiting a reply, and true means
     * replied. startBet reads it and restart clears it.
     */
    private Boolean boundStatus;

    @Override
    public Boolean isBoundStatus() {
        return this.boundStatus;
    }

    @Override
    public void userReplyBound(int amount, boolean accept) {
        this.boundStatus = true;
        this.isAccept = accept;
        if (accept) {
            this.betBoundActor.addAction(Actions.alpha(1.0f));
            this.avatarActor.addAction(Actions.alpha(1.0f));
            this.betBoundActor.setVisible(true);
            this.betBoundActor.bet(amount);
        } else {
            this.betBoundActor.addAction(Actions.alpha(1.0f));
            this.betBoundActor.setVisible(false);
            this.avatarActor.addAction(Actions.alpha(1.0f));
        }
    }

    @Override
    public void userWinChicken(int amount) {
        this.chipGroup.finish(this.avatarActor, amount);
    }


}
