/*
 * Shows a daily-reward popup with one tile per day and highlights the days already reached plus
 * the current one. A single PopupGoTableUI is built on first show with five placeholder days, then
 * sized to its preferred width plus 40 px, centred on the Stage and shown. Right after showing,
 * setData(null) empties the tiles and title, so real content appears only when setData is later
 * called with a DailyGift. The green button removes the popup itself, and hide does the same from
 * outside.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import game.client.api.cfg.Configuration;
import game.client.api.dto.DailyGift;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;
import game.client.screen.outgame.topup.DailyGoldGroup;

public class PopupDaily {
   private PopupGoTableUI popupGoTableUI;

   private final Configuration configuration;
   private final GameAssetLoader gameAssetLoader;
   private final ScreenInfo screenInfo;

   public PopupDaily(Configuration configuration) {
      this.configuration = configuration;
      this.gameAssetLoader = configuration.get(GameAssetLoader.class);
      this.screenInfo = configuration.get(ScreenInfo.class);
   }

   /**
    * Hiển thị popup nhận thưởng mỗi ngày
    */
   public void showCommentPopup() {
      if (popupGoTableUI == null) {
         BasePopup.PopupStyle popupStyle = gameAssetLoader.getOutGamePopupButtonStyle();
         popupGoTableUI = new PopupGoTableUI(popupStyle, gameAssetLoader);
         popupGoTableUI.row();
         // An empty cell with a 420 px minimum width sets a floor for the popup's preferred width.
         popupGoTableUI.add().minWidth(420);
      }

      Stage stage = configuration.get(Stage.class);
      // Size is taken from whatever the day row holds at this point, which on the first show is
      // the five placeholder tiles, before setData(null) empties it.
      popupGoTableUI.layout();

      popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth() + 40);
      popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight());

      popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2,
            (stage.getHeight() - popupGoTableUI.getHeight()) / 2);
      popupGoTableUI.show(stage, null);
      // Clears the placeholder or previous tiles and title, leaving an empty body until real data
      // arrives.
      setData(null);
   }

   /**
    * Data passed before the first show is dropped, since the UI does not exist yet.
    */
   public void setData(DailyGift dailyGift) {
      if (popupGoTableUI != null) {
         popupGoTableUI.setData(dailyGift);
      }
   }

   public void hide() {
      if (popupGoTableUI != null) {
         popupGoTableUI.remove();
      }
   }


   public static class PopupGoTableUI extends BasePopup {

      private final GameAssetLoader gameAssetLoader;

      String hotline = "";

      private Label title;

      private Table dailyTable;


      public PopupGoTableUI(BasePopup.PopupStyle style, GameAssetLoader gameAssetLoader) {
         super("NHẬN THƯỞNG MỖI NGÀY", style);
         this.gameAssetLoader = gameAssetLoader;

         padBottom(style.background.getBottomHeight() - 33);
         padRight(style.background.getRightWidth() - 9);
         padTop(style.background.getTopHeight() - 5);
         padLeft(style.background.getLeftWidth() - 9);

         Label.LabelStyle mathLabelStyle = new Label.LabelStyle();
         mathLabelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
         mathLabelStyle.fontColor = Color.valueOf("#bbb4e1");
         // Placeholder message, replaced or cleared by setData.
         title = new Label("Chúc mừng bạn đã nhận được 100 vàng vào ngày hôm nay!", mathLabelStyle);
         title.setAlignment(Align.center);

         dailyTable = new Table();
         dailyTable.defaults().space(10);
         // Placeholder tiles for days 1 to 5 with rewards of i times 100, so day 3 shows 300; only
         // day 1 is marked active.
         for (int i = 1; i < 6; i++) {
            DailyGoldGroup dailyGoldGroup = new DailyGoldGroup(gameAssetLoader.daily_active, gameAssetLoader.daily_normal, gameAssetLoader.sf15BitmapFont, gameAssetLoader.sf18BitmapFont);
            dailyGoldGroup.setText("Ngày " + i, i * 100);
            dailyTable.add(dailyGoldGroup).size(98, 98);
            if (i == 1) {
               dailyGoldGroup.setActive();
            }
         }
         getContentTable().add(dailyTable).expand().fill().padTop(10).padBottom(10).padLeft(10).padRight(10);
         getContentTable().row();
         getContentTable().add(title).expandX().fillX().padTop(10).padBottom(10);

         // Clicking only removes the popup; no reward request is sent from this code.
         Button startGameButton = Skinner.newTextButton("Nhận vàng", gameAssetLoader.outGameTextButtonStyleGreen);
         startGameButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               remove();
            }
         });
         getButtonTable().add(startGameButton).width(138).height(46).padBottom(10);
      }

      /**
       * Rebuilds all tiles from scratch; a null argument leaves both the tile row and the title
       * empty.
       */
      public void setData(DailyGift data) {
         dailyTable.clear();
         title.setText("");
         if (data == null) return;
         for (int i = 0; i < data.getRewards().size(); i++) {
            DailyGoldGroup dailyGoldGroup = new DailyGoldGroup(gameAssetLoader.daily_active, gameAssetLoader.daily_normal, gameAssetLoader.sf15BitmapFont, gameAssetLoader.sf18BitmapFont);
            dailyGoldGroup.setText("Ngày " + (i + 1), data.getRewards().get(i));
            dailyTable.add(dailyGoldGroup).size(98, 98);
            // getDayNumber is compared with the zero-based index: with dayNumber 2 and five
            // rewards, tiles "Ngày 1" and "Ngày 2" are active, "Ngày 3" is active and focused, and
            // the last two stay normal. A dayNumber at or past the reward count makes every tile
            // active and none focused.
            if (i == data.getDayNumber()) {
               dailyGoldGroup.setActive();
               dailyGoldGroup.setFocus();
            }
            if (i < data.getDayNumber()) {
               dailyGoldGroup.setActive();
            }
         }
         // The title becomes the server message once the tiles are built.
         title.setText(data.getMessage());
      }
   }
}
