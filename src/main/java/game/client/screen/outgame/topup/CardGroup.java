/*
 * Fills a scrollable table with one row of three cash-out tiles per card value in the top-up data,
 * and turns a tap on a tile into a gold-for-card exchange request. refreshData rebuilds the rows
 * in the shared body table, and setContent places that same table inside a scroll pane in the
 * given tab table, so either call may run first. Each tap reads the current gold from the data
 * store and shows a toast when it is too low. Otherwise it asks for confirmation before
 * commandSender.cashOut is sent with the card type code and the card amount.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataStore;
import game.client.api.data.topup.TopupCardValue;
import game.client.api.data.topup.TopupCashOut;
import game.client.api.data.topup.TopupData;
import game.client.api.dto.Token;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectGameAssets;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.ITabContent;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.Toast;

import java.util.Arrays;

public class CardGroup implements ITabContent {
    private Alert alert;
    private Stage stage;
    private CurrencyFormatter currencyFormatter;
    private CommonCommandSender commandSender;
    private GameAssetLoader gameAssetLoader;
    /**
     * Created once and kept for the object's life; each refresh empties and refills it rather than
     * replacing it, so a scroll pane built earlier keeps showing the latest rows.
     */
    private Table body;
    private DataStore dataStore;
    private Configuration configuration;


    public CardGroup(Configuration configuration, GameAssetLoader gameAssetLoader) {
        alert = configuration.get(Alert.class);
        stage = configuration.get(Stage.class);
        currencyFormatter = configuration.get(CurrencyFormatter.class);
        commandSender = configuration.get(CommonCommandSender.class);
        this.gameAssetLoader = gameAssetLoader;
        dataStore = configuration.get(DataStore.class);
        body = new Table();
    }

    private void createIAPGroup(TopupData topupData) {
        // Clearing first means a second refresh replaces the rows instead of appending to them;
        // with a null cash-out, null values or an empty list the body is left empty.
        body.clear();
        TopupCashOut topupCashOut = topupData.getCashOut();
        if (topupCashOut != null && topupCashOut.getValues() != null && topupCashOut.getValues().size() > 0) {
            body.defaults().space(20);
            // Highest rate seen so far, in list order; zero means no row has been read yet.
            float maxValue = 0f;
            for (final TopupCardValue cardValue : topupCashOut.getValues()) {
                // Each row gets three tiles for the same card value; they differ in their title
                // image and in the card type each one sends.
                final CashOutIconGroup vttSms = new CashOutIconGroup("", SelectGameAssets.instance().bgQua,
                        SelectGameAssets.instance().vttCashOut, gameAssetLoader.getButtonBitmapFont());
                final CashOutIconGroup vinaSms = new CashOutIconGroup("", SelectGameAssets.instance().bgQua,
                        SelectGameAssets.instance().mobiCashOut, gameAssetLoader.getButtonBitmapFont());
                final CashOutIconGroup globalSms = new CashOutIconGroup("", SelectGameAssets.instance().bgQua,
                        SelectGameAssets.instance().vinaCashOut, gameAssetLoader.getButtonBitmapFont());

                // Gold per 100 units of card amount, used to compare how good each value is: 12000
                // gold for a 10000 card gives 120.
                float currentValue = (cardValue.getGoldAmount() * 100) / cardValue.getCardAmount();
                // A row below the best earlier rate is marked with the difference. After a first
                // row at 120, a row at 110 gets 10, so its tiles show the 10 badge. A row at or
                // above the best rate becomes the new best and gets no badge, so only rows that
                // follow a higher rate are marked.
                if (maxValue != 0 && currentValue < maxValue) {
                    float discount = maxValue - currentValue;
                    vttSms.setFree(discount);
                    vinaSms.setFree(discount);
                    globalSms.setFree(discount);
                } else {
                    maxValue = currentValue;
                }
                vttSms.setCoin(cardValue.getGoldAmount());
                vttSms.setCost(cardValue.getCardAmount());
                vinaSms.setCoin(cardValue.getGoldAmount());
                vinaSms.setCost(cardValue.getCardAmount());
                globalSms.setCoin(cardValue.getGoldAmount());
                globalSms.setCost(cardValue.getCardAmount());

                vttSms.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Gold is read at tap time, not when the row is built, so balance changes
                        // after the refresh are taken into account.
                        Token myToken = GameUtils.getConfiguration().get(DataStore.class).getData(Token.class);
                        if (myToken.getGold() < cardValue.getGoldAmount()) {
                            GameUtils.getConfiguration().get(Toast.class).showToast("Bạn không đủ vàng để đổi thưởng.");
                        } else {
                            alert.showWarningYesNo(stage, Arrays.asList("Bạn có đồng ý đổi " + currencyFormatter.formatDecimal(cardValue.getGoldAmount()) + " Vàng\nlấy thẻ Vietel "
                                    + currencyFormatter.formatDecimal(cardValue.getCardAmount()) + " VND không?"), new Runnable() {
                                @Override
                                public void run() {
                                    // Runs only when the player confirms the dialog; the card
                                    // amount goes out as its decimal string and the card type as
                                    // its int code, here 1.
                                    commandSender.cashOut(CardType.VIETTEL.getIntValue(), String.valueOf(cardValue.getCardAmount()));
                                }
                            });
                        }
                    }
                });
                vinaSms.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        Token myToken = GameUtils.getConfiguration().get(DataStore.class).getData(Token.class);
                        if (myToken.getGold() < cardValue.getGoldAmount()) {
                            GameUtils.getConfiguration().get(Toast.class).showToast("Bạn không đủ vàng để đổi thưởng.");
                        } else {
                            alert.showWarningYesNo(stage, Arrays.asList("Bạn có đồng ý đổi " + currencyFormatter.formatDecimal(cardValue.getGoldAmount()) +
                                    " Vàng\nlấy thẻ Mobifone "
                                    + currencyFormatter.formatDecimal(cardValue.getCardAmount()) + " VND không?"), new Runnable() {
                                @Override
                                public void run() {
                                    // This tile sends the MOBILEPHONE type code, 2.
                                    commandSender.cashOut(CardType.MOBILEPHONE.getIntValue(), String.valueOf(cardValue.getCardAmount()));
                                }
                            });
                        }
                    }
                });
                globalSms.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        Token myToken = GameUtils.getConfiguration().get(DataStore.class).getData(Token.class);
                        if (myToken.getGold() < cardValue.getGoldAmount()) {
                            GameUtils.getConfiguration().get(Toast.class).showToast("Bạn không đủ vàng để đổi thưởng.");
                        } else {
                            alert.showWarningYesNo(stage, Arrays.asList("Bạn có đồng ý đổi " + currencyFormatter.formatDecimal(cardValue.getGoldAmount()) +
                                    " Vàng\nlấy thẻ Vinaphone "
                                    + currencyFormatter.formatDecimal(cardValue.getCardAmount()) + " VND không?"), new Runnable() {
                                @Override
                                public void run() {
                                    // This tile sends the VINAPHONE type code, 3.
                                    commandSender.cashOut(CardType.VINAPHONE.getIntValue(), String.valueOf(cardValue.getCardAmount()));
                                }
                            });
                        }
                    }
                });

                // Each tile is fixed at 139 by 107, the size of the background each tile builds
                // for itself, and row() starts the next card value on a new line.
                body.add(vttSms).size(139, 107);
                body.add(vinaSms).size(139, 107);
                body.add(globalSms).size(139, 107);
                body.row();
            }
        }
    }

    @Override
    public void setContent(Table table) {
        table.clear();
        table.top();
        // The scroll pane expands to fill the remaining space, so a long list of card values
        // scrolls inside the tab.
        table.add(new ScrollPane(body)).expand().fill().padTop(10).padLeft(10);
        table.pack();
    }

    @Override
    public float getHeight() {
        return 0;
    }

    @Override
    public float getWidth() {
        return 0;
    }

    public void refreshData(TopupData topupData) {
        createIAPGroup(topupData);
    }
}
