/*
 * Keeps one shared set of libGDX Sound handles for the card-game client, loaded through an
 * AssetManager. Loading takes two steps: load queues each sound file by its path from the nested
 * SoundTexture enum, and assign later copies the loaded Sound objects into public fields. Callers
 * reach the fields through the instance() singleton, so every screen plays the same handles.
 * assign needs the manager that holds the queued files, set by load or setManager, and it fails
 * unless that manager has finished loading them.
 */
package game.client.core.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

public class GameSounds {
    /**
     * Created on the first call to instance() and returned unchanged by every later call.
     */
    private static GameSounds _instance;
    /**
     * Each public Sound field stays null until assign runs; reading one earlier yields null rather
     * than a playable sound.
     */
    public Sound soundDeal10;
    public Sound soundDealCard;
    public Sound soundTakenCard;
    public Sound soundPickCard;
    public Sound soundRevelCard;
    public Sound soundChat;
    public Sound soundThrowCard;
    public Sound soundKoinout;
    public Sound soundWin;
    public Sound soundCardFlip;
    public Sound soundReady;
    public Sound soundDeal13;
    public Sound soundDead3;
    public Sound soundChangeScreen;
    public Sound soundPopupScreen;
    public Sound soundPhomRevealCard;
    public Sound soundPhomSendCard;
    public Sound soundClock;
    public Sound soundChip;
    public Sound soundDiceShake;
    public Sound thua_so_chi;
    public Sound thang_so_chi;
    public Sound bat_sap_nay;
    public Sound binh_lung;
    public Sound mau_binh;
    public Sound sap_roi;
    public Sound thua_finish;
    public Sound thang_finish;
    public Sound culu_chi2;
    public Sound culu;
    public Sound mauthau;
    public Sound samchi;
    public Sound sanh;
    public Sound thu;
    public Sound doi;
    public Sound thung;
    public Sound thung_pha_sanh;
    public Sound tu_quy;
    /**
     * Package-private manager shared by load and assign; it is null until load or setManager is
     * called, and assign then fails with a NullPointerException.
     */
    AssetManager assetManager;
    
    /**
     * Lazily builds the single instance, so the first caller creates it and all later callers
     * receive the same object and its fields.
     */
    public static GameSounds instance() {
        if (_instance == null) {
            _instance = new GameSounds();
        }
        return _instance;
    }

