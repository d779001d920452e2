/*
 * Builds a top-up and withdrawal tab as a libGDX scene2d Table: a fixed header row of tab buttons
 * sits above a body Table, and each show method clears the body and refills it with one form or
 * list. The constructor picks the first body from whichever TopupData section has entries, and
 * later tab clicks swap the body. Card and bank forms collect choices through popup dialogs that
 * write into the shared fields cardTypeImage, amountImage and cardTypeChoice, and the confirm
 * buttons read those fields and send requests through CommonCommandSender. The rate list fills
 * cardMap, which the amount dialog reads. choiceDialog and bankDialog exist only after the card
 * form or the bank form has been built, so each picker must be opened after its form.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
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
import game.client.api.data.topup.TopupCashOut;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves both as the tab content and, through setContent(this), as the table its own header and
 * body are laid into. The body object is created once and only its children change, so the layout
 * set up in setContent stays valid across tab switches.
 */
public class MoneyGroup extends Table implements ITabContent {
    /**
     * Formats amounts for the rate rows and the amount dialog; the cash-out confirm strips the
     * dots it inserts.
     */
    private CurrencyFormatter currencyFormatter;
    /**
     * Selection whose getIntValue() the card confirm sends. createNapTheGroup presets it, and
     * clicks in showChoice and showChoiceBank overwrite it, so the card and bank pickers write the
     * same field.
     */
    CardType cardTypeChoice;
    /**
     * Label showing the picked operator or bank. createNapTheGroup and createBankGroup each assign
     * a new label here, so dialog clicks update whichever form was built most recently. The card
     * confirm compares its text with the prompt, and the bank confirm sends its text as the bank
     * part of the request.
     */
    Label cardTypeImage;
    /**
     * Holds the chosen amount as currencyFormatter printed it; it starts at the prompt text, which
     * the card confirm treats as no choice.
     */
    Label amountImage;
    private CommonCommandSender commandSender;
    private TopupData topupData;
    private Token token;
    private Table header;
    private Configuration configuration;
    private Table body;
    private PopupNapThe nap;
    private GameAssetLoader gameAssetLoader;
    /**
     * One popup shared by the card-type picker and the amount picker. It is created in
     * createNapTheGroup and is null until showCard has built the form with card values present, so
     * showChoice and showAmount depend on that order.
     */
    private Dialog choiceDialog;
    /**
     * Maps card amount to gold amount. createRateGroup fills it from the cash-out values and
     * showAmount reads it. Entries are only put, never removed, so rebuilding the rate list
     * rewrites the same keys, and two values with the same card amount keep the later gold amount.
     */
    private Map<Integer, Integer> cardMap = new HashMap<>();
    /**
     * Popup for the bank picker; createBankGroup makes a new one on every call, so showChoiceBank
     * works only after the bank form has been built at least once.
     */
    private Dialog bankDialog;

    /**
     * Stores the dependencies, builds the header once, then chooses the first body by priority:
     * card values, then plain SMS values, then SMS-plus telco entries, then IAP values. If every
     * section is null or empty, the body stays empty.
     */
    public MoneyGroup(Configuration configuration, GameAssetLoader gameAssetLoader,
                      TopupData topupData, Token token) {
        this.topupData = topupData;
        // Looked up through GameUtils' global configuration rather than through the configuration
        // argument.
        currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
        this.commandSender = configuration.get(CommonCommandSender.class);
        this.token = token;
        this.configuration = configuration;
        this.nap = new PopupNapThe(configuration);
        this.gameAssetLoader = gameAssetLoader;
        this.body = new Table();
        header = new Table();
        // The tab bar is 125 units narrower than the stage and 56 high; for example, an 800-wide
        // stage gives a 675-wide bar.
        header.add(createSwitchTableButton()).size(configuration.get(Stage.class).getWidth() - 125, 56);
        TopupCard topupCard = topupData.getCard();
        TopupSMS topupSMS = topupData.getSms();
        TopupSMSPlus topupSmsPlus = topupData.getSmsPlus();
        TopupIAP topupIAP = topupData.getIap();
        // Each section counts only when it is non-null, its list is non-null and the list has at
        // least one element.
        if (topupCard != null && topupCard.getValues() != null
                && topupCard.getValues().size() > 0) {
            showCard();
        } else if (topupSMS != null && topupSMS.getValues() != null
                && topupSMS.getValues().size() > 0) {
            showSMS();
        } else if (topupSmsPlus != null && topupSmsPlus.getTopupSmsPlusTelco() != null
                && topupSmsPlus.getTopupSmsPlusTelco().size() > 0) {
            // SMS-plus availability also routes to showSMS, which decides again on its own. It
            // also needs an SMSSender reporting hasSMSPlus(); without one it falls back to plain
            // SMS and can leave the body empty.
            showSMS();
        } else if (topupIAP != null && topupIAP.getValues() != null
                && topupIAP.getValues().size() > 0) {
            showIAP();
        }
        // Lays the header and body into this table. The body already holds the chosen content, and
        // later show calls refill the same body object in place.
        setContent(this);
    }

    /**
     * Shows the card view when card values exist and otherwise the IAP list, without checking IAP.
     * With no IAP values the list is just empty, because createIAPGroup checks only for null.
     */
    public void showInfo() {
        TopupCard topupCard = topupData.getCard();
        if (topupCard != null && topupCard.getValues() != null
                && topupCard.getValues().size() > 0) {
            showCard();
        } else {
            showIAP();
        }
    }

