/*
 * Builds the player-info panels for the out-of-game screens and pushes the current Token into
 * them. As a DataRefresher<Token>, refreshData and clearData feed every UserInfoUI registered in
 * userInfoUIs and the two lazily created UserDetailsInfoUI panels. A panel follows later token
 * changes only if it was registered or created through one of those paths. Each panel first gets
 * its token from the DataGetter in the Configuration when it is built, and the refresh callbacks
 * keep it current after that. UserInfoUI is the compact bar with clickable name, gold and coin
 * areas. UserDetailsInfoUI is a non-interactive detail block that also shows the mobile number.
 */
package game.client.screen.outgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataGetter;
import game.client.api.data.DataRefresher;
import game.client.api.dto.Avatar;
import game.client.api.dto.Token;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selectgame.PopupUserDetails;

import java.util.ArrayList;
import java.util.List;

public class UserInfoComponent implements DataRefresher<Token> {

    /**
     * Lookup source for the asset loader, currency formatter and DataGetter that every factory
     * method uses.
     */
    private final Configuration configuration;
    UserInfoUI userInfoUI = null;
    /**
     * Holds each UserInfoUI built by getUserInfoUI so that refreshData and clearData can update
     * it; nothing here ever removes an entry.
     */
    private final List<UserInfoUI> userInfoUIs;

    /**
     * Stays null until the first getUserDetailsInfoUI call and is reused after that, which is why
     * the refresh methods check it for null.
     */
    private UserDetailsInfoUI userDetailsInfoUI;
    /**
     * Follows the same lazy pattern, but getAvatarPopupInfoUI creates it.
     */
    private UserDetailsInfoUI userDetailsIngameInfoUI;

    public UserInfoComponent(Configuration configuration) {
        this.configuration = configuration;
        this.userInfoUIs = new ArrayList<>();
    }

    @Override
    public void refreshData(Token data) {
        this.userInfoUIs.forEach(userInfoUI -> userInfoUI.setToken(data));
        // The details panels exist only after their getter has run, so they are skipped while
        // null.
        if (this.userDetailsInfoUI != null) {
            this.userDetailsInfoUI.setToken(data);
        }
        if (userDetailsIngameInfoUI != null) {
            this.userDetailsIngameInfoUI.setToken(data);
        }
    }

    @Override
    public void clearData() {
        // Passing null blanks every label on every panel; the panels themselves stay in place.
        this.userInfoUIs.forEach(userInfoUI -> userInfoUI.setToken(null));
        if (this.userDetailsInfoUI != null) {
            this.userDetailsInfoUI.setToken(null);
        }
        if (userDetailsIngameInfoUI != null) {
            this.userDetailsIngameInfoUI.setToken(null);
        }
    }

