/*
 * Shows the player's top-up history as a tab: a fixed header row over a vertically scrolling list
 * with one row per payment. Each row gives a channel icon, the time, the gold added and the
 * resulting gold balance. Data arrives through refreshData or setTopupHistories, which both store
 * the data and rebuild every row; clearData empties the rows and drops the data. The history list
 * is sorted in place before rows are built, and setContent moves the prebuilt body table into a
 * host.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.data.DataRefresher;
import game.client.api.data.topup.TopupHistory;
import game.client.api.data.topup.TopupHistorys;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectGameAssets;
import game.client.core.ui.ITabContent;

import java.util.Collections;
import java.util.Date;

public class LogPaymentGroup extends Table implements DataRefresher<TopupHistorys>, ITabContent {

    private TopupHistorys topupHistories;

    GameAssetLoader gameAssetLoader;
    private CurrencyFormatter currencyFormatter;
    private Table inner;
    private Table body;

    public LogPaymentGroup(GameAssetLoader gameAssetLoader) {
        this.gameAssetLoader = gameAssetLoader;
        this.currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
        Label.LabelStyle headerStyle = new Label.LabelStyle();
        headerStyle.font = gameAssetLoader.sf18BoldBitmapFont;
        headerStyle.fontColor = Color.WHITE;

        // The header columns (type 60, time flexible, added gold 100, gold 70) match the widths of
        // the row cells, so the header and rows line up.
        Table header = new Table();
        header.setBackground(new NinePatchDrawable(
                new NinePatch(gameAssetLoader.bgHeader, 8, 8, 8, 8)
        ));
        Label typeLabel = new Label("Loại", headerStyle);
        header.add(typeLabel).expand().fill().width(60);
        header.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
        typeLabel.setAlignment(Align.center);
        Label date = new Label("Thời gian", headerStyle);
        date.setAlignment(Align.center);
        header.add(date).expand().fill();
        header.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
        Label total = new Label("Vàng cộng", headerStyle);
        total.setAlignment(Align.center);
        header.add(total).expand().fill().width(100);
        header.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
        Label balanceLabel = new Label("Vàng", headerStyle);
        balanceLabel.setAlignment(Align.center);
        header.add(balanceLabel).expand().fill().width(70);
        inner = new Table();
        inner.setBackground(gameAssetLoader.getPopupContentBackgroundDrawable());
        inner.top();

        ScrollPane scrollPane = new ScrollPane(inner);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFadeScrollBars(false);

        body = new Table();
        body.top();
        body.add(header).height(47).expandX().fillX().top();
        body.row();
        body.add(scrollPane).expand().fill().top();
    }

    /**
     * Same effect as refreshData, for callers that set the history directly.
     */
    public void setTopupHistories(TopupHistorys topupHistories) {
        this.topupHistories = topupHistories;
        bindData2Table();
    }

    private void bindData2Table() {
        // Clearing first keeps repeated refreshes from appending duplicate rows; with null data
        // the list stays empty.
        inner.clear();
        inner.top();
        if (topupHistories != null) {
            Label.LabelStyle valueWhite = new Label.LabelStyle();
            valueWhite.font = gameAssetLoader.sf15BitmapFont;
            valueWhite.fontColor = Color.WHITE;

            Label.LabelStyle valueYellow = new Label.LabelStyle();
            valueYellow.font = gameAssetLoader.sf15BitmapFont;
            valueYellow.fontColor = Color.YELLOW;

            // Sorts the caller's list in place by TopupHistory's natural ordering before any row
            // is built.
            Collections.sort(topupHistories.getTopupHistories());
            for (TopupHistory history : topupHistories.getTopupHistories()) {
                Table row = new Table();
                // The date is treated as epoch milliseconds by java.util.Date before formatting.
                Label date = new Label(currencyFormatter.formatDateTime(new Date(history.getDate())).toString(), valueWhite);
                Label type = new Label(history.getType().toString(), valueWhite);
                // Formats the amount from its int value and prefixes "+", so an amount of 50000
                // shows as "+" followed by the formatter's decimal text for 50000.
                Label amount = new Label("+" + currencyFormatter.formatDecimal(history.getAmount().intValue()).toString(), valueYellow);
                // The balance is formatted from its long value, so large balances are not narrowed
                // to int.
                Label balance = new Label(currencyFormatter.formatDecimal(history.getBalance().longValue()).toString(), valueYellow);
                Label desc = new Label(history.getDesc().toString(), valueWhite);


                date.setAlignment(Align.center);
                type.setAlignment(Align.center);
                amount.setAlignment(Align.center);
                balance.setAlignment(Align.center);
                desc.setAlignment(Align.center);

                // payment channel icon: 1 = SMS, 2 = card, otherwise Google
                Table icon = new Table();
                if (history.getType() == 1) {
                    icon.add(new Image(SelectGameAssets.instance().sms)).size(58, 35).expand().fill();
                } else if (history.getType() == 2) {
                    icon.add(new Image(SelectGameAssets.instance().the)).size(58, 35).expand().fill();
                } else {
                    icon.add(new Image(SelectGameAssets.instance().google)).size(58, 35).expand().fill();
                }

                // Row cells run icon (60), date (flexible), amount (100) and balance (70), with 2
                // px separators, against 4 px separators in the header.
                row.add(icon).expand().fill().width(60);
                row.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
                row.add(date).expand().fill();
                row.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);

                date.setAlignment(Align.center);
                row.add(amount).expand().fill().width(100);
                row.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
                amount.setAlignment(Align.center);
                row.add(balance).expand().fill().width(70);
                balance.setAlignment(Align.center);


                // Each payment adds a 45 px data row plus a 1 px divider row to inner.
                inner.add(row).height(45).expandX().fillX().top();
                inner.row();
                inner.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(1);
                inner.row();
            }
        }
    }

    @Override
    public void refreshData(TopupHistorys data) {
        this.topupHistories = data;
        bindData2Table();
    }

    @Override
    public void clearData() {
        inner.clear();
        // Rows disappear immediately; the next refreshData or setTopupHistories rebuilds them.
        topupHistories = null;
    }

    @Override
    public void setContent(Table content) {
        // Clearing the host first means re-selecting this tab re-adds the same body rather than
        // stacking a second copy.
        content.clear();
        content.add(body).expand().fill().top();
    }
}
