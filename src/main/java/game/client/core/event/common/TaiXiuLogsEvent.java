package game.client.core.event.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's Tai Xiu history, one entry per round played. The list starts empty, so an event
 * decoded from no payload still carries a usable list.
 */
public class TaiXiuLogsEvent implements TxEvent {

    private List<TaiXiuLogInfo> taiXiuLogInfos = new ArrayList<TaiXiuLogInfo>();

    public List<TaiXiuLogInfo> getTaiXiuLogInfos() {
        return taiXiuLogInfos;
    }

    /**
     * Passing null replaces the empty default, and readers then get null.
     */
    public void setTaiXiuLogInfos(List<TaiXiuLogInfo> taiXiuLogInfos) {
        this.taiXiuLogInfos = taiXiuLogInfos;
    }

    @Override
    public String toString() {
        return "TaiXiuLogsEvent[" + taiXiuLogInfos + "]";
    }
}
