package game.client.core.ui.screen;

/**
 * An actor that the BACK key can close; see {@link BackableStage}.
 */
public interface Hidable {

	/**
	 * Hides the actor if it is shown.
	 *
	 * @return true when something was hidden, so the key is consumed
	 */
	boolean doHide();
}
