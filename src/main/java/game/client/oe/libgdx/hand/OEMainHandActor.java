/*
 * Adds the local player's controls to the bottom-centre seat: a clickable avatar that opens the
 * avatar popup, a ready or continue button in buttonTable, three master buttons in
 * squeezeBtnTable, and a bet popup placed on the stage. Button clicks send commands through
 * OECommandSender. The round callbacks (readyTurn, continueTurn, showMasterButton, showBetOptions,
 * userReady, userContinue and userCancelReady) decide which buttons show by clearing and refilling
 * the two tables. Ready and continue flags are kept here and reported by isReady and isContinue,
 * while bet counts and the banker icon stay in OENonHandActor.
 */
package game.client.oe.libgdx.hand;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.event.EventQueue;
import game.client.core.ui.screen.ScreenInfo;
import game.client.oe.command.OECommandSender;
import game.client.oe.core.constant.OEBetType;
import game.client.oe.core.constant.OEBetValue;
import game.client.oe.core.constant.OEResultType;
import game.client.oe.hand.OEHandPosition;
import game.client.oe.libgdx.ChipGroup;
import game.client.oe.libgdx.OEBetPopup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.IngameAvatarPopup;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

public class OEMainHandActor extends OENonHandActor {


    private final OECommandSender oeCommandSender;

    private final IngameAvatarPopup gameAvatarPopup;

    private final OEBetPopup oeBetPopup;

    private final Button readyBtn;

    private final Button unreadyBtn;

    private final Button continueBtn;

    private final Button sellOldBtn;

    private final Button sellEvenBtn;

    private final Button allInBtn;

    /**
     * Holds the three master buttons that showMasterButton lays out; clicking any of them empties
     * the table.
     */
    private final Table squeezeBtnTable;

    /**
     * Holds the single ready or continue button, anchored bottom-right. userReady and userContinue
     * treat a child count of exactly one as "that button is showing".
     */
    private final Table buttonTable;

    /**
     * Both flags are lowered by restart and read through isDealed and isBet.
     */
    private boolean isDealed;
    private boolean isBet = false;

    /**
     * Hides the package-level ready field of OENonHandActor. isReady, readyTurn, userReady and
     * userCancelReady in this class all use this copy.
     */
    private boolean ready = false;
    private boolean isContinue = false;

