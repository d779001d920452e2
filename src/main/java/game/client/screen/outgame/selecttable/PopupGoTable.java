/*
 * Shows a "go to table" popup with a table-number field and a password field above an orange
 * button. The UI is built once on first show, given an empty 400 px minimum-width cell, sized
 * exactly to its preferred size and centred on the Stage from Configuration. The fields and button
 * are created only in the constructor, so their contents persist between shows. hide detaches the
 * popup without discarding it.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;

public class PopupGoTable {
   private PopupGoTableUI popupGoTableUI;

   private final Configuration configuration;
   private final GameAssetLoader gameAssetLoader;
   private final ScreenInfo screenInfo;

   public PopupGoTable(Configuration configuration) {
      this.configuration = configuration;
      this.gameAssetLoader = configuration.get(GameAssetLoader.class);
      this.screenInfo = configuration.get(ScreenInfo.class);
   }

   /**
    * Hiển thị popup đến bàn
    */
   public void showCreateTablePopup() {
      // Built lazily on the first call; later calls reuse the same instance, so typed text stays
      // in the fields between shows.
      if (popupGoTableUI == null) {
         BasePopup.PopupStyle popupStyle = gameAssetLoader.getOutGamePopupButtonStyle();
         popupGoTableUI = new PopupGoTableUI(popupStyle, gameAssetLoader);
         popupGoTableUI.row();
         // The empty cell keeps the preferred width at 400 px or more.
         popupGoTableUI.add().minWidth(400);
      }

      Stage stage = configuration.get(Stage.class);
      popupGoTableUI.layout();

      popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth());
      popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight());

      // Centres the popup on the stage using its preferred size.
      popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2,
            (stage.getHeight() - popupGoTableUI.getHeight()) / 2);
      popupGoTableUI.show(stage, null);
   }

   /**
    * No effect if the popup was never shown; otherwise it is removed from its parent and kept for
    * reuse.
    */
   public void hide() {
      if (popupGoTableUI != null) {
         popupGoTableUI.remove();
      }
   }


   public static class PopupGoTableUI extends BasePopup {

      private final GameAssetLoader gameAssetLoader;

      private final Label currencyLabel;
      private final TextField currencyTextField;
      private final TextField passwordTextField;

      private final TextButton okButton;


      public PopupGoTableUI(BasePopup.PopupStyle style, GameAssetLoader gameAssetLoader) {
         super("ĐẾN BÀN", style);
         this.gameAssetLoader = gameAssetLoader;

         // Padding is derived from the background nine-patch's borders with larger offsets than
         // the other popups, pulling the content further into the frame.
         padBottom(style.background.getBottomHeight() - 27);
         padRight(style.background.getRightWidth() - 30);
         padTop(style.background.getTopHeight() - 15);
         padLeft(style.background.getLeftWidth() - 59);

         final Table table = new Table();
         Label.LabelStyle mathLabelStyle = new Label.LabelStyle(gameAssetLoader.sf18BitmapFont, Color.WHITE);
         currencyLabel = new Label("Số bàn", mathLabelStyle);

         currencyTextField = new TextField("", gameAssetLoader.getOutGameTextFieldStyle());

         Label passwordLabel = new Label("Mật khẩu", mathLabelStyle);
         passwordTextField = new TextField("", gameAssetLoader.getOutGameTextFieldStyle());


         // Two rows, each with a left-aligned label 15 px from a field that stretches across the
         // remaining width.
         table.defaults().padTop(10f).padBottom(5f);
         table.add(currencyLabel).padRight(15f).left();
         table.add(currencyTextField).expandX().fillX();
         table.row();
         table.add(passwordLabel).padRight(15f).left();
         table.add(passwordTextField).expandX().fillX();

         getContentTable().add(table).expand().fill().padLeft(5).padRight(5);

         okButton = Skinner.newTextButton("Đến bàn", gameAssetLoader.getOutGameTextButtonStyleOrange());
         // The button gets only a minimum width of 100 px; its height comes from its style.
         getButtonTable().add(okButton).minWidth(100);
      }
   }
}
