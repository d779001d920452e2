package game.client.phom.event.send;

import game.client.phom.SendCardInfo;
import game.client.phom.event.PhomEvent;

import java.util.Collections;
import java.util.List;

/**
 * A player sent (gui) cards onto other players' phoms; one info per receiving phom, none when the
 * player sent nothing.
 */
public class PhomSendCardEvent extends PhomEvent {
    private Integer senderPosition;
    /**
     * Empty by default, so readers can loop without a null check. The setter stores whatever it
     * gets, null included.
     */
    private List<SendCardInfo> sendCardInfos = Collections.emptyList();

    public Integer getSenderPosition() {
        return senderPosition;
    }

    public void setSenderPosition(Integer senderPosition) {
        this.senderPosition = senderPosition;
    }

    public List<SendCardInfo> getSendCardInfos() {
        return sendCardInfos;
    }

    public void setSendCardInfos(List<SendCardInfo> sendCardInfos) {
        this.sendCardInfos = sendCardInfos;
    }
}