    public OEMainHandActor(final ScreenInfo info,
                           InGameAvatarActor avatarActor,
                           ChatBubbleActor chatBubbleActor,
                           ReadyActor readyActor,
                           MoneyGroup moneyGroup,
                           ChipGroup chipGroup,
                           IngameAvatarPopup gameAvatarPopup,
                           OECommandSender oeCommandSender,
                           Drawable chuongIconDrawable,
                           OEBetPopup oeBetPopup,
                           Button sellOldBtn,
                           Button sellEvenBtn,
                           Button allInBtn,
                           Button readyBtn,
                           Button unreadyBtn,
                           Button continueBtn,
                           EventQueue eventQueue) {
        // The local player always takes the Clock_6 seat, so the superclass places the avatar at x
        // 80, y 4 before the tables below are positioned from it.
        super(info, OEHandPosition.Clock_6, avatarActor, chatBubbleActor, readyActor, moneyGroup, chipGroup, chuongIconDrawable, eventQueue);
        this.oeCommandSender = oeCommandSender;
        this.gameAvatarPopup = gameAvatarPopup;
        this.oeBetPopup = oeBetPopup;

        this.readyBtn = readyBtn;
        this.unreadyBtn = unreadyBtn;
        this.continueBtn = continueBtn;

        this.sellOldBtn = sellOldBtn;
        this.sellEvenBtn = sellEvenBtn;
        this.allInBtn = allInBtn;

        // Both branches open the popup on the current stage. The avatar's data is refilled only
        // when there is no unread message; otherwise the unread flag is cleared.
        avatarActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (OEMainHandActor.this.avatarActor.hasNewMessage()) {
                    gameAvatarPopup.show(getStage());
                    OEMainHandActor.this.avatarActor.setNewMessage(false);
                } else {
                    gameAvatarPopup.show(getStage());
                    gameAvatarPopup.refreshData(OEMainHandActor.this.avatarActor.getAvatar());
                }
            }
        });
        // Only sends the command and leaves the button showing; userReady later removes it. The
        // unready and continue clicks empty buttonTable at once.
        this.readyBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                oeCommandSender.ready();
            }
        });
        this.unreadyBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                oeCommandSender.unready();
                buttonTable.clear();
            }
        });
        this.continueBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                oeCommandSender.continues();
                buttonTable.clear();
            }
        });
        // Each master button sends its command and empties squeezeBtnTable, so a second master
        // choice cannot be clicked. The tables are assigned further down, but these listeners read
        // them only on a click, after the constructor has finished.
        sellEvenBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                oeCommandSender.masterSellEven();
                squeezeBtnTable.clear();
            }
        });
        sellOldBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                oeCommandSender.masterSellOdd();
                squeezeBtnTable.clear();
            }
        });
        allInBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                oeCommandSender.masterAllin();
                squeezeBtnTable.clear();
            }
        });


        this.squeezeBtnTable = new Table();
        // With the avatar at x 80 and width w, the master row starts at 80 + w + 270, y 52.
        // showBetOptions puts the bet popup almost on the same spot, at offset 275.
        squeezeBtnTable.setPosition(avatarActor.getX() + avatarActor.getWidth() + 270, 52);

        this.buttonTable = new Table();
        // Width scales with the screen's width-to-height ratio, e.g. 150 at ratio 1.5, so the
        // bottom-right anchored button follows wider screens.
        buttonTable.setSize(100*info.getWHRatio(), 100);
        buttonTable.setPosition(avatarActor.getX() + avatarActor.getWidth() + 120, 5);
        this.addActor(squeezeBtnTable);
        this.addActor(buttonTable);

    }
    public void setReady(boolean ready){
        this.ready = ready;
    }
    public void setContinue(boolean isContinue){
        this.isContinue = isContinue;
    }

    public void setButtonTableView(){
        squeezeBtnTable.setVisible(true);
    }

    /**
     * Replaces the master and ready/continue buttons with the bet popup. The popup is added to the
     * stage, not to this group, so this actor must already be on a stage.
     */
    public void showBetOptions(long bettingTime) {
        squeezeBtnTable.clear();
        oeBetPopup.showBet(bettingTime);
        oeBetPopup.setPosition(avatarActor.getX() + avatarActor.getWidth() + 275, 52);
        getStage().addActor(oeBetPopup);

        buttonTable.clear();
    }

    /**
     * Clears first so repeated calls do not append duplicates. The three 134x51 buttons sit in one
     * row with 10 px gaps.
     */
    public void showMasterButton() {
        squeezeBtnTable.clear();
        squeezeBtnTable.add(sellEvenBtn).size(134, 51);
        squeezeBtnTable.add(sellOldBtn).size(134, 51).padLeft(10);
        squeezeBtnTable.add(allInBtn).size(134, 51).padLeft(10);
    }

    public void hideBetOptions() {
        oeBetPopup.remove();
    }

    public boolean isDealed() {
        return isDealed;
    }

    public boolean isBet() {
        return isBet;
    }


    @Override
    public void restart() {
        // The superclass hides the banker icon and clears the bet counts; the local flags and the
        // bet popup are reset here.
        super.restart();
        isBet = false;
        isDealed = false;
        hideBetOptions();
    }
    /**
     * Empties both tables, resets the local ready flag and shows the ready button.
     */
    @Override
    public void readyTurn() {
        buttonTable.clear();
        ready = false;
        this.squeezeBtnTable.clear();
        buttonTable.add(readyBtn).width(120).height(51).expand().right().bottom();
    }

    /**
     * Empties both tables and makes both visible again; setButtonTableView is the only other
     * method that touches visibility, and it also only sets it to true.
     */
    public void handFinish() {
        this.squeezeBtnTable.clear();
        squeezeBtnTable.setVisible(true);
        this.buttonTable.clear();
        buttonTable.setVisible(true);
    }
    @Override
    public void continueTurn() {
        // Mirrors readyTurn with the continue button. It also lowers isContinue, so isContinue
        // reports false until userContinue.
        buttonTable.clear();
        isContinue = false;
        this.squeezeBtnTable.clear();
        hideMasterBtn();
        buttonTable.add(continueBtn).width(120).height(51).expand().right().bottom();
    }
    @Override
    public void userReady() {
        readyActor.setVisible(true);
        readyActor.toFront();
        // The flag is raised before it is passed to the avatar. A single child means the button
        // from readyTurn is still showing, so both tables are emptied; any other count leaves them
        // as they are.
        ready = true;
        avatarActor.setReady(ready);
        if(buttonTable.getChildren().size == 1){
            squeezeBtnTable.clear();
            buttonTable.clear();
        }
    }
    @Override
    public void userContinue() {
        // Same single-child check as userReady, applied to the continue button from continueTurn.
        isContinue = true;
        if(buttonTable.getChildren().size == 1){
            squeezeBtnTable.clear();
            buttonTable.clear();
        }
    }


    public void handReset() {
        buttonTable.clear();
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isContinue() {
        return isContinue;
    }

    public void hideMasterBtn() {
        squeezeBtnTable.clear();
    }

    public void disableAvatar() {
        avatarActor.setTouchable(Touchable.disabled);
    }

    public void enableAvatar() {
        avatarActor.setTouchable(Touchable.enabled);
    }

    @Override
    public void userCancelReady() {
        avatarActor.setReady(false);
        readyActor.setVisible(false);
        // Both tables are emptied here, so readyTurn must run again before the ready button
        // reappears.
        squeezeBtnTable.clear();
        buttonTable.clear();
        ready = false;
    }

    @Override
    public void startBet() {
        super.startBet();
    }

    @Override
    public void stopBet() {
        // Takes the bet popup off the stage, the same step hideBetOptions performs.
        oeBetPopup.remove();
    }


    @Override
    public void userBet(OEBetValue betValue, OEBetType oeBetType) {
        super.userBet(betValue, oeBetType);
    }

    @Override
    public void resetBet() {
        super.resetBet();
    }

    @Override
    public void userResult(OEResultType resultType) {
        super.userResult(resultType);
    }
}
