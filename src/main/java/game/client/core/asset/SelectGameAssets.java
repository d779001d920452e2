package game.client.core.asset;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

/**
 * Holds the regions of the out-game atlas used by the game selection screen and its top-up,
 * cash-out and gift popups, each looked up by name when assign is called; until then every region
 * field is null. The game icons are separate textures that GameAssetLoader sets directly.
 */
public class SelectGameAssets {

    /**
     * Each field takes the atlas region named in assign, which can differ from the field name, for
     * example mbTitle is "mb_title" and iapIcon is "iap_icon".
     */
    public TextureRegion logo, mbTitle, bg_tab, tab_active2, tab_nomal2, khuyen_mai, hot;
    public TextureRegion sms, smss, the, google, iapIcon;
    public TextureRegion vttIcon, vinaIcon, mobiIcon, chon_the, arrow_chonthe;
    public TextureRegion vttCashOut, vinaCashOut, mobiCashOut;
    public TextureRegion bgQua, qua1, qua2, qua3, qua4, qua5, qua6, sell_5, sell_10;

    /**
     * Digits 0 to 9 of the Tai Xiu count-down, from the indexed regions "tx".
     */
    public List<TextureRegion> txs;

    /**
     * Game icons, each a texture of its own; set by GameAssetLoader.loadAssets, not by assign.
     * baucuaIcon holds the Mau Binh icon.
     */
    public Texture tlmnIcon, tldlIcon, samIcon, phomIcon, bacayIcon, liengIcon, baucuaIcon, xocDiaIcon;

    /**
     * The single shared instance; its region fields stay null until assign has run on it.
     */
    private static SelectGameAssets _instance;

    /**
     * Lazily created without synchronisation, so first use should stay on a single thread.
     */
    public static SelectGameAssets instance() {
        if (_instance == null)
            _instance = new SelectGameAssets();
        return _instance;
    }

    /**
     * A name missing from the atlas leaves its field null, because findRegion returns null for
     * unknown names. Calling assign again replaces every region field with regions from the new
     * atlas; the game icon textures are left as they are.
     */
    public void assign(TextureAtlas atlas) {
        // The atlas must not be null; this first lookup would throw a NullPointerException before
        // any field is set.
        this.logo = atlas.findRegion("logo");
        this.mbTitle = atlas.findRegion("mb_title");
        this.bg_tab = atlas.findRegion("bg_tab");
        this.tab_active2 = atlas.findRegion("tab_active2");
        this.tab_nomal2 = atlas.findRegion("tab_nomal2");
        this.khuyen_mai = atlas.findRegion("khuyen_mai");
        this.hot = atlas.findRegion("hot");

        this.sms = atlas.findRegion("sms");
        this.smss = atlas.findRegion("smss");
        this.the = atlas.findRegion("the");
        this.google = atlas.findRegion("google");
        this.iapIcon = atlas.findRegion("iap_icon");

        this.vttIcon = atlas.findRegion("vtt_icon");
        this.vinaIcon = atlas.findRegion("vina_icon");
        this.mobiIcon = atlas.findRegion("mobi_icon");
        this.chon_the = atlas.findRegion("chon_the");
        this.arrow_chonthe = atlas.findRegion("arrow_chonthe");

        this.vttCashOut = atlas.findRegion("vtt_cash_out");
        this.vinaCashOut = atlas.findRegion("vina_cash_out");
        this.mobiCashOut = atlas.findRegion("mobi_cash_out");

        this.bgQua = atlas.findRegion("bg_qua");
        // Indexed lookups: the six gift pictures are "qua" 1 to 6.
        this.qua1 = atlas.findRegion("qua", 1);
        this.qua2 = atlas.findRegion("qua", 2);
        this.qua3 = atlas.findRegion("qua", 3);
        this.qua4 = atlas.findRegion("qua", 4);
        this.qua5 = atlas.findRegion("qua", 5);
        this.qua6 = atlas.findRegion("qua", 6);
        // sell_5 and sell_10 are plain names, not indexed lookups like the gift pictures above.
        this.sell_5 = atlas.findRegion("sell_5");
        this.sell_10 = atlas.findRegion("sell_10");

        // A later assign swaps in the list built from the new atlas, so an earlier reference to
        // txs keeps the old regions.
        this.txs = AtlasRegions.indexed(atlas, "tx");
    }
}
