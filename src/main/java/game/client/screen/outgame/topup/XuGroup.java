/*
 * Builds a two-tab top-up panel for a scene2d UI, with a tab bar in the header and a body table
 * that is torn down and rebuilt on every tab click. The first tab lays out SMS top-up slots and a
 * gold-to-coin exchange grid from the TopupData given at construction, and the second lays out
 * in-app purchase slots. Each slot's click listener does one of four things: opens the device SMS
 * window, shows a popup with manual SMS instructions, starts a purchase through IAPPurchaser, or
 * asks for confirmation before sending a gold transfer command. The owner must call setContent to
 * place the header and body into a host table, and after that tab switches only replace the body's
 * children.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.topup.TopupCoin;
import game.client.api.data.topup.TopupCoinGoldValue;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupIAP;
import game.client.api.data.topup.TopupIAPValue;
import game.client.api.data.topup.TopupSMSCoinValue;
import game.client.api.data.topup.TopupSMSPlusCoin;
import game.client.api.data.topup.TopupSMSPlusValue;
import game.client.api.data.topup.TopupSmsPlusTelco;
import game.client.api.data.topup.UserMessage;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.dto.Token;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectGameAssets;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.feature.IAPPurchaser;
import game.client.core.feature.SMSSender;
import game.client.core.ui.ITabContent;
import game.client.core.ui.component.Alert;
import game.client.core.ui.component.Toast;
import game.client.screen.UI;
import game.client.screen.outgame.selecttable.PopupViewMessage;

import java.util.Arrays;
import java.util.List;

public class XuGroup extends Table implements ITabContent {
    private CommonCommandSender commandSender;
    /**
     * Rebuilt on every tab switch, because showCard and showSMS clear it first, so earlier slots
     * and their listeners are dropped rather than piling up.
     */
    private Table body;
    /**
     * Filled once in the constructor and never cleared, so the tab buttons and their selected
     * backgrounds survive tab switches.
     */
    private Table header;
    private GameAssetLoader gameAssetLoader;
    /**
     * Only its username is read, and only at click time, where it is appended to the SMS command
     * text.
     */
    private Token token;
    private Configuration configuration;
    private TopupData topupData;
    private CurrencyFormatter currencyFormatter;

    /**
     * Fields are assigned before showCard runs because that layout reads topupData, configuration
     * and gameAssetLoader. The first call fills the body with the first tab, which matches the
     * selected background given to the first button. The formatter comes from GameUtils' global
     * configuration, not from the configuration argument.
     */
    public XuGroup(Configuration configuration, GameAssetLoader gameAssetLoader, TopupData topupData, Token token) {
        this.topupData = topupData;
        this.currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
        this.token = token;
        this.configuration = configuration;
        this.gameAssetLoader = gameAssetLoader;
        body = new Table(); //exclude table header
        header = new Table(); //create table buttons select tab
        header.add(createSwitchTableButton()).size(568, 58);

        showCard();
    }

    /**
     * Returns a bar holding two 200x48 buttons. Each click swaps the selected and unselected
     * backgrounds between the two before rebuilding the body, so exactly one button looks selected
     * at a time.
     */
    private Table createSwitchTableButton() {
        Table tableButton = new Table();//table contain buttons
        tableButton.setBackground(new TextureRegionDrawable(gameAssetLoader.barBottem));
        tableButton.setSize(568, 58);
        Table buttonBuyCoin = new Table();//button buy coin
        Table buttonCard = new Table();//button credit card
        buttonBuyCoin.setBackground(gameAssetLoader.getOutgameTabSelected());
        buttonCard.setBackground(gameAssetLoader.getOutgameTabUnselected());
        buttonBuyCoin.add(UI.createLabelHeader(gameAssetLoader, "Mua Xu"));

        // A scene2d Table defaults to childrenOnly touch handling, so enabling touch lets the
        // whole button area be hit, not just its label.
        buttonBuyCoin.setTouchable(Touchable.enabled);
        buttonBuyCoin.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                buttonBuyCoin.setBackground(gameAssetLoader.getOutgameTabSelected());
                buttonCard.setBackground(gameAssetLoader.getOutgameTabUnselected());
                showCard();
            }
        });
        buttonCard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                buttonCard.setBackground(gameAssetLoader.getOutgameTabSelected());
                buttonBuyCoin.setBackground(gameAssetLoader.getOutgameTabUnselected());
                // The second tab's handler calls showSMS, which fills the body with the in-app
                // purchase grid.
                showSMS();
            }
        });
        buttonCard.add(UI.createLabelHeader(gameAssetLoader, "Thẻ tín dụng"));
        buttonCard.setTouchable(Touchable.enabled);

        tableButton.add(buttonBuyCoin).size(200, 48);
        tableButton.add(buttonCard).size(200, 48);
        return tableButton;
    }

    public void showCard() {
        // clear() removes the previous tab's widgets, and defaults() then sets top alignment for
        // the cells added after it.
        body.clear();
        body.defaults().top();
        Table contentBody = new Table();
        Table headerGoldMarket = new Table();
        headerGoldMarket.setBackground(new NinePatchDrawable(new NinePatch(gameAssetLoader.barBottem)));
        headerGoldMarket.add(UI.createLabelHeader(gameAssetLoader, "Nạp SMS")).padTop(-5);
        //----------------------------------------SMS payment----------------------------
        TopupCoin topupCoin = topupData.getTopupCoin();
        // SMS Plus is chosen only when the data has a telco list and a registered SMSSender
        // reports SMS Plus support. Otherwise the plain SMS list is used if it holds at least one
        // value. The same header is added in either branch, and if neither condition holds the SMS
        // section is left out entirely.
        if (topupCoin != null && topupCoin.getTopupSMSPlusCoin() != null && topupCoin.getTopupSMSPlusCoin().getTopupSmsPlusTelco() != null && configuration.get(SMSSender.class)!=null&&configuration.get(SMSSender.class).hasSMSPlus()) {
            contentBody.add(headerGoldMarket).height(40).width(300).padTop(10);
            contentBody.row();
            contentBody.add(createSMSPlusGroup()).padTop(10).top();
            contentBody.row();
        }
        else {
            if (topupCoin != null && topupCoin.getTopupSMSCoin() != null && topupCoin.getTopupSMSCoin().getValues().size() > 0) {
                contentBody.add(headerGoldMarket).height(40).width(300).padTop(10);
                contentBody.row();
                contentBody.add(createSMSGroup()).padTop(10).top();
                contentBody.row();
            }
        }

        //---------------------Exchange gold---------------------------
        Table headerSilverMarket = new Table();
        // Unlike the SMS header's nine-patch, this one keeps 4-pixel borders unstretched on every
        // side.
        headerSilverMarket.setBackground(new NinePatchDrawable(new NinePatch(gameAssetLoader.barBottem, 4, 4, 4, 4)));
        headerSilverMarket.add(UI.createLabelHeader(gameAssetLoader, "Đổi Vàng lấy Xu")).padTop(-5);
        // The exchange section appears whenever gold data is present, and createBuyGoldGroup then
        // needs its value list to be non-null. The grid sits in a ScrollPane so that a long list
        // scrolls inside the expanding cell.
        if (topupCoin != null && topupCoin.getTopupCoinGold() != null) {
            contentBody.add(headerSilverMarket).height(40).width(300).padTop(10);
            contentBody.row();
            contentBody.add(new ScrollPane(createBuyGoldGroup())).padTop(10).expand().fill().top();
            contentBody.row();
        }

        body.add(contentBody).expand().fill().top().center();
    }

    public void showSMS() {
        body.clear();
        body.defaults().pad(5);
        // The purchase grid is wrapped in a scroll pane that expands to fill the body, with
        // 5-pixel default padding set just before.
        body.add(new ScrollPane(createIAPGroup())).expand().fill();
    }

    private Table createSMSPlusGroup() {
        Table table = new Table();
        table.defaults().space(5);
        TopupSMSPlusCoin topupSMSPlusCoin = topupData.getTopupCoin().getTopupSMSPlusCoin();
        // The operator string from device meta is matched case-insensitively against three names.
        // Any other operator gives a null card type, so no telco entry matches and the returned
        // table stays empty.
        String operator = configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getOperator();
        CardType cardType =
                "viettel".equalsIgnoreCase(operator) ? CardType.VIETTEL
                        : "mobifone".equalsIgnoreCase(operator) ? CardType.MOBILEPHONE
                        : "vinaphone".equalsIgnoreCase(operator) ? CardType.VINAPHONE
                        : null;
        if (topupSMSPlusCoin != null && topupSMSPlusCoin.getTopupSmsPlusTelco() != null && topupSMSPlusCoin.getTopupSmsPlusTelco().size() > 0) {
            // A single short code from the SMS Plus block is the destination number for every slot
            // in this group.
            final String code = topupSMSPlusCoin.getShortCode();
            for (final TopupSmsPlusTelco topupSmsPlusTelco:topupSMSPlusCoin.getTopupSmsPlusTelco()){
                // values of every telco entry that serves the device's operator
                List<TopupSMSPlusValue> list = null;
                // A telco entry adds its values only when its telco id list contains the card
                // type's int value. If several entries match, all of them add slots, in list
                // order.
                if(cardType!=null&&topupSmsPlusTelco.getTelcos()!=null&&topupSmsPlusTelco.getTelcos().stream().anyMatch(integer -> integer==cardType.getIntValue())){
                    list=topupSmsPlusTelco.getValues();
                }
                if (list != null && list.size() > 0) {
                    for (final TopupSMSPlusValue smsValue : list) {
                        final String command = smsValue.getCommand();
                        SMSIconGroup slot = new SMSIconGroup(gameAssetLoader.sms15k, gameAssetLoader.bgnap,
                                gameAssetLoader.sf18BoldBitmapFont, gameAssetLoader.sf18BitmapFont);
                        // No row breaks are added, so all SMS Plus slots sit on a single row.
                        slot.setText(smsValue.getValue(), smsValue.getXu(), "1");
                        table.add(slot).size(112, 69.6f);
                        slot.addListener(new ClickListener() {

                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                SMSSender sms = configuration.get(SMSSender.class);
                                // The message body is the command, a space, then the username; for
                                // example command NAP and user abc give "NAP abc".
                                String content = command + " " + token.getUsername();
                                // There are three outcomes. With an SMSSender that has the SMS
                                // feature, the device window opens prefilled with the content and
                                // short code. With an SMSSender lacking the feature, a two-second
                                // toast appears. With no SMSSender registered, a popup spells out
                                // the text and number to send by hand.
                                if (sms != null) {
                                    if (sms.hasSMSFeature()) {
                                        sms.showSMSWindow(content, code);
                                    } else {
                                        configuration.get(Toast.class).showToast("Máy bạn không có chức năng SMS ", 2);
                                    }
                                } else {
                                    PopupViewMessage popupViewMessage = new PopupViewMessage(configuration);
                                    UserMessage data = new UserMessage();
                                    data.setTitle("GỬI SMS");
                                    data.setContent("VUI LÒNG SOẠN TIN NHẮN\n" + content + "\nGỬI TỚI " + code);
                                    // The popup is shown first and then filled by refreshData with
                                    // the title and instructions.
                                    popupViewMessage.showCreateTablePopup();
                                    popupViewMessage.refreshData(data);
                                }
                            }

                        });
                    }
                }
            }
        }
        return table;
    }

    private Table createSMSGroup() {
        Table table = new Table();
        table.defaults().space(8);
        TopupCoin topupCoin = topupData.getTopupCoin();
        // getValues() is dereferenced without a null check, so the SMS coin block must carry a
        // list.
        if (topupCoin != null && topupCoin.getTopupSMSCoin() != null && topupCoin.getTopupSMSCoin().getValues().size() > 0) {

            for (final TopupSMSCoinValue smsValue : topupCoin.getTopupSMSCoin().getValues()) {
                final String code = smsValue.getShortCode();
                // Every slot shares the same command code, and only the short code differs per
                // value.
                final String command = topupCoin.getTopupSMSCoin().getCommandCode();
                int coinValue = 0;
                SMSIconGroup slot = null;
                // The second character of the short code picks the displayed price: '6' shows
                // 10000 and '7' shows 15000. Any other character leaves slot null, and that value
                // is skipped. A code shorter than two characters throws
                // StringIndexOutOfBoundsException here.
                if (code.charAt(1) == '6') {
                    coinValue = 10000;
                    slot = new SMSIconGroup(gameAssetLoader.sms15k, gameAssetLoader.bgnap,
                            gameAssetLoader.sf18BitmapFont, gameAssetLoader.sf18BitmapFont);
                } else if (code.charAt(1) == '7') {
                    coinValue = 15000;
                    slot = new SMSIconGroup(gameAssetLoader.sms15k, gameAssetLoader.bgnap,
                            gameAssetLoader.sf18BitmapFont, gameAssetLoader.sf18BitmapFont);
                }
                if (slot == null) {
                    continue;
                }
                // The slot shows the price picked above, the coin amount and the XU label, and
                // slots are laid out on one row.
                slot.setText(coinValue, smsValue.getCoin(), "XU");
                table.add(slot).size(112, 69.6f);
                slot.addListener(new ClickListener() {

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        SMSSender sms = configuration.get(SMSSender.class);
                        String content = command + " " + token.getUsername();
                        if (sms != null) {
                            if (sms.hasSMSFeature()) {
                                sms.showSMSWindow(content, code);
                            } else {
                                configuration.get(Toast.class).showToast("Máy bạn không có chức năng SMS ", 2);
                            }
                        } else {
                            PopupViewMessage popupViewMessage = new PopupViewMessage(configuration);
                            UserMessage data = new UserMessage();
                            data.setTitle("GỬI SMS");
                            data.setContent("VUI LÒNG SOẠN TIN NHẮN\n" + content + "\nGỬI TỚI " + code);
                            popupViewMessage.showCreateTablePopup();
                            popupViewMessage.refreshData(data);
                        }
                    }

                });
            }
        }
        return table;
    }

    private Table createIAPGroup() {
        Table table = new Table();
        table.defaults().space(5);
        TopupIAP iap=topupData.getIap();
        // A null iap block or a null value list leaves the grid empty.
        if (iap!=null&&iap.getValues()!=null) {
            int col=0;
            for (final TopupIAPValue item : iap.getValues()) {
                IAPIconGroup slot = new IAPIconGroup(item.getItem(), SelectGameAssets.instance().iapIcon, gameAssetLoader.getButtonBitmapFont());
                slot.setCost(item.getItemCost(), "VND");
                slot.setCoin(item.getCoinAmount(), "XU");
                table.add(slot).size(150, 104f);
                // col counts from 0, and a row break follows every odd index, giving two slots per
                // row; indices 0 and 1 fill the first row, and 2 and 3 fill the second.
                if (col%2==1){
                    table.row();
                }
                col++;
                slot.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // When no IAPPurchaser is registered the click does nothing, and the
                        // callback passed with the purchase leaves code and message unused.
                        IAPPurchaser iapPurchaser=configuration.get(IAPPurchaser.class);
                        if (iapPurchaser!=null) {
                            iapPurchaser.purchaseItem(item.getItem(), "", new IAPPurchaser.PurcharseDataCallBack() {
                                @Override
                                public void getData(String code, String message) {

                                }
                            });
                        }
                    }
                });
            }
        }
        return table;
    }

    private Table createBuyGoldGroup() {
        Table table = new Table();
        table.defaults().space(8);
        TopupCoin topupCoin = topupData.getTopupCoin();
        if (topupCoin != null && topupCoin.getTopupCoinGold() != null) {
            // col starts at 1 and a row break follows each multiple of 5, so there are five slots
            // per row; items 1 to 5 fill the first row and item 6 starts the second.
            int col = 1;
            // getValues() is iterated without a null check, so gold data must carry a list.
            for (final TopupCoinGoldValue gold : topupCoin.getTopupCoinGold().getValues()) {
                BuyXuGroup buyXuGroup = new BuyXuGroup("", gameAssetLoader.sms10k, gameAssetLoader.sf18BitmapFont);
                buyXuGroup.setCost(gold.getGoldCost(), "VÀNG");
                buyXuGroup.setCoin(gold.getCoin(), "XU");
                table.add(buyXuGroup).size(112, 69.6f).top();
                if (col % 5 == 0) {
                    table.row();
                }
                col++;
                buyXuGroup.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The dialog, formatter and stage are looked up from GameUtils' global
                        // configuration at click time, not from the configuration field, and this
                        // local formatter shadows the field.
                        Alert dlg = GameUtils.getConfiguration().get(Alert.class);
                        CurrencyFormatter currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
                        // The confirmation text shows both formatted amounts. Only a yes answer
                        // runs the Runnable, which sends the transfer command with the coin
                        // amount, not the gold cost.
                        dlg.showWarningYesNo(GameUtils.getConfiguration().get(Stage.class),
                                Arrays.asList("Bạn có đồng ý đổi " + currencyFormatter.formatCurrency(gold.getGoldCost()) + " Vàng lấy " + currencyFormatter.formatCurrency(gold.getCoin()) + " Xu ?"),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        GameUtils.getConfiguration().get(CommonCommandSender.class).tranferGold(gold.getCoin());
                                    }
                                });
                    }
                });
            }
        }
        return table;
    }

    /**
     * Builds a single tip label, left-aligned in an expanding cell with 3 pixels of left padding.
     */
    private Table createTip() {
        Table table = new Table();
        table.add(UI.createLabeTip(gameAssetLoader, "*Nạp thẻ cào để nhận vàng nhiều hơn")).expand().left().padLeft(3);
        return table;
    }

    @Override
    public void setContent(Table table) {
        // The host table is cleared and rebuilt with the header on the first row (5-pixel pad,
        // height 58) and the body on the second row expanding to fill the rest. pack() then sizes
        // the table to its preferred size. Calling this again with another table moves the same
        // header and body into it.
        table.clear();
        table.top();
        table.add(header).pad(5).height(58).top();
        table.row();
        table.add(body).expand().fill().top();
        table.pack();
    }

}
