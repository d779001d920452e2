/*
 * Loads and hands out the client's textures, atlases, fonts and widget styles through a shared
 * libGDX AssetManager, in two phases. loadLoadingAsset blocks until the background, logo, common
 * atlas and game icons are ready, so a loading screen can be drawn, and queues the UI skin.
 * loadAssets queues the remaining atlases, fonts and sounds. The caller then polls isLoaded,
 * reading getLoadedProgress for a progress bar, and calls assetsLoaded once it returns true.
 * assetsLoaded pulls everything from the manager, passes atlases to the per-screen asset
 * singletons and builds regions and styles. Most public fields stay null until that last call, and
 * the drawable getters build a new object on every call.
 */
package game.client.core.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.core.ui.BasePopup;
import game.client.core.ui.PadValue;

import java.util.ArrayList;
import java.util.List;

public class GameAssetLoader {

    /**
     * Owned by the caller; this class only queues and fetches through it, and AssetManager.get
     * throws for any key that is not yet fully loaded.
     */
    private final AssetManager assetManager;

    /**
     * commonTextureAtlas is set in loadLoadingAsset, while outGameTextureAtlas and
     * cardsTextureAtlas are set in assetsLoaded.
     */
    public TextureAtlas commonTextureAtlas, outGameTextureAtlas, tableTextureAtlas, cardsTextureAtlas, ingameTextureAtlas;
    public Texture backgroundTexture, logoTexture;
    public TextureRegion fbButton, googleButton, headerPopup, bgTrans, closeIcon, hotro_bottom, goidien, chat_facebook;
    public TextureRegion daily_active, daily_normal;
    public TextureRegion barBottem, barTop, xuIcon, bgCoin, bgGold, goldIcon, bgHeader, lineHeader, lineContent, lineSlim, top_icon;
    public TextureRegion supportIcon, mailIcon, giftIcon, backIcon, settingIcon, topIcon, bb, vangIcon, createTable, bgHotline, xiuKq, taiKq, txBg, txIcon;
    public TextureRegion top1, top2, top3, banvangUnselected, banvangSelected, banxuUnselected, banxuSelected, sound_off, sound_on;
    public TextureRegion phomTitle, tlmnTitle, bacayTitle, tldlTitle, samTitle, liengTitle;
    /**
     * Animation frame lists, each filled in assetsLoaded from indexed regions of the common atlas.
     */
    public List<TextureRegion> loadings, playnow, starts;
    public TextureRegion sms10k, sms15k, arrow, mobi, vina, vtt, changeAvatar, bgnap, xanhIcon, doIcon, thongbao_icon, star3, star2, star1, thu_chuadoc, thu_dadoc, toast, xoaIcon, dangxuat_icon, caidat_icon, topScore, xephang_icon;

    /**
     * One font shared by all three button styles; outside code reaches it through
     * getButtonBitmapFont.
     */
    private BitmapFont buttonBitmapFont;
    public BitmapFont titleBitmapFont, sf30BitmapFont, sf18BitmapFont, sf18BoldBitmapFont, sf15BitmapFont;

    /**
     * Each file name is the AssetManager key for both load and get, so the two calls match only
     * while they read the same static string.
     */
    public static String commonTextureAtlasFile = "common.txt";
    public static String outGameTextureAtlasFile = "selectgame.txt";
    public static String ingameTextureAtlasFile = "ingame.txt";
    public static String tableTextureAtlasFile = "select-table.txt";
    public static String cardsTextureAtlasFile = "fullcard.txt";
    public static String chipTextureAtlasFile = "chips.txt";
    public static String rankTextureAtlasFile = "rank.txt";
    public static String animationTextureAtlasFile = "animation.txt";
    public static String backgroundFile = "background.png";
    private static String logoFile = "logo.png";
    private static String buttonFontFile = "font/sf_18_heavy.fnt";
    private static String titleFontFile = "font/sf_title.fnt";
    private static String sfFontFile_30 = "font/sf_30.fnt";
    private static String sfFontFile_18 = "font/sf_18.fnt";
    private static String sfBoldFontFile_18 = "font/sf_18_semibold.fnt";
    private static String sfFontFile_15 = "font/sf_15.fnt";

    public Skin skin;

