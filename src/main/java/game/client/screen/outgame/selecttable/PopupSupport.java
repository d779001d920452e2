/*
 * Shows a support popup with a call button for the server's hotline and an image that opens a
 * support web page. PopupSupport builds the popup the first time showCommentPopup is called, then
 * reuses that same instance. Each time it is shown, it is sized to its preferred size and centered
 * on the Stage taken from the Configuration. hide only detaches it. The nested popup reads the
 * hotline from the server metadata once, in its constructor. Both click handlers look up their
 * services from the global configuration at click time.
 */
package game.client.screen.outgame.selecttable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.ServerMetaData;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.core.asset.GameAssetLoader;
import game.client.core.connector.ServerConfig;
import game.client.core.feature.PhoneCaller;
import game.client.core.ui.BasePopup;
import game.client.core.ui.component.WebBrowser;
import game.client.core.ui.screen.ScreenInfo;

public class PopupSupport {

    private final GameAssetLoader gameAssetLoader;
    private final Configuration configuration;
    private final ScreenInfo screenInfo;
    /**
     * Null until the first showCommentPopup; after that it is kept for reuse, even after hide.
     */
    private PopupGoTableUI popupGoTableUI;

    public PopupSupport(Configuration configuration) {
        this.configuration = configuration;
        gameAssetLoader = configuration.get(GameAssetLoader.class);
        screenInfo = configuration.get(ScreenInfo.class);
    }

    public void showCommentPopup() {
        if (popupGoTableUI == null) {
            BasePopup.PopupStyle popupStyle = gameAssetLoader.getOutGamePopupButtonStyle();

            popupGoTableUI = new PopupGoTableUI(popupStyle , gameAssetLoader);
            // A new row with an empty cell of 450 minimum width keeps the popup at least that
            // wide, whatever the content.
            popupGoTableUI.row();
            popupGoTableUI.add().minWidth(450f);

        }

        Stage stage = configuration.get(Stage.class);

        // Layout must run before the preferred size is read, so that width and height reflect the
        // current content.
        popupGoTableUI.layout();
        popupGoTableUI.setWidth(popupGoTableUI.getPrefWidth());
        popupGoTableUI.setHeight(popupGoTableUI.getPrefHeight());


        // Centers the popup: on a 1280x720 stage, a 500x300 popup lands at (390, 210).
        popupGoTableUI.setPosition((stage.getWidth() - popupGoTableUI.getWidth()) / 2, (stage.getHeight() - popupGoTableUI.getHeight()) / 2);
        popupGoTableUI.show(stage, null);
    }

    public void hide() {
        if (popupGoTableUI != null) {
            // Removes the popup from its parent but keeps the instance, so the next show reuses
            // the already built popup.
            popupGoTableUI.remove();
        }
    }

    public static class PopupGoTableUI extends BasePopup {
        private final GameAssetLoader gameAssetLoader;
        String hotline = "";
        public PopupGoTableUI(PopupStyle style , GameAssetLoader gameAssetLoader) {
            super("HỖ TRỢ" , style);
            this.gameAssetLoader = gameAssetLoader;
            // Each padding is the background's border size reduced by a fixed offset, which pulls
            // the content closer to the frame edges.
            padBottom(style.background.getBottomHeight() - 33);
            padRight(style.background.getRightWidth() - 9);
            padTop(style.background.getTopHeight() - 5);
            padLeft(style.background.getLeftWidth() - 9);

            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
            labelStyle.fontColor = Color.valueOf("#bbb4e1");
            Label labelTitle = new Label("Vui lòng chọn hình thức hỗ trợ: " , labelStyle);
            labelTitle.setAlignment(Align.center);

            getContentTable().add(labelTitle).expand().fill().padTop(10).padBottom(15);

            // Without server metadata the hotline stays empty, and the call button is left out
            // below.
            if( GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class) != null ){
                hotline = GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class).getHotline();
            }
            final Table table = new Table();


            table.setBackground(new TextureRegionDrawable(gameAssetLoader.goidien));
            table.setTouchable(Touchable.enabled);
            // Calls the hotline read at construction; nothing happens if no PhoneCaller is
            // registered. Because the popup is reused, later metadata changes do not reach this
            // value.
            table.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if( GameUtils.getConfiguration().get(PhoneCaller.class) != null) {
                        GameUtils.getConfiguration().get(PhoneCaller.class).call(hotline);
                    }
                }
            });

            final Image mailImage = new Image(gameAssetLoader.chat_facebook);
            mailImage.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The metadata's support link, or the fixed support page on the web or without metadata, at 1024x768.
                    if( GameUtils.getConfiguration().get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() != DeviceType.WEB
                            && GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class) != null ) {
                        String linkSupport = GameUtils.getConfiguration().get(SystemDataStore.class).getData(ServerMetaData.class).getSupportLink();
                        GameUtils.getConfiguration().get(WebBrowser.class).showWeb(linkSupport, "Support", 1024, 768);
                    }else{
                        GameUtils.getConfiguration().get(WebBrowser.class).showWeb(ServerConfig.SUPPORT, "Support", 1024, 768);
                    }


                }
            });

            // The call button is added only for a non-null, non-empty hotline, and the 20 left
            // padding then separates the support image from it. With no hotline, the image sits
            // alone with no padding.
            int padLeft = 0;
            if( hotline != null && !hotline.equalsIgnoreCase("") ) {
            	getButtonTable().add(table).left().width(138).height(46).padBottom(10);
            	padLeft = 20;
            }
            getButtonTable().add(mailImage).width(138).height(46).right().padBottom(10).padLeft(padLeft);
        }
    }
}
