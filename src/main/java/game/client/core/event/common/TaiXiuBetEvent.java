package game.client.core.event.common;

/**
 * A bet was placed in the running Tai Xiu round. The info is null when the server sent no payload.
 */
public class TaiXiuBetEvent implements TxEvent {

    /**
     * Null when there was no payload; TaiXiuEventProcessor then skips the event.
     */
    private TaiXiuBetInfo betInfo;

    public TaiXiuBetInfo getBetInfo() {
        return betInfo;
    }

    public void setBetInfo(TaiXiuBetInfo betInfo) {
        this.betInfo = betInfo;
    }

    @Override
    public String toString() {
        return "TaiXiuBetEvent[" + betInfo + "]";
    }
}
