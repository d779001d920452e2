/*
 * Holds the texture regions used by the table-selection screen in one shared, lazily created
 * object whose public fields are read directly by drawing code. The fields stay null until assign
 * is called with a loaded atlas, so assign must run before any field is read. assign looks each
 * region up by name and stores it. The atlas itself is not kept.
 */
package game.client.core.asset;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SelectTableAssets {

    /**
     * Shared instance, created on the first call to instance() and returned by every later call.
     */
    private static SelectTableAssets _instance;
	public TextureRegion choingay, choingayHover,
	buttonGreen, f5, user_busy, user_off, user_on, lockIcon,
			bg_table, editAvatar, inviteFb, shareFb, likeFb, checkboxOff,
			checkboxOn, down, number, muccuocTitle, banTitle, tenbanTitle, songuoiTitle,
			muiten, line_table, bgTitle, vote, nhanqua, line1, line2,
			slide1, slide2, slide3, bgSonguoi, play, full, pending, refresh,
			arrow, bgheader, bgleft, history, xocdiaTitle, xocdiaIcon, 
			tx;
	
	public static SelectTableAssets instance() {
		if(_instance == null) _instance = new SelectTableAssets();
		return _instance;
	}
	
    /**
     * Overwrites every field on each call, so calling it again with another atlas swaps all
     * regions at once. libGDX findRegion returns null for a name the atlas lacks, so a missing
     * image shows up later as a null field, not here.
     */
    public void assign(TextureAtlas atlas) {
    	
      	choingay = atlas.findRegion("choingay");
    	choingayHover = atlas.findRegion("choingay_hover");
    	buttonGreen = atlas.findRegion("button_green");
    	f5 = atlas.findRegion("f5");
    	user_busy = atlas.findRegion("user_busy");
    	user_off = atlas.findRegion("user_off");
    	user_on = atlas.findRegion("user_on");
    	lockIcon = atlas.findRegion("lock_icon");
    	bg_table = atlas.findRegion("bg_table");
    	editAvatar = atlas.findRegion("edit_avatar");
    	inviteFb = atlas.findRegion("moi_ban");
    	shareFb = atlas.findRegion("share_facebook");
    	likeFb = atlas.findRegion("like_facebook");
    	checkboxOff = atlas.findRegion("checkbox_normal");
    	checkboxOn = atlas.findRegion("checkbox_checked");
    	down = atlas.findRegion("down");
    	number = atlas.findRegion("number");
    	muccuocTitle = atlas.findRegion("muccuoc_title");
    	banTitle = atlas.findRegion("ban_title");
    	tenbanTitle = atlas.findRegion("tenban_title");
    	songuoiTitle = atlas.findRegion("songuoi_title");
    	muiten = atlas.findRegion("mui_ten");
    	line_table = atlas.findRegion("line_table");
    	bgTitle = atlas.findRegion("bg_title");
    	vote = atlas.findRegion("rate");
    	nhanqua = atlas.findRegion("nhan_qua");
    	
    	slide1 = atlas.findRegion("slide_nguoi");    	
    	slide2 = atlas.findRegion("slide_nguoi2");    	
    	slide3 = atlas.findRegion("slide_nguoi3");
    	
    	// This overload matches a region by both name and index, so line1 and line2 come from two
    	// numbered images that share the name "line".
    	line1 = atlas.findRegion("line", 1);    	
    	line2 = atlas.findRegion("line", 21);
    	bgSonguoi = atlas.findRegion("bg_songuoi");
    	
    	play = atlas.findRegion("dang_choi_icon");
    	full = atlas.findRegion("ban_day_icon");
    	pending = atlas.findRegion("dang_cho_icon");
    	
    	// Looks up the same name as f5, so refresh and f5 point at the same image. Likewise
    	// bgheader below reuses the name behind bgTitle.
    	refresh = atlas.findRegion("f5");
    	
    	arrow = atlas.findRegion("sap_xep");
    	
    	bgheader = atlas.findRegion("bg_title");
    	bgleft = atlas.findRegion("bg_den");
    	
    	history = atlas.findRegion("lich_su");
    	
    	tx = atlas.findRegion("taixiu_icon");
    	
    	xocdiaTitle = atlas.findRegion("xocdia_title");
    	
    	xocdiaIcon = atlas.findRegion("xocdia_icon");
	}

	/**
	 * Does nothing. The regions are views onto the atlas textures, so the code that owns the atlas
	 * releases them by disposing it.
	 */
	public void dispose() {
	}
}
