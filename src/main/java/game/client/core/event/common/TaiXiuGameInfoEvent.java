package game.client.core.event.common;

/**
 * Base of the Tai Xiu events that carry the round's info (state on joining, new round, update);
 * the subclasses only tell them apart. The info is null when the server sent no payload.
 */
public abstract class TaiXiuGameInfoEvent implements TxEvent {

    private TaiXiuGameInfo gameInfo;

    public TaiXiuGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(TaiXiuGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    @Override
    public String toString() {
        // getSimpleName names the concrete subclass, so the three events log under their own
        // names.
        return getClass().getSimpleName() + "[" + gameInfo + "]";
    }
}
