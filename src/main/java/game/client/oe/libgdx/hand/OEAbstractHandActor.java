package game.client.oe.libgdx.hand;

import game.client.core.ui.screen.ScreenInfo;
import game.client.oe.core.constant.OEBetType;
import game.client.oe.core.constant.OEBetValue;
import game.client.oe.core.constant.OEResultType;
import game.client.screen.ingame.AbstractHandActor;
import game.client.screen.ingame.ChatBubbleActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.MoneyGroup;
import game.client.screen.ingame.ReadyActor;

import java.util.Map;

/**
 * One seat at the Xoc Dia table: on top of the common seat it keeps the ready / continue turn,
 * the master (cai) mark and the chips the seat has on each bet type, counted per chip value.
 * Subclasses lay out the seat on the 480-high screen given by the screen info.
 */
public abstract class OEAbstractHandActor extends AbstractHandActor {

    public OEAbstractHandActor(ScreenInfo info, InGameAvatarActor avatarActor, ChatBubbleActor chatBubbleActor,
                               ReadyActor readyActor, MoneyGroup moneyGroup) {
        super(avatarActor, chatBubbleActor, readyActor, moneyGroup);
    }

    /** Clears the round: master mark and bets. */
    public abstract void restart();

    public abstract void userReady();

    /** Offers the ready choice for the next round. */
    public abstract void readyTurn();

    public abstract boolean isReady();

    public abstract void userCancelReady();

    /** Offers the continue choice after a round. */
    public abstract void continueTurn();

    public abstract boolean isContinue();

    public abstract void userContinue();

    /**
     * Sets the master mark; restart clears it again.
     */
    public abstract void setCai(boolean isCai);

    public abstract boolean isCai();

    /** Records one chip of the given value on the given bet type. */
    public abstract void userBet(OEBetValue betValue, OEBetType oeBetType);

    /** Takes back the given number of stake units from the bet type. */
    public abstract void returnBet(long amount, OEBetType oeBetType);

    /** Chip counts per bet type and chip value. */
    public abstract Map<OEBetType, Map<OEBetValue, Integer>> getBets();

    /**
     * Takes the same shape getBets returns: bet type, then chip value, then the count of chips of
     * that value.
     */
    public abstract void setBets(Map<OEBetType, Map<OEBetValue, Integer>> bets);

    public abstract void startBet();

    public abstract void stopBet();

    /** Takes back every bet of the seat. */
    public abstract void resetBet();

    public abstract void userResult(OEResultType resultType);
}
