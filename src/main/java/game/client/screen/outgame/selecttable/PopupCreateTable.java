/*
 * Builds and shows a create-table popup where the player picks one stake and one table size, then
 * submits them through a listener. A single PopupCreateTableUI is created on first show and
 * reused: every show rebuilds its stake and size check boxes from the passed params, sizes the
 * popup to its preferred size plus 50 px of height, and centres it on the Stage taken from
 * Configuration. Clicking the OK button parses the checked boxes' names as integers and copies
 * them, with the password text, currency and game type, into one reused CreateTableData handed to
 * the listener. hide only detaches the popup, so the next show reuses it.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.api.GameType;
import game.client.api.cfg.Configuration;
import game.client.api.commander.selecttable.CreateTableData;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.BasePopup;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;

public class PopupCreateTable {
   private PopupCreateTableUI popupCreateTableUI;

   /**
    * Các mức cược tạo bàn
    */
   public static int[] stakes = {1000, 2000, 5000, 10000, 20000, 50000, 100000};

   private final Configuration configuration;
   private final GameAssetLoader gameAssetLoader;
   private final ScreenInfo screenInfo;

   /**
    * The asset loader and screen info are resolved from Configuration once, here; the Stage is
    * looked up again on every show.
    */
   public PopupCreateTable(Configuration configuration) {
      this.configuration = configuration;
      this.gameAssetLoader = configuration.get(GameAssetLoader.class);
      this.screenInfo = configuration.get(ScreenInfo.class);
   }

   /**
    * Hiển thị popup tạo bàn
    */
   public void showCreateTablePopup(PopupCreateTableParams initParams, PopupCreateTableListener popupCreateTableListener) {
      // The UI is built lazily on the first call only; later calls keep the same instance and just
      // refresh its content and listener.
      if (popupCreateTableUI == null) {
         BasePopup.PopupStyle popupStyle = gameAssetLoader.getOutGamePopupButtonStyle();
         popupCreateTableUI = new PopupCreateTableUI(popupStyle, gameAssetLoader);
         // Appends an empty cell with a 220 px minimum width in a new row, so the popup's
         // preferred width never drops below 220 px even with few buttons.
         popupCreateTableUI.row();
         popupCreateTableUI.add().minWidth(220);
      }

      // Rebuilding the buttons must come before layout and the size reads below, otherwise the
      // popup would be sized for the previous game type or balance.
      popupCreateTableUI.setPopupCreateTableParams(initParams, popupCreateTableListener);

      Stage stage = configuration.get(Stage.class);
      popupCreateTableUI.layout();

      popupCreateTableUI.setWidth(popupCreateTableUI.getPrefWidth());
      // Height gets 50 px on top of the preferred height; width is exactly the preferred width.
      popupCreateTableUI.setHeight(popupCreateTableUI.getPrefHeight() + 50);

      // Centres the popup: on a 1280x720 stage a 400x300 popup lands at (440, 210).
      popupCreateTableUI.setPosition((stage.getWidth() - popupCreateTableUI.getWidth()) / 2,
            (stage.getHeight() - popupCreateTableUI.getHeight()) / 2);
      popupCreateTableUI.show(stage, null);
   }

   /**
    * Does nothing if the popup was never shown; otherwise it is removed from its parent but kept
    * for the next show.
    */
   public void hide() {
      if (popupCreateTableUI != null) {
         popupCreateTableUI.remove();
      }
   }

   /**
    * Input for one show: balance chooses which stakes are offered, gameType supplies the largest
    * table size, and currencyType picks the currency label and is copied into the result.
    */
   public static class PopupCreateTableParams {
      public long balance;
      public GameType gameType;
      public CurrencyType currencyType;
   }

   /**
    * Called on every OK click with the same CreateTableData instance, overwritten each time, so a
    * listener that keeps it sees later clicks' values.
    */
   public interface PopupCreateTableListener {
      void onPopupCreateTableResult(CreateTableData popupCreateTableResult);
   }

   public static class PopupCreateTableUI extends BasePopup {

      private final GameAssetLoader gameAssetLoader;

      /**
       * One result object per popup, filled in place on each OK click rather than created anew.
       */
      private final CreateTableData popupCreateTableResult = new CreateTableData();
      private final Label currencyLabel;
      private final TextField currencyTextField;
      private final Slider slider;
      private final TextButton okButton;

      private final Table sizeButtonsTable;
      private final ButtonGroup<CheckBox> sizeButtonGroup;

      private final TextField passwordTextField;
      private final ButtonGroup<CheckBox> moneyButtonGroup;
      private Table moneyButtonsTable;

      public PopupCreateTableUI(BasePopup.PopupStyle style, GameAssetLoader gameAssetLoader) {
         super("TẠO BÀN", style);
         this.gameAssetLoader = gameAssetLoader;

         // Padding is taken from the nine-patch background's border sizes minus fixed offsets, so
         // the content sits relative to the frame artwork.
         padBottom(style.background.getBottomHeight() - 33);
         padRight(style.background.getRightWidth() - 9);
         padTop(style.background.getTopHeight() - 5);
         padLeft(style.background.getLeftWidth() - 9);

         final Table stakesTable = new Table();
         Label.LabelStyle mathLabelStyle = new Label.LabelStyle(gameAssetLoader.sf18BitmapFont, Color.WHITE);
         currencyLabel = new Label("", mathLabelStyle);

         currencyTextField = new TextField("", gameAssetLoader.getOutGameTextFieldStyle());
         currencyTextField.setDisabled(true);


         Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
         TextureRegionDrawable sliderNode = new TextureRegionDrawable(IngameAssets.instance().slider);
         sliderNode.setMinHeight(35f);
         sliderNode.setMinWidth(67f);
         NinePatchDrawable background = new NinePatchDrawable(
               new NinePatch(IngameAssets.instance().bgprogress, 12, 12, 12, 12));
         NinePatchDrawable knobAfter = new NinePatchDrawable(
               new NinePatch(IngameAssets.instance().fgprogress, 12, 12, 12, 12));
         knobAfter.setMinWidth(303f);
         knobAfter.setMinHeight(28f);
         background.setMinWidth(298f);
         background.setMinHeight(24f);
         background.setLeftWidth(-12f);
         background.setRightWidth(-6f);
         sliderStyle.background = background;
         sliderStyle.knob = sliderNode;
         sliderStyle.knobAfter = knobAfter;

         // Range 0 to 10 in steps of 1; the change listener writes the value, cast to int, into
         // the disabled field, so a value of 7 shows formatDecimal(7).
         slider = new Slider(0f, 10f, 1f, false, sliderStyle);
         slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
               currencyTextField.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal((int) slider.getValue()));
            }
         });

         new Label("Số người", mathLabelStyle);
         sizeButtonsTable = new Table();
         sizeButtonsTable.center();
         sizeButtonsTable.defaults().space(50f);
         sizeButtonGroup = new ButtonGroup<>();
         // With minimum and maximum both 1, exactly one box stays checked once the group has
         // buttons, which keeps getChecked non-null when the result is read.
         sizeButtonGroup.setMinCheckCount(1);
         sizeButtonGroup.setMaxCheckCount(1);

         moneyButtonsTable = new Table();
         moneyButtonsTable.center();
         moneyButtonsTable.defaults().space(10f);
         moneyButtonGroup = new ButtonGroup<>();
         moneyButtonGroup.setMinCheckCount(1);
         moneyButtonGroup.setMaxCheckCount(1);

         new Label("Mật khẩu", mathLabelStyle);
         passwordTextField = new TextField("", gameAssetLoader.getOutGameTextFieldStyle());


         // The stake row is placed above the size row, each getting 15 px above and 10 px below.
         stakesTable.defaults().padTop(15f).padBottom(10f);
         stakesTable.add(moneyButtonsTable).expandX().fillX();
         stakesTable.row();
         stakesTable.add(sizeButtonsTable).expandX().fillX();

         getContentTable().add(stakesTable).expand().fill().padLeft(10).padRight(10);

         // The OK button is created once; its click listener is attached in
         // setPopupCreateTableParams so it captures the current params and listener.
         okButton = Skinner.newTextButton("Tạo bàn", gameAssetLoader.getOutGameTextButtonStyleOrange());
         getButtonTable().add(okButton).minWidth(100).height(51);
      }

      /**
       * Lấy về kết quả tạo bàn người dùng vừa chọn
       */
      private CreateTableData getPopupCreateTableResult(PopupCreateTableParams initParams) {
         // Each value is read at click time from the current controls and written into the shared
         // result object.
         popupCreateTableResult.setPassword(passwordTextField.getText());
         // Box names hold the raw stake as digits, so the name "5000" parses back to 5000
         // regardless of how the label text is formatted.
         popupCreateTableResult.setStakes(Integer.parseInt(moneyButtonGroup.getChecked().getName().toString()));
         // Size names are "2" or the game type's maximum user count, both plain integers.
         popupCreateTableResult.setSize(Integer.parseInt(sizeButtonGroup.getChecked().getName().toString()));
         popupCreateTableResult.setCurrencyType(initParams.currencyType);
         popupCreateTableResult.setGameType(initParams.gameType);
         return popupCreateTableResult;
      }

      /**
       * Must run before each show: it clears and rebuilds both button groups and replaces the OK
       * click listener with one bound to these params.
       */
      public void setPopupCreateTableParams(PopupCreateTableParams initParams, PopupCreateTableListener popupCreateTableListener) {

         // Tables and groups are emptied first; without this each show would append another set of
         // boxes and leave old ones in the groups.
         sizeButtonsTable.clear();
         sizeButtonGroup.clear();
         moneyButtonGroup.clear();
         moneyButtonsTable.clear();

         CheckBox.CheckBoxStyle toggleButtonStyle = new CheckBox.CheckBoxStyle();
         toggleButtonStyle.up = gameAssetLoader.getOutgameTableSizeUnselected();
         toggleButtonStyle.checked = gameAssetLoader.getOutgameTableSizeSelected();
         toggleButtonStyle.font = gameAssetLoader.sf18BoldBitmapFont;
         toggleButtonStyle.checkedFontColor = Color.YELLOW;
         toggleButtonStyle.fontColor = Color.WHITE;

         CheckBox.CheckBoxStyle moneyButtonStyle = new CheckBox.CheckBoxStyle();
         moneyButtonStyle.up = gameAssetLoader.getOutgameTableMoneyUnselected();
         moneyButtonStyle.checked = gameAssetLoader.getOutgameTableMoneySelected();
         moneyButtonStyle.font = gameAssetLoader.sf18BoldBitmapFont;
         moneyButtonStyle.checkedFontColor = Color.YELLOW;
         moneyButtonStyle.fontColor = Color.WHITE;

         int start = 0;
         // A balance strictly above 10,000,000 shifts the stake window up two entries; exactly
         // 10,000,000 keeps the lowest stakes.
         if (initParams.balance > 10_000_000L) {
            start = 2;
         }

         // Shows five consecutive stakes: start 0 runs i from 0 to 4 (1000 to 20000), start 2 runs
         // i from 2 to 6 (5000 to 100000).
         for (int i = start; i < PopupCreateTable.stakes.length - (2 - start); i++) {
            CheckBox stake = new CheckBox("" + GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(PopupCreateTable.stakes[i]), moneyButtonStyle);
            // The name keeps the unformatted stake for parsing later, while the visible text uses
            // the currency formatter.
            stake.setName(PopupCreateTable.stakes[i] + "");
            // Adding to a group that requires one checked box checks the first stake added, so the
            // lowest stake in the window is the default.
            moneyButtonGroup.add(stake);
            moneyButtonsTable.add(stake).size(72f, 32f);
         }

         // The larger size option comes from the game type; if it returns 2, both boxes read "2
         // người" and produce the same size.
         int maxSize = initParams.gameType.getMaxUsers();

         CheckBox t2 = new CheckBox("2 người", toggleButtonStyle);
         t2.setName(2 + "");
         sizeButtonGroup.add(t2);
         sizeButtonsTable.add(t2);

         CheckBox t3 = new CheckBox(maxSize + " người", toggleButtonStyle);
         t3.setName(maxSize + "");
         // Checked before being added so the group keeps it and unchecks the first box, making the
         // maximum size the default choice.
         t3.setChecked(true);
         sizeButtonGroup.add(t3);
         sizeButtonsTable.add(t3);

         // Any currency other than COIN gets the second label.
         if (initParams.currencyType == CurrencyType.COIN) {
            this.currencyLabel.setText("Xu");
         } else {
            this.currencyLabel.setText("Vàng");
         }

         // REGISTER LISTENERS
         okButton.clearListeners();

         // Listeners were cleared just before so the previous show's click handler, bound to old
         // params, cannot fire; that also removes the button effect, which is added back here.
         Skinner.addButtonEffect(okButton);
         okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               // The popup stays open after the callback; closing it is left to the listener or a
               // call to hide.
               popupCreateTableListener.onPopupCreateTableResult(getPopupCreateTableResult(initParams));
            }
         });

      }

   }
}
