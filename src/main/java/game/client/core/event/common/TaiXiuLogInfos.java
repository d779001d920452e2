package game.client.core.event.common;

import game.client.api.data.IData;

import java.util.List;

/**
 * The Tai Xiu history held by the Tai Xiu popup and shown by the history popup.
 */
public class TaiXiuLogInfos implements IData {

    private final List<TaiXiuLogInfo> taiXiuLogInfos;

    /**
     * Stores the caller's list itself, so changes made through the getter or by the caller show
     * here too.
     */
    public TaiXiuLogInfos(List<TaiXiuLogInfo> taiXiuLogInfos) {
        this.taiXiuLogInfos = taiXiuLogInfos;
    }

    public List<TaiXiuLogInfo> getTaiXiuLogInfos() {
        return taiXiuLogInfos;
    }
}
