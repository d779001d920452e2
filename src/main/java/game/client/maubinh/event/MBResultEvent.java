/*
 * A mutable holder for one round's result: each part has its own setter, stays null until that
 * setter runs, and the getter hands back the same object the setter stored, so a caller that
 * changes a returned list changes the event too. toString joins every part for logging.
 */
package game.client.maubinh.event;

import game.client.maubinh.hand.MauBinhHandInfo;
import game.client.maubinh.hand.MauBinh_1User;
import game.client.maubinh.hand.MauBinh_2User;

import java.util.List;

/**
 * Result of a round: every player's arranged cards, the instant wins (mau binh) and fouled hands
 * (binh lung), the pairwise outcome of each chi, the sweeps (sap ho), the one player swept by all
 * (sap lang) and the ace bonuses (chi at).
 */
public class MBResultEvent extends MauBinhEvent {

	private List<MauBinhHandInfo> players;

	private List<MauBinh_1User> binhlung;

	private List<MauBinh_1User> maubinh;

	/**
	 * Each entry names the winner, the loser and the chi count of one pairing on the first chi;
	 * chi2 and chi3 follow the same shape for their rows.
	 */
	private List<MauBinh_2User> chi1;

	private List<MauBinh_2User> chi2;

	private List<MauBinh_2User> chi3;

	private List<MauBinh_2User> sapHo;

	/**
	 * A single entry rather than a list, so at most one player can be swept by all the others.
	 */
	private MauBinh_1User sapLang;

	/**
	 * Uses the one-player shape: a seat with its chi count for the ace bonus.
	 */
	private List<MauBinh_1User> chiAt;

	public List<MauBinhHandInfo> getPlayers() {
		return players;
	}

	public void setPlayers(List<MauBinhHandInfo> players) {
		this.players = players;
	}

	public List<MauBinh_1User> getBinhlung() {
		return binhlung;
	}

	public void setBinhlung(List<MauBinh_1User> binhlung) {
		this.binhlung = binhlung;
	}

	public List<MauBinh_1User> getMaubinh() {
		return maubinh;
	}

	public void setMaubinh(List<MauBinh_1User> maubinh) {
		this.maubinh = maubinh;
	}

	public List<MauBinh_2User> getChi1() {
		return chi1;
	}

	public void setChi1(List<MauBinh_2User> chi1) {
		this.chi1 = chi1;
	}

	public List<MauBinh_2User> getChi2() {
		return chi2;
	}

	public void setChi2(List<MauBinh_2User> chi2) {
		this.chi2 = chi2;
	}

	public List<MauBinh_2User> getChi3() {
		return chi3;
	}

	public void setChi3(List<MauBinh_2User> chi3) {
		this.chi3 = chi3;
	}

	public List<MauBinh_2User> getSapHo() {
		return sapHo;
	}

	public void setSapHo(List<MauBinh_2User> sapHo) {
		this.sapHo = sapHo;
	}

	public MauBinh_1User getSapLang() {
		return sapLang;
	}

	public void setSapLang(MauBinh_1User sapLang) {
		this.sapLang = sapLang;
	}

	public List<MauBinh_1User> getChiAt() {
		return chiAt;
	}

	public void setChiAt(List<MauBinh_1User> chiAt) {
		this.chiAt = chiAt;
	}

	@Override
	public String toString() {
		// The text prints maubinh before binhlung, unlike the field order, and a part that was
		// never set shows as "null".
		return "MBResultEvent[players=" + players + ", maubinh=" + maubinh + ", binhlung=" + binhlung + ", chi1=" + chi1
				+ ", chi2=" + chi2 + ", chi3=" + chi3 + ", sapHo=" + sapHo + ", sapLang=" + sapLang + ", chiAt=" + chiAt + "]";
	}
}
