/*
 * Builds the gold top-up panel as a scene2d table: a header row of tab buttons and a body table
 * that each show method clears and refills with one payment flow (scratch card, bank transfer,
 * wallet transfer, SMS or in-app purchase). The constructor picks the first flow that has data in
 * TopupData and then lays out header over body on this table through setContent. The card form
 * keeps its choices in cardTypeChoice and in the text of cardTypeImage and amountImage, and its
 * submit button reads them back before calling commandSender.topupCard. cardMap is filled by
 * createRateGroup during showCard and read by showAmount, while choiceDialog and bankDialog only
 * exist after createNapTheGroup or createBankGroup has built them. So the pickers work only after
 * the matching show method has run.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.topup.TopupCard;
import game.client.api.data.topup.TopupCardValue;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupIAP;
import game.client.api.data.topup.TopupIAPValue;
import game.client.api.data.topup.TopupSMS;
import game.client.api.data.topup.TopupSMSPlus;
import game.client.api.data.topup.TopupSMSPlusValue;
import game.client.api.data.topup.TopupSMSValue;
import game.client.api.data.topup.TopupSmsPlusTelco;
import game.client.api.data.topup.UserMessage;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.api.dto.Token;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectGameAssets;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.feature.IAPPurchaser;
import game.client.core.feature.SMSSender;
import game.client.core.image.ImageDownloader;
import game.client.core.image.ImageDownloaderListener;
import game.client.core.ui.BasePopup;
import game.client.core.ui.ITabContent;
import game.client.core.ui.PadValue;
import game.client.core.ui.component.AdjustableTextField;
import game.client.core.ui.component.Loading;
import game.client.core.ui.component.Toast;
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.outgame.selectgame.PopupNapThe;
import game.client.screen.outgame.selecttable.PopupViewMessage;
import game.client.util.ManagedPixmapTextureData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoldGroup extends Table implements ITabContent {
    /**
     * Card operator sent with a card top-up. createNapTheGroup resets it to its argument, and the
     * icon clicks in showChoice replace it. Its getIntValue() becomes the third argument of
     * topupCard.
     */
    CardType cardTypeChoice;
    /**
     * Selection label shared by the card form and the bank form. Whichever of createNapTheGroup or
     * createBankGroup ran last owns it. Its text doubles as selection state: submit handlers
     * compare it with the placeholder text or send it as the bank code.
     */
    Label cardTypeImage;
    /**
     * Denomination label of the card form. A click in showAmount sets its text to a formatted card
     * amount, and the card submit button sends that text after the serial.
     */
    Label amountImage;
    /**
     * Bank picker popup. createBankGroup replaces it on every call, and showChoiceBank empties and
     * refills it, so showChoiceBank needs createBankGroup to have run first.
     */
    private Dialog bankDialog;
    /**
     * Popup shared by the operator picker (showChoice) and the denomination picker (showAmount).
     * It is created in createNapTheGroup, and each picker clears all three of its tables before
     * adding its own content.
     */
    private Dialog choiceDialog;
    /**
     * Card amount mapped to gold amount, filled while createRateGroup walks the card values. The
     * keys are unique, so two values with the same card amount keep the later gold amount. Nothing
     * in this class removes entries, so repeated showCard calls only overwrite existing keys.
     */
    private Map<Integer, Integer> cardMap = new HashMap<>();
    /**
     * Bank code picked in showChoiceBank. createBankCode reads it when it builds its labels, so it
     * shows the last pick made since construction.
     */
    private String bankType = "";
    /**
     * QR image slot of the transfer result view. createBankUrl replaces it on each call, and the
     * download callback sets its drawable later.
     */
    Image grImage;
    private TopupData topupData;
    private Table header;
    private Table body;
    private CurrencyFormatter currencyFormatter;
    private CommonCommandSender commandSender;
    private Configuration configuration;
    private Token token;
    private ImageDownloader imageDownloader;
    private PopupNapThe nap;
    private GameAssetLoader gameAssetLoader;
    /**
     * Wires the services, builds the header once and picks the first body flow. The currency
     * formatter comes from the global GameUtils configuration, while the command sender,
     * downloader, token and configuration come from the arguments.
     */
    public GoldGroup(Configuration configuration, GameAssetLoader gameAssetLoader, TopupData topupData, Token token) {
        this.topupData = topupData;
        this.currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
        this.commandSender = configuration.get(CommonCommandSender.class);
        this.imageDownloader = configuration.get(ImageDownloader.class);
        this.token = token;
        this.configuration = configuration;
        this.nap = new PopupNapThe(configuration);
        this.gameAssetLoader = gameAssetLoader;

        body = new Table();
        header = new Table();
        // The tab strip spans the full stage width and is 56 units high, so a Stage must already
        // be registered in the configuration.
        header.add(createSwitchTableButton()).size(configuration.get(Stage.class).getWidth(),56);

        // Null and empty sections are both treated as absent in the checks below.
        TopupCard card = topupData.getCard();
        TopupSMS sms = topupData.getSms();
        TopupSMSPlus smsPlus = topupData.getSmsPlus();
        TopupIAP iap = topupData.getIap();

        // Priority is card first, then SMS, then SMS-plus, then IAP: the first section with at
        // least one value decides the initial body. If every section is empty, the body stays
        // empty until a tab is clicked.
        if (card != null && card.getValues() != null && card.getValues().size() > 0) {
            showCard();
        } else if (sms != null && sms.getValues() != null && sms.getValues().size() > 0) {
            showSMS();
        } else if (smsPlus != null && smsPlus.getTopupSmsPlusTelco() != null && smsPlus.getTopupSmsPlusTelco().size() > 0) {
            showSMS();
        } else if (iap != null && iap.getValues() != null && iap.getValues().size() > 0) {
            showIAP();
        }

        // Passing this table as content puts header and body directly on this panel. Later show
        // calls refill the same body instance, so no second layout call is needed.
        setContent(this);
    }

    /**
     * Re-selects the card flow when card values exist and otherwise shows IAP. createIAPGroup
     * handles a null IAP section by returning an empty table.
     */
    public void showInfo() {
        TopupCard card = topupData.getCard();
        if (card != null && card.getValues() != null && card.getValues().size() > 0) {
            showCard();
        } else {
            showIAP();
        }
    }

    /**
     * Builds the three tabs. Each click handler marks its own tab with the selected background,
     * marks the other two unselected, and then swaps the body through showCard, showBank or
     * showMomo. The handlers only switch views, so tab state lives entirely in the backgrounds.
     */
    private Table createSwitchTableButton() {
        Table table = new Table();
        table.setBackground(new TextureRegionDrawable(SelectGameAssets.instance().bg_tab));

        final Table gold = new Table();
        gold.setBackground(gameAssetLoader.getOutgameTabSelected());

        final Table coin = new Table();
        coin.setBackground(gameAssetLoader.getOutgameTabUnselected());

        final Table sms = new Table();
        sms.setBackground(gameAssetLoader.getOutgameTabUnselected());

        // The padding follows the selected nine-patch borders, with the right side reduced by 16
        // units to make room for the header label.
        gold.pad(gameAssetLoader.getOutgameTabSelected().getTopHeight(),
                gameAssetLoader.getOutgameTabSelected().getLeftWidth(),
                gameAssetLoader.getOutgameTabSelected().getBottomHeight(),
                gameAssetLoader.getOutgameTabSelected().getRightWidth() - 16);
        gold.add(UI.createLabelHeader(gameAssetLoader, "Thẻ Cào"));

        gold.setTouchable(Touchable.enabled);
        gold.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gold.setBackground(gameAssetLoader.getOutgameTabSelected());
                coin.setBackground(gameAssetLoader.getOutgameTabUnselected());
                sms.setBackground(gameAssetLoader.getOutgameTabUnselected());
                showCard();
            }
        });

        coin.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                coin.setBackground(gameAssetLoader.getOutgameTabSelected());
                gold.setBackground(gameAssetLoader.getOutgameTabUnselected());
                sms.setBackground(gameAssetLoader.getOutgameTabUnselected());
                showBank();
            }
        });

        sms.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                coin.setBackground(gameAssetLoader.getOutgameTabUnselected());
                gold.setBackground(gameAssetLoader.getOutgameTabUnselected());
                sms.setBackground(gameAssetLoader.getOutgameTabSelected());
                showMomo();

            }
        });
        coin.add(UI.createLabelHeader(gameAssetLoader, "Nạp Bank"));
        // The badge is pushed to the far right, and the negative right pad lets it hang 5 units
        // past the tab's edge.
        coin.add(new Image(SelectGameAssets.instance().hot)).expand().right().padRight(-5);
        coin.setTouchable(Touchable.enabled);

        // The card tab is added only when card values exist, so a panel without card data starts
        // with one of the other tabs at the left.
        TopupCard card = topupData.getCard();
        if (card != null && card.getValues() != null && card.getValues().size() > 0) {
            table.add(gold).size(200, 48);
        }

        TopupIAP iap = topupData.getIap();
        if (iap != null && iap.getValues() != null && iap.getValues().size() > 0) {
            table.add(coin).size(200, 48).padLeft(20);
        }

        TopupSMS smsGroup = topupData.getSms();
        TopupSMSPlus smsPlusGroup = topupData.getSmsPlus();


        sms.add(UI.createLabelHeader(gameAssetLoader, "Nạp Momo"));
        sms.add(new Image(SelectGameAssets.instance().hot)).expand().right().padRight(-5);
        sms.setTouchable(Touchable.enabled);

        // One tab serves both SMS sections: it is added when either plain SMS values or SMS-plus
        // telco groups exist.
        if (smsGroup != null && smsGroup.getValues() != null && smsGroup.getValues().size() > 0) {
            table.add(sms).size(200, 48).padLeft(20);
        } else if (smsPlusGroup != null && smsPlusGroup.getTopupSmsPlusTelco() != null && smsPlusGroup.getTopupSmsPlusTelco().size() > 0) {
            table.add(sms).size(200, 48).padLeft(20);
        }

        // Whenever card values exist, the bank and wallet tabs are also placed after the card tab,
        // independent of the IAP and SMS checks above.
        if (card != null && card.getValues() != null && card.getValues().size() > 0) {
            table.add(coin).size(200, 48).padLeft(20);
            table.add(sms).size(200, 48).padLeft(20);
        }

        return table;
    }




    /**
     * Clears the body and shows the rate list, a divider and the card entry form. The form is
     * rebuilt on every call, which replaces choiceDialog and both selection labels and resets
     * cardTypeChoice to the value passed below.
     */
    public void showCard() {
        body.clear();
        body.defaults().top();

        TopupCard card = topupData.getCard();
        if (card != null && card.getValues() != null && card.getValues().size() > 0) {
            // createRateGroup also fills cardMap, which the denomination picker reads. Calling it
            // before createNapTheGroup means cardMap is filled before the form can open that
            // picker.
            body.add(createRateGroup()).expandY().fillY().top().right().padLeft(10).padTop(10);
            body.add(new Image(gameAssetLoader.lineSlim)).size(9, 280).padLeft(30).padTop(30);
            body.add(createNapTheGroup(CardType.VIETTEL)).expandX().fillX().top().left().padTop(10);
        }
    }

    /**
     * Shows the bank form on the left and a fixed help text on the right. createBankGroup also
     * creates a fresh bankDialog, which the bank picker reuses.
     */
    public void showBank() {
        body.clear();
        body.defaults().top();
        body.add(createBankGroup()).expand().fill().top().width(220);
        body.add(new Image(gameAssetLoader.lineSlim)).size(9, 320).padLeft(30);
        body.add(createBankTip()).expand().fill().top().width(220);


    }

    /**
     * Shows a generated bank transfer code. arr must hold at least seven entries, because indexes
     * 2 to 5 are read by createBankCode and index 6 by createBankUrl. A shorter array throws
     * ArrayIndexOutOfBoundsException after the body has already been cleared.
     */
    public void showBankCode(String[] arr) {
        body.clear();
        body.defaults().top();
        body.add(createBankCode(arr)).expand().fill().top().width(220);
        body.add(new Image(gameAssetLoader.lineSlim)).size(9, 320).padLeft(30);
        body.add(createBankUrl(arr)).expand().fill().top().width(220);
    }

    /**
     * Same layout and array requirement as showBankCode, but the left pane names a wallet instead
     * of bankType. It reuses createBankUrl for the step list and QR image.
     */
    public void showMomoCode(String[] arr) {
        body.clear();
        body.defaults().top();
        body.add(createMomoCode(arr)).expand().fill().top().width(220);
        body.add(new Image(gameAssetLoader.lineSlim)).size(9, 320).padLeft(30);
        body.add(createBankUrl(arr)).expand().fill().top().width(220);
    }

    public void showMomo() {
        body.clear();
        body.defaults().top();
        body.add(createMomoGroup()).expandY().fillY().expand().fill().top().width(220);
        body.add(new Image(gameAssetLoader.lineSlim)).size(9, 320).padLeft(30);
        body.add(createMomoTip()).expand().fill().top().width(220);
    }

    /**
     * IAP tiles are wrapped in a scroll pane so that a long list scrolls inside the body rather
     * than growing the panel.
     */
    public void showIAP() {
        body.clear();
        body.defaults().pad(5);
        body.add(new ScrollPane(createIAPGroup())).expand().fill();
    }

    /**
     * Picks SMS-plus only when telco groups exist and an SMSSender is registered and reports
     * hasSMSPlus(). Otherwise it falls back to plain SMS values. With neither available the body
     * is left empty.
     */
    public void showSMS() {
        body.clear();
        body.defaults().pad(5);

        TopupSMSPlus smsPlus = topupData.getSmsPlus();
        TopupSMS sms = topupData.getSms();

        if (smsPlus != null && smsPlus.getTopupSmsPlusTelco() != null && smsPlus.getTopupSmsPlusTelco().size() > 0
                && configuration.get(SMSSender.class) != null && configuration.get(SMSSender.class).hasSMSPlus()) {
            body.add(new ScrollPane(createSMSPlusGroup())).expand().fill();
        } else if (sms != null && sms.getValues() != null && sms.getValues().size() > 0) {
            body.add(new ScrollPane(createSMSGroup())).expand().fill();
        }
    }

    /**
     * Builds one tappable tile per plain SMS value. All tiles share the section's command code as
     * message keyword and differ in short code and gold amount.
     */
    private Table createSMSGroup() {
        Table table = new Table();
        table.defaults().space(30);

        TopupSMS sms = topupData.getSms();
        if (sms != null && sms.getValues() != null && sms.getValues().size() > 0) {
            for (final TopupSMSValue smsValue : sms.getValues()) {
                SMSIconGroup group = null;
                String shortCode = smsValue.getShortCode();
                String keyword = sms.getCommandCode();
                int value = 0;
                // The displayed price comes from the short code's second character: for example a
                // short code whose charAt(1) is '6' shows 10000, and '7' shows 15000. The tile is
                // created only in these two branches, so setText below relies on one of them
                // matching.
                if (shortCode.charAt(1) == '6') {
                    value = 10000;
                    group = new SMSIconGroup(SelectGameAssets.instance().smss, gameAssetLoader.bgnap
                            , gameAssetLoader.sf18BoldBitmapFont, gameAssetLoader.sf18BitmapFont);
                }
                if (shortCode.charAt(1) == '7') {
                    value = 15000;
                    group = new SMSIconGroup(SelectGameAssets.instance().smss, gameAssetLoader.bgnap
                            , gameAssetLoader.sf18BoldBitmapFont, gameAssetLoader.sf18BitmapFont);
                }
                group.setText(value, smsValue.getGold(), "1");
                table.add(group).size(129, 164);

                group.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        SMSSender smsSender = configuration.get(SMSSender.class);
                        // The message body is the keyword, a space and the logged-in username.
                        // With keyword "K" and username "u" it is "K u", and the short code is
                        // sent as the recipient.
                        String smsContent = keyword + " " + token.getUsername();
                        // There are three outcomes. A sender with SMS support opens the native SMS
                        // window prefilled with the message. A sender without it shows a toast.
                        // With no sender registered, a message popup shows the text to type and
                        // the number to send it to.
                        if (smsSender != null) {
                            if (smsSender.hasSMSFeature()) {
                                smsSender.showSMSWindow(smsContent, smsValue.getShortCode());
                            } else {
                                configuration.get(Toast.class).showToast("Máy bạn không có chức năng SMS ", 2f);
                            }
                        } else {
                            PopupViewMessage popupViewMessage = new PopupViewMessage(configuration);
                            UserMessage userMessage = new UserMessage();
                            userMessage.setTitle("GỬI SMS");
                            userMessage.setContent("VUI LÒNG SOẠN TIN NHẮN\n" + smsContent + "\nGỬI TỚI " + smsValue.getShortCode());

                            popupViewMessage.showCreateTablePopup();
                            popupViewMessage.refreshData(userMessage);
                        }
                    }
                });
            }
        }
        return table;
    }

    /**
     * Builds tiles only for SMS-plus values offered to the device's own operator. The operator
     * name from DeviceMetaResolver is matched case-insensitively against three names. Any other
     * name leaves cardType null, so no tile is added.
     */
    private Table createSMSPlusGroup() {
        Table table = new Table();
        table.defaults().space(30);

        TopupSMSPlus smsPlus = topupData.getSmsPlus();
        String nhaMang = configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getOperator();
        CardType cardType = null;
        if ("viettel".equalsIgnoreCase(nhaMang)) {
            cardType = CardType.VIETTEL;
        } else if ("mobifone".equalsIgnoreCase(nhaMang)) {
            cardType = CardType.MOBILEPHONE;
        } else if ("vinaphone".equalsIgnoreCase(nhaMang)) {
            cardType = CardType.VINAPHONE;
        }

        if (smsPlus != null && smsPlus.getTopupSmsPlusTelco() != null && smsPlus.getTopupSmsPlusTelco().size() > 0) {
            // One short code is shared by every SMS-plus value, and each value carries its own
            // command. The click handler therefore sends "command username" to this fixed number.
            final String code = smsPlus.getShortCode();
            List<TopupSmsPlusTelco> topupSmsPlusTelco = smsPlus.getTopupSmsPlusTelco();
            for (TopupSmsPlusTelco sms : topupSmsPlusTelco) {
                // only the values offered for the device's own operator are shown
                List<TopupSMSPlusValue> smsValueList = null;
                if (sms.getTelcos() != null && cardType != null) {
                    for (Integer telco : sms.getTelcos()) {
                        // Each Integer is unboxed and compared by value with the CardType's int.
                        // The first telco group that lists it supplies the values, and the inner
                        // break stops scanning that group's telco list.
                        if (telco == cardType.getIntValue()) {
                            smsValueList = sms.getValues();
                            break;
                        }
                    }
                }

                if (smsValueList != null && smsValueList.size() > 0) {
                    for (TopupSMSPlusValue smsValue : smsValueList) {
                        SMSIconGroup group = null;
                        final String command = smsValue.getCommand();

                        group = new SMSIconGroup(SelectGameAssets.instance().smss, gameAssetLoader.bgnap
                                , gameAssetLoader.sf18BoldBitmapFont, gameAssetLoader.sf18BitmapFont);

                        // Unlike plain SMS, price and reward both come from the data object, so no
                        // short-code parsing is needed here.
                        group.setText(smsValue.getValue(), smsValue.getXu(), "1");
                        table.add(group).size(129, 164);

                        group.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                SMSSender smsSender = configuration.get(SMSSender.class);
                                String smsContent = command + " " + token.getUsername();
                                if (smsSender != null) {
                                    if (smsSender.hasSMSFeature()) {
                                        smsSender.showSMSWindow(smsContent, code);
                                    } else {
                                        configuration.get(Toast.class).showToast("Máy bạn không có chức năng SMS ", 2f);
                                    }
                                } else {
                                    PopupViewMessage popupViewMessage = new PopupViewMessage(configuration);
                                    UserMessage userMessage = new UserMessage();
                                    userMessage.setTitle("GỬI SMS");
                                    userMessage.setContent("VUI LÒNG SOẠN TIN NHẮN\n" + smsContent + "\nGỬI TỚI " + code);

                                    popupViewMessage.showCreateTablePopup();
                                    popupViewMessage.refreshData(userMessage);
                                }
                            }
                        });
                    }
                }
            }
        }


        return table;
    }

    /**
     * Builds the bank transfer form: intro text, amount field, bank picker and create-code button.
     * It replaces cardTypeImage with the bank label and creates a new bankDialog, so the bank
     * picker always fills the dialog built by the latest call.
     */
    private Table createBankGroup() {
        final Table table = new Table();
        table.defaults().space(20);
        table.top();

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = gameAssetLoader.sf15BitmapFont;
        style.fontColor = Color.WHITE;

        Label.LabelStyle styleBank = new Label.LabelStyle();
        styleBank.font = gameAssetLoader.sf18BoldBitmapFont;
        styleBank.fontColor = Color.YELLOW;

        Label label = new Label("Chuyển tiền nhanh liên ngân hàng.\nNhanh chóng bảo mật an toàn\n\nPhương thức chuyển tiền: Internet banking.\nẤn nút TẠO CODE để lấy thông tin",
                style);

        BasePopup.PopupStyle popupStyle = new BasePopup.PopupStyle();
        popupStyle.titleFont = gameAssetLoader.titleBitmapFont;
        popupStyle.background = new NinePatchDrawable(new NinePatch(gameAssetLoader.toast, 8, 8, 8, 8));
        popupStyle.backdrop = gameAssetLoader.getPopupBackDropDrawable();
        popupStyle.separatorPad = new PadValue(0, 5, 0, 2);
        popupStyle.close = gameAssetLoader.getPopupCloseIconDrawable();
        popupStyle.closePad = new PadValue(0, 5, 0, 0);
        bankDialog = new BasePopup("CHỌN BANK", popupStyle);

        final Table inputTable = new Table();
        final TextField.TextFieldStyle userTextfieldStyle = gameAssetLoader.outGameTextFieldStyle;

        Table tableChoice = new Table();
        tableChoice.setTouchable(Touchable.enabled);
        tableChoice.setBackground(new NinePatchDrawable(new com.badlogic.gdx.graphics.g2d.NinePatch(SelectGameAssets.instance().chon_the, 8, 8, 8, 8)));
        // From here on cardTypeImage refers to this bank label, which starts at the "Chọn bank"
        // placeholder until showChoiceBank writes a bank code into it.
        cardTypeImage = UI.createLabelTitle(gameAssetLoader, "");
        cardTypeImage.setText("Chọn bank");

        tableChoice.add(cardTypeImage).expand().left().padLeft(5);
        tableChoice.add(new Image(SelectGameAssets.instance().arrow_chonthe)).size(21, 19).expand().right().padRight(5);
        tableChoice.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showChoiceBank();
            }
        });
        final TextField.TextFieldStyle userTextfieldStyle1 = gameAssetLoader.outGameTextFieldStyle;
        final TextField currencyTextField = new AdjustableTextField(configuration,"Số tiền","Số tiền",userTextfieldStyle1);

        // Emulates a placeholder: on focus the "Số tiền" text is cleared, and on blur an empty
        // field gets it back. The colour changes go to the style object from gameAssetLoader, so
        // every field built with that style changes colour too.
        currencyTextField.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    userTextfieldStyle.fontColor = Color.WHITE;
                    if (currencyTextField.getText().equalsIgnoreCase("Số tiền")) {
                        currencyTextField.setText("");
                    }
                } else {
                    if (currencyTextField.getText().equalsIgnoreCase("")) {
                        userTextfieldStyle.fontColor = Color.GRAY;
                        currencyTextField.setText("Số tiền");
                    } else {
                        userTextfieldStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });

        final Button button = Skinner.newTextButton("Tạo Code", gameAssetLoader.getOutGameTextButtonStyleOrange());
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The only check is that the amount still equals its placeholder, in which case a
                // toast asks for an amount. Otherwise the raw field text and the bank label's
                // current text are sent with 1 as the third argument.
                if (currencyTextField.getText().toString().equals("Số tiền")) {
                    configuration.get(Toast.class).showToast("Vui lòng nhập số tiền", 1);
                } else {
                    commandSender.topupCard(currencyTextField.getText(), cardTypeImage.getText() + "", 1);
                }
            }
        });
        table.add(label);
        table.row();
        table.add(currencyTextField).width(200);
        table.row();
        table.add(tableChoice).width(200);
        table.row();
        table.add(button).height(50).width(124).padTop(10);
        table.row();


        return table;
    }

    /**
     * Fills bankDialog with five tappable bank codes. Each click writes the code into both the
     * visible label and bankType and then closes the dialog. Rows are stacked with row() calls,
     * and touch is disabled on labels and enabled on their wrapping tables so the table receives
     * the click.
     */
    public void showChoiceBank() {
        this.bankDialog.getTitleTable().clear();
        this.bankDialog.getContentTable().clear();
        this.bankDialog.getButtonTable().clear();

        final Table table = new Table();
        table.defaults().space(10);

        Label label = UI.createLabel(gameAssetLoader, "TCB");
        final Table t = new Table();
        t.add(label);
        label.setTouchable(Touchable.disabled);
        t.setTouchable(Touchable.enabled);
        label.setAlignment(Align.center);
        table.add(t).expandX().fillX().height(25);
        table.row();
        label.setTouchable(Touchable.disabled);
        t.setTouchable(Touchable.enabled);
        t.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeImage.setText("TCB");
                bankType = "TCB";
                bankDialog.remove();
            }
        });

        Label label2 = UI.createLabel(gameAssetLoader, "VCB");
        final Table t2 = new Table();
        t2.add(label2);
        t2.setTouchable(Touchable.disabled);
        t2.setTouchable(Touchable.enabled);
        label2.setAlignment(Align.center);
        table.add(t2).expandX().fillX().height(25);
        table.row();
        t2.setTouchable(Touchable.disabled);
        t2.setTouchable(Touchable.enabled);
        t2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeImage.setText("VCB");
                bankType = "VCB";
                bankDialog.remove();
            }
        });

        Label label3 = UI.createLabel(gameAssetLoader, "BIDV");
        final Table t3 = new Table();
        t3.add(label3);
        t3.setTouchable(Touchable.disabled);
        t3.setTouchable(Touchable.enabled);
        label3.setAlignment(Align.center);
        table.add(t3).expandX().fillX().height(25);
        table.row();
        t3.setTouchable(Touchable.disabled);
        t3.setTouchable(Touchable.enabled);
        t3.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeImage.setText("BIDV");
                bankType = "BIDV";
                bankDialog.remove();
            }
        });

        Label label4 = UI.createLabel(gameAssetLoader, "MBB");
        final Table t4 = new Table();
        t4.add(label4);
        t4.setTouchable(Touchable.disabled);
        t4.setTouchable(Touchable.enabled);
        label4.setAlignment(Align.center);
        table.add(label4).expandX().fillX().height(25);
        table.row();
        label4.setTouchable(Touchable.disabled);
        label4.setTouchable(Touchable.enabled);
        label4.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeImage.setText("MBB");
                bankType = "MBB";
                bankDialog.remove();
            }
        });

        Label label5 = UI.createLabel(gameAssetLoader, "ACB");
        final Table t5 = new Table();
        t5.add(label5);
        t5.setTouchable(Touchable.disabled);
        t5.setTouchable(Touchable.enabled);
        label5.setAlignment(Align.center);
        table.add(t5).expandX().fillX().height(25);
        t5.setTouchable(Touchable.disabled);
        t5.setTouchable(Touchable.enabled);
        t5.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeImage.setText("ACB");
                bankType = "ACB";
                bankDialog.remove();
            }
        });



        // The dialog is packed before show so that its preferred size is known. It is then placed
        // right of the stage centre at a fixed height of 50, enlarged and raised above the other
        // actors.
        bankDialog.getContentTable().add(table).padBottom(10);
        bankDialog.pack();
        bankDialog.show(configuration.get(Stage.class));
        bankDialog.setPosition(configuration.get(Stage.class).getWidth() / 2 + 105, 50);
        bankDialog.setWidth(bankDialog.getPrefWidth() - 70 + 70);
        bankDialog.setHeight(bankDialog.getPrefHeight() + 10 + 50);
        bankDialog.toFront();
    }

    /**
     * Lists the transfer details returned for a bank top-up: bank from bankType, then account
     * number, account name, amount and content from arr[3], arr[2], arr[5] and arr[4]. The values
     * are shown as given, without formatting.
     */
    private Table createBankCode(String[] arr) {
        Table table = new Table();
        table.defaults().space(8);
        table.top();

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = gameAssetLoader.sf15BitmapFont;
        style.fontColor = Color.WHITE;

        Label.LabelStyle styleBank = new Label.LabelStyle();
        styleBank.font = gameAssetLoader.sf18BoldBitmapFont;
        styleBank.fontColor = Color.YELLOW;

        Label label = new Label("Tạo Code chuyển khoản thành công.\nQuý khách vui lòng chuyển khoản đúng\ntheo thông tin chung tôi cung cấp:",
                style);
        Label bankIcon = new Label("Ngân hàng: " + bankType, styleBank);
        Label bankNumber = new Label("Số tài khoản: " + arr[3], styleBank);
        Label bankName = new Label("Tên tài khoản: " + arr[2], styleBank);
        Label bankAmount = new Label("Số tiền: " + arr[5], styleBank);
        Label code = new Label("Nội dung: " + arr[4], styleBank);
        final Button button = Skinner.newTextButton("Tạo Code Mới", gameAssetLoader.getOutGameTextButtonStyleOrange());
        // "New code" rebuilds the bank form through showBank, which also resets the selection
        // label and bank dialog.
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showBank();
            }
        });


        table.add(label).left();
        table.row();
        table.add(bankIcon).left();
        table.row();
        table.add(bankNumber).left();
        table.row();
        table.add(bankName).left();
        table.row();
        table.add(bankAmount).left();
        table.row();
        table.add(code).left();
        table.row();
        table.add(button).height(50).width(160).padTop(10);
        table.row();

        return table;
    }

    /**
     * Same detail list as createBankCode with the bank line replaced by a fixed wallet label. Its
     * new-code button returns to showMomo instead of showBank.
     */
    private Table createMomoCode(String[] arr) {
        Table table = new Table();
        table.defaults().space(8);
        table.top();

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = gameAssetLoader.sf15BitmapFont;
        style.fontColor = Color.WHITE;

        Label.LabelStyle styleBank = new Label.LabelStyle();
        styleBank.font = gameAssetLoader.sf18BoldBitmapFont;
        styleBank.fontColor = Color.YELLOW;

        Label label = new Label("Tạo Code chuyển khoản thành công.\nQuý khách vui lòng chuyển khoản đúng\ntheo thông tin chung tôi cung cấp:",
                style);
        Label bankIcon = new Label("Thông tin ví: MOMO"  , styleBank);
        Label bankNumber = new Label("Số tài khoản: " + arr[3], styleBank);
        Label bankName = new Label("Tên tài khoản: " + arr[2], styleBank);
        Label bankAmount = new Label("Số tiền: " + arr[5], styleBank);
        Label code = new Label("Nội dung: " + arr[4], styleBank);
        final Button button = Skinner.newTextButton("Tạo Code Mới", gameAssetLoader.getOutGameTextButtonStyleOrange());
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showMomo();
            }
        });


        table.add(label).left();
        table.row();
        table.add(bankIcon).left();
        table.row();
        table.add(bankNumber).left();
        table.row();
        table.add(bankName).left();
        table.row();
        table.add(bankAmount).left();
        table.row();
        table.add(code).left();
        table.row();
        table.add(button).height(50).width(160).padTop(10);
        table.row();


        return table;
    }

    /**
     * Builds the step list and a 120 by 120 image slot, then starts downloading arr[6] into the
     * slot asynchronously. The method returns before the image arrives.
     */
    private Table createBankUrl(String[] arr) {

        Table table = new Table();
        table.top();

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = gameAssetLoader.sf15BitmapFont;
        style.fontColor = Color.YELLOW;

        Label label = new Label("Các bước thực hiện:" +
                "\nBước 1: Chọn ngân hàng" +
                "\nBước 2: Nhập số tiền muốn nạp" +
                "\nBước 3: Bấm nút TẠO CODE để tạo CODE." +
                "\nBước 4: Bạn cần chuyển khoản chính xác." +
                "\nHệ thống sẽ lập tức xử lý giao dịch của bạn."
                , style);
        Label label2 = new Label("Scan mã QR code để chuyển khoản chính xác",
                style);
        grImage = new Image();
        imageDownloader.downloadImage(arr[6],new ImageDownloaderListener() {
            @Override
            public void onSuccess(final Pixmap pixmap) {
                // The download callback may run off the render thread, so the Texture is created
                // inside Gdx.app.postRunnable, where libGDX has its GL context. The runnable reads
                // the grImage field when it runs, so it fills the image made by the latest
                // createBankUrl call.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        grImage.setDrawable(new TextureRegionDrawable(new TextureRegion(new Texture(new ManagedPixmapTextureData(pixmap)))));
                    }
                });

            }

            // Cancel and failure leave the slot without a drawable, so the cell stays blank at its
            // fixed size.
            @Override
            public void onCancel() {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });

        table.add(label);
        table.row();
        table.add(label2);
        table.row();
        table.add(grImage).size(120, 120).center().padTop(10);


        return table;
    }

    /**
     * Static help text for the bank tab: a description, a rate line, the steps and a warning. It
     * reads no data and has no handlers.
     */
    private Table createBankTip() {
        Table table = new Table();
        table.top();

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = gameAssetLoader.sf15BitmapFont;
        style.fontColor = Color.WHITE;

        Label.LabelStyle styleTip = new Label.LabelStyle();
        styleTip.font = gameAssetLoader.sf15BitmapFont;
        styleTip.fontColor = Color.YELLOW;

        Label labelTip = new Label("Nạp Vàng tự động qua internet banking.\nBạn sẽ nhận được vàng ngay lập tức\nkhi hoàn thành lệnh giao dịch.",
                style);
        Label labelTipTwo = new Label("Tỷ giá quy đổi: 1.000.000 vnđ = 1.200.000 Vàng.\nNạp rút qua ngân hàng hưởng nhiều ưu đãi!",
                style);
        Label labelTipThree = new Label("Các bước thực hiện:" +
                "\nBước 1: Chọn ngân hàng" +
                "\nBước 2: Nhập số tiền muốn nạp" +
                "\nBước 3: Bấm nút TẠO CODE để tạo CODE." +
                "\nBước 4: Bạn cần chuyển khoản chính xác." +
                "\nHệ thống sẽ lập tức xử lý giao dịch của bạn."
                , styleTip);

        Label labelTipFour = new Label("* Lưu ý: Các trường hợp nạp sai số tài khoản" +
                "\nsai ngân hàng,sai tên tài khoản" +
                "\nsai nội dung chuyển khoản (Code chuyển khoản)" +
                "\nsai số tiền sẽ không được giải quyết.",
                styleTip);

        table.add(labelTip);
        table.row();
        table.add(labelTipTwo);
        table.row();
        table.add(labelTipThree);
        table.row();
        table.add(labelTipFour);
        table.row();

        return table;
    }

    /**
     * Wallet version of createBankTip with the same four-label structure and styles.
     */
    private Table createMomoTip() {
        Table table = new Table();
        table.top();

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = gameAssetLoader.sf15BitmapFont;
        style.fontColor = Color.WHITE;

        Label.LabelStyle styleTip = new Label.LabelStyle();
        styleTip.font = gameAssetLoader.sf15BitmapFont;
        styleTip.fontColor = Color.YELLOW;

        Label labelTip = new Label("Nạp Vàng tự động qua Ví Momo.\nBạn sẽ nhận được vàng ngay lập tức\nkhi hoàn thành lệnh giao dịch.",
                style);
        Label labelTipTwo = new Label("Tỷ giá quy đổi: 1.000.000 vnđ = 1.200.000 Vàng.\nNạp rút qua Ví Momo hưởng nhiều ưu đãi!",
                style);
        Label labelTipThree = new Label("Các bước thực hiện:" +
                "\nBước 1: Chọn Nạp MOMO" +
                "\nBước 2: Nhập số tiền muốn nạp" +
                "\nBước 3: Bấm nút TẠO CODE để tạo CODE." +
                "\nBước 4: Bạn cần chuyển khoản chính xác." +
                "\n Hệ thống sẽ lập tức xử lý giao dịch của bạn."
                , styleTip);

        Label labelTipFour = new Label("* Lưu ý: Các trường hợp nạp sai số tài khoản" +
                "\nsai ngân hàng,sai tên tài khoản" +
                "\nsai nội dung chuyển khoản (Code chuyển khoản)" +
                "\nsai số tiền sẽ không được giải quyết.",
                styleTip);

        table.add(labelTip);
        table.row();
        table.add(labelTipTwo);
        table.row();
        table.add(labelTipThree);
        table.row();
        table.add(labelTipFour);
        table.row();

        return table;
    }

    /**
     * Wallet form with the same amount placeholder handling as createBankGroup but without a bank
     * picker. The submit button sends the fixed literal "MOMO" where the bank flow sends the
     * selected bank code.
     */
    private Table createMomoGroup() {
        Table table = new Table();
        table.defaults().space(20);
        table.top();

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = gameAssetLoader.sf15BitmapFont;
        style.fontColor = Color.WHITE;

        Label.LabelStyle styleBank = new Label.LabelStyle();
        styleBank.font = gameAssetLoader.sf18BoldBitmapFont;
        styleBank.fontColor = Color.YELLOW;

        Label label = new Label("Chuyển tiền nhanh qua Ví MOMO.\nNhanh chóng bảo mật an toàn\n\nPhương thức chuyển tiền: MOMO.\nẤn nút TẠO CODE để lấy thông tin",
                style);


        final TextField.TextFieldStyle userTextfieldStyle = gameAssetLoader.outGameTextFieldStyle;
        final TextField currencyTextField = new AdjustableTextField(configuration,"Số tiền","Số tiền",userTextfieldStyle);

        currencyTextField.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    userTextfieldStyle.fontColor = Color.WHITE;
                    if (currencyTextField.getText().equalsIgnoreCase("Số tiền")) {
                        currencyTextField.setText("");
                    }
                } else {
                    if (currencyTextField.getText().equalsIgnoreCase("")) {
                        userTextfieldStyle.fontColor = Color.GRAY;
                        currencyTextField.setText("Số tiền");
                    } else {
                        userTextfieldStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });

        // Submission is blocked only while the field still shows its placeholder. Any other text,
        // including non-numeric text, is sent unchanged.
        final Button button = Skinner.newTextButton("Tạo Code", gameAssetLoader.getOutGameTextButtonStyleOrange());
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (currencyTextField.getText().toString().equals("Số tiền")) {
                    configuration.get(Toast.class).showToast("Vui lòng nhập số tiền", 1);
                } else {
                    commandSender.topupCard(currencyTextField.getText(), "MOMO", 1);
                }
            }
        });
        table.add(label);
        table.row();
        table.add(currencyTextField).width(200);
        table.row();
        table.add(button).height(50).width(124).padTop(10);
        table.row();


        return table;
    }

    /**
     * Lists each card value as a row: card amount, an optional bonus badge and the gold amount,
     * both formatted through currencyFormatter. Rows keep the order of card.getValues(), and the
     * same loop records each pair in cardMap for the denomination picker.
     */
    private Table createRateGroup() {
        Table table = new Table();

        Table header = new Table();
        header.setBackground(new NinePatchDrawable(new NinePatch(gameAssetLoader.bgHeader, 8, 8, 8, 8)));
        header.add(UI.createLabelHeader(gameAssetLoader, "Mệnh giá")).expand().fill().width(100);

        Table h = new Table();
        h.add(UI.createLabelHeader(gameAssetLoader, "Nhận được"));
        h.add(new Image(gameAssetLoader.goldIcon)).padLeft(5);
        header.add(h).expand().fill().width(220);
        final Table row = new Table();
        row.top();
        table.add(header).expandX().fillX().height(47).top();
        ScrollPane scrollPane = new ScrollPane(row);
        table.row();
        table.add(scrollPane).expand().fill().top();

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = gameAssetLoader.sf15BitmapFont;
        style.fontColor = Color.WHITE;

        Label.LabelStyle tipStyle = new Label.LabelStyle();
        tipStyle.font = gameAssetLoader.sf18BoldBitmapFont;
        tipStyle.fontColor = Color.YELLOW;

        TopupCard card = topupData.getCard();
        if (card != null) {
            List<TopupCardValue> values = card.getValues();
            if (values != null && values.size() > 0) {
                for (TopupCardValue value : values) {
                    Table r = new Table();
                    Label tip = new Label(currencyFormatter.formatDecimal(value.getCardAmount()), style);
                    Label totalTip = new Label(currencyFormatter.formatDecimal(value.getGoldAmount()), tipStyle);
                    cardMap.put(value.getCardAmount(), value.getGoldAmount());
                    tip.setAlignment(Align.left);
                    totalTip.setAlignment(Align.left);
                    r.add(tip).expand().fill().width(120).padLeft(20);
                    Table table1 = new Table();
                    Table table2 = new Table();
                    table2.setBackground(new TextureRegionDrawable(SelectGameAssets.instance().khuyen_mai));
                    // The bonus is computed in int arithmetic as gold*100/card. For example, card
                    // 100000 and gold 120000 give 120, shown as "+20%". The product must fit in an
                    // int, and a zero card amount throws ArithmeticException.
                    int pers = value.getGoldAmount() * 100 / value.getCardAmount();
                    if(pers > 100) {
                        table2.add(UI.createLabel(gameAssetLoader,"+"+(pers-100)+"%"));
                        r.add(table2).width(46).expand();
                        table1.add(totalTip).expand().left();
                        r.add(table1).expand().fill().width(120).center().padLeft(0);
                    }else{
                        r.add().width(46).expand();
                        table1.add(totalTip).expand().left();
                        r.add(table1).expand().fill().width(120).center().padLeft(0);
                    }
                    // Every value row is followed by a 2-unit separator line, so the table holds
                    // two rows per card value.
                    row.add(r).height(26.5f).expandX().fillX().top();
                    row.row();
                    row.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
                    row.row();
                }
            }
        }
        return row;
    }

    /**
     * Builds the card entry form: operator picker, denomination picker, code and serial fields,
     * and the submit button. It also creates choiceDialog, which both pickers reuse, and reassigns
     * cardTypeImage and amountImage, so each call starts a fresh selection.
     */
    private Table createNapTheGroup(CardType cardType) {
        Table table = new Table();
        cardTypeChoice = cardType;
        final TextField.TextFieldStyle userTextfieldStyle = gameAssetLoader.outGameTextFieldStyle;
        final TextField.TextFieldStyle serialFieldStyle = gameAssetLoader.outGameTextFieldStyle;

        Table tableChoice = new Table();
        tableChoice.setTouchable(Touchable.enabled);
        tableChoice.setBackground(new NinePatchDrawable(new com.badlogic.gdx.graphics.g2d.NinePatch(SelectGameAssets.instance().chon_the, 8, 8, 8, 8)));
        cardTypeImage = UI.createLabelTitle(gameAssetLoader, "");
        if (cardType == CardType.VIETTEL) {
            cardTypeImage.setText("Viettel");
        } else if (cardType == CardType.VINAPHONE) {
            cardTypeImage.setText("Vinaphone");
        } else if (cardType == CardType.MOBILEPHONE) {
            cardTypeImage.setText("Mobifone");
        } else {
            cardTypeImage.setText("Chọn nhà mạng");
        }
        // The last setText wins, so the operator label always starts at the "Chọn loại thẻ"
        // placeholder. Submit is blocked until an icon in showChoice replaces it, and that same
        // click also sets cardTypeChoice.
        cardTypeImage.setText("Chọn loại thẻ");

        tableChoice.add(cardTypeImage).expand().left().padLeft(5);
        tableChoice.add(new Image(SelectGameAssets.instance().arrow_chonthe)).size(21, 19).expand().right().padRight(5);
        tableChoice.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showChoice();
            }
        });

        Table tableAmount = new Table();
        tableAmount.setTouchable(Touchable.enabled);
        tableAmount.setBackground(new NinePatchDrawable(new com.badlogic.gdx.graphics.g2d.NinePatch(SelectGameAssets.instance().chon_the, 8, 8, 8, 8)));
        amountImage = UI.createLabelTitle(gameAssetLoader, "");
        tableAmount.add(amountImage).expand().left().padLeft(5);
        tableAmount.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showAmount();
            }
        });
        amountImage.setText("Chọn mệnh giá");

        BasePopup.PopupStyle popupStyle = new BasePopup.PopupStyle();
        popupStyle.titleFont = gameAssetLoader.titleBitmapFont;
        popupStyle.background = new NinePatchDrawable(new NinePatch(gameAssetLoader.toast, 8, 8, 8, 8));
        popupStyle.backdrop = gameAssetLoader.getPopupBackDropDrawable();
        popupStyle.separatorPad = new PadValue(0, 5, 0, 2);
        popupStyle.close = gameAssetLoader.getPopupCloseIconDrawable();
        popupStyle.closePad = new PadValue(0, 5, 0, 0);
        choiceDialog = new BasePopup("CHỌN LOẠI THẺ", popupStyle);

        // Both fields use the same placeholder pattern as the amount field: focus clears the
        // placeholder and blur restores it when empty. The submit checks compare the text with the
        // placeholder to detect an empty field.
        final TextField currencyTextField = new AdjustableTextField(configuration,"Mã thẻ","Mã thẻ",userTextfieldStyle);
        currencyTextField.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    userTextfieldStyle.fontColor = Color.WHITE;
                    if (currencyTextField.getText().equalsIgnoreCase("Mã thẻ")) {
                        currencyTextField.setText("");
                    }
                } else {
                    if (currencyTextField.getText().equalsIgnoreCase("")) {
                        userTextfieldStyle.fontColor = Color.GRAY;
                        currencyTextField.setText("Mã thẻ");
                    } else {
                        userTextfieldStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });
        final TextField passwordTextField = new AdjustableTextField(configuration,"Số serial","Số serial",serialFieldStyle);
        passwordTextField.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    userTextfieldStyle.fontColor = Color.WHITE;
                    if (passwordTextField.getText().equalsIgnoreCase("Số serial")) {
                        passwordTextField.setText("");
                    }
                } else {
                    if (passwordTextField.getText().equalsIgnoreCase("")) {
                        userTextfieldStyle.fontColor = Color.GRAY;
                        passwordTextField.setText("Số serial");
                    } else {
                        userTextfieldStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });


        table.add(tableChoice).size(250, 50);
        table.row();
        table.add(tableAmount).size(250, 50);
        table.row();
        table.add(currencyTextField).size(250, 50).padTop(5);
        table.row();
        table.add(passwordTextField).size(250, 50).padTop(5);
        table.row();


        final Button button = Skinner.newTextButton("Nạp thẻ", gameAssetLoader.getOutGameTextButtonStyleOrange());
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Checks run in a fixed order (operator, denomination, card code, serial), and the
                // first failing one shows its toast and stops. On success the payload is the code,
                // then the serial and the amount label joined by "|" (serial "S" and label "A"
                // give "S|A"), then cardTypeChoice's int value.
                if (cardTypeImage.getText().toString().equals("Chọn loại thẻ")) {
                    configuration.get(Toast.class).showToast("Vui lòng chọn loại thẻ", 1);
                } else if (amountImage.getText().toString().equals("Chọn mệnh giá")) {
                    configuration.get(Toast.class).showToast("Vui lòng chọn mệnh giá", 1);
                } else if (currencyTextField.getText().equals("Mã thẻ")) {
                    configuration.get(Toast.class).showToast("Vui lòng nhập mã thẻ", 1);
                } else if (passwordTextField.getText().equals("Số serial")) {
                    configuration.get(Toast.class).showToast("Vui lòng chọn serial", 1);
                } else {
                    commandSender.topupCard(currencyTextField.getText(), passwordTextField.getText() + "|" + amountImage.getText().toString(), cardTypeChoice.getIntValue());
                }
            }
        });
        table.add(button).height(50).width(124).padTop(10);

        return table;
    }

    /**
     * Refills choiceDialog with three operator icons. Each click sets the visible label and
     * cardTypeChoice together and closes the dialog, so the label text and the sent operator stay
     * in step.
     */
    public void showChoice() {
        this.choiceDialog.getTitleTable().clear();
        this.choiceDialog.getContentTable().clear();
        this.choiceDialog.getButtonTable().clear();

        Table table = new Table();
        table.defaults().space(20);

        Image viettelIcon = new Image(SelectGameAssets.instance().vttIcon);
        table.add(viettelIcon).size(112, 69.6f);

        final Image vinaIcon = new Image(SelectGameAssets.instance().vinaIcon);
        table.add(vinaIcon).size(112, 69.6f);

        final Image mobifoneIcon = new Image(SelectGameAssets.instance().mobiIcon);
        table.add(mobifoneIcon).size(112, 69.6f);

        mobifoneIcon.addListener(new ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                cardTypeImage.setText("Mobifone");
                cardTypeChoice = CardType.MOBILEPHONE;
                choiceDialog.remove();
            }
        });

        vinaIcon.addListener(new ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                cardTypeChoice = CardType.VINAPHONE;
                cardTypeImage.setText("Vinaphone");
                choiceDialog.remove();
            }
        });

        viettelIcon.addListener(new ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                cardTypeChoice = CardType.VIETTEL;
                cardTypeImage.setText("Viettel");
                choiceDialog.remove();
            }
        });

        choiceDialog.getContentTable().add(table).padBottom(20);
        choiceDialog.pack();
        choiceDialog.show(configuration.get(Stage.class));
        // The dialog is sized from its packed preferred size plus margins, and it is resized after
        // show so the backdrop and position are set up first.
        choiceDialog.setWidth(choiceDialog.getPrefWidth() + 50);
        choiceDialog.setHeight(choiceDialog.getPrefHeight() + 60);
        choiceDialog.toFront();
    }

    /**
     * Returns the keys ordered by ascending value. Values are sorted, and for each value the
     * smallest remaining key with that value is moved into the insertion-ordered result and
     * removed from the key list, so equal values map to distinct keys. For example, {50→60, 10→12,
     * 20→24} gives 10, 20, 50, and {1→5, 2→5} gives 1 then 2. The nested scan costs O(n²), and an
     * empty map yields an empty result.
     */
    public LinkedHashMap<Integer,Integer> sortHashMapByValues(Map<Integer, Integer> passedMap) {
        List<Integer> mapKeys = new ArrayList<>(passedMap.keySet());
        List<Integer> mapValues = new ArrayList<>(passedMap.values());
        Collections.sort(mapValues);
        Collections.sort(mapKeys);

        LinkedHashMap<Integer, Integer> sortedMap =
                new LinkedHashMap<Integer, Integer>();

        Iterator<Integer> valueIt = mapValues.iterator();
        while (valueIt.hasNext()) {
            Integer val = valueIt.next();
            Iterator<Integer> keyIt = mapKeys.iterator();

            while (keyIt.hasNext()) {
                Integer key = keyIt.next();
                Integer comp1 = passedMap.get(key);
                Integer comp2 = val;

                if (comp1.equals(comp2)) {
                    keyIt.remove();
                    sortedMap.put(key, val);
                    break;
                }
            }
        }
        return sortedMap;
    }

    /**
     * Lists every denomination in cardMap, ordered by gold amount, as tappable rows in
     * choiceDialog. A tap writes the formatted card amount into amountImage, and the submit button
     * later sends that text. If showCard has not filled cardMap, the dialog opens empty.
     */
    public void showAmount() {
        this.choiceDialog.getTitleTable().clear();
        this.choiceDialog.getContentTable().clear();
        this.choiceDialog.getButtonTable().clear();
        final Table table = new Table();
        table.defaults().space(10);
        int i = 0;
        Map<Integer,Integer> sortMap = sortHashMapByValues(cardMap);
        // Each loop variable is final, so each click handler keeps its own card amount rather than
        // the last one iterated.
        for (final int value : sortMap.keySet()) {
            String cur = "" + currencyFormatter.formatDecimal(value);
            Label label = UI.createLabel(gameAssetLoader, cur);
            final Table t = new Table();
            t.add(label);
            label.setTouchable(Touchable.disabled);
            t.setTouchable(Touchable.enabled);
            label.setAlignment(Align.center);
            // The index i singles out the last row, which gets a height of 20 instead of 25. The
            // extra row() calls for the other rows are not followed by cells.
            if (i != cardMap.size() - 1) {
                table.add(t).expandX().fillX().height(25);
            } else {
                table.add(t).expandX().fillX().height(20);
            }
            table.row();
            if (i != cardMap.size() - 1) {
                table.row();
            }

            label.setTouchable(Touchable.disabled);
            t.setTouchable(Touchable.enabled);
            t.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    amountImage.setText("" + currencyFormatter.formatDecimal(value));
                    choiceDialog.remove();
                }
            });
            i++;
        }
        choiceDialog.getContentTable().add(table).padBottom(10);
        choiceDialog.pack();
        choiceDialog.show(configuration.get(Stage.class));
        // Placed right of the stage centre near the bottom. The packed width is reduced by 70 and
        // the height increased by 10 after show.
        choiceDialog.setPosition(configuration.get(Stage.class).getWidth() / 2 + 105, 10);
        choiceDialog.setWidth(choiceDialog.getPrefWidth() - 70);
        choiceDialog.setHeight(choiceDialog.getPrefHeight() + 10);
        choiceDialog.toFront();
    }

    /**
     * Builds one tile per IAP value showing price in VND and gold reward. A tap starts a store
     * purchase through the IAPPurchaser, if one is registered, and does nothing otherwise.
     */
    private Table createIAPGroup() {
        Table table = new Table();
        table.defaults().space(30);

        TopupIAP iap = topupData.getIap();

        if (iap != null && iap.getValues() != null) {

            for (final TopupIAPValue topupIAPValue : iap.getValues()) {

                IAPIconGroup group = new IAPIconGroup(topupIAPValue.getItem(), SelectGameAssets.instance().smss
                        , gameAssetLoader.getButtonBitmapFont());
                group.setCost(topupIAPValue.getItemCost(), "VND");
                group.setCoin(topupIAPValue.getCoinAmount(), "VÀNG");
                table.add(group).size(129, 164);

                group.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        IAPPurchaser purchaser = configuration.get(IAPPurchaser.class);
                        if (purchaser != null) {
                            try {
                                // Loading is shown before the purchase call and hidden only in the
                                // data callback. The catch block handles exceptions thrown by
                                // purchaseItem itself and shows a retry toast.
                                configuration.get(Loading.class).showLoading(5);
                                purchaser.purchaseItem(topupIAPValue.getItem(), "", new IAPPurchaser.PurcharseDataCallBack() {
                                    @Override
                                    public void getData(String data, String signature) {
                                        configuration.get(Loading.class).hideLoading();
                                        // The receipt goes to the server through a path chosen by
                                        // device type. Android sends the purchase data and
                                        // signature to googleCharge. Any other device sends only
                                        // the signature to appleCharge and immediately shows a
                                        // success toast.
                                        if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() ==
                                                DeviceType.ANDROID) {
                                            commandSender.googleCharge(data, signature, 1);
                                        } else {
                                            commandSender.appleCharge(signature);
                                            configuration.get(Toast.class).showToast("Giao dịch của bạn đã thành công.", 2);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                configuration.get(Toast.class).showToast("Có lỗi xảy ra. Vui lòng thử lại.", 2);
                            }
                        }

                    }
                });

            }
        }
        return table;
    }


    /**
     * Builds a single left-aligned tip label promoting card top-ups.
     */
    private Table createTip() {
        Table table = new Table();
        Label label = UI.createLabeTip(gameAssetLoader,
                "(*) Nạp thẻ cào để nhận vàng nhiều hơn");
        table.add(label).expand().left().padLeft(3);
        return table;
    }

    /**
     * Replaces the content table's children with the header row (5 pad, height 58) above a body
     * that expands and fills the rest. Packing sizes the content to its preferred size right away.
     */
    @Override
    public void setContent(Table content) {
        content.clear();
        content.top();
        content.add(header).pad(5).height(58).top();
        content.row();
        content.add(body).expand().fill().top();
        content.row();

        TopupCard card = topupData.getCard();

        if (card != null && card.getValues() != null) {
            card.getValues().size();
        }

        content.pack();
    }
}
