package game.client.core.event.common;

/**
 * The full state of the current Tai Xiu round, sent when the player opens (joins) Tai Xiu. The
 * info is null when the server sent no payload.
 */
public class TaiXiuGameStateEvent implements TxEvent {

    private TaiXiuGameInfo gameInfo;

    public TaiXiuGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(TaiXiuGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    @Override
    public String toString() {
        return "TaiXiuGameStateEvent[" + gameInfo + "]";
    }
}
