/*
 * Mutable holder for one round's state: betting totals and user counts for each side, remaining
 * seconds, result fields and a history bit mask. toString joins the fields with '|' and uses
 * historiesString, which only getHistoriesString fills in.
 */
package game.client.core.event.common;

public class TaiXiuGameInfo {
    private Integer id;
    private Integer totalTai;
    private Integer taiUserCount;
    private Integer totalXiu;
    private Integer xiuUserCount;
    private Integer remainSeconds;
    private Integer tai;
    private Integer xiu;
    private Integer dices;
    private Integer histories;
    private String historiesString;

    @Override
    public String toString() {
        // historiesString here is whatever getHistoriesString last stored, which is the padded but
        // unreversed form. It is null if that getter was never called with histories set.
        return id + "|" + totalTai + "|" + taiUserCount + "|" + totalXiu + "|" + xiuUserCount + "|" + remainSeconds + "|"
                + tai + "|" + xiu + "|" + dices + "|" + historiesString;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTotalTai() {
        return totalTai;
    }

    public void setTotalTai(Integer totalTai) {
        this.totalTai = totalTai;
    }

    public Integer getTaiUserCount() {
        return taiUserCount;
    }

    public void setTaiUserCount(Integer taiUserCount) {
        this.taiUserCount = taiUserCount;
    }

    public Integer getTotalXiu() {
        return totalXiu;
    }

    public void setTotalXiu(Integer totalXiu) {
        this.totalXiu = totalXiu;
    }

    public Integer getXiuUserCount() {
        return xiuUserCount;
    }

    public void setXiuUserCount(Integer xiuUserCount) {
        this.xiuUserCount = xiuUserCount;
    }

    public Integer getRemainSeconds() {
        return remainSeconds;
    }

    public void setRemainSeconds(Integer remainSeconds) {
        this.remainSeconds = remainSeconds;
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

    public Integer getDices() {
        return dices;
    }

    public void setDices(Integer dices) {
        this.dices = dices;
    }

    public Integer getHistories() {
        return histories;
    }

    public void setHistories(Integer histories) {
        this.histories = histories;
    }

    /**
     * Renders histories as an 18-character bit string, least significant bit first. For histories
     * 5, toBinaryString gives 101, padding gives fifteen zeros followed by 101, and reversing
     * gives 101 followed by fifteen zeros. Values needing more than 18 bits, including negatives,
     * which give 32 bits, are not cut. When histories is null, the last stored string is returned.
     */
    public String getHistoriesString(){
        if(this.histories != null){
            historiesString = Integer.toBinaryString(this.histories);
            if(historiesString.length() < 18){
                int size = 18 - historiesString.length();
                for (int i = 0; i < size; i++) {
                    historiesString = "0" + historiesString;
                }
            }
            return new StringBuilder(historiesString).reverse().toString();
        } else {
            return historiesString;
        }
    }
}
