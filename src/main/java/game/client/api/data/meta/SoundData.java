package game.client.api.data.meta;

/**
 * The sound on/off setting, kept in the SystemDataStore.
 */
public class SoundData {

	/**
	 * Boxed, so null means no setting has been stored yet.
	 */
	private Boolean sound;

	public Boolean getSound() {
		return sound;
	}

	public void setSound(Boolean sound) {
		this.sound = sound;
	}
}
