package game.client.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab buttons over a separator line and a content area. Exactly one tab is active: its
 * button shows the selected drawable and its {@link ITabContent} fills the content area.
 */
public class TabPane extends Table {

	private final float tabSpace;
	private final Drawable selectedDrawable;
	private final Drawable unselectedDrawable;
	private final Label.LabelStyle titleStyle;

	private final Table header;
	private final Table content;
	private final Cell<Table> headerCell;
	private final Cell<Table> contentCell;

	private final ButtonGroup<Button> buttonGroup = new ButtonGroup<Button>();
	private final List<Button> buttons = new ArrayList<Button>();
	private final List<ITabContent> contents = new ArrayList<ITabContent>();

	/**
	 * -1 until the first tab is added and shown.
	 */
	private int activeTab = -1;

	/**
	 * @param tabSpace    gap in pixels between two tab buttons
	 * @param selected    background of the active tab's button
	 * @param unselected  background of the other tab buttons
	 * @param separator   line drawn across the pane between the buttons and the content, or null
	 * @param font        font of the tab titles
	 * @param fontColor   colour of the tab titles
	 */
	public TabPane(float tabSpace, Drawable selected, Drawable unselected, Image separator, BitmapFont font, Color fontColor) {
		this.tabSpace = tabSpace;
		this.selectedDrawable = selected;
		this.unselectedDrawable = unselected;
		this.titleStyle = new Label.LabelStyle(font, fontColor);

		// With min and max both 1, touching the checked button cannot uncheck it. The group also
		// checks the first button added, which shows the first tab.
		buttonGroup.setMinCheckCount(1);
		buttonGroup.setMaxCheckCount(1);

		header = new Table();
		content = new Table();

		// Kept so setPad can change the gap under the buttons later.
		headerCell = add(header).expandX().fillX();
		row();
		if (separator != null) {
			separator.setTouchable(Touchable.disabled);
			// The separator keeps its preferred height while stretching across the pane.
			add(separator).expandX().fillX().height(separator.getPrefHeight());
			row();
		}
		contentCell = add(content).expand().fill();
	}

	/**
	 * Where the row of tab buttons sits across the pane, one of the {@link Align} values.
	 */
	public void setAlign(int align) {
		header.align(align);
		invalidate();
	}

	/**
	 * Space between the tab buttons and the line below them; a negative value lets the buttons
	 * overlap the line.
	 */
	public void setPad(float pad) {
		headerCell.padBottom(pad);
		invalidate();
	}

	public void addTab(String title, ITabContent tabContent, boolean enabled) {
		addTab(title, null, tabContent, enabled);
	}

	/**
	 * Adds a tab whose button shows the icon (if any) before the title. A tab that is not enabled
	 * shows its button but cannot be selected by touch.
	 */
	public void addTab(String title, Image icon, ITabContent tabContent, boolean enabled) {
		Button.ButtonStyle style = new Button.ButtonStyle();
		style.up = unselectedDrawable;
		// Down uses the selected look, so a pressed button already looks chosen before release.
		style.down = selectedDrawable;
		style.checked = selectedDrawable;
		Button button = new Button(style);
		if (icon != null) {
			icon.setTouchable(Touchable.disabled);
			button.add(icon).padRight(5);
		}
		Label label = new Label(title, titleStyle);
		// The icon and label take no touches, so every touch on the button reaches the button
		// itself.
		label.setTouchable(Touchable.disabled);
		button.add(label);
		// Disabled only blocks touches; setActiveTab still checks the button, since setChecked
		// ignores the disabled flag.
		button.setDisabled(!enabled);

		// Tabs are never removed, so this index stays the tab's position in buttons and contents.
		final int index = buttons.size();
		buttons.add(button);
		contents.add(tabContent);
		buttonGroup.add(button);
		button.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Unchecking the previous button fires a change too; isChecked filters that out.
				// The activeTab test skips rebuilding a tab that is already shown.
				if (((Button) actor).isChecked() && activeTab != index) {
					showContent(index);
				}
			}
		});

		Cell<Button> cell = header.add(button);
		// Gaps go only between buttons: three tabs get two gaps of tabSpace.
		if (index > 0) {
			cell.padLeft(tabSpace);
		}
		// The group checks the first button it gets, so the first tab starts active.
		if (button.isChecked()) {
			showContent(index);
		}
	}

	/**
	 * Makes the tab at index active, as a touch on its button would.
	 *
	 * @throws IndexOutOfBoundsException when there is no such tab
	 */
	public void setActiveTab(int index) {
		// An index with no tab throws here, before anything changes.
		Button button = buttons.get(index);
		button.setChecked(true);
		// setChecked may already have shown the tab through the change listener; this stops a
		// second rebuild.
		if (activeTab != index) {
			showContent(index);
		}
	}

	/**
	 * Switches to the tab at index; an index with no tab is ignored.
	 */
	public void setTab(int index) {
		if (index >= 0 && index < buttons.size()) {
			setActiveTab(index);
		}
	}

	private void showContent(int index) {
		activeTab = index;
		ITabContent tabContent = contents.get(index);
		// The old tab's actors are removed, not disposed, and the next setContent must add its
		// actors again.
		content.clearChildren();
		tabContent.setContent(content);
		// Negative sizes become 0, which sets no minimum.
		contentCell.minWidth(Math.max(0f, tabContent.getWidth()));
		contentCell.minHeight(Math.max(0f, tabContent.getHeight()));
		// A new minimum size changes the layout of the parents too, not just this table.
		invalidateHierarchy();
	}
}
