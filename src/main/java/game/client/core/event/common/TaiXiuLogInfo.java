/*
 * Holds one played round in boxed fields filled through setters, so any field never set stays
 * null. compareTo decides the order of a sorted list of these, and toString writes all nine fields
 * for the log.
 */
package game.client.core.event.common;

/**
 * One round in the player's Tai Xiu history: the round id and time, the stakes and refunds on
 * each side, the amount won or lost and the result. Sorted newest first, by time, then by id.
 */
public class TaiXiuLogInfo implements Comparable<TaiXiuLogInfo> {
    private Integer id;
    private Long date;
    private Boolean result;
    private Integer tai;
    private Integer xiu;
    private Integer returnTai;
    private Integer returnXiu;
    private Integer win;
    private Integer lose;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public Integer getTai() {
        return tai;
    }

    public void setTai(Integer tai) {
        this.tai = tai;
    }

    public Integer getXiu() {
        return xiu;
    }

    public void setXiu(Integer xiu) {
        this.xiu = xiu;
    }

    public Integer getReturnTai() {
        return returnTai;
    }

    public void setReturnTai(Integer returnTai) {
        this.returnTai = returnTai;
    }

    public Integer getReturnXiu() {
        return returnXiu;
    }

    public void setReturnXiu(Integer returnXiu) {
        this.returnXiu = returnXiu;
    }

    public Integer getWin() {
        return win;
    }

    public void setWin(Integer win) {
        this.win = win;
    }

    public Integer getLose() {
        return lose;
    }

    public void setLose(Integer lose) {
        this.lose = lose;
    }

    @Override
    public int compareTo(TaiXiuLogInfo o) {
        // A missing date counts as the smallest possible time, so under the reversed comparison
        // below undated rounds fall after every dated one.
        long mine = date == null ? Long.MIN_VALUE : date;
        long other = o.date == null ? Long.MIN_VALUE : o.date;
        if (mine != other) {
            // The arguments are swapped to sort descending: with this date 100 and the other 200,
            // compare(200, 100) is positive, so this round goes after the newer one.
            return Long.compare(other, mine);
        }
        // Equal dates fall back to id, also descending, with a missing id placed last; entries
        // with equal date and id compare as 0.
        int myId = id == null ? Integer.MIN_VALUE : id;
        int otherId = o.id == null ? Integer.MIN_VALUE : o.id;
        return Integer.compare(otherId, myId);
    }

    @Override
    public String toString() {
        return "TaiXiuLogInfo[id=" + id + ", date=" + date + ", result=" + result + ", tai=" + tai
                + ", xiu=" + xiu + ", returnTai=" + returnTai + ", returnXiu=" + returnXiu + ", win=" + win
                + ", lose=" + lose + "]";
    }
}
