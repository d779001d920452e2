/*
 * Singleton holding shared interface regions looked up by name in one texture atlas. instance()
 * creates the object on first use. Every field stays null until assign has run, and calling assign
 * again with another atlas replaces each reference.
 */
package game.client.core.asset;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CommonAssets {
    public TextureRegion avatarht;
    public TextureRegion ketthucvan;
    public TextureRegion avatar_menu;
    public TextureRegion back_icon;
    public TextureRegion bg_bottom;
    public TextureRegion bg_message;
    public TextureRegion bg_nd;
    public TextureRegion bg_tb;
    public TextureRegion bg_top;
    public TextureRegion button_1;
    public TextureRegion button_2;
    public TextureRegion button_3;
    public TextureRegion button_4;
    public TextureRegion close_icon;
    public TextureRegion doithe_icon;
    public TextureRegion hotro_icon;
    public TextureRegion line;
    public TextureRegion menu_icon;
    public TextureRegion napvang_icon;
    public TextureRegion qua_icon;
    public TextureRegion tab_active;
    public TextureRegion tab_nomal;
    public TextureRegion thongbao_icon;
    public TextureRegion top_icon;

    /**
     * Created lazily by instance(); every caller then shares this one object.
     */
    private static CommonAssets _instance;

    public static CommonAssets instance() {
        if (_instance == null)
            _instance = new CommonAssets();
        return _instance;
    }

    /**
     * libGDX findRegion returns null for an unknown name, so a region missing from the atlas
     * leaves its field null.
     */
    public void assign(TextureAtlas atlas) {
        this.avatarht = atlas.findRegion("avatarht");
        // The field name and the atlas region name differ here: the region is looked up with a
        // text_ prefix.
        this.ketthucvan = atlas.findRegion("text_ketthucvan");
        this.avatar_menu = atlas.findRegion("avatar_menu");
        this.back_icon = atlas.findRegion("back_icon");
        this.bg_bottom = atlas.findRegion("bg_bottom");
        this.bg_message = atlas.findRegion("bg_message");
        this.bg_nd = atlas.findRegion("bg_nd");
        this.bg_tb = atlas.findRegion("bg_tb");
        this.bg_top = atlas.findRegion("bg_top");
        this.button_1 = atlas.findRegion("button_1");
        this.button_2 = atlas.findRegion("button_2");
        this.button_3 = atlas.findRegion("button_3");
        this.button_4 = atlas.findRegion("button_4");
        this.close_icon = atlas.findRegion("close_icon");
        this.doithe_icon = atlas.findRegion("doithe_icon");
        this.hotro_icon = atlas.findRegion("hotro_icon");
        this.line = atlas.findRegion("line");
        this.menu_icon = atlas.findRegion("menu_icon");
        this.napvang_icon = atlas.findRegion("napvang_icon");
        this.qua_icon = atlas.findRegion("qua_icon");
        this.tab_active = atlas.findRegion("tab_active");
        this.tab_nomal = atlas.findRegion("tab_nomal");
        this.thongbao_icon = atlas.findRegion("thongbao_icon");
        this.top_icon = atlas.findRegion("top_icon");
    }
}