    /**
     * Queued at the end of loadLoadingAsset and fetched in assetsLoaded.
     */
    private String UI_SKIN = "skin/uiskin.json";

    public TextButton.TextButtonStyle outGameTextButtonStyleBlue, outGameTextButtonStyleGreen, outGameTextButtonStyleOrange,
            outGameTextButtonStyleWhite, outGameTextButtonStyleGray;
    public TextField.TextFieldStyle outGameTextFieldStyle;
    private TextField.TextFieldStyle chatTextFieldStyle;
    public BasePopup.PopupStyle outGamePopupButtonStyle;

    public GameAssetLoader(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    /**
     * AssetManager.update loads a further slice of the queue on each call and returns true only
     * when the queue is empty, so this must be called repeatedly, for example once per rendered
     * frame, rather than read as a plain flag.
     */
    public boolean isLoaded() {
        return assetManager.update();
    }

    /**
     * Fraction of queued assets already loaded, from 0 to 1, suitable for driving a progress bar
     * while isLoaded is polled.
     */
    public float getLoadedProgress() {
        return assetManager.getProgress();
    }

    /**
     * Must be the first loading call, because both loadAssets and assetsLoaded rely on what it
     * loads and stores.
     */
    public void loadLoadingAsset() {
        assetManager.load(backgroundFile, Texture.class);
        assetManager.load(logoFile, Texture.class);
        assetManager.load(commonTextureAtlasFile, TextureAtlas.class);

        // Loaded here rather than with the other game assets so that loadAssets can fetch them
        // immediately, without waiting for the async phase.
        assetManager.load("bacay_icon.png", Texture.class);
        assetManager.load("lieng_icon.png", Texture.class);
        assetManager.load("maubinh_icon.png", Texture.class);
        assetManager.load("phom_icon.png", Texture.class);
        assetManager.load("sam_icon.png", Texture.class);
        assetManager.load("tldl_icon.png", Texture.class);
        assetManager.load("tlmn_icon.png", Texture.class);
        assetManager.load("xocdia_icon.png", Texture.class);
        // Block until the loading-screen assets are available; the skin is queued for the async phase
        assetManager.finishLoading();
        // Queued after the blocking call, so the skin loads during the later update polling and is
        // fetched in assetsLoaded.
        assetManager.load(UI_SKIN, Skin.class);
        // These gets succeed because finishLoading has already loaded all three assets.
        commonTextureAtlas = assetManager.get(commonTextureAtlasFile, TextureAtlas.class);
        backgroundTexture = assetManager.get(backgroundFile, Texture.class);
        logoTexture = assetManager.get(logoFile, Texture.class);
    }

    /**
     * Queues work for the asynchronous phase. It must follow loadLoadingAsset and precede the
     * isLoaded polling, or the queued assets will not be counted in progress.
     */
    public void loadAssets() {
        assetManager.load(outGameTextureAtlasFile, TextureAtlas.class);
        assetManager.load(ingameTextureAtlasFile, TextureAtlas.class);
        assetManager.load(cardsTextureAtlasFile, TextureAtlas.class);
        assetManager.load(chipTextureAtlasFile, TextureAtlas.class);
        assetManager.load(rankTextureAtlasFile, TextureAtlas.class);
        assetManager.load(animationTextureAtlasFile, TextureAtlas.class);
        assetManager.load(tableTextureAtlasFile, TextureAtlas.class);
        // These are synchronous gets of icons already loaded in loadLoadingAsset; calling this
        // method first would make them throw.
        SelectGameAssets.instance().tldlIcon = assetManager.get("tldl_icon.png", Texture.class);
        SelectGameAssets.instance().tlmnIcon = assetManager.get("tlmn_icon.png", Texture.class);
        SelectGameAssets.instance().liengIcon = assetManager.get("lieng_icon.png", Texture.class);
        SelectGameAssets.instance().samIcon = assetManager.get("sam_icon.png", Texture.class);
        SelectGameAssets.instance().phomIcon = assetManager.get("phom_icon.png", Texture.class);
        SelectGameAssets.instance().bacayIcon = assetManager.get("bacay_icon.png", Texture.class);
        // baucuaIcon receives the maubinh_icon.png texture, and getSG_GameMauBinh below returns
        // this field.
        SelectGameAssets.instance().baucuaIcon = assetManager.get("maubinh_icon.png", Texture.class);
        SelectGameAssets.instance().xocDiaIcon = assetManager.get("xocdia_icon.png", Texture.class);
        // GameSounds queues its files on the same manager, so they count toward getLoadedProgress;
        // its matching assign call comes at the end of assetsLoaded.
        GameSounds.instance().load(assetManager);

        // One parameter object is shared by all six fonts. Linear min and mag filtering smooths
        // glyph edges when text is drawn scaled.
        BitmapFontLoader.BitmapFontParameter param = new BitmapFontLoader.BitmapFontParameter();
        param.minFilter = Texture.TextureFilter.Linear;
        param.magFilter = Texture.TextureFilter.Linear;
        assetManager.load(buttonFontFile, BitmapFont.class, param);
        assetManager.load(titleFontFile, BitmapFont.class, param);
        assetManager.load(sfFontFile_30, BitmapFont.class, param);
        assetManager.load(sfFontFile_18, BitmapFont.class, param);
        assetManager.load(sfBoldFontFile_18, BitmapFont.class, param);
        assetManager.load(sfFontFile_15, BitmapFont.class, param);
    }

    public TextureAtlas getCardTextureAtlas() {
        return cardsTextureAtlas;
    }

    /**
     * Call only after isLoaded has returned true, since every get below throws for an asset that
     * is still loading. Statement order matters: atlases and fonts are resolved before the regions
     * and styles that use them.
     */
    public void assetsLoaded() {
        outGameTextureAtlas = assetManager.get(outGameTextureAtlasFile, TextureAtlas.class);
        cardsTextureAtlas = assetManager.get(cardsTextureAtlasFile, TextureAtlas.class);
        skin = assetManager.get(UI_SKIN, Skin.class);

        // The common atlas is the one stored during loadLoadingAsset, not fetched from the manager
        // again.
        CommonAssets.instance().assign(commonTextureAtlas);
        SelectGameAssets.instance().assign(outGameTextureAtlas);
        SelectTableAssets.instance().assign(assetManager.get(tableTextureAtlasFile, TextureAtlas.class));
        // IngameAssets must be assigned here, before chatTextFieldStyle reads its datcuoc2 region
        // further down.
        IngameAssets.instance().assign(assetManager.get(ingameTextureAtlasFile, TextureAtlas.class));
        AnimationAssets.instance().assign(assetManager.get(animationTextureAtlasFile, TextureAtlas.class));

        buttonBitmapFont = assetManager.get(buttonFontFile, BitmapFont.class);
        titleBitmapFont = assetManager.get(titleFontFile, BitmapFont.class);
        sf30BitmapFont = assetManager.get(sfFontFile_30, BitmapFont.class);
        sf18BitmapFont = assetManager.get(sfFontFile_18, BitmapFont.class);
        sf18BoldBitmapFont = assetManager.get(sfBoldFontFile_18, BitmapFont.class);
        sf15BitmapFont = assetManager.get(sfFontFile_15, BitmapFont.class);

        // findRegion returns null when the atlas has no region of that name, and the field then
        // stays null without any error.
        fbButton = commonTextureAtlas.findRegion("facebook");
        googleButton = commonTextureAtlas.findRegion("google");
        headerPopup = commonTextureAtlas.findRegion("title_popup");
        bgTrans = commonTextureAtlas.findRegion("bg_tran");
        closeIcon = commonTextureAtlas.findRegion("close_icon");
        hotro_bottom = commonTextureAtlas.findRegion("hotro_bottom");
        goidien = commonTextureAtlas.findRegion("goi_dien");
        chat_facebook = commonTextureAtlas.findRegion("chat_facebook");

        star3 = commonTextureAtlas.findRegion("star3");
        star2 = commonTextureAtlas.findRegion("star2");
        star1 = commonTextureAtlas.findRegion("star1");

        daily_active = commonTextureAtlas.findRegion("daily_active");
        daily_normal = commonTextureAtlas.findRegion("daily_nomal");

        barBottem = commonTextureAtlas.findRegion("bg_tab");
        barTop = commonTextureAtlas.findRegion("bg_top");
        bgHeader = commonTextureAtlas.findRegion("title");
        // lineHeader and lineSlim below both resolve to the same "line" region.
        lineHeader = commonTextureAtlas.findRegion("line");
        lineContent = commonTextureAtlas.findRegion("line_ngang");
        lineSlim = commonTextureAtlas.findRegion("line");

        supportIcon = commonTextureAtlas.findRegion("hotro_icon");
        mailIcon = commonTextureAtlas.findRegion("mail_icon");
        giftIcon = commonTextureAtlas.findRegion("qua_icon");
        backIcon = commonTextureAtlas.findRegion("back_icon");
        settingIcon = commonTextureAtlas.findRegion("menu_icon");
        topIcon = commonTextureAtlas.findRegion("top_icon");
        toast = commonTextureAtlas.findRegion("bg_message");
        bb = commonTextureAtlas.findRegion("bb");
        createTable = commonTextureAtlas.findRegion("tao_ban");
        // Indexed lookups match regions named "xh" that carry index 1, 2 and 3 in the atlas.
        top1 = commonTextureAtlas.findRegion("xh", 1);
        top2 = commonTextureAtlas.findRegion("xh", 2);
        top3 = commonTextureAtlas.findRegion("xh", 3);
        bgHotline = commonTextureAtlas.findRegion("hotline");


        xiuKq = commonTextureAtlas.findRegion("xiu_kq");
        taiKq = commonTextureAtlas.findRegion("tai_kq");
        txBg = commonTextureAtlas.findRegion("tx_icon");
        txIcon = commonTextureAtlas.findRegion("dice");

        phomTitle = commonTextureAtlas.findRegion("phom_title");
        tlmnTitle = commonTextureAtlas.findRegion("tlmn_title");
        bacayTitle = commonTextureAtlas.findRegion("baycay_title");
        tldlTitle = commonTextureAtlas.findRegion("tldl_title");
        samTitle = commonTextureAtlas.findRegion("san_title");
        liengTitle = commonTextureAtlas.findRegion("ling_title");

        bgnap = commonTextureAtlas.findRegion("bg_goinap");

        sms10k = commonTextureAtlas.findRegion("doi_xu_button");
        sms15k = commonTextureAtlas.findRegion("sms10k_button");
        arrow = commonTextureAtlas.findRegion("arrow");
        mobi = commonTextureAtlas.findRegion("mobi_icon");
        vina = commonTextureAtlas.findRegion("vi_icon");
        vtt = commonTextureAtlas.findRegion("viettel_icon");

        xanhIcon = commonTextureAtlas.findRegion("canh_icon");
        doIcon = commonTextureAtlas.findRegion("do_icon");
        vangIcon = commonTextureAtlas.findRegion("vang_icon");

        // The loop runs i = 1 through 8, so the list receives 8 frames, "l" index 1 to 8, in index
        // order; a missing index adds a null entry.
        loadings = new ArrayList<>(9);
        for (int i = 1; i < 9; i++)
            loadings.add(commonTextureAtlas.findRegion("l", i));

        // Indices 1 through 14 give 14 frames of "choingay".
        playnow = new ArrayList<>(15);
        for (int i = 1; i < 15; i++)
            playnow.add(commonTextureAtlas.findRegion("choingay", i));

        // Indices 1 through 13 give 13 frames of "batsau".
        starts = new ArrayList<>(15);
        for (int i = 1; i < 14; i++)
            starts.add(commonTextureAtlas.findRegion("batsau", i));

        goldIcon = commonTextureAtlas.findRegion("vang");
        xuIcon = commonTextureAtlas.findRegion("xu");

        bgCoin = commonTextureAtlas.findRegion("bg_coin");
        bgGold = commonTextureAtlas.findRegion("cuoc_vng");

        thongbao_icon = commonTextureAtlas.findRegion("thongbao_icon");
        thu_chuadoc = commonTextureAtlas.findRegion("thu_chuadoc");
        thu_dadoc = commonTextureAtlas.findRegion("thu_dadoc");
        xoaIcon = commonTextureAtlas.findRegion("xoa_thu_icon");
        dangxuat_icon = commonTextureAtlas.findRegion("dangxuat_icon");
        caidat_icon = commonTextureAtlas.findRegion("caidat_icon");

        sound_off = commonTextureAtlas.findRegion("sound_off");
        sound_on = commonTextureAtlas.findRegion("sound_on");

        top_icon = commonTextureAtlas.findRegion("top_icon");
        xephang_icon = commonTextureAtlas.findRegion("xephang_icon");

        // NinePatch takes left, right, top and bottom border sizes: 30 px on each side and 12 px
        // top and 18 px bottom stay fixed, and the centre stretches. For a 200 px wide button, the
        // middle stretches to 140 px.
        TextureAtlas.AtlasRegion buttonUpGreen = commonTextureAtlas.findRegion("button", 2);
        outGameTextButtonStyleGreen = new TextButton.TextButtonStyle();
        outGameTextButtonStyleGreen.font = buttonBitmapFont;
        outGameTextButtonStyleGreen.up = new NinePatchDrawable(new NinePatch(buttonUpGreen, 30, 30, 12, 18));
        outGameTextButtonStyleGreen.disabled = new NinePatchDrawable(new NinePatch(commonTextureAtlas.findRegion("button_2_dis"), 30, 30, 12, 18));

        // The blue style sets no disabled drawable, unlike green and orange.
        TextureAtlas.AtlasRegion buttonUpBlue = commonTextureAtlas.findRegion("button", 4);
        outGameTextButtonStyleBlue = new TextButton.TextButtonStyle();
        outGameTextButtonStyleBlue.font = buttonBitmapFont;
        outGameTextButtonStyleBlue.up = new NinePatchDrawable(new NinePatch(buttonUpBlue, 30, 30, 12, 18));

        TextureAtlas.AtlasRegion buttonUpOrange = commonTextureAtlas.findRegion("button", 1);
        outGameTextButtonStyleOrange = new TextButton.TextButtonStyle();
        outGameTextButtonStyleOrange.font = buttonBitmapFont;
        outGameTextButtonStyleOrange.up = new NinePatchDrawable(new NinePatch(buttonUpOrange, 30, 30, 12, 18));
        outGameTextButtonStyleOrange.disabled = new NinePatchDrawable(new NinePatch(commonTextureAtlas.findRegion("button_1_dis"), 30, 30, 12, 18));

        // Input boxes use 20 px side borders and 15 px top and bottom, so the field can grow to
        // any width without distorting its ends.
        outGameTextFieldStyle = new TextField.TextFieldStyle();
        outGameTextFieldStyle.background = new NinePatchDrawable(new NinePatch(commonTextureAtlas.findRegion("input"), 20, 20, 15, 15));
        outGameTextFieldStyle.font = sf18BoldBitmapFont;
        // Color.valueOf parses the hex string into an RGBA colour; the chat style below uses the
        // same grey.
        outGameTextFieldStyle.fontColor = Color.valueOf("#a4aaaf");
        // A 1 px border on every side lets the one-pixel-wide cursor stretch to the line height.
        outGameTextFieldStyle.cursor = new NinePatchDrawable(new NinePatch(commonTextureAtlas.findRegion("textfield_cursor"), 1, 1, 1, 1));

        chatTextFieldStyle = new TextField.TextFieldStyle();
        // Plain region drawable, not a nine-patch, so the chat field background scales as a whole
        // instead of keeping fixed edges.
        chatTextFieldStyle.background =  new TextureRegionDrawable(IngameAssets.instance().datcuoc2);
        chatTextFieldStyle.font = sf18BoldBitmapFont;
        chatTextFieldStyle.fontColor = Color.valueOf("#a4aaaf");
        chatTextFieldStyle.cursor = new NinePatchDrawable(new NinePatch(commonTextureAtlas.findRegion("textfield_cursor"), 1, 1, 1, 1));

        // bgTrans and the common atlas must already be resolved here, because the backdrop and
        // getPopupBaseDrawable both read them.
        outGamePopupButtonStyle = new BasePopup.PopupStyle();
        outGamePopupButtonStyle.backdrop = new NinePatchDrawable(new NinePatch(bgTrans, 1, 1, 1, 1));
        outGamePopupButtonStyle.background = getPopupBaseDrawable();
        outGamePopupButtonStyle.close = new TextureRegionDrawable(commonTextureAtlas.findRegion("close_icon"));
        outGamePopupButtonStyle.titleFont = titleBitmapFont;
        outGamePopupButtonStyle.titleFontColor = Color.WHITE;
        // Padding given to PadValue for the popup separator; only this style object carries it.
        outGamePopupButtonStyle.separatorPad = new PadValue(0, 5, 0, 5);
        // Runs last so the sound assets queued in loadAssets are taken from the manager once
        // everything else is in place.
        GameSounds.instance().assign();
    }

    public TextField.TextFieldStyle getChatTextfieldStyle() {
        return chatTextFieldStyle;
    }

    public TextField.TextFieldStyle getOutGameTextFieldStyle() {
        return outGameTextFieldStyle;
    }

    public BasePopup.PopupStyle getOutGamePopupButtonStyle() {
        return outGamePopupButtonStyle;
    }

    /**
     * Reads tab regions from SelectGameAssets, so this is valid only after assetsLoaded has
     * assigned that singleton. A new drawable is returned on each call.
     */
    public Drawable getOutgameTabUnselected() {

        NinePatch patch = new NinePatch(SelectGameAssets.instance().tab_nomal2, 30, 30, 12, 16);
        return new NinePatchDrawable(patch);
    }

    public Drawable getOutgameTabSelected() {
        NinePatch patch = new NinePatch(SelectGameAssets.instance().tab_active2, 30, 30, 12, 16);
        return new NinePatchDrawable(patch);
    }

    /**
     * This variant uses 1 px borders, while the selected variant below keeps 12 px corners, so the
     * two stretch differently at the same size.
     */
    public Drawable getOutgameTab2Unselected() {
        TextureAtlas.AtlasRegion textureRegion = commonTextureAtlas.findRegion("tab_nomal2");
        NinePatch patch = new NinePatch(textureRegion, 1, 1, 1, 1);
        return new NinePatchDrawable(patch);
    }

    public Drawable getOutgameTab2Selected() {
        TextureAtlas.AtlasRegion textureRegion = commonTextureAtlas.findRegion("tab_active2");
        NinePatch patch = new NinePatch(textureRegion, 12, 12, 12, 12);
        return new NinePatchDrawable(patch);
    }

    /**
     * The getSG_ methods below only forward to fields of the SelectGameAssets singleton.
     */
    public TextureRegion getSG_Logo() {
        return SelectGameAssets.instance().logo;
    }

    public Texture getSG_GamePhom() {
        return SelectGameAssets.instance().phomIcon;
    }

    public Texture getSG_GameTLMN() {
        return SelectGameAssets.instance().tlmnIcon;
    }

    public Texture getSG_GameBacay() {
        return SelectGameAssets.instance().bacayIcon;
    }

    public Texture getSG_GameSam() {
        return SelectGameAssets.instance().samIcon;
    }

    public Texture getSG_GameTLDL() {
        return SelectGameAssets.instance().tldlIcon;
    }

    public Texture getSG_GameLieng() {
        return SelectGameAssets.instance().liengIcon;
    }

    public Texture getSG_GameMauBinh() {
        return SelectGameAssets.instance().baucuaIcon;
    }

    public Texture getSG_GameXocDia() {
        return SelectGameAssets.instance().xocDiaIcon;
    }

    /**
     * Reads only the common atlas, so the progress bar drawables can be built during the loading
     * screen, before assetsLoaded has run.
     */
    public NinePatchDrawable getProgressBackgroundDrawable() {
        TextureAtlas.AtlasRegion textureRegion = commonTextureAtlas.findRegion("progress_bar_back");
        NinePatch patch = new NinePatch(textureRegion, 11, 11, 8, 12);
        return new NinePatchDrawable(patch);
    }

    public NinePatchDrawable getProgressForegroundDrawable() {
        TextureAtlas.AtlasRegion textureRegion = commonTextureAtlas.findRegion("progress_bar_fore");
        NinePatch patch = new NinePatch(textureRegion, 11, 11, 8, 12);
        return new NinePatchDrawable(patch);
    }

    /**
     * The table size drawables are plain regions, unlike the money ones below, which are
     * nine-patches with 44 px left and 30 px right borders.
     */
    public Drawable getOutgameTableSizeSelected(){
       return new TextureRegionDrawable(IngameAssets.instance().nguoi_active);
    }

    public Drawable getOutgameTableSizeUnselected() {
        return new TextureRegionDrawable(IngameAssets.instance().nguoi_nomal);
    }

    public Drawable getOutgameTableMoneySelected(){
        return new NinePatchDrawable(new NinePatch(IngameAssets.instance().tiencuoc_active, 44,30, 4, 8 ));
    }

    public Drawable getOutgameTableMoneyUnselected() {
        return new NinePatchDrawable(new NinePatch(IngameAssets.instance().tiencuoc_nomal, 44,30, 4, 8 ));
    }

    /**
     * The bet money patches keep a 50 px top border fixed, so only the area below it stretches
     * vertically.
     */
    public Drawable getOEBetMoneySeleted() {
        return new NinePatchDrawable(new NinePatch(IngameAssets.instance().datcuoc_select,10,20, 50, 8));
    }

    public Drawable getOEBetMoneyUnSeleted() {
        return new NinePatchDrawable(new NinePatch(IngameAssets.instance().datcuoc, 10,20, 50, 8 ));
    }

    /**
     * Same idea as getPopupBaseDrawable, but it uses the bg_popup region with 1 px side borders
     * and 66 px top.
     */
    public NinePatchDrawable getPopupNoButtonBaseDrawable() {
        NinePatch patch = new NinePatch((commonTextureAtlas.findRegion("bg_popup")), 1, 1, 66, 35);
        return new NinePatchDrawable(patch);
    }

    public NinePatchDrawable getPopupBaseDrawable() {
        NinePatch patch = new NinePatch((commonTextureAtlas.findRegion("popup_base")), 10, 10, 55, 35);
        return new NinePatchDrawable(patch);
    }

    public NinePatchDrawable getPopupContentBackgroundDrawable() {
        NinePatch patch = new NinePatch(commonTextureAtlas.findRegion("bg_content"), 9, 9, 8, 8);
        return new NinePatchDrawable(patch);
    }

    /**
     * Same patch as the popup style's backdrop, but a fresh instance on every call.
     */
    public NinePatchDrawable getPopupBackDropDrawable() {
        return new NinePatchDrawable(new NinePatch(bgTrans, 1, 1, 1, 1));
    }

    public TextureRegionDrawable getPopupCloseIconDrawable() {
        TextureAtlas.AtlasRegion textureRegion = commonTextureAtlas.findRegion("close_icon");
        return new TextureRegionDrawable(textureRegion);
    }

    /**
     * These region getters search the atlas on every call instead of caching, and return null if
     * the name is absent.
     */
    public TextureRegion getSG_BarIconQuayThuong() {
        return commonTextureAtlas.findRegion("doithe_icon");
    }

    public TextureRegion getSG_BarIconNap() {
        return commonTextureAtlas.findRegion("napvang_icon");
    }

    public TextureRegion getSG_BarIconQuayThuong2() {
        return commonTextureAtlas.findRegion("doithe_icon2");
    }

    public TextureRegion getSG_BarIconNap2() {
        return commonTextureAtlas.findRegion("napvang_icon2");
    }

    public TextureRegion getSG_AvatarDefault() {
        return commonTextureAtlas.findRegion("avatar_menu");
    }

    public TextureRegion getSG_AvatarBorder() {
        return commonTextureAtlas.findRegion("avatar_border");
    }

    /**
     * Returns the same bg_message region stored in the toast field.
     */
    public TextureRegion getLoadingTextureRegion() {
        return commonTextureAtlas.findRegion("bg_message");
    }

    public Texture getBackgroundTexture() {
        return backgroundTexture;
    }

    public BitmapFont getButtonBitmapFont() {
        return buttonBitmapFont;
    }

    public TextButton.TextButtonStyle getOutGameTextButtonStyleBlue() {
        return outGameTextButtonStyleBlue;
    }

    public TextButton.TextButtonStyle getOutGameTextButtonStyleGreen() {
        return outGameTextButtonStyleGreen;
    }

    public TextButton.TextButtonStyle getOutGameTextButtonStyleOrange() {
        return outGameTextButtonStyleOrange;
    }

    /**
     * Fetches from the manager on every call, so it throws until the chip atlas queued in
     * loadAssets has finished loading.
     */
    public TextureAtlas getChipAslas() {
        return assetManager.get(chipTextureAtlasFile, TextureAtlas.class);
    }
}
