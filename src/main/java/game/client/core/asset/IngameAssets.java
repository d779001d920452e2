/*
 * Gathers the in-game picture regions into one shared holder. The first call to instance creates
 * the single object, and assign must then run with the loaded in-game atlas before any field is
 * read, since every field is null until then. Single pictures are fetched by exact region name,
 * while numbered sets go through AtlasRegions.indexed, which sorts regions that share a name by
 * their atlas index so list position follows that index. Screens read the public fields directly,
 * so a later assign changes what they see on their next read.
 */
package game.client.core.asset;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

/**
 * Holds the regions of the in-game atlas (tables, avatars, chips, dice, status texts and the
 * like), each looked up by name when assign is called; until then every field is null.
 */
public class IngameAssets {
    /**
     * Each of these fields is filled by the matching findRegion call in assign; the lookup string,
     * not the field name, decides which picture lands here, so a field added or renamed here also
     * needs its line in assign, or it stays null.
     */
    public TextureRegion arrow, avatar, avatarBorderIn, avatarChuong, avatarIn, avatarInvite;
    public TextureRegion bado, bado_ls, baian, ban_chan, ban_le, bat;
    public TextureRegion batrang, battx, bgCard, bgCuoc, bgGold, bgKetqua;
    public TextureRegion bgSlide, bgTx, bgTxMoney, bgTxResult, bg_chatnhanh, bg_datcuoc;
    public TextureRegion bg_ls, bgdatcuocbe, bgketquabe, bgprogress, boxResult, btnMaster;
    public TextureRegion btnUnMaster, btn_bg1, btn_help, cai_can, can_cua, cankeo;
    public TextureRegion card_green, chan, chatEmo, chatEmo2, chatIcon, chatbg;
    public TextureRegion checkboxOff, cho_cai_can, chuong, chuongIcon, circle, dang_xep;
    public TextureRegion dat_cuoc, datcuoc, datcuoc2, datcuoc_select, dia, do_ls;
    public TextureRegion dohet, fgprogress, gopGaButton, haido_ls, het_gio_cuoc, hoverCard;
    public TextureRegion iconGa, iconVang, infoBg, khay, khungbe, label_tai;
    public TextureRegion label_xiu, le, liengVang, liengXu, light, link;
    public TextureRegion mark_tai, mark_xiu, mau_binh, motdo_ls, naptienIcon, nguoi_active;
    public TextureRegion nguoi_nomal, oedo, oetrang, owner, ready, slider;
    public TextureRegion table, table2, takenCard, text_doixepbai, text_thoigianxepbai, tiencuoc_active;
    public TextureRegion tiencuoc_nomal, trang_ls, tranghet, tx_lichsu_button, txtPlaying, txtStart;
    public TextureRegion txtWaitPlayer, txtWaiting, user_icon, xep_xong;

    /**
     * Indexed regions "chip", ordered by index: 4 chip values (OEBetValue X1..X20).
     */
    public List<TextureRegion> chips;
    /**
     * Indexed regions "chip_throw", ordered by index: 4 thrown-chip values, same order as chips.
     */
    public List<TextureRegion> chipthrows;
    /**
     * Indexed regions "circle_count_down", ordered by index: frames of the round count-down
     * clock.
     */
    public List<TextureRegion> circleCountDown;
    /**
     * Indexed regions "dice", ordered by index: dice faces 1 to 6.
     */
    public List<TextureRegion> dices;
    /**
     * Indexed regions "rect_count_down", ordered by index: frames of the square count-down clock.
     */
    public List<TextureRegion> rectCountDown;
    /**
     * Indexed regions "start", ordered by index: frames of the start button, the first being
     * the still picture.
     */
    public List<TextureRegion> start;
    /**
     * Indexed regions "tag_card", ordered by index: phom tags laid on taken cards, at least three.
     */
    public List<TextureRegion> tagCard;
    /**
     * Indexed regions "time", ordered by index: digits 0 to 9 of the count-down number.
     */
    public List<TextureRegion> times;

