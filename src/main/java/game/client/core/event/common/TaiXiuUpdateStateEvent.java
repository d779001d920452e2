package game.client.core.event.common;

/**
 * Fresh pool totals, player counts and remaining time of the running Tai Xiu round. The info is
 * null when the server sent no payload.
 */
public class TaiXiuUpdateStateEvent implements TxEvent {

    private TaiXiuGameInfo gameInfo;

    public TaiXiuGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(TaiXiuGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    @Override
    public String toString() {
        return "TaiXiuUpdateStateEvent[" + gameInfo + "]";
    }
}
