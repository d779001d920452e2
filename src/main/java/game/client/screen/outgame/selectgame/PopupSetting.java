/*
 * Builds a drop-down menu that sits over a backdrop covering the whole stage. A fixed-size window
 * holds a table of four icon-and-label rows, with thin line images between the gift, setting and
 * exit rows. show sizes the backdrop to the stage, pins the window near the top-right corner and
 * adds the group to the stage. Clicking the backdrop calls doHide, which removes the group again.
 * The row tables are reachable through getters, and setMessage forwards a count to the NotifyGroup
 * in the first row.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.core.asset.GameAssetLoader;

public class PopupSetting extends Group {
    private Table homeTbl;
    private Image backgroundImg;
    private Table menu;
    /**
     * Icon of the first row, kept as a field so setMessage can still reach it after construction.
     */
    private NotifyGroup commentImg;
    private Table commentTbl;
    private Table giftTable;
    private Table settingTbl;
    private Table backTbl;
    private Window window;


    public PopupSetting(GameAssetLoader assetLoader) {
        backgroundImg = new Image(assetLoader.getOutGamePopupButtonStyle().backdrop);
        // The backdrop is added before the window, so the window draws above it and is hit-tested
        // first; only clicks outside the window reach this listener and dismiss the popup.
        backgroundImg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                doHide();
            }
        });

        menu = new Table();
        TextureRegion cai_dat = assetLoader.caidat_icon;
        TextureRegion dang_xuat = assetLoader.dangxuat_icon;
        // One label style, white bold font, shared by all four row labels.
        Label.LabelStyle popUpStyle = new Label.LabelStyle();
        popUpStyle.font = assetLoader.sf18BoldBitmapFont;
        popUpStyle.fontColor = Color.WHITE;

        Image settingImg = new Image(cai_dat);
        commentImg = new NotifyGroup(assetLoader);
        Image logoutImg = new Image(dang_xuat);
        Image giftImg = new Image(assetLoader.giftIcon);

        Label settingLabel = new Label("Cài đặt", popUpStyle);
        settingLabel.setAlignment(Align.left);
        Label commentLabel = new Label("Thông báo", popUpStyle);
        commentLabel.setAlignment(Align.left);
        Label giftLabel = new Label("Nhận thưởng", popUpStyle);
        giftLabel.setAlignment(Align.left);
        Label logoutLabel = new Label("Thoát game", popUpStyle);
        logoutLabel.setAlignment(Align.left);
        commentTbl = new Table();
        // The first two rows force their icons to 24x26, while the setting and exit icons below
        // keep their natural size.
        commentTbl.add(commentImg).padLeft(20).size(24, 26);
        commentTbl.add(commentLabel).expand().padLeft(5).fill();

        // Each row is 28 high and fills the menu width; the row() calls stack them in this order:
        // notification, gift, line, setting, line, exit.
        menu.add(commentTbl).height(28).expand().center().fill();
        menu.row();
        giftTable = new Table();
        giftTable.add(giftImg).padLeft(20).size(24, 26);
        giftTable.add(giftLabel).expand().padLeft(5).fill();
        menu.add(giftTable).height(28).expand().center().fill();
        menu.row();
        // A 2-pixel line image stretched across the menu width separates groups of rows.
        menu.add(new Image(assetLoader.lineContent)).expandX().fillX().height(2);
        menu.row();
        settingTbl = new Table();
        settingTbl.add(settingImg).padLeft(20);
        settingTbl.add(settingLabel).expand().padLeft(5).fill();
        menu.add(settingTbl).height(28).expand().center().fill();
        menu.row();
        menu.add(new Image(assetLoader.lineContent)).expandX().fillX().height(2);
        menu.row();
        backTbl = new Table();
        backTbl.add(logoutImg).padLeft(20);
        backTbl.add(logoutLabel).expand().padLeft(5).fill();
        menu.add(backTbl).height(28).expand().fill().center();

        Window.WindowStyle windowStyle = new Window.WindowStyle();
        // Split of 10 left, 10 right, 5 top and 5 bottom pixels keeps the corners of the region
        // unscaled while the window stretches to 200x221.
        windowStyle.background = new NinePatchDrawable(new NinePatch(assetLoader.toast, 10, 10, 5, 5));

        windowStyle.titleFont = assetLoader.sf18BoldBitmapFont;

        window = new Window("", windowStyle);
        // Not movable, so dragging cannot shift the window away from where show places it.
        window.setMovable(false);
        window.setSize(200, 221);
        // Only a starting value; show replaces this position every time the popup opens.
        window.setPosition(5, 50);
        window.add(menu).expand().fill();
        addActor(backgroundImg);
        addActor(window);
        setTouchable(Touchable.enabled);
    }

    public void setMessage(int count) {
        commentImg.setMessages(count);
    }

    /**
     * With an 800x480 stage the backdrop becomes 800x480 and the 200x221 window lands at x = 800 -
     * 200 = 600, y = 480 - 221 - 70 = 189.
     */
    public void show(Stage stage) {
        backgroundImg.setSize(stage.getWidth(), stage.getHeight());
        window.setPosition(
                stage.getWidth() - window.getWidth(),
                stage.getHeight() - window.getHeight() - 70
        );
        stage.addActor(this);
    }

    @Override
    public void setPosition(float x, float y) {
        window.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    /**
     * remove() returns true if the group had a parent and false when it was already hidden, so a
     * second call does nothing but return false.
     */
    public boolean doHide() {
        return remove();
    }

    public Table getBackTbl() {
        return backTbl;
    }

    public Table getSettingTbl() {
        return settingTbl;
    }

    /**
     * Only reassigns the field; the table already laid out in the menu is not replaced.
     */
    public void setSettingTbl(Table settingTbl) {
        this.settingTbl = settingTbl;
    }

    public Table getCommentTbl() {
        return commentTbl;
    }

    public void setCommentTbl(Table commentTbl) {
        this.commentTbl = commentTbl;
    }

    public Table getGiftTable() {
        return giftTable;
    }

    /**
     * Returns null unless setHomeTbl has been called, since the constructor never assigns homeTbl.
     */
    public Table getHomeTbl() {
        return homeTbl;
    }

    public void setHomeTbl(Table homeTbl) {
        this.homeTbl = homeTbl;
    }
}
