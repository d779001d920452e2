/*
 * Lays out one player's seat on a table 480 units high and 480 times the screen's width-to-height
 * ratio wide. The constructor places the avatar, chat bubble, banker icon, ready marker and money
 * group for the clock-face seat position and adds them as children. After that the actor keeps
 * three pieces of seat state. A ready flag is set by userReady and userCancelReady, and the banker
 * (cai) state lives in the icon's visibility. A map counts the chips placed per bet type; userBet
 * increments it and returnBet collapses it to a remaining total. The turn, bet-phase, continue and
 * result hooks are empty here, for subclasses such as OENonHandActor's OEMainHandActor to fill.
 */
package game.client.oe.libgdx.hand;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.client.api.event.EventQueue;
import game.client.core.ui.screen.ScreenInfo;
import game.client.oe.core.constant.OEBetType;
import game.client.oe.core.constant.OEBetValue;
import game.client.oe.core.constant.OEResultType;
import game.client.oe.hand.OEHandPosition;
import game.client.oe.libgdx.ChipGroup;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.ChatBubbleLocation;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.HashMap;
import java.util.Map;

public class OENonHandActor extends OEAbstractHandActor {

    private OEHandPosition position;

    protected final Image chuongIconImage;

    private final ChipGroup chipGroup;

    private final EventQueue eventQueue;

    /**
     * For each bet type, how many chips of each value this seat has placed. restart and resetBet
     * clear it, and returnBet rewrites it.
     */
    private Map<OEBetType, Map<OEBetValue, Integer>> bets;

    private Integer tablePos;

    /**
     * Package-level flag raised by userReady and lowered by userCancelReady; OEMainHandActor hides
     * it with its own field.
     */
    boolean ready;

