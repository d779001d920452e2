package game.client.core.asset;

import com.badlogic.gdx.audio.Sound;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.SoundData;

/**
 * Plays the game's sound effects from {@link GameSounds}, but only while the sound setting
 * (SoundData in the SystemDataStore) is switched on.
 */
public class SoundManager {

    /**
     * Holds no state of its own; the sounds come from GameSounds and the switch from SoundData on
     * each call.
     */
    private static SoundManager _instance;

    /**
     * Lazily created without synchronisation, so first use should stay on the render thread.
     */
    public static SoundManager instance() {
        if (_instance == null) {
            _instance = new SoundManager();
        }
        return _instance;
    }

    /**
     * Reads the setting on every call, so a toggle in the settings popup applies at once. A
     * missing configuration, store, SoundData or flag counts as off.
     */
    public boolean isSoundOn() {
        Configuration configuration = GameUtils.getConfiguration();
        if (configuration == null) {
            return false;
        }
        SystemDataStore systemDataStore = configuration.get(SystemDataStore.class);
        if (systemDataStore == null) {
            return false;
        }
        SoundData soundData = systemDataStore.getData(SoundData.class);
        // Boolean.TRUE.equals treats a null flag as off instead of throwing on unboxing.
        return soundData != null && Boolean.TRUE.equals(soundData.getSound());
    }

    /**
     * Plays the sound once when sound is on; a null sound (not loaded yet) is skipped.
     */
    public void playSound(Sound sound) {
        // The null check comes first, so the setting is not read for a sound that is not loaded;
        // the id that play returns is dropped, so the sound cannot be stopped afterwards.
        if (sound != null && isSoundOn()) {
            sound.play();
        }
    }

    public void playCardFlip() {
        // Each wrapper reads GameSounds.instance() at call time, so a sound loaded later is picked
        // up.
        playSound(GameSounds.instance().soundCardFlip);
    }

    public void playChangeScreen() {
        playSound(GameSounds.instance().soundChangeScreen);
    }

    public void playChatSound() {
        playSound(GameSounds.instance().soundChat);
    }

    public void playChip() {
        playSound(GameSounds.instance().soundChip);
    }

    public void playClock() {
        playSound(GameSounds.instance().soundClock);
    }

    /**
     * Dealing a single card.
     */
    public void playDeadlCard1() {
        playSound(GameSounds.instance().soundDealCard);
    }

    public void playDeadlCard3() {
        playSound(GameSounds.instance().soundDead3);
    }

    public void playDeadlCard10() {
        playSound(GameSounds.instance().soundDeal10);
    }

    public void playDeadlCard13() {
        playSound(GameSounds.instance().soundDeal13);
    }

    public void playDices() {
        playSound(GameSounds.instance().soundDiceShake);
    }

    public void playGameFinish() {
        // Always soundWin, whatever the player's result.
        playSound(GameSounds.instance().soundWin);
    }

    /**
     * Laying cards down (phom_ha_bai).
     */
    public void playHaBai() {
        playSound(GameSounds.instance().soundRevelCard);
    }

    /**
     * Revealing a phom (haphom).
     */
    public void playHaPhom() {
        playSound(GameSounds.instance().soundPhomRevealCard);
    }

    public void playKoinout() {
        playSound(GameSounds.instance().soundKoinout);
    }

    public void playPickCard() {
        playSound(GameSounds.instance().soundPickCard);
    }

    public void playPopup() {
        playSound(GameSounds.instance().soundPopupScreen);
    }

    /**
     * Sending a card onto another player's phom.
     */
    public void playSendCard() {
        playSound(GameSounds.instance().soundPhomSendCard);
    }

    public void playTakenCard() {
        playSound(GameSounds.instance().soundTakenCard);
    }

    public void playThrowCard() {
        playSound(GameSounds.instance().soundThrowCard);
    }
}
