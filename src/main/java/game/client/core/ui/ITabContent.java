package game.client.core.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * What one tab of a {@link TabPane} shows: it fills the pane's content table whenever its tab
 * becomes active.
 */
public interface ITabContent {

	/**
	 * Fills the given table, which the pane has emptied, with this tab's actors.
	 */
	void setContent(Table content);

	/**
	 * The least width the content needs; 0 or less leaves it to the content's own layout.
	 */
	float getWidth();

	/**
	 * The least height the content needs; 0 or less leaves it to the content's own layout.
	 */
	float getHeight();
}
