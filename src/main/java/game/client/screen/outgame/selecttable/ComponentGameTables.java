/*
 * Builds the table-selection list for the chosen card game as a libGDX scene2d widget and keeps it
 * in step with room data from the data layer. ComponentGameTables lazily creates one GameTableUI,
 * and each refreshData call posts a rebuild of it to the render thread. GameTableUI stacks a
 * GameTableHeader over a scroll pane of gold rows, and each row is a GameTableRow sized from the
 * header's column widths. Header clicks re-sort the stored gold list through refreshUI. Row clicks
 * either join a given room or ask for play-now at a stake level.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.api.RoomType;
import game.client.api.cfg.Configuration;
import game.client.api.commander.selecttable.JoinTableData;
import game.client.api.data.DataGetter;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.selecttable.GameTable;
import game.client.api.data.selecttable.GameTableComparator;
import game.client.api.data.selecttable.GameTables;
import game.client.api.data.selecttable.GamesRoom;
import game.client.api.data.selecttable.SelectedGameType;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectTableAssets;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.ProgressBarActor;
import game.client.core.ui.component.Loading;
import game.client.screen.UI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentGameTables implements DataRefresher<GamesRoom> {
    static String[] name = new String[] { "Chơi xả láng", "Vui là chính", "Nhiều tiền thì zô", "Chiến thôi.",
            "Dân chơi phố núi", "Tuyển cao thủ", "Gà đây xơi đi", "Đệ nhất game bài", "Vô đối" };

    /**
     * Stays null until the first getGameTableUI call; refreshData does nothing while it is null,
     * so room data that arrives earlier is only shown once the UI is built and reads it from
     * DataGetter.
     */
    private GameTableUI gameTablesUI;
    private final Configuration configuration;
    private final CommonCommandSender commandSender;
    private final GameAssetLoader gameAssetLoader;

    /**
     * The sender and asset loader are resolved from the configuration once, so the configuration
     * must already hold both when this is constructed.
     */
    public ComponentGameTables(Configuration configuration) {
        this.configuration = configuration;
        this.commandSender = configuration.get(CommonCommandSender.class);
        this.gameAssetLoader = configuration.get(GameAssetLoader.class);
    }

    @Override
    public void refreshData(final GamesRoom gamesRoom) {
        if (gameTablesUI != null) {
            // Hides the loading overlay that the header's refresh button shows, since fresh room
            // data means the reload has answered.
            GameUtils.getConfiguration().get(Loading.class).hideLoading();
            // The selected game type is read now, on the calling thread, and captured, so the
            // posted rebuild uses the type current when the data arrived.
            final SelectedGameType selectedGameType = configuration.get(DataGetter.class)
                    .getData(SelectedGameType.class);
            // The rebuild is posted to the libGDX application thread because it clears and re-adds
            // scene2d actors, which must only happen where the stage is drawn.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    gameTablesUI.setGameTables(selectedGameType, gamesRoom);
                }
            });
        }
    }

    @Override
    public void clearData() {
        // The table UI is kept as it is.
    }

    /**
     * Creates the table UI on the first call and returns the same instance afterwards; width and
     * height are only used on that first call. The first build fills the list from whatever
     * SelectedGameType and GamesRoom the DataGetter already holds.
     */
    public GameTableUI getGameTableUI(float width, float height) {
        if (gameTablesUI == null) {
            GameTableUI gameTableUI = new GameTableUI(width, height, gameAssetLoader, commandSender);
            // The width is fixed at 430 whatever width is passed; the height leaves room for the
            // bottom bar plus 20 pixels, so with height 720 and a bar 80 high the list is 620
            // high.
            gameTableUI.setSize(430,
                    height - gameAssetLoader.barBottem.getRegionHeight() - 20);
            gameTableUI.layout();
            gameTablesUI = gameTableUI;

            DataGetter dataGetter = configuration.get(DataGetter.class);
            final SelectedGameType selectedGameType = dataGetter.getData(SelectedGameType.class);
            final GamesRoom gamesRoom = dataGetter.getData(GamesRoom.class);

            // As in refreshData, the initial fill is deferred to the render thread, so the
            // returned UI is empty until that runnable runs.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    gameTablesUI.setGameTables(selectedGameType, gamesRoom);
                }
            });
        }
        return gameTablesUI;
    }

    private static class GameTableRow extends Table {
        /**
         * Maps a stake amount to the level number sent with playnow; for example a play-now row
         * with stakes 500 sends level 2, and stakes 10 sends 10.
         */
        public static Map<Integer, Integer> stakesMap = new HashMap<>();
        static {
            stakesMap.put(1, 0);
            stakesMap.put(100, 1);
            stakesMap.put(500, 2);
            stakesMap.put(1000, 3);
            stakesMap.put(2000, 4);
            stakesMap.put(5000, 5);
            stakesMap.put(10000, 6);
            stakesMap.put(20000, 7);
            stakesMap.put(50000, 8);
            stakesMap.put(100000, 9);
            stakesMap.put(10, 10);
        }

        public GameTableRow(final GameTable gameTable, GameAssetLoader gameAssetLoader,
                GameTableHeader gameTableHeader, final CommonCommandSender selectTableCommander, int i) {
            // The whole row is the click target, which works because the row is made touchable at
            // the end of the constructor.
            this.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A non-zero room id marks a real room, which is joined with a room type
                    // matched to the row's currency; zero marks a play-now row built by
                    // GameTableUI.
                    if (gameTable.getRoomId() != 0) {
                        JoinTableData joinTableData = new JoinTableData();
                        joinTableData.setRoomId(gameTable.getRoomId());
                        joinTableData
                                .setRoomType(gameTable.getCurrencyType() == CurrencyType.GOLD
                                        ? RoomType.GOLD.getIntValue()
                                        : RoomType.COIN.getIntValue());
                        selectTableCommander.joinTable(joinTableData);

                    } else {
                        // Play-now rows always have one of the stakes in GameTableUI.stakes from
                        // index 1 on, and each of those has an entry in stakesMap.
                        GameUtils.getConfiguration().get(CommonCommandSender.class).playnow(stakesMap.get(gameTable.getStakes()));
                    }
                }
            });
            // Alternates the row background by position, line1 for even and line2 for odd, giving
            // striped rows.
            if (i % 2 == 0) {
                NinePatch ninePatch = new NinePatch(SelectTableAssets.instance().line1, 4, 4, 4, 4);
                this.setBackground(new NinePatchDrawable(ninePatch));
            } else {
                NinePatch ninePatch = new NinePatch(SelectTableAssets.instance().line2, 4, 4, 4, 4);
                this.setBackground(new NinePatchDrawable(ninePatch));
            }

            Label.LabelStyle labelStyleTemp = new Label.LabelStyle();
            labelStyleTemp.font = gameAssetLoader.sf18BoldBitmapFont;
            labelStyleTemp.fontColor = Color.WHITE;

            // The id column shows the room id only for gold rooms with a non-zero id; coin rooms
            // and play-now rows show "-".
            String idRoom = "-";

            if (gameTable.getCurrencyType() == CurrencyType.GOLD) {
                if (gameTable.getRoomId() != 0) {
                    idRoom = gameTable.getRoomId() + "";
                }

            }

            Label idLabel = new Label("", labelStyleTemp);
            idLabel.setText(idRoom);
            idLabel.setEllipsis(false);
            idLabel.setAlignment(Align.center);

            TextureRegion ImageRegion = SelectTableAssets.instance().pending;
            Label statusLabel = new Label("Đang chờ", labelStyleTemp);
            // Pending is the default state; a full room switches to the full icon and text, and
            // because the playing check comes after, a room that is both full and playing shows
            // the playing state.
            if (gameTable.getUserCount() == gameTable.getSize()) {

                ImageRegion = SelectTableAssets.instance().full;
                statusLabel.setText("Bàn đầy");
            }
            if (gameTable.isPlaying()) {

                ImageRegion = SelectTableAssets.instance().play;
                statusLabel.setText("Đang chơi");

            }

            Table statusTable = new Table();
            statusTable.add(statusLabel);

            Image statusImage = new Image(ImageRegion);

            Table moneyTable = new Table();
            TextureRegion textureGold = gameAssetLoader.goldIcon;
            // Coin rows use the coin icon, and every other currency uses the gold icon; the same
            // texture is reused for the second money figure below.
            if (gameTable.getCurrencyType() == CurrencyType.COIN) {
                textureGold = gameAssetLoader.xuIcon;
            }

            Label moneyLabel = new Label("", labelStyleTemp);
            moneyLabel.setText(
                    GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(gameTable.getStakes()));
            moneyLabel.setEllipsis(false);

            moneyTable.add(new Image(textureGold)).center().padLeft(10);
            moneyTable.add(moneyLabel).expandX().fillX().center().padLeft(3);

            Table countTable = new Table();
            Label tmpLabel = UI.createLabelHeader(gameAssetLoader,
                    gameTable.getUserCount() + "/" + gameTable.getSize());
            countTable.add(tmpLabel);

            NinePatch nineBgCount = new NinePatch(SelectTableAssets.instance().bgSonguoi, 4, 4, 4, 4);
            NinePatchDrawable npdBgCount = new NinePatchDrawable(nineBgCount);

            NinePatch ninePatch = new NinePatch(SelectTableAssets.instance().slide1, 4, 4, 4, 4);
            NinePatchDrawable npd = new NinePatchDrawable(ninePatch);

            // The bar fill follows the same precedence as the status text: slide1 by default,
            // slide2 when full, slide3 when playing, which wins over full.
            if (gameTable.getUserCount() == gameTable.getSize()) {
                NinePatch ninePatch1 = new NinePatch(SelectTableAssets.instance().slide2, 4, 4, 4, 4);
                npd = new NinePatchDrawable(ninePatch1);
            }
            if (gameTable.isPlaying()) {
                NinePatch ninePatch1 = new NinePatch(SelectTableAssets.instance().slide3, 4, 4, 4, 4);
                npd = new NinePatchDrawable(ninePatch1);
            }
            // A minimum fill width of 22 keeps the nine-patch fill drawable even at low progress.
            npd.setMinWidth(22);
            ProgressBarActor bar = new ProgressBarActor(npdBgCount, npd, gameAssetLoader.sf15BitmapFont);
            final float countW = 94;
            bar.setWidth(countW);
            countTable.add(bar).size(countW, 16).padLeft(5);
            // Progress is the share of seats taken; 3 players at a 4-seat table gives 0.75, and
            // play-now rows, built with 0 of 4, show an empty bar.
            bar.setProgress((float) gameTable.getUserCount() / (float) gameTable.getSize());

            Table moneyStableTable = new Table();
            // The selected game type is read from the DataStore at row build time to choose the
            // multiplier for the second money figure.
            SelectedGameType selectedGameType = GameUtils.getConfiguration().get(DataStore.class).getData(SelectedGameType.class);
            // The stake times 5 is the fallback for game types not listed in the switch; for
            // example stakes 1000 give 6000 under TLMN and 20000 under SAM or TLDL.
            long moneyStable = gameTable.getStakes() * 5;

            switch (selectedGameType.getGameType()) {
                case PHOM:
                    moneyStable = (long) (gameTable.getStakes() * 5);
                    break;
                case TLMN:
                    moneyStable = (long) (gameTable.getStakes() * 6);
                    break;
                case SAM:
                    moneyStable = (long) (gameTable.getStakes() * 20);
                    break;
                case BACAY:
                    moneyStable = (long) (gameTable.getStakes() * 5);
                    break;
                case LIENG:
                    moneyStable = (long) (gameTable.getStakes() * 10);
                    break;
                case TLDL:
                    moneyStable = (long) (gameTable.getStakes() * 20);
                    break;
                default:
                    break;
            }

            Label moneyStableLabel = new Label("", labelStyleTemp);
            moneyStableLabel.setText(
                    GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(moneyStable));
            moneyStableLabel.setEllipsis(false);

            moneyStableTable.add(new Image(textureGold)).padRight(5).padLeft(20).padTop(5).center();
            moneyStableTable.add(moneyStableLabel).expandX().fillX().center();
            // Each cell takes its width from the header getter at the same column position, in the
            // order id, stakes, money, players, so rows line up under the header columns; the
            // status icon cell has no fixed width.
            this.add(idLabel).width(gameTableHeader.getHeaderTableIdWidth()).expandX().fillX();
            this.add(moneyTable).width(gameTableHeader.getHeaderTableStakesWidth()).expandX().fillX();
            this.add(countTable).width(gameTableHeader.getHeaderTableMoneyWidth()).expandX().fillX();
            this.add(statusTable).width(gameTableHeader.getHeaderTablePlayersWidth()).expandX().fillX().padRight(12);
            this.add(statusImage).padRight(12);

            this.setTouchable(Touchable.enabled);
        }

    }

    /**
     * Draws the column titles, the sort toggles and the refresh button; it keeps one
     * sort-direction flag per column and calls back into the owning GameTableUI to rebuild the
     * rows.
     */
    private static class GameTableHeader extends Table {
        /**
         * Each flag flips between 0 and 1 on every click of its column and is passed to refreshUI
         * as the sort type; all start at 0.
         */
        private int moneyOrder = 0, idOrder = 0, statusOrder = 0, countOrder = 0;

        /**
         * Fixed column widths shared with GameTableRow; the four add up to 451.5 before the
         * refresh button, and changing one changes both header and rows.
         */
        public float getHeaderTableMoneyWidth() {
            return 172;
        }

        public float getHeaderTablePlayersWidth() {
            return 107.5f;
        }

        public float getHeaderTableIdWidth() {
            return 64.5f;
        }

        public float getHeaderTableStakesWidth() {
            return 107.5f;
        }

        public GameTableHeader(float width, float height, GameAssetLoader gameAssetLoader, final GameTableUI gameTableUI) {

            NinePatch ninePatch = new NinePatch(SelectTableAssets.instance().bgheader, 8, 8, 8, 8);
            this.setBackground(new NinePatchDrawable(ninePatch));

            final Table refreshHeader = new Table();
            refreshHeader.add(new Image(SelectTableAssets.instance().refresh)).size(35, 35);

            Table idHeader = new Table();
            Label idLabel = UI.createLabelHeader(gameAssetLoader, "Bàn");
            idHeader.add(idLabel);
            idHeader.add(new Image(SelectTableAssets.instance().arrow)).size(14, 13).padLeft(3).padTop(5);

            // On click the refresh button asks for a table reload, shows the loading overlay, then
            // dims and disables itself for 2 seconds so repeated clicks cannot send reloads back
            // to back.
            refreshHeader.setTouchable(Touchable.enabled);
            refreshHeader.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    GameUtils.getConfiguration().get(CommonCommandSender.class).reloadTable();
                    GameUtils.getConfiguration().get(Loading.class).showLoading(3);
                    refreshHeader.setTouchable(Touchable.disabled);
                    refreshHeader.addAction(Actions.alpha(0.3f));
                    // The delayed re-enable is a scene2d action, so it only runs while the header
                    // is on a stage that is being acted.
                    refreshHeader.addAction(Actions.delay(2, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            refreshHeader.setTouchable(Touchable.enabled);
                            refreshHeader.addAction(Actions.alpha(1));
                        }
                    })));
                }
            });

            idHeader.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (idOrder == 0) {
                        idOrder = 1;
                    } else {
                        idOrder = 0;
                    }
                    // Index 0 is the sort column this header sends to GameTableComparator; the
                    // other headers send 1, 3 and 2, in the order they appear in code.
                    gameTableUI.refreshUI(0, idOrder);
                }
            });

            Table statusHeader = new Table();
            Label statusLabel = UI.createLabelHeader(gameAssetLoader, "Cược");
            statusHeader.add(statusLabel);
            statusHeader.add(new Image(SelectTableAssets.instance().arrow)).size(14, 13).padLeft(3).padTop(5);
            statusHeader.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (statusOrder == 0) {
                        statusOrder = 1;
                    } else {
                        statusOrder = 0;
                    }
                    gameTableUI.refreshUI(1, statusOrder);
                }
            });

            Table countHeader = new Table();
            Label countLabel = UI.createLabelHeader(gameAssetLoader, "Số người");
            countHeader.add(countLabel);
            countHeader.add(new Image(SelectTableAssets.instance().arrow)).size(14, 13).padLeft(3).padTop(5);
            countHeader.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (countOrder == 0) {
                        countOrder = 1;
                    } else {
                        countOrder = 0;
                    }
                    gameTableUI.refreshUI(3, countOrder);
                }
            });

            Table moneyHeader = new Table();
            moneyHeader.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (moneyOrder == 0) {
                        moneyOrder = 1;
                    } else {
                        moneyOrder = 0;
                    }
                    gameTableUI.refreshUI(2, moneyOrder);
                }
            });
            Label moneyLabel = UI.createLabelHeader(gameAssetLoader, "Trạng thái");
            moneyHeader.add(moneyLabel);
            moneyHeader.add(new Image(SelectTableAssets.instance().arrow)).size(14, 13).padLeft(3).padTop(5);

            this.add(idHeader).center().width(getHeaderTableIdWidth()).expandX().fillX();
            this.add(statusHeader).center().width(getHeaderTableStakesWidth()).expandX().fillX();
            this.add(countHeader).center().width(getHeaderTableMoneyWidth()).expandX().fillX();
            this.add(moneyHeader).center().width(getHeaderTablePlayersWidth()).expandX().fillX();

            this.add(refreshHeader);
        }

    }

    /**
     * Owns the row containers and the last lists received, so header sorting can rebuild rows
     * without new data from the data layer.
     */
    public static class GameTableUI extends Table {

        /**
         * Copies of the lists from the last setGameTables call; goldTables stays null until gold
         * data arrives, and refreshUI does nothing until then.
         */
        private List<GameTable> coinTables, goldTables;
        private final Table coinTablesTable, goldTablesTable;
        private final ScrollPane scrollPane;
        private final GameAssetLoader gameAssetLoader;
        /**
         * Stake levels for play-now rows; the loops start at index 1, so the 1 entry never becomes
         * a row and 10 rows are made, from 10 to 100000.
         */
        public static int[] stakes = new int[] { 1, 10, 100, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000 };
        private CommonCommandSender commandSender;
        private final GameTableHeader gameTableHeader;

        public GameTableUI(float width, float height, GameAssetLoader gameAssetLoader,
                CommonCommandSender commandSender) {
            this.gameAssetLoader = gameAssetLoader;
            this.commandSender = commandSender;

            // The header gets a reference back to this object so its sort clicks can call
            // refreshUI.
            gameTableHeader = new GameTableHeader(width, height, gameAssetLoader, this);
            this.add(gameTableHeader).height(52).expandX().fillX().top();
            this.row();

            this.top();
            this.coinTablesTable = new Table();
            this.goldTablesTable = new Table();
            // Only the gold container is put in the scroll pane, so gold rows are the ones on
            // screen; coin rows are built into coinTablesTable alone.
            this.scrollPane = new ScrollPane(goldTablesTable);
            this.add(scrollPane).expandX().fillX();

        }

        public GameTableHeader getGameTableHeader() {
            return gameTableHeader;
        }

        /**
         * Re-sorts the stored gold list by the header's column and direction, then rebuilds all
         * gold rows followed by the play-now rows.
         */
        public void refreshUI(int index, int type) {
            GameTableComparator gameTableComparator = new GameTableComparator(index, type);
            if (goldTables != null) {
                Collections.sort(goldTables, gameTableComparator);
                // Clearing first is needed because addTableRow only appends; without it each sort
                // would add a second copy of every row.
                goldTablesTable.clear();
                int j = 0;
                for (GameTable gameTable : goldTables) {
                    gameTable.setCurrencyType(CurrencyType.GOLD);
                    addGoldGameTableRow(new GameTableRow(gameTable, gameAssetLoader, getGameTableHeader(),
                            commandSender, j));
                    j++;
                }

                // "Play now" rows, one per stake level
                j = 0;
                for (int i = 1; i < stakes.length; i++) {
                    GameTable gameTable = new GameTable();
                    gameTable.setRoomId(0);
                    gameTable.setSize(4);
                    gameTable.setStakes(stakes[i]);
                    gameTable.setUserCount(0);
                    gameTable.setCurrencyType(CurrencyType.GOLD);
                    addGoldGameTableRow(new GameTableRow(gameTable, gameAssetLoader, getGameTableHeader(), commandSender,
                            j));
                    j++;
                }
            }
        }

        /**
         * Rebuilds coin and gold rows from the room data for the selected game type; it returns
         * without changes when either argument or the game's tables are null. Each list is sorted
         * with the default comparator, copied into the stored field, marked with its currency, and
         * turned into rows.
         */
        public synchronized void setGameTables(SelectedGameType selectedGameType, GamesRoom gamesStable) {
            if (selectedGameType == null || gamesStable == null) {
                return;
            }

            GameTables gameTables = gamesStable.getGameTables(selectedGameType.getGameType());
            if (gameTables == null) {
                return;
            }

            // The initial order uses column 2 with type 1, the same arguments the header's
            // last-wired column sends on its first click.
            GameTableComparator gameTableComparator = new GameTableComparator(2, 1);

            if (gameTables.getCoinTables() != null) {
                // The sort is done on the list that GamesRoom returns, before the copy is taken,
                // so the stored copy starts in that order.
                Collections.sort(gameTables.getCoinTables(), gameTableComparator);
                synchronized (coinTablesTable) {
                    coinTablesTable.clear();
                    coinTables = new ArrayList<GameTable>(gameTables.getCoinTables());
                    int i = 0;
                    for (GameTable gameTable : coinTables) {
                        // Currency is set on each table object here because GameTableRow picks the
                        // icon, id display and join room type from it.
                        gameTable.setCurrencyType(CurrencyType.COIN);
                        addCoinGameTableRow(new GameTableRow(gameTable, gameAssetLoader, getGameTableHeader(),
                                commandSender, i));
                        i++;
                    }
                }
            }

            if (gameTables.getGoldTables() != null) {
                Collections.sort(gameTables.getGoldTables(), gameTableComparator);
                synchronized (goldTablesTable) {
                    goldTablesTable.clear();
                    goldTables = new ArrayList<GameTable>(gameTables.getGoldTables());
                    int j = 0;
                    for (GameTable gameTable : goldTables) {
                        gameTable.setCurrencyType(CurrencyType.GOLD);
                        addGoldGameTableRow(new GameTableRow(gameTable, gameAssetLoader, getGameTableHeader(),
                                commandSender, j));
                        j++;
                    }
                    // "Play now" rows, one per stake level
                    j = 0;
                    // Play-now rows are appended only when gold data is present, so a game with no
                    // gold list shows neither gold rooms nor play-now rows.
                    for (int i = 1; i < stakes.length; i++) {
                        GameTable gameTable = new GameTable();
                        gameTable.setRoomId(0);
                        gameTable.setSize(4);
                        gameTable.setStakes(stakes[i]);
                        gameTable.setUserCount(0);
                        gameTable.setCurrencyType(CurrencyType.GOLD);
                        addGoldGameTableRow(new GameTableRow(gameTable, gameAssetLoader, getGameTableHeader(),
                                commandSender, j));
                        j++;
                    }

                }
            }
        }

        private void addCoinGameTableRow(GameTableRow gameTableRow) {
            addTableRow(coinTablesTable, gameTableRow);
        }

        private void addGoldGameTableRow(GameTableRow gameTableRow) {
            addTableRow(goldTablesTable, gameTableRow);
        }

        /**
         * Wraps each row in its own 50-pixel-high table and ends the line with row(), so every
         * game table takes a separate full-width line at the top of the container.
         */
        private void addTableRow(Table table, GameTableRow gameTableRow) {
            synchronized (table) {
                Table rowTable = new Table();
                rowTable.row();
                rowTable.add(gameTableRow).height(50).expandX().fillX();
                table.add(rowTable).expand().fill().top();
                table.row();
            }

        }

        public void showCoinTables() {
        }

        public void showGoldTables() {
        }
    }

}