    /**
     * Builds three tab tables on a tab-strip background: the middle one opens the card view, the
     * right one the bank form and the left one the wallet form. Each click listener gives its own
     * tab the selected drawable and the other two the unselected one before rebuilding the body,
     * so after any click one tab looks selected.
     */
    private Table createSwitchTableButton() {
        Table buttonGroup = new Table();
        buttonGroup.setBackground(new TextureRegionDrawable(SelectGameAssets.instance().bg_tab));
        Table middle = new Table();
        middle.setBackground(gameAssetLoader.getOutgameTabSelected());
        Table right = new Table();
        right.setBackground(gameAssetLoader.getOutgameTabUnselected());
        Table left = new Table();
        left.setBackground(gameAssetLoader.getOutgameTabUnselected());
        // Pads the selected tab by the nine-patch insets of the selected drawable, with 16 taken
        // off the right inset so the label sits closer to that edge.
        middle.pad(gameAssetLoader.getOutgameTabSelected().getTopHeight(),
                gameAssetLoader.getOutgameTabSelected().getLeftWidth(),
                gameAssetLoader.getOutgameTabSelected().getBottomHeight(),
                gameAssetLoader.getOutgameTabSelected().getRightWidth() - 16);
        middle.add(UI.createLabelHeader(gameAssetLoader, "Rút Thẻ Cào"));
        // Table defaults to children-only touch, so touch is enabled to let the tab table itself
        // receive clicks.
        middle.setTouchable(Touchable.enabled);
        middle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                middle.setBackground(gameAssetLoader.getOutgameTabSelected());
                right.setBackground(gameAssetLoader.getOutgameTabUnselected());
                left.setBackground(gameAssetLoader.getOutgameTabUnselected());
                showCard();
            }
        });
        right.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                right.setBackground(gameAssetLoader.getOutgameTabSelected());
                middle.setBackground(gameAssetLoader.getOutgameTabUnselected());
                left.setBackground(gameAssetLoader.getOutgameTabUnselected());
                showBank();
            }
        });
        left.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                right.setBackground(gameAssetLoader.getOutgameTabUnselected());
                middle.setBackground(gameAssetLoader.getOutgameTabUnselected());
                left.setBackground(gameAssetLoader.getOutgameTabSelected());
                showMomo();
            }
        });
        right.add(UI.createLabelHeader(gameAssetLoader, "Rút Bank"));
        // The negative right pad lets the badge image reach 5 units past the tab's right edge.
        right.add(new Image(SelectGameAssets.instance().hot)).expand().right().padRight(-5);
        right.setTouchable(Touchable.enabled);

        // The card tab is added only when card values exist, which matches the constructor's first
        // choice.
        TopupCard topupCard = topupData.getCard();
        if (topupCard != null && topupCard.getValues() != null
                && topupCard.getValues().size() > 0) {
            buttonGroup.add(middle).size(200, 48);
        }
        TopupIAP topupIAP = topupData.getIap();
        if (topupIAP != null && topupIAP.getValues() != null
                && topupIAP.getValues().size() > 0) {
            buttonGroup.add(right).size(200, 48).padLeft(20);
        }
        buttonGroup.add(right).size(200, 48).padLeft(20);
        TopupSMS topupSMS = topupData.getSms();
        TopupSMSPlus topupSmsPlus = topupData.getSmsPlus();
        left.add(UI.createLabelHeader(gameAssetLoader, "Rút Momo"));
        left.add(new Image(SelectGameAssets.instance().hot)).expand().right().padRight(-5);
        left.setTouchable(Touchable.enabled);
        // Plain SMS values or SMS-plus telco entries are checked here before the left tab is
        // added.
        if (topupSMS != null && topupSMS.getValues() != null
                && topupSMS.getValues().size() > 0) {
            buttonGroup.add(left).size(200, 48).padLeft(20);
        } else if (topupSmsPlus != null && topupSmsPlus.getTopupSmsPlusTelco() != null
                && topupSmsPlus.getTopupSmsPlusTelco().size() > 0) {
            buttonGroup.add(left).size(200, 48).padLeft(20);
        }
        buttonGroup.add(left).size(200, 48).padLeft(20);
        return buttonGroup;
    }

    /**
     * Rebuilds the card cash-out view: the rate list, a 9 by 280 divider, then the form preset
     * with the default card type. The rate list is built first, so cardMap is filled before the
     * amount picker can read it. With no card values the body is left cleared and choiceDialog is
     * not created.
     */
    public void showCard() {
        body.clear();
        body.defaults().top();
        TopupCard topupCard = topupData.getCard();
        if (topupCard != null && topupCard.getValues() != null
                && topupCard.getValues().size() > 0) {
            // The rate list hugs the top and right of its cell and fills the body height.
            body.add(createRateGroup()).expandY().fillY().top().right().padLeft(10).padTop(10);
            body.add(new Image(gameAssetLoader.lineSlim)).size(9, 280).padLeft(30).padTop(30);
            // Building this form replaces choiceDialog, cardTypeImage and amountImage and resets
            // cardTypeChoice.
            body.add(createNapTheGroup(CardType.VIETTEL)).expandX().fillX().top().left().padTop(10);
        }
    }

    /**
     * Rebuilds the bank withdrawal form next to the rules column. Building the form also replaces
     * bankDialog and cardTypeImage.
     */
    public void showBank() {
        body.clear();
        body.defaults().top();
        body.add(createBankGroup()).expand().fill().top().width(220);
        body.add(new Image(gameAssetLoader.lineSlim)).size(9, 320).padLeft(30);
        body.add(createBankTip()).expand().fill().top().width(220);
    }

    /**
     * Shows the transfer details returned for a bank request. The array needs at least five
     * entries, because createBankCode reads indices 0 to 4.
     */
    public void showBankCode(String[] string) {
        body.clear();
        body.defaults().top();
        body.add(createBankCode(string)).expand().fill().top().width(220);
        body.add(new Image(gameAssetLoader.lineSlim)).size(9, 320).padLeft(30);
        body.add(createBankTip()).expand().fill().top().width(220);
    }

    /**
     * Uses the same layout for the wallet. createMomoCode ignores index 0 but reads indices 1 to
     * 4, so the array still needs five entries.
     */
    public void showMomoCode(String[] string) {
        body.clear();
        body.defaults().top();
        body.add(createMomoCode(string)).expand().fill().top().width(220);
        body.add(new Image(gameAssetLoader.lineSlim)).size(9, 320).padLeft(30);
        body.add(createBankTip()).expand().fill().top().width(220);
    }

    /**
     * Rebuilds the wallet form; it creates no dialog and leaves cardTypeImage pointing at
     * whichever label was built last.
     */
    public void showMomo() {
        body.clear();
        body.defaults().top();
        body.add(createMomoGroup()).expandY().fillY().expand().fill().top().width(220);
        body.add(new Image(gameAssetLoader.lineSlim)).size(9, 320).padLeft(30);
        body.add(createMomoTip()).expand().fill().top().width(220);
    }

    /**
     * Wraps the purchase icons in a ScrollPane so that a long row can scroll.
     */
    public void showIAP() {
        body.clear();
        body.defaults().pad(5);
        body.add(new ScrollPane(createIAPGroup())).expand().fill();
    }

    /**
     * Uses SMS-plus only when it has telco entries and a registered SMSSender reports
     * hasSMSPlus(). Otherwise plain SMS values are used, and if neither applies the body stays
     * empty.
     */
    public void showSMS() {
        body.clear();
        body.defaults().pad(5);
        TopupSMSPlus topupSmsPlus = topupData.getSmsPlus();
        TopupSMS topupSMS = topupData.getSms();
        if (topupSmsPlus != null && topupSmsPlus.getTopupSmsPlusTelco() != null
                && topupSmsPlus.getTopupSmsPlusTelco().size() > 0
                && configuration.get(SMSSender.class) != null
                && configuration.get(SMSSender.class).hasSMSPlus()) {
            body.add(new ScrollPane(createSMSPlusGroup())).expand().fill();
        } else if (topupSMS != null && topupSMS.getValues() != null
                && topupSMS.getValues().size() > 0) {
            body.add(new ScrollPane(createSMSGroup())).expand().fill();
        }
    }

    /**
     * Builds one clickable icon per SMS value. The second character of the short code picks the
     * first number shown: '6' gives 10000 and '7' gives 15000, and any other character skips the
     * value. A short code needs at least two characters, or charAt(1) throws.
     */
    private Table createSMSGroup() {
        Table smsGroup = new Table();
        smsGroup.defaults().space(30);
        TopupSMS topupSMS = topupData.getSms();
        if (topupSMS != null && topupSMS.getValues() != null
                && topupSMS.getValues().size() > 0) {
            for (final TopupSMSValue topupSMSValue : topupSMS.getValues()) {
                String shortcode = topupSMSValue.getShortCode();
                SMSIconGroup smsIconGroup = null;
                int xu = 0;
                // Every icon here sends the same command code, which comes from the SMS section
                // rather than from the value.
                final String keyword = topupSMS.getCommandCode();
                if (shortcode.charAt(1) == '6') {
                    xu = 10000;
                    smsIconGroup = new SMSIconGroup(SelectGameAssets.instance().smss,
                            gameAssetLoader.bgnap, gameAssetLoader.sf18BoldBitmapFont,
                            gameAssetLoader.sf18BitmapFont);
                }
                if (shortcode.charAt(1) == '7') {
                    xu = 15000;
                    smsIconGroup = new SMSIconGroup(SelectGameAssets.instance().smss,
                            gameAssetLoader.bgnap, gameAssetLoader.sf18BoldBitmapFont,
                            gameAssetLoader.sf18BitmapFont);
                }
                // Values whose short code matched neither character get no icon.
                if (smsIconGroup == null) {
                    continue;
                }
                // The first argument is the xu amount chosen above, the second the gold from the
                // value.
                smsIconGroup.setText(xu, topupSMSValue.getGold(), "1");
                smsGroup.add(smsIconGroup).size(129, 164);
                smsIconGroup.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        SMSSender smsSender = configuration.get(SMSSender.class);
                        // The message body is the command code, a space, then the username;
                        // command ABC and user bob give "ABC bob".
                        String smsMessage = keyword + " " + token.getUsername();
                        // Three outcomes: a device SMS window when the sender supports SMS, a
                        // toast when a sender exists without SMS support, and a popup spelling out
                        // the message and short code when no sender is registered.
                        if (smsSender != null) {
                            if (smsSender.hasSMSFeature()) {
                                smsSender.showSMSWindow(smsMessage, topupSMSValue.getShortCode());
                            } else {
                                configuration.get(Toast.class).
                                        showToast("Máy bạn không có chức năng SMS ",
                                                2);
                            }
                        } else {
                            PopupViewMessage popupViewMessage = new PopupViewMessage(configuration);
                            UserMessage message = new UserMessage();
                            message.setTitle("GỬI SMS");
                            message.setContent("VUI LÒNG SOẠN TIN NHẮN\n" + smsMessage + "\nGỬI TỚI " + topupSMSValue.getShortCode());
                            // The popup is shown first, and refreshData then fills it with the
                            // message.
                            popupViewMessage.showCreateTablePopup();
                            popupViewMessage.refreshData(message);
                        }
                    }
                });
            }
        }
        return smsGroup;
    }

    /**
     * Builds SMS-plus icons only for telco groups whose id list contains the device operator's
     * CardType int value. The operator string is matched case-insensitively against three names.
     * DeviceMetaResolver is used without a null check, so it must be registered.
     */
    private Table createSMSPlusGroup() {
        Table smsPlusGroup = new Table();
        smsPlusGroup.defaults().space(30);
        TopupSMSPlus topupSmsPlus = topupData.getSmsPlus();
        DeviceMetaResolver deviceMetaResolver = configuration.get(DeviceMetaResolver.class);
        String operatorPrefix = deviceMetaResolver.resolveDeviceMeta().getOperator();
        CardType cardType = null;
        if ("viettel".equalsIgnoreCase(operatorPrefix)) {
            cardType = CardType.VIETTEL;
        } else if ("mobifone".equalsIgnoreCase(operatorPrefix)) {
            cardType = CardType.MOBILEPHONE;
        } else if ("vinaphone".equalsIgnoreCase(operatorPrefix)) {
            cardType = CardType.VINAPHONE;
        }
        if (topupSmsPlus != null && topupSmsPlus.getTopupSmsPlusTelco() != null
                && topupSmsPlus.getTopupSmsPlusTelco().size() > 0) {
            String shortcode = topupSmsPlus.getShortCode();
            for (TopupSmsPlusTelco topupSmsPlusTelco : topupSmsPlus.getTopupSmsPlusTelco()) {
                List<TopupSMSPlusValue> values = null;
                // an unknown operator matches no telco
                if (topupSmsPlusTelco.getTelcos() != null && cardType != null) {
                    for (int telco : topupSmsPlusTelco.getTelcos()) {
                        // The first matching id selects that group's values and stops the scan;
                        // one group can list several ids.
                        if (telco == cardType.getIntValue()) {
                            values = topupSmsPlusTelco.getValues();
                            break;
                        }
                    }
                }
                // A group with no match, or with an empty value list, adds nothing.
                if (values != null && values.size() > 0) {
                    for (final TopupSMSPlusValue topupSMSPlusValue : values) {
                        String command = topupSMSPlusValue.getCommand();
                        SMSIconGroup smsIconGroup = new SMSIconGroup(SelectGameAssets.instance().smss,
                                gameAssetLoader.bgnap, gameAssetLoader.sf18BoldBitmapFont,
                                gameAssetLoader.sf18BitmapFont);
                        // Shows the value's price and xu. All icons share the section's short
                        // code, while the command comes from each value.
                        smsIconGroup.setText(topupSMSPlusValue.getValue(), topupSMSPlusValue.getXu(), "1");
                        smsPlusGroup.add(smsIconGroup).size(129, 164);
                        smsIconGroup.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                SMSSender smsSender = configuration.get(SMSSender.class);
                                String smsMessage = command + " " + token.getUsername();
                                if (smsSender != null) {
                                    if (smsSender.hasSMSFeature()) {
                                        smsSender.showSMSWindow(smsMessage, shortcode);
                                    } else {
                                        configuration.get(Toast.class).
                                                showToast("Máy bạn không có chức năng SMS ",
                                                        2);
                                    }
                                } else {
                                    PopupViewMessage popupViewMessage = new PopupViewMessage(configuration);
                                    UserMessage message = new UserMessage();
                                    message.setTitle("GỬI SMS");
                                    message.setContent("VUI LÒNG SOẠN TIN NHẮN\n" + smsMessage + "\nGỬI TỚI " + shortcode);
                                    popupViewMessage.showCreateTablePopup();
                                    popupViewMessage.refreshData(message);
                                }
                            }
                        });
                    }
                }
            }

        }
        return smsPlusGroup;
    }

    /**
     * Builds the bank withdrawal form: an amount field, a bank picker row, account number and
     * holder name fields, and a confirm button. It also creates a fresh bankDialog for the picker.
     */
    private Table createBankGroup() {
        Table iapTable = new Table();
        iapTable.defaults().space(5);
        iapTable.top();
        Label.LabelStyle balanceTextStyle = new Label.LabelStyle();
        balanceTextStyle.font = gameAssetLoader.sf15BitmapFont;
        balanceTextStyle.fontColor = Color.WHITE;
        Label.LabelStyle goldTextStyle = new Label.LabelStyle();
        goldTextStyle.font = gameAssetLoader.sf18BoldBitmapFont;
        goldTextStyle.fontColor = Color.YELLOW;
        Label balanceText = new Label("Số dư tài khoản:", balanceTextStyle);
        // This is the loader's shared style object reached through a field, so the fontColor
        // changes below affect every field drawn with it.
        TextField.TextFieldStyle userTextfieldStyle = gameAssetLoader.outGameTextFieldStyle;
        TextField emailTextField = new AdjustableTextField(configuration, "Số tiền",
                "Số tiền", userTextfieldStyle);
        // Placeholder rule: on focus the color turns white and the placeholder is cleared. On blur
        // an empty field gets its placeholder back, and the color turns gray in both cases. The
        // comparison ignores case.
        emailTextField.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    userTextfieldStyle.fontColor = Color.WHITE;
                    if (emailTextField.getText().equalsIgnoreCase("Số tiền")) {
                        emailTextField.setText("");
                    }
                } else {
                    if (emailTextField.getText().equalsIgnoreCase("")) {
                        userTextfieldStyle.fontColor = Color.GRAY;
                        emailTextField.setText("Số tiền");
                    } else {
                        userTextfieldStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });

        BasePopup.PopupStyle popupStyle = new BasePopup.PopupStyle();
        popupStyle.titleFont = gameAssetLoader.titleBitmapFont;
        popupStyle.background = new NinePatchDrawable(new NinePatch(gameAssetLoader.toast, 8, 8, 8, 8));
        popupStyle.backdrop = gameAssetLoader.getPopupBackDropDrawable();
        popupStyle.separatorPad = new PadValue(0, 5, 0, 2);
        popupStyle.close = gameAssetLoader.getPopupCloseIconDrawable();
        popupStyle.closePad = new PadValue(0, 5, 0, 0);
        // Each build replaces any earlier bank picker popup.
        bankDialog = new BasePopup("CHỌN BANK", popupStyle);
        Table backgroundNUmberPhone = new Table();
        TextField.TextFieldStyle outGameTextFieldStyle = gameAssetLoader.outGameTextFieldStyle;
        Table vtf = new Table();
        vtf.setTouchable(Touchable.enabled);
        // This row is the tap target for the bank picker and needs touch enabled, because Table
        // defaults to children-only touch.
        vtf.setBackground(new NinePatchDrawable(new NinePatch(SelectGameAssets.instance().chon_the, 8, 8, 8, 8)));
        cardTypeImage = UI.createLabelTitle(gameAssetLoader, "");
        // The prompt stays in the label until a bank is picked in showChoiceBank.
        cardTypeImage.setText("Chọn bank");
        vtf.add(cardTypeImage).expand().left().padLeft(5);
        vtf.add(new Image(SelectGameAssets.instance().arrow_chonthe)).size(21, 19).expand().right().padRight(5);
        vtf.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showChoiceBank();
            }
        });
        TextField nameTextField = new AdjustableTextField(configuration, "Tên tài khoản",
                "Tên tài khoản", userTextfieldStyle);
        // Same placeholder rule as the amount field, with its own placeholder text.
        nameTextField.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    userTextfieldStyle.fontColor = Color.WHITE;
                    if (nameTextField.getText().equalsIgnoreCase("Tên tài khoản")) {
                        nameTextField.setText("");
                    }
                } else {
                    if (nameTextField.getText().equalsIgnoreCase("")) {
                        userTextfieldStyle.fontColor = Color.GRAY;
                        nameTextField.setText("Tên tài khoản");
                    } else {
                        userTextfieldStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });
        TextField bankTextField = new AdjustableTextField(configuration, "Số tài khoản",
                "Số tài khoản", userTextfieldStyle);
        // Same placeholder rule for the account number field.
        bankTextField.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    userTextfieldStyle.fontColor = Color.WHITE;
                    if (bankTextField.getText().equalsIgnoreCase("Số tài khoản")) {
                        bankTextField.setText("");
                    }
                } else {
                    if (bankTextField.getText().equalsIgnoreCase("")) {
                        userTextfieldStyle.fontColor = Color.GRAY;
                        bankTextField.setText("Số tài khoản");
                    } else {
                        userTextfieldStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });
        TextField nameBankTextField = new AdjustableTextField(configuration, "Tên tài khoản",
                "Tên tài khoản", userTextfieldStyle);
        // Same placeholder rule for the holder name field.
        nameBankTextField.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    userTextfieldStyle.fontColor = Color.WHITE;
                    if (nameBankTextField.getText().equalsIgnoreCase("Tên tài khoản")) {
                        nameBankTextField.setText("");
                    }
                } else {
                    if (nameBankTextField.getText().equalsIgnoreCase("")) {
                        userTextfieldStyle.fontColor = Color.GRAY;
                        nameBankTextField.setText("Tên tài khoản");
                    } else {
                        userTextfieldStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });
        Button comfirmButton = Skinner.newTextButton("Xác nhận", gameAssetLoader.getOutGameTextButtonStyleOrange());
        comfirmButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only the amount placeholder is checked: an untouched amount field shows a toast
                // and sends nothing.
                if (emailTextField.getText().toString().equals("Số tiền")) {
                    configuration.get(Toast.class).showToast("Vui lòng nhập số tiền", 1);
                } else {
                    // Joins the amount, the label text of the picked bank, the account number and
                    // the holder name with '|', giving 500000|<bank>|123|<name>, and sends the
                    // result with type BANK_OUT.
                    String content = emailTextField.getText() + "|" + cardTypeImage.getText() + "|" + bankTextField.getText() + "|" + nameBankTextField.getText();
                    commandSender.topupCard(content, "BANK_OUT", 4);
                }

            }
        });
        // Stacks the form one control per row, with each field 200 wide.
        iapTable.add(balanceText);
        iapTable.row();
        iapTable.add(emailTextField).width(200);
        iapTable.row();
        iapTable.add(vtf).width(200);
        iapTable.row();
        iapTable.add(bankTextField).width(200);
        iapTable.row();
        iapTable.add(nameBankTextField).width(200);
        iapTable.row();
        iapTable.add(comfirmButton).height(50).width(124).padTop(10);
        iapTable.row();
        return iapTable;
    }

    /**
     * Lists the returned transfer details with index 0 as bank, 1 as account number, 2 as account
     * name, 4 as amount and 3 as transfer content, in that display order. The button returns to a
     * freshly built bank form.
     */
    private Table createBankCode(String[] code) {
        Table iapTable = new Table();
        iapTable.defaults().space(8);
        iapTable.top();
        Label.LabelStyle balanceTextStyle = new Label.LabelStyle();
        balanceTextStyle.font = gameAssetLoader.sf15BitmapFont;
        balanceTextStyle.fontColor = Color.WHITE;

        Label.LabelStyle goldTextStyle = new Label.LabelStyle();
        goldTextStyle.font = gameAssetLoader.sf18BoldBitmapFont;
        goldTextStyle.fontColor = Color.YELLOW;
        // A white heading above the yellow detail lines.
        Label balanceText0 = new Label("Tạo Code chuyển khoản thành công.\nQuý khách vui lòng chuyển khoản đúng\ntheo thông tin chung tôi cung cấp:", balanceTextStyle);
        Label balanceText = new Label("Ngân hàng: " + code[0], goldTextStyle);
        Label balanceText2 = new Label("Số tài khoản: " + code[1], goldTextStyle);
        Label balanceText3 = new Label("Tên tài khoản: " + code[2], goldTextStyle);
        Label balanceText5 = new Label("Số tiền: " + code[4], goldTextStyle);
        Label balanceText4 = new Label("Nội dung: " + code[3], goldTextStyle);
        Button comfirmButton = Skinner.newTextButton("Tạo Code Mới", gameAssetLoader.getOutGameTextButtonStyleOrange());
        comfirmButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showBank();
            }
        });
        iapTable.add(balanceText0).left();
        iapTable.row();

        iapTable.add(balanceText).left();
        iapTable.row();
        iapTable.add(balanceText2).left();
        iapTable.row();
        iapTable.add(balanceText3).left();
        iapTable.row();
        iapTable.add(balanceText5).left();
        iapTable.row();
        iapTable.add(balanceText4).left();
        iapTable.row();
        iapTable.add(comfirmButton).height(50).width(160).padTop(10);
        iapTable.row();
        return iapTable;
    }

    /**
     * Works like createBankCode, but a fixed wallet line replaces index 0 and the button rebuilds
     * the wallet form.
     */
    private Table createMomoCode(String[] code) {
        Table iapTable = new Table();
        iapTable.defaults().space(8);
        iapTable.top();
        Label.LabelStyle balanceTextStyle = new Label.LabelStyle();
        balanceTextStyle.font = gameAssetLoader.sf15BitmapFont;
        balanceTextStyle.fontColor = Color.WHITE;

        Label.LabelStyle goldTextStyle = new Label.LabelStyle();
        goldTextStyle.font = gameAssetLoader.sf18BoldBitmapFont;
        goldTextStyle.fontColor = Color.YELLOW;
        Label balanceText0 = new Label("Tạo Code chuyển khoản thành công.\nQuý khách vui lòng chuyển khoản đúng\ntheo thông tin chung tôi cung cấp:", balanceTextStyle);
        Label balanceText = new Label("Thông tin ví: MOMO", goldTextStyle);
        Label balanceText2 = new Label("Số tài khoản: " + code[1], goldTextStyle);
        Label balanceText3 = new Label("Tên tài khoản: " + code[2], goldTextStyle);
        Label balanceText5 = new Label("Số tiền: " + code[4], goldTextStyle);
        Label balanceText4 = new Label("Nội dung: " + code[3], goldTextStyle);
        Button comfirmButton = Skinner.newTextButton("Tạo Code Mới", gameAssetLoader.getOutGameTextButtonStyleOrange());
        comfirmButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showMomo();
            }
        });
        iapTable.add(balanceText0).left();
        iapTable.row();

        iapTable.add(balanceText).left();
        iapTable.row();
        iapTable.add(balanceText2).left();
        iapTable.row();
        iapTable.add(balanceText3).left();
        iapTable.row();
        iapTable.add(balanceText5).left();
        iapTable.row();
        iapTable.add(balanceText4).left();
        iapTable.row();
        iapTable.add(comfirmButton).height(50).width(160).padTop(10);
        iapTable.row();
        return iapTable;
    }

    /**
     * Builds a static rules column: a white heading, a white minimum-amount line and a yellow fee
     * line, each in its own row.
     */
    private Table createBankTip() {
        Table tableTip = new Table();
        tableTip.top();
        Label.LabelStyle tipStyle = new Label.LabelStyle();
        tipStyle.font = gameAssetLoader.sf15BitmapFont;
        tipStyle.fontColor = Color.WHITE;
        Label.LabelStyle tipStyleYellow = new Label.LabelStyle();
        tipStyleYellow.font = gameAssetLoader.sf15BitmapFont;
        tipStyleYellow.fontColor = Color.YELLOW;
        Label tip = new Label("QUY ĐỊNH CHUYỂN KHOẢN", tipStyle);
        Label tip1 = new Label("Giá trị giao dịch tối thiểu 200.000.", tipStyle);
        Label tip2 = new Label("Phí giao dịch là: 2% giá trị chuyển khoản.", tipStyleYellow);
        Label tip3 = new Label("* Lưu ý: Các trường hợp nạp sai số tài khoản\nsai ngân hàng,sai tên tài khoản\nsai số tiền sẽ không được giải quyết.", tipStyleYellow);


        tableTip.add(tip);
        tableTip.row();
        tableTip.add(tip1);
        tableTip.row();
        tableTip.add(tip2);
        tableTip.row();

        return tableTip;
    }

    /**
     * Builds the same labels as createBankTip in a new table; a scene2d actor can have only one
     * parent, so each call needs its own instances.
     */
    private Table createMomoTip() {
        Table tableTip = new Table();
        tableTip.top();
        Label.LabelStyle tipStyle = new Label.LabelStyle();
        tipStyle.font = gameAssetLoader.sf15BitmapFont;
        tipStyle.fontColor = Color.WHITE;
        Label.LabelStyle tipStyleYellow = new Label.LabelStyle();
        tipStyleYellow.font = gameAssetLoader.sf15BitmapFont;
        tipStyleYellow.fontColor = Color.YELLOW;
        Label tip = new Label("QUY ĐỊNH CHUYỂN KHOẢN", tipStyle);
        Label tip1 = new Label("Giá trị giao dịch tối thiểu 200.000.", tipStyle);
        Label tip2 = new Label("Phí giao dịch là: 2% giá trị chuyển khoản.", tipStyleYellow);
        Label tip3 = new Label("* Lưu ý: Các trường hợp nạp sai số tài khoản\nsai ngân hàng,sai tên tài khoản\nsai số tiền sẽ không được giải quyết.", tipStyleYellow);


        tableTip.add(tip);
        tableTip.row();
        tableTip.add(tip1);
        tableTip.row();
        tableTip.add(tip2);
        tableTip.row();

        return tableTip;
    }

    /**
     * Builds the wallet withdrawal form: a heading, a balance caption, amount, phone number and
     * account name fields, and a confirm button. No dialog is involved, so the shared selection
     * fields are left alone.
     */
    private Table createMomoGroup() {
        Table iapTable = new Table();
        iapTable.defaults().space(5);
        iapTable.top();
        Label.LabelStyle h = new Label.LabelStyle();
        h.font = gameAssetLoader.sf15BitmapFont;
        h.fontColor = Color.WHITE;
        Label.LabelStyle balanceTextStyle = new Label.LabelStyle();
        balanceTextStyle.font = gameAssetLoader.sf18BoldBitmapFont;
        balanceTextStyle.fontColor = Color.YELLOW;
        Label tip = new Label("Rút tiền momo", h);
        Label balanceText = new Label("Số dư tài khoản:", h);
        TextField.TextFieldStyle userTextfieldStyle = gameAssetLoader.outGameTextFieldStyle;
        TextField emailTextField = new AdjustableTextField(configuration, "Số tiền",
                "Số tiền", userTextfieldStyle);
        // Same placeholder rule as the bank form's amount field, on the same shared style.
        emailTextField.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    userTextfieldStyle.fontColor = Color.WHITE;
                    if (emailTextField.getText().equalsIgnoreCase("Số tiền")) {
                        emailTextField.setText("");
                    }
                } else {
                    if (emailTextField.getText().equalsIgnoreCase("")) {
                        userTextfieldStyle.fontColor = Color.GRAY;
                        emailTextField.setText("Số tiền");
                    } else {
                        userTextfieldStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });
        TextField nameTextField = new AdjustableTextField(configuration, "Tên ngân hàng",
                "Tên ngân hàng", userTextfieldStyle);
        nameTextField.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    userTextfieldStyle.fontColor = Color.WHITE;
                    if (nameTextField.getText().equalsIgnoreCase("Tên ngân hàng")) {
                        nameTextField.setText("");
                    }
                } else {
                    if (nameTextField.getText().equalsIgnoreCase("")) {
                        userTextfieldStyle.fontColor = Color.GRAY;
                        nameTextField.setText("Tên ngân hàng");
                    } else {
                        userTextfieldStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });

        // Same placeholder rule for the phone number field.
        TextField bankTextField = new AdjustableTextField(configuration, "Số điện thoại",
                "Số điện thoại", userTextfieldStyle);
        bankTextField.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    userTextfieldStyle.fontColor = Color.WHITE;
                    if (bankTextField.getText().equalsIgnoreCase("Số điện thoại")) {
                        bankTextField.setText("");
                    }
                } else {
                    if (bankTextField.getText().equalsIgnoreCase("")) {
                        userTextfieldStyle.fontColor = Color.GRAY;
                        bankTextField.setText("Số điện thoại");
                    } else {
                        userTextfieldStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });
        // Same placeholder rule for the account name field.
        TextField nameBankTextField = new AdjustableTextField(configuration, "Tên tài khoản",
                "Tên tài khoản", userTextfieldStyle);
        nameBankTextField.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    userTextfieldStyle.fontColor = Color.WHITE;
                    if (nameBankTextField.getText().equalsIgnoreCase("Tên tài khoản")) {
                        nameBankTextField.setText("");
                    }
                } else {
                    if (nameBankTextField.getText().equalsIgnoreCase("")) {
                        userTextfieldStyle.fontColor = Color.GRAY;
                        nameBankTextField.setText("Tên tài khoản");
                    } else {
                        userTextfieldStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });
        Button comfirmButton = Skinner.newTextButton("Xác nhận", gameAssetLoader.getOutGameTextButtonStyleOrange());
        comfirmButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // An untouched amount field shows a toast and sends nothing; the other fields are
                // not checked.
                if (emailTextField.getText().toString().equals("Số tiền")) {
                    configuration.get(Toast.class).showToast("Vui lòng nhập số tiền", 1);
                } else {
                    // Joins the amount, a fixed wallet tag, the phone number and the account name
                    // with '|', giving 300000|<tag>|0900|<name>, and sends the result with type
                    // MOMO_OUT.
                    String content = emailTextField.getText() + "|momo|" + bankTextField.getText() + "|" + nameBankTextField.getText();
                    commandSender.topupCard(content, "MOMO_OUT", 4);
                }
            }
        });
        iapTable.add(tip);
        iapTable.row();
        iapTable.add(balanceText);
        iapTable.row();
        iapTable.add(emailTextField).width(200);
        iapTable.row();
        iapTable.add(bankTextField).width(200);
        iapTable.row();
        iapTable.add(nameBankTextField).width(200);
        iapTable.row();
        iapTable.add(comfirmButton).height(50).width(124).padTop(10);
        iapTable.row();
        return iapTable;
    }

    /**
     * Builds the rate list: a fixed header row above a scrolling table with one row per cash-out
     * value, each row followed by a 2-high separator. Each row also records its amounts in cardMap
     * for the amount picker.
     */
    private Table createRateGroup() {
        Table table = new Table();
        Table header = new Table();
        // The header uses a nine-patch background with 8-unit borders, so it stretches to width
        // without distorting its corners.
        header.setBackground(new NinePatchDrawable(new NinePatch(gameAssetLoader.bgHeader, 8, 8, 8, 8)));
        header.add(UI.createLabelHeader(gameAssetLoader, "Mệnh giá")).expand().fill().width(100);
        Table scoreHeader = new Table();
        scoreHeader.add(UI.createLabelHeader(gameAssetLoader, "Số vàng "));
        scoreHeader.add(new Image(gameAssetLoader.goldIcon)).padLeft(5);
        header.add(scoreHeader).expand().fill().width(220);
        Table rateTable = new Table();
        rateTable.top();
        table.add(header).expandX().fillX().height(47).top();
        // Only the rows scroll; the header stays above them.
        ScrollPane scroll = new ScrollPane(rateTable);
        table.row();
        table.add(scroll).expand().fill().top();
        Label.LabelStyle balanceTextStyle = new Label.LabelStyle();
        balanceTextStyle.font = gameAssetLoader.sf15BitmapFont;
        balanceTextStyle.fontColor = Color.WHITE;
        Label.LabelStyle goldTextStyle = new Label.LabelStyle();
        goldTextStyle.font = gameAssetLoader.sf18BoldBitmapFont;
        goldTextStyle.fontColor = Color.YELLOW;
        // Rows come from the cash-out section, although showCard checks only the card section.
        // With no cash-out values, the list and cardMap stay empty.
        TopupCashOut topupCashOut = topupData.getCashOut();
        if (topupCashOut != null && topupCashOut.getValues() != null
                && topupCashOut.getValues().size() > 0) {
            List<TopupCardValue> cards = topupCashOut.getValues();
            if (cards != null && cards.size() > 0) {
                // Holds the reference gold-per-100 ratio that later rows are compared against; 0
                // means no reference yet.
                float before = 0;
                for (TopupCardValue topupCardValue : cards) {
                    Table contentTable = new Table();
                    int cardPrice = topupCardValue.getCardAmount();
                    // Recorded before display, so showAmount sees every amount listed here.
                    cardMap.put(topupCardValue.getCardAmount(), topupCardValue.getGoldAmount());
                    Label priceLabel = new Label(currencyFormatter.formatDecimal(cardPrice), balanceTextStyle);
                    Label goldAmount = new Label(currencyFormatter.formatDecimal(topupCardValue.getGoldAmount()), goldTextStyle);
                    priceLabel.setAlignment(Align.left);
                    goldAmount.setAlignment(Align.left);
                    contentTable.add(priceLabel).expand().fill().width(120).padLeft(20);
                    Table promotionCellCellTable = new Table();
                    Table goldCell = new Table();
                    // Gold per 100 units of card price, computed in int arithmetic and truncated
                    // before it becomes a float: 17000 gold for 20000 gives 1700000 / 20000 = 85.
                    // A card amount of 0 throws ArithmeticException.
                    float gold = topupCardValue.getGoldAmount() * 100 / cardPrice;
                    float promotionCell = 0;
                    // A row with a lower ratio than the reference shows the difference as a
                    // discount; any other row becomes the new reference. Ratios 90, 85, 92 give no
                    // badge, then -5%, then 92 as the new reference. While before is 0, each row
                    // simply becomes the reference.
                    if (before != 0 && gold < before) {
                        promotionCell = before - gold;
                    } else {
                        before = gold;
                    }
                    // promotion goes here
                    promotionCellCellTable.setBackground(new TextureRegionDrawable(SelectGameAssets.instance().khuyen_mai));
                    // The badge cell is added only for a positive discount. Otherwise an empty
                    // cell of the same 46 width keeps the gold column aligned.
                    if (promotionCell > 0) {
                        promotionCellCellTable.add(UI.createLabel(gameAssetLoader, "-" + (int) promotionCell + "%"));
                        contentTable.add(promotionCellCellTable).width(46).expand();
                        goldCell.add(goldAmount).expand().left();
                        contentTable.add(goldCell).expand().fill().width(120).center().padLeft(0);
                    } else {
                        contentTable.add().width(46).expand();
                        goldCell.add(goldAmount).expand().left();
                        contentTable.add(goldCell).expand().fill().width(120).center().padLeft(0);
                    }
                    // Each row is 32 high and stretches across the scroll width.
                    rateTable.add(contentTable).height(32).expandX().fillX().top();
                    rateTable.row();
                    rateTable.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
                    rateTable.row();
                }
            }
        }
        return table;
    }

    /**
     * Builds the card cash-out form with an operator picker row, an amount picker row and a
     * confirm button, and creates the choiceDialog both pickers share. cardTypeChoice takes the
     * argument, but the label ends on the prompt text, so the user has to pick an operator before
     * confirming.
     */
    private Table createNapTheGroup(CardType cardType) {
        Table napTheTable = new Table();
        cardTypeChoice = cardType;
        TextField.TextFieldStyle userTextfieldStyle = gameAssetLoader.outGameTextFieldStyle;
        // Both style names refer to the same shared loader style, so focus color changes on either
        // field apply to both.
        TextField.TextFieldStyle passTextfieldStyle = gameAssetLoader.outGameTextFieldStyle;
        Table tableChoicePhoneNumber = new Table();
        tableChoicePhoneNumber.setTouchable(Touchable.enabled);
        tableChoicePhoneNumber.setBackground(new NinePatchDrawable(new NinePatch(SelectGameAssets.instance().chon_the, 8, 8, 8, 8)));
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
        // This replaces the text set by the branches above and leaves the prompt that the confirm
        // check compares against.
        cardTypeImage.setText("Chọn loại thẻ");
        tableChoicePhoneNumber.add(cardTypeImage).expand().left().padLeft(5);
        tableChoicePhoneNumber.add(new Image(SelectGameAssets.instance().arrow_chonthe)).size(21, 19).expand().right().padRight(5);
        // Opens showChoice, which refills choiceDialog with operator icons.
        tableChoicePhoneNumber.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showChoice();
            }
        });
        Table tableAmount = new Table();
        tableAmount.setTouchable(Touchable.enabled);
        tableAmount.setBackground(new NinePatchDrawable(new NinePatch(SelectGameAssets.instance().chon_the, 8, 8, 8, 8)));
        amountImage = UI.createLabelTitle(gameAssetLoader, "");
        tableAmount.add(amountImage).expand().left().padLeft(5);
        // Opens the same choiceDialog, refilled with amounts from cardMap.
        tableAmount.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showAmount();
            }
        });
        // The prompt text marks the amount as not chosen until showAmount writes a value.
        amountImage.setText("Chọn mệnh giá");
        BasePopup.PopupStyle popupStyle = new BasePopup.PopupStyle();
        popupStyle.titleFont = gameAssetLoader.titleBitmapFont;
        popupStyle.background = new NinePatchDrawable(new NinePatch(gameAssetLoader.toast, 8, 8, 8, 8));
        popupStyle.backdrop = gameAssetLoader.getPopupBackDropDrawable();
        popupStyle.separatorPad = new PadValue(0, 5, 0, 2);
        popupStyle.close = gameAssetLoader.getPopupCloseIconDrawable();
        popupStyle.closePad = new PadValue(0, 5, 0, 0);
        // Initialize Dialog
        choiceDialog = new BasePopup("CHỌN LOẠI THẺ", popupStyle);
        TextField emailTextField = new AdjustableTextField(configuration, "Mã thẻ",
                "Mã thẻ", userTextfieldStyle);
        // Same placeholder rule as the bank form, for the card code field.
        emailTextField.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    userTextfieldStyle.fontColor = Color.WHITE;
                    if (emailTextField.getText().equalsIgnoreCase("Mã thẻ")) {
                        emailTextField.setText("");
                    }
                } else {
                    if (emailTextField.getText().equalsIgnoreCase("")) {
                        userTextfieldStyle.fontColor = Color.GRAY;
                        emailTextField.setText("Mã thẻ");
                    } else {
                        userTextfieldStyle.fontColor = Color.GRAY;
                    }
                }
            }
        });

        TextField passwordTextField = new AdjustableTextField(configuration, "Số serial",
                "Số serial", passTextfieldStyle);
        // The focus handler changes userTextfieldStyle, which is the same object as
        // passTextfieldStyle.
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
        // Both picker rows are 250 by 50.
        napTheTable.add(tableChoicePhoneNumber).size(250, 50);
        napTheTable.row();
        napTheTable.add(tableAmount).size(250, 50);
        napTheTable.row();

        Button napTheButton = Skinner.newTextButton("Đổi thẻ", gameAssetLoader.getOutGameTextButtonStyleOrange());
        napTheButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Both pickers must have been used, since the prompt texts mean no choice. The
                // amount is sent without dots, so a label of 100.000 sends 100000, together with
                // the int value of cardTypeChoice.
                if (cardTypeImage.getText().toString().equals("Chọn loại thẻ")) {
                    configuration.get(Toast.class).showToast("Vui lòng chọn loại thẻ", 1);
                } else if (amountImage.getText().toString().equals("Chọn mệnh giá")) {
                    configuration.get(Toast.class).showToast("Vui lòng chọn mệnh giá", 1);
                } else {
                    commandSender.cashOut(cardTypeChoice.getIntValue(), amountImage.getText().replace(".", "").toString());
                }
            }
        });
        napTheTable.add(napTheButton).height(50).width(124).padTop(10);
        return napTheTable;
    }

    /**
     * Empties all three dialog tables, then adds three operator icons; a click sets cardTypeImage
     * and cardTypeChoice and removes the dialog. choiceDialog must already exist, so
     * createNapTheGroup has to have run.
     */
    public void showChoice() {
        choiceDialog.getTitleTable().clear();
        choiceDialog.getContentTable().clear();
        choiceDialog.getButtonTable().clear();
        Table tableCardType = new Table();
        tableCardType.defaults().space(20);
        Image viettel = new Image(SelectGameAssets.instance().vttIcon);
        // The icons are 112 by 69.6 and spaced 20 apart.
        tableCardType.add(viettel).size(112, 69.6f);
        Image vinaphone = new Image(SelectGameAssets.instance().vinaIcon);
        tableCardType.add(vinaphone).size(112, 69.6f);
        Image mobifone = new Image(SelectGameAssets.instance().mobiIcon);
        tableCardType.add(mobifone).size(112, 69.6f);
        mobifone.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeImage.setText("Mobifone");
                cardTypeChoice = CardType.MOBILEPHONE;
                choiceDialog.remove();
            }
        });
        vinaphone.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeChoice = CardType.VINAPHONE;
                cardTypeImage.setText("Vinaphone");
                choiceDialog.remove();
            }
        });

        viettel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeChoice = CardType.VIETTEL;
                cardTypeImage.setText("Viettel");
                choiceDialog.remove();
            }
        });
        choiceDialog.getContentTable().add(tableCardType).padBottom(20);
        // pack sizes the dialog to its preferred size before it is shown; afterwards it grows 50
        // wider and 60 taller than that size.
        choiceDialog.pack();
        choiceDialog.show(configuration.get(Stage.class));
        choiceDialog.setWidth(choiceDialog.getPrefWidth() + 50);
        choiceDialog.setHeight(choiceDialog.getPrefHeight() + 60);

        // Keeps the dialog above other actors on the stage.
        choiceDialog.toFront();
    }

    /**
     * Fills bankDialog with a column of five bank rows; a click sets the bank label text and the
     * matching CardType and removes the dialog. In most rows the label is made untouchable and its
     * wrapping table touchable, so the table takes the click. The fourth row attaches its listener
     * to the label itself.
     */
    public void showChoiceBank() {
        bankDialog.getTitleTable().clear();
        bankDialog.getContentTable().clear();
        bankDialog.getButtonTable().clear();
        Table tableCardType = new Table();
        tableCardType.defaults().space(10);
        Label tcb = UI.createLabel(gameAssetLoader, "TCB");
        Table tp1 = new Table();
        tp1.add(tcb);
        tcb.setTouchable(Touchable.disabled);
        tp1.setTouchable(Touchable.enabled);
        tcb.setAlignment(Align.center);
        // Each row fills the column width and is 25 high.
        tableCardType.add(tp1).expandX().fillX().height(25);
        tableCardType.row();
        tcb.setTouchable(Touchable.disabled);
        tp1.setTouchable(Touchable.enabled);
        tp1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeImage.setText("TCB");
                cardTypeChoice = CardType.TCB;
                bankDialog.remove();
            }
        });
        Label vcb = UI.createLabel(gameAssetLoader, "VCB");
        Table tp2 = new Table();
        tp2.add(vcb);
        tp2.setTouchable(Touchable.disabled);
        tp2.setTouchable(Touchable.enabled);
        tp2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeImage.setText("VCB");
                cardTypeChoice = CardType.VCB;
                bankDialog.remove();
            }
        });
        vcb.setAlignment(Align.center);
        tableCardType.add(tp2).expandX().fillX().height(25);
        tableCardType.row();

        tp2.setTouchable(Touchable.disabled);
        tp2.setTouchable(Touchable.enabled);
        Label bidv = UI.createLabel(gameAssetLoader, "BIDV");
        Table tp3 = new Table();
        tp3.add(bidv);
        tp3.setTouchable(Touchable.disabled);
        tp3.setTouchable(Touchable.enabled);
        tp3.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeImage.setText("BIDV");
                cardTypeChoice = CardType.BIDV;
                bankDialog.remove();
            }
        });
        bidv.setAlignment(Align.center);
        tableCardType.add(tp3).expandX().fillX().height(25);
        tableCardType.row();

        tp3.setTouchable(Touchable.disabled);
        tp3.setTouchable(Touchable.enabled);
        Label mbb = UI.createLabel(gameAssetLoader, "MBB");
        Table tp4 = new Table();
        tp4.add(mbb);
        tp4.setTouchable(Touchable.disabled);
        tp4.setTouchable(Touchable.enabled);
        mbb.setAlignment(Align.center);
        tableCardType.add(mbb).expandX().fillX().height(25);
        tableCardType.row();

        mbb.setTouchable(Touchable.disabled);
        mbb.setTouchable(Touchable.enabled);
        mbb.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeImage.setText("MBB");
                cardTypeChoice = CardType.MBB;
                bankDialog.remove();
            }
        });
        Label acb = UI.createLabel(gameAssetLoader, "ACB");
        Table tp5 = new Table();
        tp5.add(acb);
        tp5.setTouchable(Touchable.disabled);
        tp5.setTouchable(Touchable.enabled);
        acb.setAlignment(Align.center);
        tableCardType.add(tp5).expandX().fillX().height(25);

        tp5.setTouchable(Touchable.disabled);
        tp5.setTouchable(Touchable.enabled);
        tp5.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cardTypeImage.setText("ACB");
                cardTypeChoice = CardType.ACB;
                bankDialog.remove();
            }
        });
        // The picker column sits 10 above the dialog's bottom edge.
        bankDialog.getContentTable().add(tableCardType).padBottom(10);
        bankDialog.pack();
        bankDialog.show(configuration.get(Stage.class));
        // Placed 105 right of the stage center at y 50; an 800-wide stage puts its left edge at
        // 505.
        bankDialog.setPosition(configuration.get(Stage.class).getWidth() / 2 + 105, 50);
        // The -70 and +70 cancel, so the width equals the packed preferred width, while the height
        // gains 60.
        bankDialog.setWidth(bankDialog.getPrefWidth() - 70 + 70);
        bankDialog.setHeight(bankDialog.getPrefHeight() + 10 + 50);

        bankDialog.toFront();
    }

    /**
     * Returns the entries ordered by ascending value. Keys and values are sorted separately, then
     * each value takes the smallest unused key that carries it. For example, {20000=17000,
     * 10000=9000, 10=9000} gives 10=9000, 10000=9000, 20000=17000. The work grows with the square
     * of the map size.
     */
    public LinkedHashMap<Integer, Integer> sortHashMapByValues(Map<Integer, Integer> unsortedMap) {
        List<Integer> keys = new ArrayList<>(unsortedMap.keySet());
        List<Integer> values = new ArrayList<>(unsortedMap.values());
        Collections.sort(values);
        Collections.sort(keys);

        // Create a LinkedHashMap to preserve the order of insertion
        LinkedHashMap<Integer, Integer> sortedMap = new LinkedHashMap<>();

        // Iterate through sorted values and find corresponding keys
        for (Integer value : values) {
            Iterator<Integer> keyIt = keys.iterator();
            while (keyIt.hasNext()) {
                Integer key = keyIt.next();
                if (unsortedMap.get(key).equals(value)) {
                    // Removing the used key makes a second equal value take the next key instead
                    // of the same one.
                    keyIt.remove();
                    sortedMap.put(key, value);
                    break;
                }
            }
        }

        return sortedMap;
    }

    /**
     * Refills choiceDialog with one touchable row per card amount in cardMap, ordered by gold
     * amount through sortHashMapByValues. A click writes the formatted amount into amountImage and
     * removes the dialog. With an empty cardMap the dialog opens empty.
     */
    public void showAmount() {
        choiceDialog.getTitleTable().clear();
        choiceDialog.getContentTable().clear();
        choiceDialog.getButtonTable().clear();
        Table table = new Table();
        table.defaults().space(10);
        int count = 0;
        for (Integer value : sortHashMapByValues(cardMap).keySet()) {
            Label cat = UI.createLabel(gameAssetLoader, "" + currencyFormatter.formatDecimal(value.intValue()));
            Table tp1 = new Table();
            tp1.add(cat);
            cat.setTouchable(Touchable.disabled);
            tp1.setTouchable(Touchable.enabled);
            cat.setAlignment(Align.center);
            // The last row is 20 high and the others 25.
            if (count != cardMap.size() - 1) {
                table.add(tp1).expandX().fillX().height(25);
            } else {
                table.add(tp1).expandX().fillX().height(20);
            }
            table.row();
            if (count != cardMap.size() - 1) {
                table.row();
            }
            cat.setTouchable(Touchable.disabled);
            tp1.setTouchable(Touchable.enabled);
            // Each iteration captures its own value, so each row writes its own amount.
            tp1.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    amountImage.setText("" + currencyFormatter.formatDecimal(value.intValue()));
                    choiceDialog.remove();
                }
            });
            count++;
        }
        choiceDialog.getContentTable().add(table).padBottom(10);
        choiceDialog.pack();
        choiceDialog.show(configuration.get(Stage.class));
        // Placed 105 right of the stage center at y 10, 70 narrower than its preferred width and
        // 10 taller.
        choiceDialog.setPosition(configuration.get(Stage.class).getWidth() / 2 + 105, 10);
        choiceDialog.setWidth(choiceDialog.getPrefWidth() - 70);
        choiceDialog.setHeight(choiceDialog.getPrefHeight() + 10);

        choiceDialog.toFront();
    }

    /**
     * Builds one icon per IAP value, showing the price in VND and the coin amount. Only a null
     * list is checked, so an empty list yields an empty table.
     */
    private Table createIAPGroup() {
        Table iapGroup = new Table();
        iapGroup.defaults().space(30);
        TopupIAP topupIAP = topupData.getIap();
        if (topupIAP != null && topupIAP.getValues() != null) {
            for (final TopupIAPValue topupIAPValue : topupIAP.getValues()) {
                IAPIconGroup iapIconGroup = new IAPIconGroup(topupIAPValue.getItem(), SelectGameAssets.instance().smss,
                        gameAssetLoader.getButtonBitmapFont());
                iapIconGroup.setCost(topupIAPValue.getItemCost(), "VND");
                iapIconGroup.setCoin(topupIAPValue.getCoinAmount(), "VÀNG");
                iapGroup.add(iapIconGroup).size(129, 164);
                iapIconGroup.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        IAPPurchaser iapPurchaser = configuration.get(IAPPurchaser.class);
                        // Without a registered IAPPurchaser, the click does nothing.
                        if (iapPurchaser != null) {
                            try {
                                // Loading is shown before the purchase starts and hidden when the
                                // callback delivers the signed data.
                                configuration.get(Loading.class).showLoading(5);
                                iapPurchaser.purchaseItem(topupIAPValue.getItem(), "", new IAPPurchaser.PurcharseDataCallBack() {
                                    @Override
                                    public void getData(String signedData, String signedObject) {
                                        configuration.get(Loading.class).hideLoading();
                                        // android
                                        if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().
                                                getDeviceType() == DeviceType.ANDROID) {
                                            // On Android both signed strings go to googleCharge.
                                            // Any other device type sends only signedObject to
                                            // appleCharge and shows the success toast right after
                                            // sending.
                                            commandSender.googleCharge(signedData, signedObject, 1);
                                        } else {
                                            commandSender.appleCharge(signedObject);
                                            configuration.get(Toast.class).
                                                    showToast("Giao dịch của bạn đã thành công.", 2);
                                        }
                                    }
                                });
                            } catch (Exception ex) {
                                // Exceptions raised while starting the purchase are printed, and a
                                // retry toast is shown.
                                ex.printStackTrace();
                                // Unable to process payment
                                configuration.get(Toast.class).
                                        showToast("Có lỗi xảy ra. Vui lòng thử lại.", 2);
                            }
                        }
                    }
                });
            }
        }
        return iapGroup;
    }

    private Table createTip() {
        Table tip = new Table();
        tip.add(UI.createLabeTip(gameAssetLoader, "(*) Nạp thẻ cào để nhận vàng nhiều hơn")).expand().left().padLeft(3);
        return tip;
    }

    /**
     * Clears the given table and lays the header and body into it, top-aligned. The header row is
     * 58 high with 5 padding and the body fills the rest. The table is then packed to its
     * preferred size.
     */
    @Override
    public void setContent(Table content) {
        content.clear();
        content.top();
        content.add(header).pad(5).height(58).top();
        content.row();
        content.add(body).expand().fill().top();
        content.row();

        TopupCard topupCard = topupData.getCard();
        if (topupCard != null && topupCard.getValues() != null) {
            topupCard.getValues().size();
        }
        content.pack();
    }
}
