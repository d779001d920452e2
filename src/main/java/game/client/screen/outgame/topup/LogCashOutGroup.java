/*
 * Shows the player's cash-out history as a tab: a fixed header row and, below it, a vertically
 * scrolling list with one row per request. Data arrives through refreshData, which stores the list
 * and rebuilds every row; clearData empties the rows and forgets the data. Each row shows type,
 * time and status and carries one action. Completed requests (status 2) get a view button that
 * opens a popup with the card details; the others get a cancel button that sends a cancel command
 * for that request's code. Requests with status 3 are left out of the list.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameClient;
import game.client.GameUtils;
import game.client.api.data.DataRefresher;
import game.client.api.data.topup.CashOutHistory;
import game.client.api.data.topup.CashOutHistorys;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.ITabContent;
import game.client.screen.UI;
import game.client.screen.outgame.selectgame.PopupViewCardInfo;

import java.util.Collections;
import java.util.Date;

/**
 * Although it extends Table, its visible layout lives in body, which setContent moves into
 * whatever host table the tab system supplies.
 */
public class LogCashOutGroup extends Table implements DataRefresher<CashOutHistorys>, ITabContent {
    private CashOutHistorys cashOutHistorys;
    GameAssetLoader gameAssetLoader;
    private CurrencyFormatter currencyFormatter;
    private Table inner;
    private Table body;

    public LogCashOutGroup(GameAssetLoader gameAssetLoader) {
        this.gameAssetLoader = gameAssetLoader;
        this.currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
        Label.LabelStyle headerStyle = new Label.LabelStyle();
        headerStyle.font = gameAssetLoader.sf18BoldBitmapFont;
        headerStyle.fontColor = Color.WHITE;

        // The header columns (type 70, time flexible, status 70, info 100) are divided by 4 px
        // separator images, matching the order of the row cells built in bindData2Table.
        Table header = new Table();
        header.setBackground(new NinePatchDrawable(
                new NinePatch(gameAssetLoader.bgHeader, 8, 8, 8, 8)
        ));
        Label codeLabel = new Label("Mã", headerStyle);
        codeLabel.setAlignment(Align.center);
        Label typeLabel = new Label("Loại", headerStyle);
        typeLabel.setAlignment(Align.center);
        header.add(typeLabel).expand().fill().width(70);
        header.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
        Label date = new Label("Thời gian", headerStyle);
        date.setAlignment(Align.center);
        header.add(date).expand().fill();
        header.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
        Label status = new Label("Tình trạng", headerStyle);
        status.setAlignment(Align.center);
        header.add(status).expand().fill().width(70);
        header.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
        Label info = new Label("Thông tin", headerStyle);
        info.setAlignment(Align.center);
        header.add(info).expand().fill().width(100);

        // inner holds the list rows; it is cleared and refilled on every bind, while the header
        // and scroll pane built here are reused.
        inner = new Table();
        inner.setBackground(gameAssetLoader.getPopupContentBackgroundDrawable());
        inner.top();

        ScrollPane scrollPane = new ScrollPane(inner);
        // Only vertical scrolling is allowed, and the scroll bars stay visible instead of fading
        // out.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFadeScrollBars(false);

        body = new Table();
        body.top();
        body.add(header).height(47).expandX().fillX().top();
        body.row();
        body.add(scrollPane).expand().fill().top();
    }

    private void bindData2Table() {
        // Clearing first keeps repeated refreshes from appending duplicate rows; with null data
        // the list is simply left empty.
        inner.clear();
        inner.top();
        if (cashOutHistorys != null) {
            // Sorts the list owned by the data object in place, using CashOutHistory's natural
            // ordering, so the caller's list order changes too.
            Collections.sort(cashOutHistorys.getCashOutHistories());

            // These two styles are created once per rebuild and shared by every label in it.
            Label.LabelStyle valueWhite = new Label.LabelStyle();
            valueWhite.font = gameAssetLoader.sf15BitmapFont;
            valueWhite.fontColor = Color.WHITE;

            Label.LabelStyle valueYellow = new Label.LabelStyle();
            valueYellow.font = gameAssetLoader.sf15BitmapFont;
            valueYellow.fontColor = Color.YELLOW;

            for (final CashOutHistory cashout : cashOutHistorys.getCashOutHistories()) {
                // Status 3 entries are skipped entirely and get neither a row nor a divider.
                if(cashout.getStatus()==3) continue;
                Table row = new Table();
                Label code = new Label(cashout.getCode(), valueWhite);
                Label type = new Label(cashout.getName(), valueWhite);
                // The timestamp is treated as epoch milliseconds by java.util.Date before
                // formatting.
                Label date = new Label(currencyFormatter.formatDateTime(new Date(cashout.getTimestamp())).toString(), valueWhite);
                // Status 2 shows the success text; every other status that reaches this line shows
                // the pending text.
                Label status = new Label((cashout.getStatus() == 2) ? "Thành công" : "Đang chờ", valueYellow);
                final Button view = UI.createOrangeButton(gameAssetLoader, "Xem", 0, 0);
                final Button cancel = UI.createOrangeButton(gameAssetLoader, "Huỷ", 0, 0);

                view.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {

                        // A new popup is built on each click, filled from the row's captured
                        // cashout entry.
                        final PopupViewCardInfo createTable = new PopupViewCardInfo(GameClient.getConfiguration());
                        createTable.showCreateTablePopup("THÔNG BÁO");
                        // The message joins the card type's name with the card value, which is
                        // formatted from its int value. The serial and code are passed separately
                        // for the popup to show.
                        createTable.setInfo("Thẻ " + CardType.fromInt(cashout.getCardType()).toString() + " trị giá " + currencyFormatter.formatDecimal(cashout.getCardValue().intValue()),
                                cashout.getCardSerial(), cashout.getCardCode(), CardType.fromInt(cashout.getCardType()));
                    }
                });

                cancel.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Sends the cancel command keyed by the request code; the table itself is
                        // not changed here and only changes on the next refreshData.
                        GameUtils.getConfiguration().get(CommonCommandSender.class).cancelCashOut(cashout.getCode());
                    }
                });
                code.setAlignment(Align.center);
                type.setAlignment(Align.center);
                status.setAlignment(Align.center);
                date.setAlignment(Align.center);
                row.add(type).expand().fill().width(70);
                row.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
                row.add(date).expand().fill();
                row.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
                row.add(status).expand().fill().width(70);
                row.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
                // Only one of the two buttons is placed per row, in the 120×48 action cell, so
                // each row ends with exactly one action.
                if(cashout.getStatus()==2){
                    row.add(view).expand().fill().width(120).height(48);
                }
                else{
                    row.add(cancel).expand().fill().width(120).height(48);

                }
                // Each entry adds two inner rows, a 55 px data row and a 1 px divider line, so n
                // shown entries produce 2n rows.
                inner.add(row).height(55).expandX().fillX().top().padLeft(5);
                inner.row();
                inner.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(1);
                inner.row();
            }
        }
    }

    @Override
    public void refreshData(CashOutHistorys data) {
        this.cashOutHistorys = data;
        bindData2Table();
    }

    @Override
    public void clearData() {
        // The rows are emptied immediately, and the next refreshData rebuilds them from new data.
        inner.clear();
        cashOutHistorys = null;
    }

    @Override
    public void setContent(Table content) {
        content.clear();
        content.add(body).expand().fill().top();
    }

}