    public OENonHandActor(final ScreenInfo info,
                    OEHandPosition position,
                    InGameAvatarActor avatarActor,
                    ChatBubbleActor chatBubbleActor,
                    ReadyActor readyActor,
                    MoneyGroup moneyGroup,
                    ChipGroup chipGroup,
                    Drawable chuongIconDrawable,
                    EventQueue eventQueue
                    ) {
        super(info, avatarActor, chatBubbleActor, readyActor, moneyGroup);
        this.position = position;
        this.chipGroup = chipGroup;
        this.eventQueue = eventQueue;

        // avatarX starts at the centred x. With ratio 1.5 and an avatar 80 wide, curWidth is 720
        // and avatarX is (720 - 80) / 2 = 320.
        float avatarX = 0, avatarY = 0;
        float scale = info.getWHRatio();
        float curWidth = 480 * scale;
        bets = new HashMap<>();
        float offset = 5;
        {

            float avatarW = avatarActor.getWidth();
            float avatarH = avatarActor.getHeight();
            avatarX = (curWidth - avatarW) / 2;
            // All top seats share this y, 5 px below the 480-unit top edge; for an avatar 80 high
            // it is 395.
            float topY = 480 - avatarH - 5;
        chuongIconImage = new Image(chuongIconDrawable);
        // Top seats step left or right from the centre. With the numbers above, Clock_10 lands at
        // 320 - 160 - 60 = 100, Clock_11 at 230, Clock_12 at 410 and Clock_2 at 540.
        switch (position) {
            case Clock_10:
                avatarX = avatarX -  2 * avatarActor.getWidth() - 60;
                avatarActor.setPosition(avatarX,  topY);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                // The icon's x uses the image width taken from the drawable, because the 18x18
                // size is applied only after the switch.
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY());
                break;
            case Clock_11:
                avatarX = avatarX -  avatarActor.getWidth() - 10;
                avatarActor.setPosition(avatarX,  topY);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY());
                break;
            // Clock_12 sets no ready marker position, so the marker keeps whatever position it
            // already had.
            case Clock_12:
                avatarX = avatarX +  avatarActor.getWidth() + 10;
                avatarActor.setPosition(avatarX,  topY);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                break;
            case Clock_2:
                avatarX = avatarX +  2 * avatarActor.getWidth() + 60;
                avatarActor.setPosition(avatarX,  topY);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_CENTER);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth(), avatarActor.getY());
                break;
            case Clock_3:
                // Right-side seats sit 5 px in from the right edge. With an avatar 80 high,
                // Clock_3 is at y (480 - 80) / 2 + 80 - 20 = 260 and Clock_4 at 200 - 80 = 120.
                // Their money group and ready marker go to the avatar's left.
                avatarActor.setPosition(curWidth - avatarActor.getWidth() - offset, (480 - avatarActor.getHeight()) / 2 + avatarActor.getHeight() - 20);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                moneyGroup.setPosition(avatarActor.getX() - moneyGroup.getWidth() - 20, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() - avatarActor.getWidth() + 5, avatarActor.getY());
                break;
            case Clock_4:
                avatarActor.setPosition(curWidth - avatarActor.getWidth() - offset, (480 - avatarActor.getHeight()) / 2 - avatarActor.getHeight());
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_RIGHT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                moneyGroup.setPosition(avatarActor.getX() - moneyGroup.getWidth() - 20, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() - avatarActor.getWidth() + 5, avatarActor.getY());
                break;
            case Clock_6:
                // The local seat uses a fixed spot, x 80 and y 4, whatever the screen ratio. The
                // ready marker's y is half of the avatar's top edge, e.g. (4 + 80) / 2 = 42.
                avatarX = 80;
                avatarY = offset - 1;
                avatarActor.setPosition(avatarX, avatarY);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.BOTTOM_CENTER);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() + 30, avatarActor.getY() + avatarActor.getHeight() + 8);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + avatarActor.getWidth() + 10, (avatarActor.getY() + avatarActor.getHeight()) / 2);
                break;
            case Clock_8:
                // Left seats mirror the right ones at x 5 and put the ready marker above the
                // avatar.
                avatarActor.setPosition(offset, (480 - avatarActor.getHeight()) / 2 - avatarActor.getHeight());
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + 20, avatarActor.getY() + avatarActor.getHeight());
                break;
            case Clock_9:
                avatarActor.setPosition(offset, (480 - avatarActor.getHeight()) / 2 + avatarActor.getHeight() -20);
                chatBubbleActor.setBubbleLocation(ChatBubbleLocation.TOP_LEFT);
                chatBubbleActor.setBubdlePosition(avatarActor.getX() + avatarActor.getWidth() / 2, avatarActor.getY() + 8);
                chuongIconImage.setPosition(avatarActor.getX() + avatarActor.getWidth() - chuongIconImage.getWidth() + 10, avatarActor.getY());
                readyActor.setPosition(avatarActor.getX() + 20, avatarActor.getY() + avatarActor.getHeight());
                break;
            // Any other position leaves every actor where it was, except the money group, which is
            // moved below.
            default:
                break;
        }
        chuongIconImage.setTouchable(Touchable.disabled);
        chuongIconImage.setSize(18, 18);
        // Hidden until setCai(true). Its visibility is also the value isCai reports.
        chuongIconImage.setVisible(false);

        // Children added later draw on top. The money group is brought to the front afterwards, so
        // it covers the avatar it is placed on.
        addActor(avatarActor);
        addActor(chuongIconImage);
        addActor(moneyGroup);
        addActor(chatBubbleActor);
        addActor(readyActor);
        readyActor.setVisible(true);
        // side seats already placed the money group beside the avatar
        if (position != OEHandPosition.Clock_3 && position != OEHandPosition.Clock_4) {
            moneyGroup.setPosition(avatarActor.getX(), avatarActor.getY());
        }

        moneyGroup.toFront();
        }
    }

    public OEHandPosition getHandPosition() {
        return position;
    }

    public void setPosition(OEHandPosition handPosition) {
        this.position = handPosition;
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
        // Resets only the banker icon and the bet counts; the ready flag is left unchanged.
        setCai(false);
        bets.clear();
    }

    @Override
    public void userReady() {
        avatarActor.setReady(true);
        readyActor.setVisible(true);
        readyActor.toFront();
        ready = true;
    }

    @Override
    public void readyTurn() {
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void reset() {
        super.reset();
    }



    @Override
    public void userCancelReady() {
        avatarActor.setReady(false);
        readyActor.setVisible(false);
        ready = false;
    }

    @Override
    public void continueTurn() {

    }

    @Override
    public boolean isContinue() {
        // This seat never reports continue; OEMainHandActor overrides this with its own flag.
        return false;
    }

    @Override
    public void setCai(boolean isCai) {
        // Keeps the icon and the avatar's own banker flag in step. isCai reads the icon back, so
        // the icon's visibility is the stored state.
        chuongIconImage.setVisible(isCai);
        this.avatarActor.setChuong(isCai);
    }

    @Override
    public boolean isCai() {
        return chuongIconImage.isVisible();
    }

    @Override
    public void userBet(OEBetValue betValue, OEBetType oeBetType) {
        // Counts chips rather than summing amounts: two X1 bets on the same type leave {type: {X1:
        // 2}}, and a new type gets its own inner map.
        if (bets.get(oeBetType) != null) {
            Map<OEBetValue, Integer> map = bets.get(oeBetType);
            if (map.get(betValue) != null) {
                map.put(betValue, map.get(betValue) + 1);
            }
            else {
                map.put(betValue, 1);
            }
        }
        else {
            Map<OEBetValue, Integer> map = new HashMap<>();
            map.put(betValue, 1);
            bets.put(oeBetType, map);
        }
    }

    @Override
    public void returnBet(long amount, OEBetType oeBetType) {
        // Bet types with no entry are ignored.
        if (bets.get(oeBetType) != null) {
            Map<OEBetValue, Integer> map = bets.get(oeBetType);
            long total = 0;
            for (OEBetValue betValue : map.keySet()) {
                // Money total for the type: each chip value times its count.
                total += betValue.getValue() * map.get(betValue);
            }
            long value = 0;
            // When the amount returned is larger than the total, value stays 0 and the whole type
            // is dropped. For example, chips worth 500 with 200 returned leave 300, while 600
            // returned leaves 0.
            if (total >= amount)
                value = total - amount;
            if (value == 0) {
                bets.remove(oeBetType);
            }
            else {
                // keep the remaining total as X1 units
                map.clear();
                // The remainder becomes a count under X1, cast to int, so 300 is stored as {X1:
                // 300} and the earlier chip breakdown is lost.
                map.put(OEBetValue.X1, (int)value);
                bets.put(oeBetType, map);
            }
        }
    }

    @Override
    public Map<OEBetType, Map<OEBetValue, Integer>> getBets() {
        // Returns the field itself, so changes made by callers change this seat's bets.
        return bets;
    }

    @Override
    public void setBets(Map<OEBetType, Map<OEBetValue, Integer>> bets) {
        // The map passed in becomes the live bet state; userBet, returnBet, restart and resetBet
        // then modify or clear that same map.
        this.bets = bets;
    }

    @Override
    public void startBet() {

    }

    @Override
    public void stopBet() {

    }

    @Override
    public void resetBet() {
        this.bets.clear();
    }

    @Override
    public void userResult(OEResultType resultType) {

    }

    @Override
    public void userContinue() {

    }

}
