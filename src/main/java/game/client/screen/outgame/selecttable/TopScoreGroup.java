/*
 * Displays a leaderboard that lists ranked users in a vertically scrolling panel. The constructor
 * builds the fixed frame: a background table inside a ScrollPane inside a body table.
 * setGoldBoardUsers stores a board and rebuilds every row from scratch. Each user row shows a rank
 * badge or number, an avatar with a display name, and level and win values formatted as currency.
 * Thin divider images separate the columns and rows.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.data.topup.GameBoardUsers;
import game.client.api.data.topup.GoldBoardUser;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.FramedAvatar;
import game.client.screen.UI;

import java.util.ArrayList;
import java.util.List;

public class TopScoreGroup extends Table {

    /**
     * The last board passed in; null leaves the list empty.
     */
    private GameBoardUsers goldBoardUsers;
    private Table inner;
    GameAssetLoader gameAssetLoader;
    private Table body;
    private CurrencyFormatter currencyFormatter;

    public TopScoreGroup(final GameAssetLoader gameAssetLoader) {
        this.gameAssetLoader = gameAssetLoader;
        Label.LabelStyle headerStyle = new Label.LabelStyle();
        headerStyle.font = gameAssetLoader.sf18BoldBitmapFont;
        headerStyle.fontColor = Color.WHITE;
        currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);

        inner = new Table();
        inner.setBackground(gameAssetLoader.getPopupContentBackgroundDrawable());
        inner.top();

        ScrollPane scrollPane = new ScrollPane(inner);
        // Horizontal scrolling is off and vertical scrolling is on; the scroll bars stay visible
        // instead of fading out.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFadeScrollBars(false);

        body = new Table();
        body.top();
        body.add(scrollPane).expand().fill().top();

        add(body).expand().fill().top();
    }

    public void setGoldBoardUsers(GameBoardUsers goldBoardUsers) {
        this.goldBoardUsers = goldBoardUsers;
        bindData2Table();
    }

    private void bindData2Table() {
        // Clearing first means each call replaces the rows rather than appending to them.
        inner.clear();
        inner.top();
        // show users
        if (goldBoardUsers == null)
            return;
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = gameAssetLoader.sf15BitmapFont;
        style.fontColor = Color.WHITE;
        List<Label> labels = new ArrayList<>();
        labels.clear();
        for (int i = 0; i < goldBoardUsers.getUsers().size(); i++) {
            Table item = new Table();
            Table rankingTable = new Table();

            Label.LabelStyle rankingStyle = new Label.LabelStyle();
            rankingStyle.font = gameAssetLoader.getButtonBitmapFont();
            rankingStyle.fontColor = Color.WHITE;

            Label.LabelStyle style1 = new Label.LabelStyle();
            style1.font = gameAssetLoader.sf18BoldBitmapFont;
            style1.fontColor = Color.WHITE;

            GoldBoardUser user = goldBoardUsers.getUsers().get(i);
            Label.LabelStyle nameStyle = style1;
            // Ranks 1 to 3 get medal images; any other rank, such as 5, shows as the text "5" in
            // the same 32x46 cell.
            if (user.getRank() == 1) {
                Image top = new Image(gameAssetLoader.top1);
                rankingTable.add(top).size(32, 46).center();
            } else if (user.getRank() == 2) {
                Image top = new Image(gameAssetLoader.top2);
                rankingTable.add(top).size(32, 46).center();
            } else if (user.getRank() == 3) {
                Image top = new Image(gameAssetLoader.top3);
                rankingTable.add(top).size(32, 46).center();
            } else {
                Label ranking = new Label(String.valueOf(user.getRank()), rankingStyle);
                ranking.setAlignment(Align.center);
                rankingTable.add(ranking).size(32, 46).center();
            }

            FramedAvatar avatar = UI.createFramedAvatar(gameAssetLoader);

            item.add(rankingTable).expand().fill().width(70);
            item.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
            String displayName = user.getUsername();
            // The full name is used when present and non-empty; otherwise the username is used,
            // and a null result shows as an empty label.
            if (user.getFullName() != null && !user.getFullName().isEmpty()) {
                displayName = user.getFullName();
            }
            Label goldBoardTime = new Label(displayName == null ? "" : formatName(displayName), nameStyle);
            goldBoardTime.setAlignment(Align.left);

            // The avatar gets the display name without the capitalization applied to the label.
            avatar.setInfo(user.getAvatar(), displayName);

            Table tableUsername = new Table();
            tableUsername.add(avatar);
            tableUsername.add(goldBoardTime).padLeft(5).expand();

            // Level and win go through the shared CurrencyFormatter, so they follow the same
            // number format as other amounts.
            Label level = new Label(currencyFormatter.formatCurrency(user.getLevel()), rankingStyle);
            level.setAlignment(Align.center);
            Label win = new Label(currencyFormatter.formatCurrency(user.getWin()), rankingStyle);
            win.setAlignment(Align.center);

            item.add(tableUsername).expand().fill().width(275);
            item.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);

            item.add(level).expand().fill().width(70);
            item.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(2);
            item.add(win).expand().fill().width(70);

            // Each user takes a 90-high row, followed by a 2-high full-width separator line.
            inner.add(item).height(90).expandX().fillX().top();
            inner.row();
            inner.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
            inner.row();
        }
    }
    
    /**
     * Uppercases only the first character, so "player one" becomes "Player one". Requires at least
     * one character, because charAt(0) is read.
     */
    public static String formatName(String name) {
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
