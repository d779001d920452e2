/*
 * Plain mutable holder filled through its setters; TaiXiuEventProcessor passes it to the popup's
 * setBet only when a bet event carries one and the popup is on a stage, and otherwise drops it.
 */
package game.client.core.event.common;

/**
 * A bet in the running Tai Xiu round: the stake just added on each side, the new pool totals
 * and player counts, and the player's gold balance with its sequence number.
 */
public class TaiXiuBetInfo {
    /**
     * Every field is boxed and starts null, so a field never set reads as null, and unboxing it,
     * as in an int assignment, throws NullPointerException.
     */
    private Integer plusTai;
    private Integer plusXiu;
    private Integer totalTai;
    private Integer totalXiu;
    private Integer taiUserCount;
    private Integer xiuUserCount;
    /**
     * Only the balance is a Long, so it can go beyond the int range that the stakes, pool totals
     * and counts are held in.
     */
    private Long balance;
    private Integer balanceSequence;

    public Integer getPlusTai() {
        return plusTai;
    }

    public void setPlusTai(Integer plusTai) {
        this.plusTai = plusTai;
    }

    public Integer getPlusXiu() {
        return plusXiu;
    }

    public void setPlusXiu(Integer plusXiu) {
        this.plusXiu = plusXiu;
    }

    public Integer getTotalTai() {
        return totalTai;
    }

    public void setTotalTai(Integer totalTai) {
        this.totalTai = totalTai;
    }

    public Integer getTotalXiu() {
        return totalXiu;
    }

    public void setTotalXiu(Integer totalXiu) {
        this.totalXiu = totalXiu;
    }

    public Integer getTaiUserCount() {
        return taiUserCount;
    }

    public void setTaiUserCount(Integer taiUserCount) {
        this.taiUserCount = taiUserCount;
    }

    public Integer getXiuUserCount() {
        return xiuUserCount;
    }

    public void setXiuUserCount(Integer xiuUserCount) {
        this.xiuUserCount = xiuUserCount;
    }

    public Long getBalance() {
        return balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public Integer getBalanceSequence() {
        return balanceSequence;
    }

    public void setBalanceSequence(Integer balanceSequence) {
        this.balanceSequence = balanceSequence;
    }

    @Override
    public String toString() {
        // Prints every field, a null one as "null", so a partly filled bet still prints whole.
        return "TaiXiuBetInfo[plusTai=" + plusTai + ", plusXiu=" + plusXiu + ", totalTai=" + totalTai
                + ", totalXiu=" + totalXiu + ", taiUserCount=" + taiUserCount
                + ", xiuUserCount=" + xiuUserCount + ", balance=" + balance
                + ", balanceSequence=" + balanceSequence + "]";
    }
}
