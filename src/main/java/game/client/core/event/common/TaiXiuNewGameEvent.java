package game.client.core.event.common;

/**
 * A new Tai Xiu round has begun; the info holds its id, remaining time and the result history. The
 * info is null when the server sent no payload.
 */
public class TaiXiuNewGameEvent implements TxEvent {

    private TaiXiuGameInfo gameInfo;

    public TaiXiuGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(TaiXiuGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    @Override
    public String toString() {
        return "TaiXiuNewGameEvent[" + gameInfo + "]";
    }
}