    /**
     * Returns the userInfoUI field when it is set. Otherwise it builds a new bar, seeds it with
     * the token the DataGetter currently holds, registers it for the refresh callbacks and wires
     * its click areas. w and h matter only when a new bar is built.
     */
    public UserInfoUI getUserInfoUI(float w, float h) {
        if(userInfoUI != null){
            return  userInfoUI;
        }
        UserInfoUI userInfoUI = new UserInfoUI(w, h, this.configuration.get(GameAssetLoader.class), this.configuration.get(CurrencyFormatter.class));
        userInfoUI.setToken(this.configuration.get(DataGetter.class).getData(Token.class));
        this.userInfoUIs.add(userInfoUI);
        //add listener goi tien
        userInfoUI.getCoinTable().addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameUtils.getConfiguration().get(PopupNapXu.class).show(GameUtils.getConfiguration().get(Stage.class));
            }
        });
        userInfoUI.getGoldTable().addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameUtils.getConfiguration().get(PopupNapXu.class).show(GameUtils.getConfiguration().get(Stage.class));
            }
        });
        // Clicking the name and ID block opens the user details popup.
        userInfoUI.getInfo().addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameUtils.getConfiguration().get(PopupUserDetails.class).show(GameUtils.getConfiguration().get(Stage.class));
            }
        });
        return userInfoUI;
    }

    /**
     * The panel is built once, with the w and h of the first call; later calls return the same
     * panel and ignore their sizes. The token is read from the DataGetter only at creation, and
     * later changes arrive through refreshData.
     */
    public UserDetailsInfoUI getUserDetailsInfoUI(float w, float h) {
        if (this.userDetailsInfoUI == null) {
            this.userDetailsInfoUI = new UserDetailsInfoUI(w, h, this.configuration.get(GameAssetLoader.class),
                    this.configuration.get(CurrencyFormatter.class));
            Token token = this.configuration.get(DataGetter.class).getData(Token.class);
            this.userDetailsInfoUI.setToken(token);
        }
        return this.userDetailsInfoUI;
    }

    /**
     * Returns a fresh bar on every call, with empty labels and no click listeners. The bar is not
     * added to userInfoUIs, so refreshData and clearData never touch it, and the caller must fill
     * it through setToken or setAvatar.
     */
    public UserInfoUI getUserIngameDetailsInfoUI(float w, float h) {
        return new UserInfoUI(w, h, this.configuration.get(GameAssetLoader.class),
                this.configuration.get(CurrencyFormatter.class));
    }

    /**
     * This panel is kept apart from the one getUserDetailsInfoUI returns, so the two can sit in
     * different parents at once, since a scene2d actor has a single parent. Sizing and token
     * seeding happen only once, as there.
     */
    public UserDetailsInfoUI getAvatarPopupInfoUI(float w, float h) {
        if (userDetailsIngameInfoUI == null) {
            userDetailsIngameInfoUI = new UserDetailsInfoUI(w, h, this.configuration.get(GameAssetLoader.class),
                    this.configuration.get(CurrencyFormatter.class));
            Token token = this.configuration.get(DataGetter.class).getData(Token.class);
            userDetailsIngameInfoUI.setToken(token);
        }
        return userDetailsIngameInfoUI;
    }

    /**
     * Compact player bar with a name and ID block followed by a fixed-size gold box; its labels
     * are filled from either a Token or an Avatar.
     */
    public class UserInfoUI extends Table {
        private final CurrencyFormatter currencyFormatter;
        private final Label usernameLabel;
        private final Label idLabel;
        private final Label goldLabel;
        private final Label coinLabel;
        private Table info;
        private Table goldTable;
        private Table coinTable;


        public UserInfoUI(float w, float h, GameAssetLoader assetLoader, CurrencyFormatter currencyFormatter) {
            this.currencyFormatter = currencyFormatter;
            // The gold and coin labels share this font, while the username label uses the loader's
            // button font.
            BitmapFont font = assetLoader.sf18BoldBitmapFont;
            this.usernameLabel = new Label("", new Label.LabelStyle(assetLoader.getButtonBitmapFont(), Color.WHITE));
            // A long name is cut with an ellipsis at the cell width w, so it does not widen the
            // table.
            usernameLabel.setEllipsis(true);
            this.idLabel = new Label("", new Label.LabelStyle(assetLoader.sf18BoldBitmapFont, Color.WHITE));
            idLabel.setEllipsis(true);
            this.goldLabel = new Label("", new Label.LabelStyle(font, Color.YELLOW));
            this.coinLabel = new Label("", new Label.LabelStyle(font, Color.WHITE));
            setWidth(w);
            setHeight(h);
            info = new Table();
            // The negative top padding pulls the name up by 3 px.
            info.add(usernameLabel).width(w).padTop(-3);
            info.row();
            info.add(idLabel).width(w);
            add(info);

            goldTable = new Table();
            // The gold background comes from the IngameAssets singleton, not from the loader
            // passed in.
            goldTable.setBackground(new TextureRegionDrawable(IngameAssets.instance().bgGold));
            goldTable.add(goldLabel).expandX().fillX().center().padLeft(60);
            // The gold cell has a fixed size of 154 x 44, and its label sits 60 px in from the
            // left edge of the background.
            add(goldTable).size(154, 44);

            coinTable = new Table();
            coinTable.setBackground(new TextureRegionDrawable(assetLoader.bgCoin));
            coinTable.add(new Image(assetLoader.xuIcon)).padLeft(7);
            coinTable.add(coinLabel).expand().fill().padLeft(7).padTop(-3);
            // Enabled so the bar receives the touches that the click listeners added in
            // getUserInfoUI need.
            setTouchable(Touchable.enabled);
        }

        public Table getInfo() {
            return info;
        }

        public Table getCoinTable() {
            return coinTable;
        }

        public Table getGoldTable() {
            return goldTable;
        }

        /**
         * Null blanks all four labels. Otherwise the full name is shown when present, else the
         * username; for example, a null full name with username set shows the username. Gold and
         * coin go through the currency formatter.
         */
        public void setToken(Token token) {
            if (token == null) {
                this.usernameLabel.setText("");
                this.idLabel.setText("");
                this.goldLabel.setText("");
                this.coinLabel.setText("");
            } else {
                this.usernameLabel.setText(
                        token.getFullname() != null ? token.getFullname() : token.getUsername());
                this.idLabel.setText("ID: " + String.valueOf(token.getUserId()));
                this.goldLabel.setText(this.currencyFormatter.formatDecimal(token.getGold()));
                this.coinLabel.setText(this.currencyFormatter.formatDecimal(token.getCoin()));
            }
        }

        /**
         * Fills the bar from an Avatar instead of a Token, and the ID always shows a fixed
         * placeholder. The gold and coin boxes are hidden when their amount is null or 0; for
         * example, gold 0 hides goldTable. Neither setToken nor a null avatar resets that
         * visibility.
         */
        public void setAvatar(Avatar avatar) {
            if (avatar == null) {
                this.usernameLabel.setText("");
                this.goldLabel.setText("");
                this.coinLabel.setText("");
                this.idLabel.setText("");
            } else {
                this.usernameLabel.setText("" +
                        (avatar.getFullname() != null ? avatar.getFullname() : avatar.getUsername()));
                this.idLabel.setText("ID: ----");
                if (avatar.getMoney().getGold() != null && avatar.getMoney().getGold() != 0) {
                    goldTable.setVisible(true);
                    this.goldLabel.setText(this.currencyFormatter.formatDecimal(avatar.getMoney().getGold()));
                } else
                    goldTable.setVisible(false);

                if (avatar.getMoney().getCoin() != null && avatar.getMoney().getCoin() != 0) {
                    coinTable.setVisible(true);
                    this.coinLabel.setText(this.currencyFormatter.formatDecimal(avatar.getMoney().getCoin()));
                } else
                    coinTable.setVisible(false);
            }
        }
    }

    /**
     * Detail block laid out as a two-column grid. Name, ID and mobile each span both columns on
     * their own row, followed by a gold row with an icon and the amount.
     */
    public class UserDetailsInfoUI extends Table {
        private final CurrencyFormatter currencyFormatter;
        private final Label usernameLabel;
        private final Label idLabel;
        private final Label mobileLabel;
        private final Label goldLabel;
        private final Label coinLabel;
        private Table goldTable;
        private Table coinTable;
        /**
         * Last value passed to setToken, null included, which getToken returns.
         */
        private Token token;

        public UserDetailsInfoUI(float w, float h, GameAssetLoader assetLoader, CurrencyFormatter currencyFormatter) {
            this.currencyFormatter = currencyFormatter;
            BitmapFont font = assetLoader.sf18BoldBitmapFont;
            this.usernameLabel = new Label("", new Label.LabelStyle(font, Color.WHITE));
            usernameLabel.setEllipsis(true);
            this.idLabel = new Label("", new Label.LabelStyle(font, Color.YELLOW));
            this.mobileLabel = new Label("", new Label.LabelStyle(font, Color.GRAY));
            this.goldLabel = new Label("", new Label.LabelStyle(font, Color.YELLOW));
            this.coinLabel = new Label("", new Label.LabelStyle(font, Color.WHITE));
            setWidth(w);
            setHeight(h);
            // Every cell added after this line gets 5 px padding on all sides unless the cell
            // overrides it.
            defaults().pad(5);
            add(usernameLabel).colspan(2).width(w).expand().fill();
            row();
            add(idLabel).colspan(2).width(w).expand().fill();
            row();
            add(mobileLabel).colspan(2).width(w).expand().fill().padLeft(-1);
            row();

            goldTable = new Table();
            goldTable.add(new Image(assetLoader.goldIcon));
            goldTable.add(goldLabel).expand().fill().left().padLeft(5);

            coinTable = new Table();
            coinTable.setBackground(new TextureRegionDrawable(assetLoader.bgCoin));
            coinTable.add(new Image(assetLoader.xuIcon)).padLeft(7);
            coinTable.add(coinLabel).expand().fill().padLeft(5).padTop(-2);
            add(goldTable).expand().fill().padLeft(3).colspan(2);
            // Disabled, so neither the panel nor its children are hit by input, and touches over
            // it fall through to the actors underneath.
            setTouchable(Touchable.disabled);
        }

        public Token getToken() {
            return token;
        }

        /**
         * Stores the token, then fills the labels, and null blanks all five. The name falls back
         * to the username when no full name is set. A null mobile number shows fixed placeholder
         * text after the prefix.
         */
        public void setToken(Token token) {
            this.token = token;
            if (token == null) {
                this.usernameLabel.setText("");
                this.goldLabel.setText("");
                this.coinLabel.setText("");
                this.idLabel.setText("");
                this.mobileLabel.setText("");
            } else {
                this.usernameLabel.setText("Tên TK: " +
                        (token.getFullname() != null ? token.getFullname() : token.getUsername()));
                this.idLabel.setText("ID: " + token.getUserId());
                if (token.getMobile() != null) {
                    this.mobileLabel.setText("SDT: " + token.getMobile());
                } else
                    this.mobileLabel.setText("SDT: chưa cập nhật");
                this.goldLabel.setText(this.currencyFormatter.formatDecimal(token.getGold()));
                this.coinLabel.setText(this.currencyFormatter.formatDecimal(token.getCoin()));
            }
        }
    }
}
