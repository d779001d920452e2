/*
 * Shows a modal panel with the signed-in user's avatar, account buttons, a user info block and a
 * scrollable table of per-game win and loss counts. The outer class receives stats through
 * refreshData and keeps them until show, which builds the inner popup once on first use and reuses
 * it afterwards, re-applying button visibility and the latest stats on every call. Changing the
 * avatar runs a file picker, then an upload carrying the session cookie. On success the stored
 * Token's avatar string is updated, and both this popup and SelectGameState reload the picture
 * from it.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.client.api.GameType;
import game.client.api.cfg.Configuration;
import game.client.api.data.DataRefresher;
import game.client.api.data.DataStore;
import game.client.api.data.userstat.UserStat;
import game.client.api.data.userstat.UserStats;
import game.client.api.dto.Token;
import game.client.api.http.HttpResponse;
import game.client.api.http.HttpUtil;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectTableAssets;
import game.client.core.connector.ServerConfig;
import game.client.core.feature.AvatarFilePicker;
import game.client.core.feature.AvatarUploader;
import game.client.core.feature.CookieUtil;
import game.client.core.ui.BasePopup;
import game.client.core.ui.FramedAvatar;
import game.client.core.ui.PadValue;
import game.client.core.ui.component.Loading;
import game.client.core.ui.component.Toast;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;
import game.client.screen.UI;
import game.client.screen.outgame.UserInfoComponent;

import java.util.HashMap;

public class PopupUserDetails implements DataRefresher<UserStats> {
    /**
     * Built lazily on the first show and kept for later calls; while it is null, downloadAvatar
     * does nothing.
     */
    private UserDetailsPopupUI userDetailsPopupUI;
    /**
     * Latest stats passed to refreshData; may be null, in which case show leaves the stats table
     * as it was.
     */
    private UserStats userStats;
    private final Configuration configuration;
    private DataStore dataStore;
    private final GameAssetLoader gameAssetLoader;
    private final ScreenInfo screenInfo;
    protected final UserInfoComponent userInfoComponent;


    public PopupUserDetails(Configuration configuration) {
        this.configuration = configuration;
        dataStore = configuration.get(DataStore.class);
        gameAssetLoader = configuration.get(GameAssetLoader.class);
        screenInfo = configuration.get(ScreenInfo.class);
        userInfoComponent = configuration.get(UserInfoComponent.class);
    }

    @Override
    public void refreshData(UserStats data) {
        // Only stores the stats; the table is rebuilt from them on the next show, not immediately.
        this.userStats = data;
    }

    public void downloadAvatar() {

        // No-op until the popup has been created by show.
        if (userDetailsPopupUI != null) {
            userDetailsPopupUI.downloadAvatar();
        }
    }

    public void show(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        // The style is assembled from the asset loader only when the popup is first created; later
        // calls reuse the same instance and style.
        if (userDetailsPopupUI == null) {
            UserDetailsPopupUIStyle userDetailsPopupUIStyle = new UserDetailsPopupUIStyle();

            userDetailsPopupUIStyle.titleFont = gameAssetLoader.titleBitmapFont;
            userDetailsPopupUIStyle.background = gameAssetLoader.getPopupBaseDrawable();
            userDetailsPopupUIStyle.backdrop = gameAssetLoader.getPopupBackDropDrawable();
            userDetailsPopupUIStyle.separatorPad = new PadValue(0, 5, 0, 2);
            userDetailsPopupUIStyle.close = gameAssetLoader.getPopupCloseIconDrawable();
            userDetailsPopupUIStyle.closePad = new PadValue(0, 5, 0, 0);
            userDetailsPopupUIStyle.contentBackground = gameAssetLoader.getPopupContentBackgroundDrawable();
            userDetailsPopupUIStyle.announcementContentFont = gameAssetLoader.sf15BitmapFont;
            userDetailsPopupUIStyle.announcementTitleFont = gameAssetLoader.sf15BitmapFont;

            userDetailsPopupUI = new UserDetailsPopupUI(stage.getWidth(), stage.getHeight(), userDetailsPopupUIStyle);
        }
        // Shown first, then button visibility and stats are refreshed so the content matches the
        // current token and latest stats before its size is measured.
        userDetailsPopupUI.show(stage, null);
        userDetailsPopupUI.refreshData();
        userDetailsPopupUI.setUserStats(userStats);
        // Size comes from the preferred size after the stats rows are added, plus 50 extra height;
        // this must precede positioning because the centering reads getWidth and getHeight.
        userDetailsPopupUI.setSize(userDetailsPopupUI.getPrefWidth(), userDetailsPopupUI.getPrefHeight() + 50);
        // Centers on the stage: a 1280x720 stage and an 800x500 popup give the position (240,
        // 110).
        userDetailsPopupUI.setPosition(
            (stage.getWidth() - userDetailsPopupUI.getWidth()) / 2,
            (stage.getHeight() - userDetailsPopupUI.getHeight()) / 2);
    }
    /**
     * Leaves the stored stats untouched.
     */
    @Override
    public void clearData() {
    }

    /**
     * Extends the base popup style with the extra fonts and backgrounds that show assigns.
     */
    private static class UserDetailsPopupUIStyle extends BasePopup.PopupStyle {
        private BitmapFont announcementContentFont;
        private BitmapFont announcementTitleFont;
        private Drawable contentBackground;
        private Drawable titleSelected;
        private Drawable titleSeparator;
    }

    /**
     * Inner class so it can use the outer configuration, data store, asset loader and user info
     * component directly.
     */
    private class UserDetailsPopupUI extends BasePopup {
        private final UserDetailsPopupUIStyle style;
        private UserInfoComponent.UserDetailsInfoUI userDetailsInfoUI;
        private FramedAvatar framedAvatar;

        private Button btnChangeMk;
        private Button btnChangeMobile;
        private Table content;

        public UserDetailsPopupUI(float width, float height, UserDetailsPopupUIStyle style) {
            super("THÔNG TIN CÁ NHÂN", style);
            this.style = style;
            // Insets are the background drawable's border sizes minus fixed offsets, so the
            // content sits closer to the edges than the frame's full border.
            this.padBottom(style.background.getBottomHeight() - 33);
            this.padRight(style.background.getRightWidth() - 9);
            this.padTop(style.background.getTopHeight() - 5);
            this.padLeft(style.background.getLeftWidth() - 9);
            userDetailsInfoUI = userInfoComponent.getUserDetailsInfoUI(200, 150);
            framedAvatar = UI.createFramedAvatarIn(gameAssetLoader);
            // Loads the current token's avatar into the frame at build time, before the popup is
            // first shown.
            downloadAvatar();

            // Clicking the avatar starts the same upload flow as btnChangeMobile.
            framedAvatar.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    uploadAvatar();
                }
            });
            Table left = new Table();
            left.add(framedAvatar).left().padLeft(15).padTop(-15);

            // Negative pads pull the edit icon up and to the left so it overlaps the avatar frame.
            left.add(new Image(SelectTableAssets.instance().editAvatar))
                    .padLeft(-10)
                    .padTop(-105);
            left.add(userDetailsInfoUI).expand().left().padLeft(20);

            btnChangeMk = Skinner.newTextButton("Đổi mật khẩu", gameAssetLoader.outGameTextButtonStyleOrange);
            btnChangeMk.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Opens the PopupChangeMK registered in the configuration rather than building
                    // one here.
                    configuration.get(PopupChangeMK.class).showCreateTablePopup("ĐỔI MẬT KHẨU");
                }
            });

            btnChangeMobile = Skinner.newTextButton("Đổi Avatar", gameAssetLoader.outGameTextButtonStyleGreen);
            btnChangeMobile.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    uploadAvatar();
                }
            });

            Table table = new Table();
            table.add(btnChangeMk).height(51).width(140);
            table.row();
            table.add(btnChangeMobile).size(140, 51).padTop(10);

            // Same visibility rules as refreshData, applied once at build time: a username
            // containing "fb" hides both buttons and makes the avatar unclickable; otherwise all
            // three are enabled.
            if (userDetailsInfoUI != null && userDetailsInfoUI.getToken() != null && userDetailsInfoUI.getToken().getUsername().contains("fb")) {
                btnChangeMk.setVisible(false);
                btnChangeMobile.setVisible(false);
                framedAvatar.setTouchable(Touchable.disabled);
            } else {
                framedAvatar.setTouchable(Touchable.enabled);
                btnChangeMk.setVisible(true);
                btnChangeMobile.setVisible(true);
            }

            // Runs after the first check and can override it: a username containing "user" hides
            // btnChangeMk. For example, "user42" keeps btnChangeMobile and the clickable avatar,
            // while "fbuser" hides both buttons.
            if(userDetailsInfoUI.getToken() != null && userDetailsInfoUI.getToken().getUsername().contains("user")){
                btnChangeMk.setVisible(false);
            }

            left.add(table).expand().right().padRight(30);

            Table right = new Table();
            Table header = new Table();
            // A nine-patch with 8-pixel fixed borders lets the header background stretch without
            // distorting its edges.
            header.setBackground(new NinePatchDrawable(new NinePatch(gameAssetLoader.bgHeader, 8, 8, 8, 8)));
            // Column order (game, wins, losses) must match the rows built in setUserStats.
            header.add(UI.createLabelHeader(gameAssetLoader, "Game")).expand().fill().width(76);
            header.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
            header.add(UI.createLabelHeader(gameAssetLoader, "Thắng")).expand().fill().width(46);
            header.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
            header.add(UI.createLabelHeader(gameAssetLoader, "Thua")).expand().fill().width(40);
            content = new Table();
            right.add(header).expandX().fillX().height(47);
            // Rows go into content, which setUserStats clears and refills; the scroll pane lets a
            // long list scroll.
            ScrollPane scrollPane = new ScrollPane(content);

            right.row();
            right.add(scrollPane).expand().fill();
            // The stats (right) sit beside the avatar, info and buttons (left).
            this.getContentTable().add(left).expand().fill().left().top();
            this.getContentTable().add(right).expand().fill();
            this.getContentTable().row();

        }

        /**
         * Re-evaluated from the current token on every show, with the same rules as the
         * constructor, including the "user" override of btnChangeMk.
         */
        public void refreshData() {
            if (userDetailsInfoUI != null && userDetailsInfoUI.getToken() != null && userDetailsInfoUI.getToken().getUsername().contains("fb")) {
                btnChangeMk.setVisible(false);
                btnChangeMobile.setVisible(false);
                framedAvatar.setTouchable(Touchable.disabled);
            } else {
                btnChangeMk.setVisible(true);
                btnChangeMobile.setVisible(true);
                framedAvatar.setTouchable(Touchable.enabled);
            }

            if(userDetailsInfoUI.getToken() != null && userDetailsInfoUI.getToken().getUsername().contains("user")){
                btnChangeMk.setVisible(false);
            }
        }

        /**
         * Does nothing when no AvatarFilePicker is registered. Otherwise it shows loading, opens
         * the picker, and in the picked callback uploads the file to URL_UP_AVATAR when an
         * AvatarUploader is registered.
         */
        private void uploadAvatar() {
            if (configuration.get(AvatarFilePicker.class) != null) {
                configuration.get(Loading.class).showLoading(5);
                configuration.get(AvatarFilePicker.class).
                    browse(new AvatarFilePicker.AvatarFilePickerCallBack() {
                        @Override
                        public void picked(final String filePath) {
                            if (configuration.get(AvatarUploader.class) != null) {
                                HashMap<String, String> headers = new HashMap<String, String>(1);
                                // The headers map holds only the session cookie built from the
                                // stored Token.
                                CookieUtil.putSessionCookie(headers, dataStore.getData(Token.class));
                                configuration.get(Loading.class).showLoading(5);
                                configuration.get(AvatarUploader.class).upload(ServerConfig.URL_UP_AVATAR,
                                    filePath, headers, new HttpUtil.UploadListener() {
                                        @Override
                                        public void exception(Exception e) {
                                            configuration.get(Toast.class).showToast("Có lỗi xảy ra trong lúc tải file. Xin bạn thử lại sau ít phút!", 2f);
                                        }

                                        @Override
                                        public void completed(HttpResponse httpResponse) {
                                            configuration.get(Loading.class).hideLoading();

                                            // Integer division accepts any 2xx: 200/100 and
                                            // 204/100 both give 2, while 302 or 404 give 3 or 4
                                            // and the response is ignored.
                                            if (httpResponse.getStatus() / 100 == 2) {
                                                // Body bytes are decoded with the platform default
                                                // charset and stored as the new avatar string.
                                                String str = new String(httpResponse.getBody());
                                                try {
                                                    // The Token is updated first so that both the local
                                                    // downloadAvatar and SelectGameState's reload read
                                                    // the new value.
                                                    dataStore.getData(Token.class).setAvatarStr(str);
                                                    downloadAvatar();
                                                    configuration.get(SelectGameState.class).downloadAvatar();

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    configuration.get(Toast.class).showToast("Có lỗi xảy ra trong lúc tải file. Xin bạn thử lại sau ít phút!", 2f);
                                                }
                                            }
                                        }

                                        @Override
                                        public void uploaded(long l, long l1, long l2) {
                                        }
                                    });
                            }
                        }
                    });
            }

        }


        /**
         * Reads everything from the stored Token on each call; with no token the frame keeps
         * whatever it already showed. Falls back to the username when the full name is null.
         */
        private void downloadAvatar() {
            if (dataStore.getData(Token.class) != null) {
                String name = dataStore.getData(Token.class).getFullname();
                if (name == null) {
                    name = dataStore.getData(Token.class).getUsername();
                }
                framedAvatar.setInfo(dataStore.getData(Token.class).getAvatarStr(),
                    name
                );
            }
        }

        /**
         * Null stats leave the previous rows in place. Otherwise rows are rebuilt from scratch,
         * each followed by a 2-pixel separator line, so two stats produce four rows in content.
         */
        public void setUserStats(UserStats userStats) {
            if (userStats != null) {
                content.clear();
                for (UserStat userStat : userStats.getUserStats()) {
                    Table contentItem = new Table();
                    // The game name comes from mapping the stat's numeric game id through
                    // GameType.
                    GameType gameType = GameType.fromIntValue(userStat.getGameId());
                    contentItem.add(UI.createLabel(gameAssetLoader, gameType.getGameName())).expand().fill().width(80);
                    contentItem.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
                    contentItem.add(UI.createLabel(gameAssetLoader, String.valueOf(userStat.getWin()))).expand().fill().width(40);
                    contentItem.add(new Image(gameAssetLoader.lineHeader)).expandY().fillY().width(4);
                    contentItem.add(UI.createLabel(gameAssetLoader, String.valueOf(userStat.getLose()))).expand().fill().width(40);

                    content.add(contentItem).expandX().fillX().height(40);
                    content.row();
                    content.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
                    content.row();
                }
            }
        }
    }
}
