/*
 * Keeps the latest announcement list from the DataRefresher callbacks and shows it in a popup that
 * is built once and then reused. The left column lists one title per announcement, and the right
 * pane shows the selected item's text and, when it has a URL, a link label. refreshData and
 * clearData update the stored list at any time, but they reach the UI only after show has built
 * it; show applies the stored list again on every call and then centres the popup. Clicking a
 * title clears every highlight, shows that item's content and points the link at its URL, which
 * Gdx.net.openURI opens.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.dto.Announcement;
import game.client.api.dto.Announcements;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.BasePopup;
import game.client.core.ui.PadValue;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.UI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PopupAnnouncements implements DataRefresher<Announcements> {

	private final Configuration configuration;
	private final GameAssetLoader gameAssetLoader;
	private final ScreenInfo screenInfo;

	private AnnouncementsPopupUI announcementsPopupUI;
	private Announcements announcements;

	/**
	 * The asset loader and screen info are fetched once here and reused each time the popup is
	 * built.
	 */
	public PopupAnnouncements(Configuration configuration) {
		this.configuration = configuration;
		this.gameAssetLoader = configuration.get(GameAssetLoader.class);
		this.screenInfo = configuration.get(ScreenInfo.class);
	}

	@Override
	public void refreshData(Announcements data) {
		// The data is kept even before the popup exists, so the first show call can display it.
		this.announcements = data;
		if (announcementsPopupUI != null) {
			announcementsPopupUI.setAnnouncements(this.announcements);
		}
	}

	@Override
	public void clearData() {
		this.announcements = null;
		if (announcementsPopupUI != null) {
			// setAnnouncements turns null into an empty Announcements, so this empties the title
			// column.
			announcementsPopupUI.setAnnouncements(null);
		}
	}

	public void show(Stage stage) {
		// The UI is built only on the first call, with that stage's width and height; later calls
		// reuse it at that size.
		if (announcementsPopupUI == null) {
			AnnouncementsPopupUIStyle style = new AnnouncementsPopupUIStyle();

			style.titleFont = gameAssetLoader.titleBitmapFont;

			style.background = gameAssetLoader.getPopupBaseDrawable();
			style.backdrop = gameAssetLoader.getPopupBackDropDrawable();

			style.separatorPad = new PadValue(0, 5, 0, 2);
			style.titleSeparator = new Image(gameAssetLoader.lineSlim);
			style.close = gameAssetLoader.getPopupCloseIconDrawable();
			style.closePad = new PadValue(0, 5, 0, 0);

			style.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
			style.announcementContentFont = gameAssetLoader.sf18BitmapFont;
			style.announcementTitleFont = gameAssetLoader.sf18BitmapFont;

			style.titleSelected = gameAssetLoader.getOutgameTab2Selected();
			style.titleUnSelected = gameAssetLoader.getOutgameTab2Unselected();

			announcementsPopupUI = new AnnouncementsPopupUI(stage.getWidth(), stage.getHeight(), style);
		}

		// This rebuilds the title rows on every show, so a reopened popup selects the first
		// announcement again.
		announcementsPopupUI.setAnnouncements(announcements);
		announcementsPopupUI.show(stage, null);

		// Centring example: a 1280x720 stage and a 1000x600 popup give a position of (140, 60).
		announcementsPopupUI.setPosition((stage.getWidth() - announcementsPopupUI.getWidth()) / 2,
				(stage.getHeight() - announcementsPopupUI.getHeight()) / 2);
	}

	/**
	 * A popup with a scrollable title column and a scrollable content pane, placed side by side in
	 * a plain Group. Fields hold the parts that setAnnouncements rewrites.
	 */
	private static class AnnouncementsPopupUI extends BasePopup {
		private final AnnouncementsPopupUIStyle style;
		private final Table announcementTitlesTable;
		private final ScrollPane titleScrollPane;
		private final Label contentLabel;
		private final Label urlLabel;
		private final Table urlTable ;
		private Announcements announcements;
		private ClickListener urlListener;

		public AnnouncementsPopupUI(float width, float height, AnnouncementsPopupUIStyle style) {
			super("THÔNG BÁO", style);

			this.style = style;

			// Each padding is the matching border of the background nine-patch minus a fixed
			// offset, so content sits inside the frame art.
			padBottom(style.background.getBottomHeight() - 35);
			padRight(style.background.getRightWidth() - 8);
			padTop(style.background.getTopHeight() - 7);
			padLeft(style.background.getLeftWidth() - 8);

			announcementTitlesTable = new Table();
			announcementTitlesTable.align(Align.top);

			Table contentTable = new Table();

			titleScrollPane = new ScrollPane(announcementTitlesTable);
			// Both panes come from the stage size. At width 1280 the titles get (1180*30/100)-45 =
			// 309 and the content gets 1180*70/100+10-75+60 = 821. At height 720 both are 520
			// tall.
			titleScrollPane.setWidth((width - 100) * 30 / 100 - 45);
			titleScrollPane.setHeight(height - 200);

			ScrollPane contentScrollPane = new ScrollPane(contentTable);
			contentScrollPane.setWidth((width - 100) * 70 / 100 + 10 - 75 + 60);
			contentScrollPane.setHeight(height - 200);

			Label.LabelStyle tlStyle = new Label.LabelStyle(style.announcementContentFont, Color.WHITE);
			contentLabel = new Label("", tlStyle);
			contentLabel.setWrap(true);
			contentLabel.setAlignment(Align.topLeft);

			urlLabel = UI.createLabelLink(GameUtils.getConfiguration().get(GameAssetLoader.class),"");
			urlTable = new Table();
			urlTable.setBackground(new NinePatchDrawable(new NinePatch(IngameAssets.instance().link,2,2,2,2)));
			urlTable.add(urlLabel);

			contentTable.add(contentLabel).padLeft(15).expand().fill().padTop(15);

			contentTable.align(Align.top);
			contentTable.row();
			contentTable.add(urlTable).expand().padBottom(10);


			// The content pane starts 5 px before the title column ends, so the two overlap
			// slightly. The separator uses the same x so it covers that seam.
			contentScrollPane.setX(titleScrollPane.getWidth() - 5);

			style.titleSeparator.setHeight(315);
			style.titleSeparator.setWidth(9);
			style.titleSeparator.setX(contentScrollPane.getX());

			Group group = new Group();
			group.addActor(contentScrollPane);
			group.addActor(style.titleSeparator);
			group.addActor(titleScrollPane);
			// The separator was added before the title pane, so it is brought to the front to draw
			// above both panes.
			style.titleSeparator.toFront();
			group.setSize(width - 150, height - 150);
			getContentTable().add(group).height(height - 205).expand().fill();
		}

		/**
		 * Only one link listener is kept: the previous one is removed before the new one is
		 * attached. On the first call there is nothing to remove.
		 */
		private void setUrlListener(ClickListener listener) {
			if (urlListener != null) {
				urlLabel.removeListener(urlListener);
			}
			urlListener = listener;
			urlLabel.addListener(listener);
		}

		/**
		 * Rebuilds the title column from scratch and selects the first entry. A null or empty list
		 * leaves the column empty and does not change the content label or the link.
		 */
		public void setAnnouncements(Announcements announcements) {
			if (announcements == null) {
				announcements = new Announcements();
			}
			announcementTitlesTable.clearChildren();

			Label.LabelStyle tlStyle = new Label.LabelStyle();
			tlStyle.font = style.announcementTitleFont;
			tlStyle.fontColor = Color.WHITE;

			final List<Announcement> all = announcements.getAnnouncements();
			// This map belongs to a single rebuild. Each click handler captures it to find its
			// announcement and to reach every sibling cell for deselection.
			final Map<TitleCell, Announcement> map = new HashMap<TitleCell, Announcement>(all != null ? all.size() : 0);
			TitleCell selectedTitleCell = null;
			if (all != null && all.size() > 0) {
				for (final Announcement item : all) {
					final TitleCell titleCell = new TitleCell(item.getTitle(), tlStyle, style.titleSelected);
					if (selectedTitleCell == null) {
						selectedTitleCell = titleCell;
					}
					// Each row is 68 px high and as wide as the title scroll pane.
					announcementTitlesTable.add(titleCell).expandX().fillX().width(titleScrollPane.getWidth()).height(68);
					map.put(titleCell, item);

					titleCell.addListener(new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y) {
							Announcement chosen = map.get(titleCell);

							// Every cell in this rebuild is deselected first, so only the clicked
							// one ends up highlighted.
							for (Iterator<TitleCell> iter = map.keySet().iterator(); iter.hasNext();) {
								TitleCell c = iter.next();
								c.setSelected(false);
							}
							contentLabel.setText(chosen.getContent());
							if(chosen.getUrl() != null) {
								urlLabel.setText(chosen.getUrl());
								// The link label's listener is replaced on each click and each
								// refresh, so only the current announcement's link opens.
								setUrlListener(new ClickListener() {
									@Override
									public void clicked(InputEvent event, float x, float y) {
										Gdx.net.openURI(chosen.getUrl());
									}
								});
								urlTable.setVisible(true);
							}else{
								urlTable.setVisible(false);
							}
							titleCell.setSelected(true);
						}
					});
					announcementTitlesTable.row();
				}

				// This cannot be null, because the list is known to be non-empty and the first
				// cell was recorded.
				selectedTitleCell.setSelected(true);
				contentLabel.setText(all.get(0).getContent());
				if(all.get(0).getUrl() != null) {

					urlTable.setVisible(true);
					urlLabel.setText(all.get(0).getUrl());
					setUrlListener(new ClickListener(){
						@Override
						public void clicked(InputEvent event, float x, float y) {
							// all is the list captured from this rebuild, so the link keeps
							// opening the first entry's URL until it is rebound.
							Gdx.net.openURI(all.get(0).getUrl());
						}
					});

				}else{
					urlTable.setVisible(false);
				}
			}

			// When null was passed, the substituted empty object is what gets stored.
			this.announcements = announcements;
		}
	}

	/**
	 * One row in the title column. It is highlighted by swapping its background between the
	 * selected drawable and none.
	 */
	private static class TitleCell extends Table {
		private final Label titleLabel;
		private final Drawable selectedBackground;

		public TitleCell(String title, Label.LabelStyle labelStyle, Drawable selectedBackground) {
			this.selectedBackground = selectedBackground;
			titleLabel = new Label(title, labelStyle);
			titleLabel.setWrap(true);

			// The label is inset by the selected drawable's left and right borders, so the text
			// keeps the same place whether or not the row is highlighted.
			add(titleLabel).padRight(selectedBackground.getRightWidth()).padLeft(selectedBackground.getLeftWidth())
					.expand().fill();
			// A negative right pad lets the contents reach 5 px past the cell's right edge.
			this.padRight(-5);
		}

		public void setSelected(boolean selected) {
			if (selected) {
				setBackground(selectedBackground);
			} else {
				setBackground((Drawable) null);
			}
		}
	}

	/**
	 * Popup style with the extra fonts and drawables this popup reads.
	 */
	private static class AnnouncementsPopupUIStyle extends BasePopup.PopupStyle {
		private BitmapFont announcementContentFont;
		private BitmapFont announcementTitleFont;
		private Image titleSeparator;
		private Drawable contentBackground;
		private Drawable titleSelected;
		private Drawable titleUnSelected;
	}
}
