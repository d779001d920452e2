package game.client.core.event.common;

/**
 * The end of a Tai Xiu round: the dice (three values of three bits each, lowest bits first),
 * the player's winnings and refunds on each side, and the new gold balance with its sequence number.
 */
public class TaiXiuFinishGameInfo {
    /**
     * Die i is (dices >> (3 * i)) & 7; dice 3, 5, 6 pack as 3 + (5 << 3) + (6 << 6) = 427.
     */
    private Integer dices;
    private Integer winTai;
    private Integer winXiu;
    private Integer returnTai;
    private Integer returnXiu;
    /**
     * All fields are boxed and stay null when the server left them out; unboxing a missing one
     * throws NullPointerException.
     */
    private Long balance;
    private Integer balanceSequence;

    public Integer getDices() {
        return dices;
    }

    public void setDices(Integer dices) {
        this.dices = dices;
    }

    public Integer getWinTai() {
        return winTai;
    }

    public void setWinTai(Integer winTai) {
        this.winTai = winTai;
    }

    public Integer getWinXiu() {
        return winXiu;
    }

    public void setWinXiu(Integer winXiu) {
        this.winXiu = winXiu;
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

    public Long getBalance() {
        return balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public void setBalanceSequence(Integer balanceSequence) {
        this.balanceSequence = balanceSequence;
    }

    @Override
    public String toString() {
        return "TaiXiuFinishGameInfo[dices=" + dices + ", winTai=" + winTai + ", winXiu=" + winXiu
                + ", returnTai=" + returnTai + ", returnXiu=" + returnXiu + ", balance=" + balance
                + ", balanceSequence=" + balanceSequence + "]";
    }
}
