/*
 * Offers a stake-selection popup that sends the chosen stake's level id to the server to join a
 * game. PopupChooseStakes lazily builds one PopupCreateTableUI, sizes and centres it on the
 * configuration's Stage on each show, and removes it on hide. The inner popup picks a six-stake
 * window of the shared stakes array from the player's gold and lays the stakes out three per row.
 * Clicking a tile closes the popup and calls playnow with the id looked up in stakesMap.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.dto.Token;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.BasePopup;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;
import game.client.screen.UI;

import java.util.HashMap;
import java.util.Map;

public class PopupChooseStakes {
    /**
     * Kept in ascending order because the constructor's loop reads a contiguous slice of it by
     * index, so reordering changes which stakes each gold band is offered.
     */
    public static int [] stakes =  {1,10,100,500,1000,2000,5000,10000,20000,50000,100000};
	// Maps a stake value to the level id sent with playnow
	public static Map<Integer,Integer> stakesMap  = new HashMap<>();
	static {
        // Ids do not follow array order: 10 is the second stake but gets id 10, while 100 gets 1.
        // Every entry of stakes has a key here, so the lookup made on click finds an id for any
        // tile shown.
        stakesMap.put(1, 0);
        stakesMap.put(100,1);
        stakesMap.put(500,2);
        stakesMap.put(1000,3);
        stakesMap.put(2000,4);
        stakesMap.put(5000,5);
        stakesMap.put(10000,6);
        stakesMap.put(20000,7);
        stakesMap.put(50000,8);
        stakesMap.put(100000,9);
        stakesMap.put(10,10);
    }
    private final Configuration configuration;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    private PopupCreateTableUI popupCreateTableUI;

    public PopupChooseStakes(Configuration configuration) {
        this.configuration = configuration;
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
        this.screenInfo = configuration.get(ScreenInfo.class);
    }


    /**
     * Only the first call builds the popup, so the stake window chosen from gold at that moment is
     * kept for later shows. The extra empty cell with minWidth 220 sets a floor on the popup's
     * width.
     */
    public void showCreateTablePopup() {
        if (popupCreateTableUI == null) {
            BasePopup.PopupStyle popupStyle = this.gameAssetLoader.getOutGamePopupButtonStyle();
            popupCreateTableUI = new PopupCreateTableUI(popupStyle, this.gameAssetLoader);
            popupCreateTableUI.row();
            popupCreateTableUI.add().minWidth(220f);
        }

        Stage stage = configuration.get(Stage.class);

        // Layout must run before the preferred size is read. The height gets 50 extra units, and
        // the position centres the popup: a 1280-wide stage and a 400-wide popup give x = 440.
        popupCreateTableUI.layout();
        popupCreateTableUI.setWidth(popupCreateTableUI.getPrefWidth());
        popupCreateTableUI.setHeight(popupCreateTableUI.getPrefHeight() + 50f);
        popupCreateTableUI.setPosition((stage.getWidth() - popupCreateTableUI.getWidth()) / 2f, (stage.getHeight() - popupCreateTableUI.getHeight()) / 2f);
        popupCreateTableUI.show(stage, null);
    }


    /**
     * Does nothing if the popup has never been built.
     */
    public void hide() {
        if (popupCreateTableUI != null) {
            popupCreateTableUI.remove();
        }
    }

    public static class PopupCreateTableUI extends BasePopup {
        private final TextButton okButton;

        private final GameAssetLoader gameAssetLoader;
        public PopupCreateTableUI(BasePopup.PopupStyle style, GameAssetLoader gameAssetLoader) {
            super("TẠO BÀN", style);
            this.gameAssetLoader = gameAssetLoader;
            // Each inset is the style background's own border minus a fixed offset, drawing the
            // content closer to the frame edges than the drawable's borders alone would.
            this.padBottom(style.background.getBottomHeight() - 33f);
            this.padRight(style.background.getRightWidth() - 9f);
            this.padTop(style.background.getTopHeight() - 5f);
            this.padLeft(style.background.getLeftWidth() - 9f);
            Label label = UI.createLabel(gameAssetLoader, "Chọn mức cược để vào bàn");
            label.setAlignment(Align.center);
            Table items = new Table();
            items.defaults().space(10).pad(10f).padTop(10);
            items.top();
            // The player's gold decides which range of stakes is offered
            int index = 2;
            // Gold above 500000 gives index 4 and gold below 100000 gives 1. Anything else,
            // including a missing DataStore, Token or gold value, keeps 2.
            if (GameUtils.getConfiguration().get(DataStore.class) != null && GameUtils.getConfiguration().get(DataStore.class).getData(Token.class) != null) {
            	Long gold =GameUtils.getConfiguration().get(DataStore.class).getData(Token.class).getGold();
            	if(gold != null && gold > 500000L) index = 4;
            	if(gold != null && gold < 100000L) index = 1;
            }   
            
            int j = 0;
            // The bound length - (5 - index) always yields six stakes: index 1 shows 10 to 5000,
            // index 2 shows 100 to 10000, and index 4 shows 1000 to 50000. Every third tile starts
            // a new row, giving a three by two grid.
            for (int i = index; i < stakes.length -  (5 - index); i++) {
            	
            	Table row1 = new Table();
                row1.setBackground(new TextureRegionDrawable(gameAssetLoader.bgGold));
                row1.add(UI.createLabelHeader(gameAssetLoader, ""+GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(stakes[i]))).padLeft(15f);
                items.add(row1).top();
                j++;
                if (j % 3 == 0)
                    items.row();
                row1.setTouchable(Touchable.enabled);
                // Copies the loop variable into an effectively final local so each listener keeps
                // its own tile's stake.
                int k = i;
                row1.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The popup is removed before the command is sent, and the stake value is
                        // turned into its level id through stakesMap.
                        PopupCreateTableUI.this.remove();
                        GameUtils.getConfiguration().get(CommonCommandSender.class).playnow(stakesMap.get(stakes[k]));
                    }
                });
            }
            getContentTable().add(label).center();
            getContentTable().row();
            getContentTable().add(items).expand().fill().padLeft(10f).padRight(10f).padTop(10f);

            okButton = Skinner.newTextButton("Đóng", this.gameAssetLoader.getOutGameTextButtonStyleOrange());
            okButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                   PopupCreateTableUI.this.remove();
                }
            });
        }
    }

}
