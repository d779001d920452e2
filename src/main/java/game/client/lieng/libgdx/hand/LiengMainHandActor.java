/*
 * Drives the local player's seat at the Clock_6 position, adding a strip of action buttons
 * (buttonTable) to the seat display inherited from LiengNonHandActor. Button clicks either send
 * commands through LiengCommandSender (follow, giveup, ready, unready, continues) or open the bet
 * popup. Game callbacks such as turn, readyTurn, continueTurn, userReady and the userRaise,
 * userFold and userFollow overrides rebuild or empty that strip to match the phase. The ready,
 * isContinue, isDealed and isBet flags hold the player's state between callbacks, and restart
 * clears the deal and bet flags for a new round.
 */
package game.client.lieng.libgdx.hand;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.card.Card;
import game.client.core.ui.component.Toast;
import game.client.core.ui.screen.ScreenInfo;
import game.client.gdx.card.CardActorFactory;
import game.client.lieng.command.LiengCommandSender;
import game.client.lieng.hand.LiengHandPosition;
import game.client.lieng.libgdx.BetInfoActor;
import game.client.lieng.libgdx.BetRaiseActor;
import game.client.lieng.libgdx.CallActor;
import game.client.lieng.libgdx.ChipGroup;
import game.client.lieng.libgdx.FoldActor;
import game.client.lieng.libgdx.LiengBetPopup;
import game.client.lieng.libgdx.LiengScoreActor;
import game.client.lieng.libgdx.MainHandVerticalCardGroup;
import game.client.lieng.libgdx.RaiseActor;
import game.client.lieng.libgdx.VerticalCardGroup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.CircleProgressBar;
import game.client.screen.ingame.CountDownActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.List;

public class LiengMainHandActor extends LiengNonHandActor {
    private boolean isBet = false;
    /**
     * Set by dealCards (only when a user is seated) and by squeezeCards; cleared by restart.
     */
    private boolean isDealed;
    /**
     * Set by userReady and cleared by readyTurn and userCancelReady, so isReady reflects the
     * latest server-driven ready state.
     */
    private boolean ready = false;
    private boolean isContinue = false;
    private final LiengCommandSender liengCommandSender;

    private final IngameAvatarPopup gameAvatarPopup;
    private final LiengBetPopup liengBetPopup;
    private final Button raiseBtn;
    private final Button callBtn;
    private final Button foldBtn;
    private final Button readyBtn;
    private final Button unreadyBtn;
    private final Button continueBtn;
    private final Toast toaster;
    private final MainHandVerticalCardGroup verticalCardGroup;
    /**
     * Computed once in the constructor and used only to size buttonTable.
     */
    private final float stageWidth;
    private final Table buttonTable;

