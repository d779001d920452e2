package game.client.core.event.common;

/**
 * The Tai Xiu round ended: the dice and what the player won or got back. The info is null when the
 * server sent no payload.
 */
public class TaiXiuFinishGameEvent implements TxEvent {

    /**
     * Null until the decoder sets it; toString then prints "null" instead of throwing.
     */
    private TaiXiuFinishGameInfo gameInfo;

    public TaiXiuFinishGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(TaiXiuFinishGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    @Override
    public String toString() {
        return "TaiXiuFinishGameEvent[" + gameInfo + "]";
    }
}
