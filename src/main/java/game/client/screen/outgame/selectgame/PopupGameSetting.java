/*
 * Shows a settings popup with two rows, each a label beside a ControlBarGroup. showCommentPopup
 * builds the PopupGoTableUI on its first call from the asset loader's out-game popup style. On
 * every call it lays the popup out, sizes it to its preferred size, centres it on the Stage taken
 * from the Configuration and shows it. hide removes it from its parent but keeps the instance for
 * the next show. Clicking the first control flips the sound flag in the SoundData kept in the
 * SystemDataStore.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.SoundData;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.screen.ScreenInfo;

public class PopupGameSetting {

    private final Configuration     configuration;
    private final GameAssetLoader   gameAssetLoader;
    private final ScreenInfo        screenInfo;
    /**
     * Null until the first showCommentPopup. hide does not clear it, so later shows reuse the same
     * popup and its control state.
     */
    private PopupGoTableUI          popupGoTableUI;



    public PopupGameSetting(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
    }

    public void showCommentPopup() {
        if (popupGoTableUI == null) {
            BasePopup.PopupStyle outGamePopupButtonStyle = gameAssetLoader.getOutGamePopupButtonStyle();
            popupGoTableUI = new PopupGoTableUI(outGamePopupButtonStyle, gameAssetLoader);
            // Adds an empty cell at least 300 wide on a new row, so the popup lays out at least
            // that wide even when the form is narrower.
            popupGoTableUI.row();
            popupGoTableUI.add().minWidth(300);
        }
        Stage stage = configuration.get(Stage.class);
        // layout runs before the preferred sizes are read so they reflect the current content. A
        // 400 by 300 popup on a 1280 by 720 stage is then placed at (440, 210).
        popupGoTableUI.layout();
        popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth());
        popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight());
        popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2, (stage.getHeight() - popupGoTableUI.getHeight()) / 2);
        popupGoTableUI.show(stage, null);
    }

    /**
     * Does nothing if showCommentPopup was never called.
     */
    public void hide(){
        if (popupGoTableUI != null) {
            popupGoTableUI.remove();
        }
    }


    public static class PopupGoTableUI extends BasePopup {

        private final GameAssetLoader   gameAssetLoader;

        public PopupGoTableUI(PopupStyle style, GameAssetLoader gameAssetLoader) {
            super("CÀI ĐẶT", style);
            this.gameAssetLoader = gameAssetLoader;

            // Each padding is the background's border size minus a fixed amount: 33 at the bottom,
            // 5 at the top and 9 at the sides.
            this.padBottom(style.background.getBottomHeight() - 33);
            this.padRight(style.background.getRightWidth() - 9);
            this.padTop(style.background.getTopHeight() - 5);
            this.padLeft(style.background.getLeftWidth() - 9);


            final Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = gameAssetLoader.sf18BoldBitmapFont;

            // Sound toggle
            Label label = new Label("Âm thanh   ", labelStyle);
            label.setAlignment(Align.left);
            ControlBarGroup controlBarGroup = new ControlBarGroup(gameAssetLoader);
            controlBarGroup.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Looks up SoundData in the SystemDataStore on each click instead of caching
                    // it, so the flip always starts from the currently stored value.
                    SoundData soundData = GameUtils.getConfiguration().get(SystemDataStore.class).getData(SoundData.class);
                    if (soundData != null) {
                        // A null sound value counts as off. Null or false becomes true, and true
                        // becomes false.
                        soundData.setSound(!(soundData.getSound() != null && soundData.getSound()));
                    }
                    // Puts the object back into the SystemDataStore after the flip so the new
                    // value is recorded there.
                    GameUtils.getConfiguration().get(SystemDataStore.class).putData(SoundData.class, soundData);
                }
            });
            // Vibration toggle
            Label labelFee = new Label("Chế độ rung", labelStyle);
            labelFee.setAlignment(Align.left);
            ControlBarGroup controlBarGroup2 = new ControlBarGroup(gameAssetLoader);

            // formTable is pinned to the top and holds two rows 60 high. In each row the label
            // sits at the left, 10 in, and the control is pushed down 75 and kept 100 from the
            // right.
            Table formTable = new Table();
            formTable.top();
            Table table = new Table();
            table.add(label).expand().left().padLeft(10);
            table.add(controlBarGroup).expand().padTop(75).padRight(100);
            formTable.add(table).height(60).expand().fill().center();
            formTable.row();
            Table table2 = new Table();
            table2.add(labelFee).expand().left().padLeft(10);
            table2.add(controlBarGroup2).expand().padTop(75).padRight(100);
            formTable.add(table2).height(60).expand().fill().center();


            getContentTable().add(formTable).expand().fill().padLeft(5).padRight(5);
        }
    }
}