    public LiengMainHandActor(ScreenInfo screenInfo,
            InGameAvatarActor avatarActor, ChatBubbleActor chatBubbleActor,
            ReadyActor readyActor, FoldActor foldActor, CallActor callActor,
            RaiseActor raiseActor, LiengScoreActor scoreActor, MoneyGroup moneyGroup, 
            ChipGroup chipGroup, VerticalCardGroup cardGroup, CardActorFactory cardActorFactory,
            BetInfoActor betInfoActor, BetRaiseActor betRaiseActor, IngameAvatarPopup gameAvatarPopup,
            LiengCommandSender liengCommandSender, 
            Drawable bg, LiengBetPopup liengBetPopup, Button raiseBtn, Button callBtn, Button foldBtn,
            Button readyBtn, Button unreadyBtn, Button continueBtn, 
            CountDownActor countDownActor, Toast toaster, CircleProgressBar progressBar) {
        super(screenInfo, LiengHandPosition.Clock_6, avatarActor, chatBubbleActor, readyActor, foldActor, 
                callActor, raiseActor, scoreActor, moneyGroup, chipGroup, cardGroup, cardActorFactory, 
                betInfoActor, betRaiseActor, countDownActor,progressBar);
        this.liengCommandSender = liengCommandSender;
         this.gameAvatarPopup = gameAvatarPopup;
        this.liengBetPopup = liengBetPopup;
        this.raiseBtn = raiseBtn;
        this.callBtn = callBtn;
        this.foldBtn = foldBtn;
        this.readyBtn = readyBtn;
        this.unreadyBtn = unreadyBtn;
        this.continueBtn = continueBtn;
        this.toaster = toaster;
        // The constructor needs a MainHandVerticalCardGroup here; any other VerticalCardGroup
        // fails the cast with ClassCastException during construction.
        this.verticalCardGroup = (MainHandVerticalCardGroup) cardGroup;

        readyBtn.setPosition(75, 2);
        readyBtn.setPosition(75, 2);
        continueBtn.setPosition(75, 2);

        // These listeners refer to buttonTable, which is assigned further down; that works because
        // clicks can only arrive after the constructor has finished.
        raiseBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Hiding the strip while the popup is open keeps the fold, raise and call buttons
                // from being pressed alongside it; restart, dealCards and turn make the strip
                // visible again.
                buttonTable.setVisible(false);
                liengBetPopup.show(getStage(), LiengMainHandActor.this);
            }
        });
        callBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                LiengMainHandActor.this.liengCommandSender.follow();
            }
        });
        foldBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                LiengMainHandActor.this.liengCommandSender.giveup();
            }
        });
        
        
         // Both branches open the popup, but only the branch with no pending message refreshes it
         // with the avatar's data; the other branch just clears the new-message flag.
         avatarActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (LiengMainHandActor.this.avatarActor.hasNewMessage()) {
                    LiengMainHandActor.this.gameAvatarPopup.show(LiengMainHandActor.this.getStage());
                    LiengMainHandActor.this.avatarActor.setNewMessage(false);
                } else {
                    LiengMainHandActor.this.gameAvatarPopup.show(LiengMainHandActor.this.getStage());
                    LiengMainHandActor.this.gameAvatarPopup.refreshData(LiengMainHandActor.this.avatarActor.getAvatar());
                }
            }
        });
         
         
         readyBtn.addListener(new ClickListener(){
             @Override
             public void clicked(InputEvent event, float x, float y) {
                LiengMainHandActor.this.liengCommandSender.ready();
            }
         });
         
        unreadyBtn.addListener(new ClickListener(){
             @Override
             public void clicked(InputEvent event, float x, float y) {
                 LiengMainHandActor.this.liengCommandSender.unready();
                 // Emptying the strip removes the unready button; userCancelReady later puts the
                 // ready button back.
                 buttonTable.clear();
            }
         });
        
          continueBtn.addListener(new ClickListener(){
             @Override
             public void clicked(InputEvent event, float x, float y) {
                 LiengMainHandActor.this.liengCommandSender.continues();
                 buttonTable.clear();
            }
         });

        // For example, a ratio of 1.5 gives 720, so the strip is 720 / 2 + 120 = 480 wide and 55
        // high.
        stageWidth = 480 * screenInfo.getWHRatio();
        buttonTable = new Table();
        buttonTable.setSize(stageWidth / 2 + 120, 55);
        // The strip and the bet popup are both placed at y 0, offset 140 and 160 to the left of
        // the avatar, so the popup sits over the strip area it replaces.
        buttonTable.setPosition(avatarActor.getX() - 140, 0);

        liengBetPopup.setPosition(avatarActor.getX() - 160, 0);

        addActor(buttonTable);
       
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
    
    public void setContinue(boolean b){
        this.isContinue = b;
    }

    public void setButtonTableView() {
        this.buttonTable.setVisible(true);
    }

    @Override
    public void dealCards(List<Card> cards) {
        hideBetOptions();
        this.buttonTable.setVisible(true);

        if (this.hasUser()) {
            // The length check runs before rank or any flag change, so a wrong-sized list leaves
            // the actor unchanged.
            if (cards.size() != 3) {
                throw new IllegalArgumentException("dealCards must == 3");
            }

            // The cards are ranked before the base class deals them, and then handed to the main
            // hand group for display.
            this.rank(cards);

            this.isDealed = true;
            super.dealCards(cards);
            verticalCardGroup.setCards(cards);
        }
    }

     @Override
    public void turn(boolean canRaise) {
        this.setButtonTableView();
        buttonTable.clear();
        buttonTable.add(foldBtn).width(120).height(51).expand().left();

        
        if (canRaise) {
            buttonTable.add(raiseBtn).width(120).height(51).padRight(3);
        }

        buttonTable.add(callBtn).width(120).height(51).right().padRight(3);
    }

    /**
     * The card list is not used; this only marks the hand as dealt and hides the bet popup.
     */
    public void squeezeCards(List<Card> cards) {
        this.isDealed = true;
        liengBetPopup.doHide();
    }

    /**
     * This fills the popup's choices without showing it; the raise button click is what opens it.
     */
    public void showBetOptions(List<Integer> bets) {
        liengBetPopup.setBets(bets);
    }

    public void hideBetOptions() {
        liengBetPopup.remove();
    }

    public boolean isDealed() {
        return isDealed;
    }

    public boolean isBet() {
        return isBet;
    }

    @Override
    public void restart() {
        super.restart();
        this.isBet = false;
        this.isDealed = false;
        setButtonTableView();
        hideBetOptions();
    }
    
     @Override
    public void readyTurn() {
         buttonTable.clear();
         this.ready = false;
        buttonTable.setVisible(true);
        buttonTable.add(readyBtn).size(140, 51).expand().right().bottom().padTop(10).padRight(10);
    }
    
    /**
     * Leaves an empty but visible strip until the next phase adds buttons.
     */
    public void handFinish(){
        buttonTable.clear();
        buttonTable.setVisible(true);
    }
    
   @Override
    public void continueTurn(){
        buttonTable.clear();
        this.isContinue = false;
        this.hideBetOptions();
        buttonTable.setVisible(true);
        buttonTable.add(continueBtn).size(140, 51).expand().right().bottom().padTop(10).padRight(10);
    }
    
    @Override
    public void userReady() {
        this.readyActor.setVisible(true);

        this.readyActor.toFront();
        this.ready = true;
        avatarActor.setReady(ready);
        // a single remaining button (the ready button) is replaced by the unready button
        if (buttonTable.getChildren().size == 1) {
            buttonTable.clear();
        }
        buttonTable.setVisible(true);
        // When the strip held anything other than exactly one button, the unready button is added
        // after the existing ones.
        buttonTable.add(unreadyBtn).size(140, 51).expand().right().bottom().padTop(10).padRight(10);
    }
    
    @Override
    public void userContinue(){
        this.isContinue = true;
        if (buttonTable.getChildren().size == 1) {
            buttonTable.clear();
        }
    }
    
    public void handReset(){
         buttonTable.clear();
    }

    @Override
    public boolean isReady() {
        return ready;
    }
    
    @Override
    public boolean isContinue(){
        return this.isContinue;
    }
    
    public void disableAvatar(){
        avatarActor.setTouchable(Touchable.disabled);
    }
    
    public void enableAvatar(){
        avatarActor.setTouchable(Touchable.enabled);
    }
    
    @Override
    public void userRaise(int gold) {
        super.userRaise(gold);
        buttonTable.clear();
    }

    @Override
    public void userFold(int position) {
        super.userFold(position);
        buttonTable.clear();
    }

    @Override
    public void userFollow(int gold) {
        super.userFollow(gold);
        buttonTable.clear();
    }
    
     @Override
    public void userCancelReady() {
        avatarActor.setReady(false);
        this.readyActor.setVisible(false);
        this.buttonTable.clear();
        this.ready = false;
        buttonTable.setVisible(true);
        buttonTable.add(readyBtn).size(140, 51).expand().right().bottom().padTop(10).padRight(10);
    }
}
