/*
 * Builds a reward-exchange tab: a scrollable two-row grid of six prize tiles, each showing a gold
 * price and an item name, wrapped in a body table that setContent places into a host table. The
 * constructor builds everything once from the asset loader and the shared SelectGameAssets
 * singleton. The prices and item names come from literal values in createCardGroup. Clicking a
 * tile reads the player's gold from the DataStore token at that moment and shows one of two
 * toasts, depending on whether that gold covers the tile's price.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GameUtils;
import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupCard;
import game.client.api.data.topup.TopupData;
import game.client.api.dto.Token;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectGameAssets;
import game.client.core.ui.ITabContent;
import game.client.core.ui.component.Toast;

public class GiftGroup implements ITabContent {
    /**
     * Read only in createCardGroup, to count the card values; the tiles themselves do not use it.
     */
    private TopupData topupData;
    private GameAssetLoader gameAssetLoader;
    private Table body;

    public GiftGroup(GameAssetLoader gameAssetLoader, TopupData group) {
        this.topupData = group;
        this.gameAssetLoader = gameAssetLoader;
        body = new Table();
        body.clear();
        // The grid is 3 tiles of 162 px plus two 20 px gaps wide (526 px) and 2 rows of 150 px
        // plus one gap tall (320 px). The ScrollPane lets it scroll when the host area is smaller
        // than that.
        body.add(new ScrollPane(createCardGroup())).expand().fill().top().padLeft(10).padTop(10);
    }

    private Table createCardGroup() {
        Table grid = new Table();
        // Sets a 20 px gap between every pair of neighbouring cells, both across and down.
        grid.defaults().space(20);
        TopupCard card = topupData.getCard();

        // Stays 0 when the card or its value list is null, so missing data never causes a
        // NullPointerException here.
        int total = 0;
        if (card != null && card.getValues() != null) {
            total = card.getValues().size();
        }

        // Tiles are built from 6 down to 1. All use the same bgQua frame and differ only in their
        // qua icon.
        GiftIconGroup packGroup6 = new GiftIconGroup(
                "",
                SelectGameAssets.instance().bgQua,
                SelectGameAssets.instance().qua6,
                gameAssetLoader.sf15BitmapFont
        );
        GiftIconGroup packGroup5 = new GiftIconGroup(
                "",
                SelectGameAssets.instance().bgQua,
                SelectGameAssets.instance().qua5,
                gameAssetLoader.sf15BitmapFont
        );
        GiftIconGroup packGroup4 = new GiftIconGroup(
                "",
                SelectGameAssets.instance().bgQua,
                SelectGameAssets.instance().qua4,
                gameAssetLoader.sf15BitmapFont
        );
        GiftIconGroup packGroup3 = new GiftIconGroup(
                "",
                SelectGameAssets.instance().bgQua,
                SelectGameAssets.instance().qua3,
                gameAssetLoader.sf15BitmapFont
        );
        GiftIconGroup packGroup2 = new GiftIconGroup(
                "",
                SelectGameAssets.instance().bgQua,
                SelectGameAssets.instance().qua2,
                gameAssetLoader.sf15BitmapFont
        );
        GiftIconGroup packGroup1 = new GiftIconGroup(
                "",
                SelectGameAssets.instance().bgQua,
                SelectGameAssets.instance().qua1,
                gameAssetLoader.sf15BitmapFont
        );
        // setCoin both stores the price that the click handler compares against and positions the
        // coin label, so each tile needs it before it is shown.
        packGroup6.setCoin(32200000);
        packGroup6.setItem("Iphone 7 Plus 128Gb");

        packGroup5.setCoin(21900000);
        packGroup5.setItem("Iphone 7 32Gb");

        packGroup4.setCoin(13100000);
        packGroup4.setItem("S7 Edge 32Gb");

        packGroup3.setCoin(12700000);
        packGroup3.setItem("Ipad mini 4 64Gb");

        packGroup2.setCoin(16100000);
        packGroup2.setItem("Galaxy Tab S2 9.7");

        packGroup1.setCoin(69000000);
        packGroup1.setItem("Mac Pro 15.4 inch");

        // Each tile gets its own listener, which closes over that tile to read its price on click.
        addListener(packGroup6);
        addListener(packGroup5);
        addListener(packGroup4);
        addListener(packGroup3);
        addListener(packGroup2);
        addListener(packGroup1);

        // Placement order puts tiles 6, 5 and 4 in the top row and, after row(), tiles 3, 2 and 1
        // in the bottom row. Each cell is forced to the tile's 162×150 frame size.
        grid.add(packGroup6).size(162, 150);
        grid.add(packGroup5).size(162, 150);
        grid.add(packGroup4).size(162, 150);
        grid.row();
        grid.add(packGroup3).size(162, 150);
        grid.add(packGroup2).size(162, 150);
        grid.add(packGroup1).size(162, 150);

        return grid;
    }

    private void addListener(final GiftIconGroup image) {
        image.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The token is fetched on every click, so the check uses the current balance
                // rather than one captured when the tab was built.
                Token token = GameUtils.getConfiguration().get(DataStore.class)
                        .getData(Token.class);
                // Strict less-than: gold equal to the price counts as enough. For example,
                // 13,100,000 gold on the 13,100,000 tile goes to the else branch.
                if(token.getGold() < image.getCoin()){
                    GameUtils.getConfiguration().get(Toast.class)
                            .showToast("Bạn không đủ vàng để đổi thưởng.");
                }
                else{
                    GameUtils.getConfiguration().get(Toast.class)
                            .showToast("Chúng tôi đã nhận được yêu cầu của bạn. Vui lòng chờ admin duyệt thưởng.");

                }
            }
        });
    }

    @Override
    public void setContent(Table content) {
        // Clearing the host first means switching back to this tab re-adds the same body instance
        // instead of stacking a second copy.
        content.clear();
        content.top();
        content.add(body).expand().fill();
    }

    @Override
    public float getHeight() {
        return 0;
    }

    @Override
    public float getWidth() {
        return 0;
    }
}