    /**
     * The single shared holder, created on the first call to instance and kept for the life of the
     * class; nothing in this class sets it back to null.
     */
    private static IngameAssets _instance;

    /**
     * Creates the holder on its first call, with every field null, and returns that same object on
     * each later call, so an assign made through any reference is seen by every caller.
     */
    public static IngameAssets instance() {
        if (_instance == null)
            _instance = new IngameAssets();
        return _instance;
    }

    /**
     * A name missing from the atlas leaves its field null (or its list empty). Calling assign
     * again replaces every field with regions from the new atlas.
     */
    public void assign(TextureAtlas atlas) {
        // findRegion returns the first region of that name, or null when the atlas has none, so a
        // misspelt name shows up only later as a null region. The fields hold the atlas's own
        // region objects, which draw from the atlas textures and so stay usable only while that
        // atlas is loaded. A null atlas fails on this first lookup, before any field is changed.
        this.arrow = atlas.findRegion("arrow");
        this.avatar = atlas.findRegion("avatar");
        this.avatarBorderIn = atlas.findRegion("avatar_border_in");
        this.avatarChuong = atlas.findRegion("avatar_chuong");
        this.avatarIn = atlas.findRegion("avatar_in");
        this.avatarInvite = atlas.findRegion("avatar_invite");
        this.bado = atlas.findRegion("bado");
        this.bado_ls = atlas.findRegion("bado_ls");
        this.baian = atlas.findRegion("baian");
        this.ban_chan = atlas.findRegion("ban_chan");
        this.ban_le = atlas.findRegion("ban_le");
        this.bat = atlas.findRegion("bat");
        this.batrang = atlas.findRegion("batrang");
        this.battx = atlas.findRegion("battx");
        // Camel-case fields such as bgCard map to underscore names like "bg_card", while fields
        // already written with underscores use their own name as the key, so the atlas spelling
        // has to be checked line by line.
        this.bgCard = atlas.findRegion("bg_card");
        this.bgCuoc = atlas.findRegion("bg_cuoc");
        this.bgGold = atlas.findRegion("bg_gold");
        this.bgKetqua = atlas.findRegion("bg_ketqua");
        this.bgSlide = atlas.findRegion("bg_slide");
        this.bgTx = atlas.findRegion("bg_tx");
        this.bgTxMoney = atlas.findRegion("bg_tx_money");
        this.bgTxResult = atlas.findRegion("bg_tx_result");
        this.bg_chatnhanh = atlas.findRegion("bg_chatnhanh");
        this.bg_datcuoc = atlas.findRegion("bg_datcuoc");
        this.bg_ls = atlas.findRegion("bg_ls");
        this.bgdatcuocbe = atlas.findRegion("bgdatcuocbe");
        this.bgketquabe = atlas.findRegion("bgketquabe");
        this.bgprogress = atlas.findRegion("bgprogress");
        this.boxResult = atlas.findRegion("box_result");
        this.btnMaster = atlas.findRegion("btn_master");
        this.btnUnMaster = atlas.findRegion("btn_un_master");
        this.btn_bg1 = atlas.findRegion("btn_bg1");
        this.btn_help = atlas.findRegion("btn_help");
        this.cai_can = atlas.findRegion("cai_can");
        this.can_cua = atlas.findRegion("can_cua");
        this.cankeo = atlas.findRegion("cankeo");
        this.card_green = atlas.findRegion("card_green");
        this.chan = atlas.findRegion("chan");
        this.chatEmo = atlas.findRegion("chat_emo");
        this.chatEmo2 = atlas.findRegion("chat_emo2");
        this.chatIcon = atlas.findRegion("chat_icon");
        this.chatbg = atlas.findRegion("chatbg");
        this.checkboxOff = atlas.findRegion("checkbox_off");
        this.cho_cai_can = atlas.findRegion("cho_cai_can");
        this.chuong = atlas.findRegion("chuong");
        this.chuongIcon = atlas.findRegion("chuong_icon");
        this.circle = atlas.findRegion("circle");
        this.dang_xep = atlas.findRegion("dang_xep");
        this.dat_cuoc = atlas.findRegion("dat_cuoc");
        this.datcuoc = atlas.findRegion("datcuoc");
        this.datcuoc2 = atlas.findRegion("datcuoc2");
        this.datcuoc_select = atlas.findRegion("datcuoc_select");
        this.dia = atlas.findRegion("dia");
        this.do_ls = atlas.findRegion("do_ls");
        this.dohet = atlas.findRegion("dohet");
        this.fgprogress = atlas.findRegion("fgprogress");
        this.gopGaButton = atlas.findRegion("gop_ga_button");
        this.haido_ls = atlas.findRegion("haido_ls");
        this.het_gio_cuoc = atlas.findRegion("het_gio_cuoc");
        this.hoverCard = atlas.findRegion("hover_card");
        this.iconGa = atlas.findRegion("icon_ga");
        this.iconVang = atlas.findRegion("icon_vang");
        this.infoBg = atlas.findRegion("info_bg");
        this.khay = atlas.findRegion("khay");
        this.khungbe = atlas.findRegion("khungbe");
        this.label_tai = atlas.findRegion("label_tai");
        this.label_xiu = atlas.findRegion("label_xiu");
        this.le = atlas.findRegion("le");
        this.liengVang = atlas.findRegion("lieng_vang");
        this.liengXu = atlas.findRegion("lieng_xu");
        this.light = atlas.findRegion("light");
        this.link = atlas.findRegion("link");
        this.mark_tai = atlas.findRegion("mark_tai");
        this.mark_xiu = atlas.findRegion("mark_xiu");
        this.mau_binh = atlas.findRegion("mau_binh");
        this.motdo_ls = atlas.findRegion("motdo_ls");
        this.naptienIcon = atlas.findRegion("naptien_icon");
        this.nguoi_active = atlas.findRegion("nguoi_active");
        this.nguoi_nomal = atlas.findRegion("nguoi_nomal");
        this.oedo = atlas.findRegion("oedo");
        this.oetrang = atlas.findRegion("oetrang");
        this.owner = atlas.findRegion("owner");
        this.ready = atlas.findRegion("ready");
        this.slider = atlas.findRegion("slider");
        this.table = atlas.findRegion("table");
        this.table2 = atlas.findRegion("table2");
        this.takenCard = atlas.findRegion("taken_card");
        this.text_doixepbai = atlas.findRegion("text_doixepbai");
        this.text_thoigianxepbai = atlas.findRegion("text_thoigianxepbai");
        this.tiencuoc_active = atlas.findRegion("tiencuoc_active");
        this.tiencuoc_nomal = atlas.findRegion("tiencuoc_nomal");
        this.trang_ls = atlas.findRegion("trang_ls");
        this.tranghet = atlas.findRegion("tranghet");
        this.tx_lichsu_button = atlas.findRegion("tx_lichsu_button");
        this.txtPlaying = atlas.findRegion("txt_playing");
        this.txtStart = atlas.findRegion("txt_start");
        this.txtWaitPlayer = atlas.findRegion("txt_wait_player");
        this.txtWaiting = atlas.findRegion("txt_waiting");
        this.user_icon = atlas.findRegion("user_icon");
        this.xep_xong = atlas.findRegion("xep_xong");

        // Each assign builds new lists, so a list taken before a second assign keeps the old
        // regions. A name absent from the atlas yields an empty list, not null, so code reading by
        // position (dice face n at index n-1, digit d at index d) must check the size before
        // indexing.
        this.chips = AtlasRegions.indexed(atlas, "chip");
        this.chipthrows = AtlasRegions.indexed(atlas, "chip_throw");
        this.circleCountDown = AtlasRegions.indexed(atlas, "circle_count_down");
        this.dices = AtlasRegions.indexed(atlas, "dice");
        this.rectCountDown = AtlasRegions.indexed(atlas, "rect_count_down");
        this.start = AtlasRegions.indexed(atlas, "start");
        this.tagCard = AtlasRegions.indexed(atlas, "tag_card");
        this.times = AtlasRegions.indexed(atlas, "time");
    }
}