    /**
     * Stores a manager without queuing anything, for when the sounds were already queued or loaded
     * through it; assign then reads from this manager.
     */
    public void setManager(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    /**
     * Only queues the files; AssetManager loads them as its update() calls proceed, so the fields
     * remain unset until assign runs. To add a sound, a maintainer must add an enum constant, a
     * load call here, and a matching field and get call in assign, because the three lists are
     * kept by hand.
     */
    public void load(AssetManager assetManager) {
        this.assetManager = assetManager;
        // Each file is keyed by its path string from SoundTexture.name, the same key assign passes
        // to get. The queue order here differs from the order in assign, which is harmless because
        // lookup is by key, not by position.
        assetManager.load(SoundTexture.SOUND_DEAL_10.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_DEAL_CARD.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_TAKEN_CARD.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_CHAT.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_THROW_CARD.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_KOIN_OUT.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_WIN.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_CARD_FLIP.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_READY.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_DEAL_13.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_DEAL_3.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_CHANGE_SCREEN.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_POPUP_SCREEN.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_REVEAL_PHOM.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_SEND_PHOM.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_CLOCK.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_PICK_CARD.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_REVEAL_CARD.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_CHIP.name, Sound.class);
        assetManager.load(SoundTexture.SOUND_DICE_SHAKE.name, Sound.class);
        assetManager.load(SoundTexture.THANG_SO_CHI.name, Sound.class);
        assetManager.load(SoundTexture.THUA_SO_CHI.name, Sound.class);
        assetManager.load(SoundTexture.BAT_SAP_NAY.name, Sound.class);
        assetManager.load(SoundTexture.BINH_LUNG.name, Sound.class);
        assetManager.load(SoundTexture.MAU_BINH.name, Sound.class);
        assetManager.load(SoundTexture.SAP_ROI.name, Sound.class);
        assetManager.load(SoundTexture.THUA_FINISH.name, Sound.class);
        assetManager.load(SoundTexture.THANG_FINISH.name, Sound.class);
        assetManager.load(SoundTexture.CULU.name, Sound.class);
        assetManager.load(SoundTexture.CULU_HAICHI.name, Sound.class);
        assetManager.load(SoundTexture.DOI.name, Sound.class);
        assetManager.load(SoundTexture.MAUTHAU.name, Sound.class);
        assetManager.load(SoundTexture.SAMCHI.name, Sound.class);
        assetManager.load(SoundTexture.SANH.name, Sound.class);
        assetManager.load(SoundTexture.THU.name, Sound.class);
        assetManager.load(SoundTexture.THUNG.name, Sound.class);
        assetManager.load(SoundTexture.THUNG_PHA_SANH.name, Sound.class);
        assetManager.load(SoundTexture.TU_QUY.name, Sound.class);
        
    }

    /**
     * Copies each loaded Sound into its field by fetching it under the same path key used in load.
     * It is meant to run once loading is complete, for example after a loading screen has driven
     * the manager to the end.
     */
    public void assign() {
        // update() loads one more step and returns true only when the whole queue is done, so this
        // check passes only if loading had already finished or completes within this single call.
        // Otherwise the method throws before any field is assigned.
        if (!assetManager.update()) throw new RuntimeException("Can not load resource");
        // AssetManager.get throws if the path was never queued or has not finished loading, so
        // every key read here must also appear in load.
        this.soundDeal10 = assetManager.get(SoundTexture.SOUND_DEAL_10.name, Sound.class);
        this.soundDealCard = assetManager.get(SoundTexture.SOUND_DEAL_CARD.name, Sound.class);
        this.soundTakenCard = assetManager.get(SoundTexture.SOUND_TAKEN_CARD.name, Sound.class);
        this.soundPickCard = assetManager.get(SoundTexture.SOUND_PICK_CARD.name, Sound.class);
        this.soundRevelCard = assetManager.get(SoundTexture.SOUND_REVEAL_CARD.name, Sound.class);
        this.soundChat = assetManager.get(SoundTexture.SOUND_CHAT.name, Sound.class);
        this.soundThrowCard = assetManager.get(SoundTexture.SOUND_THROW_CARD.name, Sound.class);
        this.soundKoinout = assetManager.get(SoundTexture.SOUND_KOIN_OUT.name, Sound.class);
        this.soundWin = assetManager.get(SoundTexture.SOUND_WIN.name, Sound.class);
        this.soundCardFlip = assetManager.get(SoundTexture.SOUND_CARD_FLIP.name, Sound.class);
        this.soundReady = assetManager.get(SoundTexture.SOUND_READY.name, Sound.class);
        this.soundDeal13 = assetManager.get(SoundTexture.SOUND_DEAL_13.name, Sound.class);
        // The field named soundDead3 receives the SOUND_DEAL_3 file; any code that plays this
        // sound uses that field name.
        this.soundDead3 = assetManager.get(SoundTexture.SOUND_DEAL_3.name, Sound.class);
        this.soundChangeScreen = assetManager.get(SoundTexture.SOUND_CHANGE_SCREEN.name, Sound.class);
        this.soundPopupScreen = assetManager.get(SoundTexture.SOUND_POPUP_SCREEN.name, Sound.class);
        this.soundPhomRevealCard = assetManager.get(SoundTexture.SOUND_REVEAL_PHOM.name, Sound.class);
        this.soundPhomSendCard = assetManager.get(SoundTexture.SOUND_SEND_PHOM.name, Sound.class);
        this.soundClock = assetManager.get(SoundTexture.SOUND_CLOCK.name, Sound.class);
        this.soundChip = assetManager.get(SoundTexture.SOUND_CHIP.name, Sound.class);
        this.soundDiceShake = assetManager.get(SoundTexture.SOUND_DICE_SHAKE.name, Sound.class);
        this.thua_so_chi = assetManager.get(SoundTexture.THUA_SO_CHI.name, Sound.class);
        this.thang_so_chi = assetManager.get(SoundTexture.THANG_SO_CHI.name, Sound.class);
        this.bat_sap_nay = assetManager.get(SoundTexture.BAT_SAP_NAY.name, Sound.class);
        this.binh_lung = assetManager.get(SoundTexture.BINH_LUNG.name, Sound.class);
        this.mau_binh = assetManager.get(SoundTexture.MAU_BINH.name, Sound.class);
        this.sap_roi = assetManager.get(SoundTexture.SAP_ROI.name, Sound.class);
        this.thua_finish = assetManager.get(SoundTexture.THUA_FINISH.name, Sound.class);
        this.thang_finish = assetManager.get(SoundTexture.THANG_FINISH.name, Sound.class);
        this.culu = assetManager.get(SoundTexture.CULU.name, Sound.class);
        this.culu_chi2 = assetManager.get(SoundTexture.CULU_HAICHI.name, Sound.class);
        this.doi = assetManager.get(SoundTexture.DOI.name, Sound.class);
        this.mauthau = assetManager.get(SoundTexture.MAUTHAU.name, Sound.class);
        this.samchi = assetManager.get(SoundTexture.SAMCHI.name, Sound.class);
        this.sanh = assetManager.get(SoundTexture.SANH.name, Sound.class);
        this.thu = assetManager.get(SoundTexture.THU.name, Sound.class);
        this.thung = assetManager.get(SoundTexture.THUNG.name, Sound.class);
        this.thung_pha_sanh = assetManager.get(SoundTexture.THUNG_PHA_SANH.name, Sound.class);
        this.tu_quy = assetManager.get(SoundTexture.TU_QUY.name, Sound.class);
        
    }

    /**
     * Maps each sound to its asset path relative to the asset root; the path is the only value
     * load and assign read from a constant.
     */
    public enum SoundTexture {
        SOUND_DICE_SHAKE("1102s/dice_shake.mp3", Sound.class),
        SOUND_CHIP("1102s/chip.mp3", Sound.class),
        SOUND_PICK_CARD("1102s/phom_rut_bai.mp3", Sound.class),
        SOUND_REVEAL_CARD("1102s/phom_ha_bai.mp3", Sound.class),
        SOUND_TAKEN_CARD("1102s/an_quan.mp3", Sound.class),
        SOUND_BLIND_CHANGED("1102s/blind_changed.mp3", Sound.class),
        SOUND_CARD_FLIP("1102s/card_flip.mp3", Sound.class),
        SOUND_READY("1102s/ready.mp3", Sound.class),
        SOUND_CHANGE_SCREEN("1102s/change_screen.mp3", Sound.class),
        SOUND_POPUP_SCREEN("1102s/pop.mp3", Sound.class),
        SOUND_CHAT("1102s/chat.mp3", Sound.class),
        SOUND_THROW_CARD("1102s/danh_bai.mp3", Sound.class),
        SOUND_DEAL_CARD("1102s/deal_card.mp3", Sound.class),
        SOUND_KOIN_OUT("1102s/koin_out.mp3", Sound.class),
        SOUND_REVEAL_PHOM("1102s/haphom.mp3", Sound.class),
        SOUND_SEND_PHOM("1102s/guibai.mp3", Sound.class),
        SOUND_DEAL_3("1102s/sound_deal_3.mp3", Sound.class),
        SOUND_DEAL_10("1102s/sound_deal_10.mp3", Sound.class),
        SOUND_DEAL_13("1102s/sound_deal_13.mp3", Sound.class),
        SOUND_WIN("1102s/win.mp3", Sound.class),
        SOUND_CLOCK("1102s/clock.mp3", Sound.class),
        THUA_SO_CHI("1102s/thua_sochi.mp3", Sound.class),
        THANG_SO_CHI("1102s/thang_sochi.mp3", Sound.class),
        BAT_SAP_NAY("1102s/batsapnay_01.mp3", Sound.class),
        BINH_LUNG("1102s/BinhLung_01.mp3", Sound.class),
        MAU_BINH("1102s/MauBinh_01.mp3", Sound.class),
        SAP_ROI("1102s/saproi_01.mp3", Sound.class),
        THUA_FINISH("1102s/Thua_finish.mp3", Sound.class),
        THANG_FINISH("1102s/Thang_finish.mp3", Sound.class),
        CULU("1102s/xepbai_culu_01.mp3", Sound.class),
        CULU_HAICHI("1102s/xepbai_culuhaichi_01.mp3", Sound.class),
        DOI("1102s/xepbai_doi_01.mp3", Sound.class),
        MAUTHAU("1102s/xepbai_mauthau_01.mp3", Sound.class),
        SAMCHI("1102s/xepbai_samchi_01.mp3", Sound.class),
        SANH("1102s/xepbai_sanh_01.mp3", Sound.class),
        THU("1102s/xepbai_thu_01.mp3", Sound.class),
        THUNG("1102s/xepbai_thung_01.mp3", Sound.class),
        THUNG_PHA_SANH("1102s/xepbai_thungphasanh_01.mp3", Sound.class),
        TU_QUY("1102s/xepbai_tuquy_01.mp3", Sound.class);

        /**
         * Asset path that serves as the AssetManager key. It must match the file location exactly,
         * including letter case, or loading that entry fails.
         */
        public final String name;
        /**
         * Type recorded with each constant; load and assign pass Sound.class directly instead of
         * reading this field.
         */
        private final Class clazz;

        /**
         * Enum constructor that stores the path and type given in each constant's declaration
         * above.
         */
        SoundTexture(String name, Class clazz) {
            this.name = name;
            this.clazz = clazz;
        }
    }
}
