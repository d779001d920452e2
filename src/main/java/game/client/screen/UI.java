/*
 * Static factories for common screen widgets built from GameAssetLoader assets. They cover a
 * stage-sized background, top and bottom bars, labels in fixed fonts and colours, and coloured
 * text buttons. They also build tappable images and a back button with the Skinner press effect,
 * TX icon groups at stage-relative spots, framed avatars, and two bar icons that flip between
 * frames. Both framed-avatar factories write the static FramedAvatar.defaultAvatarTR, so whichever
 * ran last sets it.
 */
package game.client.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.FramedAvatar;
import game.client.core.ui.TXIconGroup;

public class UI {

    /**
     * Stretched to the full stage size and made untouchable, so taps reach the actors placed over
     * it.
     */
    public static Image createBackgroundImage(GameAssetLoader gameAssetLoader, float stageWidth, float stageHeight) {

        Image backgroundImage = new Image(gameAssetLoader.getBackgroundTexture());
        backgroundImage.setTouchable(Touchable.disabled);
        backgroundImage.setSize(stageWidth, stageHeight);

        return backgroundImage;
    }
    /**
     * Only the width is stretched; the height stays the texture's, and the bar sits at y = 0.
     */
    public static Image createBottomBarImage(GameAssetLoader gameAssetLoader, float stageWidth, float stageHeight) {

        Image backgroundImage = new Image(gameAssetLoader.barBottem);
        backgroundImage.setTouchable(Touchable.disabled);
        backgroundImage.setWidth(stageWidth);

        return backgroundImage;
    }

    /**
     * Placed at the given coordinates, unlike the two overloads below, which place the group
     * relative to the stage.
     */
    public static TXIconGroup createIconTX(Configuration configuration, float x, float y) {
        TXIconGroup txIconGroup = new TXIconGroup(configuration);
        txIconGroup.setPosition(x, y);
        return txIconGroup;
    }

    /**
     *  cho login , play
     */
    public static TXIconGroup createIconTX(Configuration configuration) {
        Stage stage = configuration.get(Stage.class);
        TXIconGroup txIconGroup = new TXIconGroup(configuration);
        // On an 800x480 stage this is (740, 300), right edge and above centre; the in-game variant
        // below gives (740, 135), below centre.
        txIconGroup.setPosition(stage.getWidth() - 60, stage.getHeight() / 2 + 60);
        return txIconGroup;
    }

    /**
     *  cho ingame
     */
    public static TXIconGroup createIconTXIngame(Configuration configuration) {
        Stage stage = configuration.get(Stage.class);
        TXIconGroup txIconGroup = new TXIconGroup(configuration);
        txIconGroup.setPosition(stage.getWidth() - 60, stage.getHeight() / 2 - 105);
        return txIconGroup;
    }

    /**
     * The Image starts at its texture's size, so y = stageHeight - height pins it to the top edge:
     * a 60-high bar on a 480 stage sits at y = 420.
     */
    public static Image createTopBarImage(GameAssetLoader gameAssetLoader, float stageWidth, float stageHeight) {

        Image backgroundImage = new Image(gameAssetLoader.barTop);
        backgroundImage.setTouchable(Touchable.disabled);
        backgroundImage.setWidth(stageWidth);
        backgroundImage.setY(stageHeight - backgroundImage.getHeight());

        return backgroundImage;
    }

    /**
     * Title font with no alignment set, unlike the header and plain labels below, which centre
     * their text.
     */
    public static Label createLabelTitle(GameAssetLoader gameAssetLoader, String text) {

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = gameAssetLoader.titleBitmapFont;
        labelStyle.fontColor = Color.WHITE;

        Label labelNumberUser = new Label(text, labelStyle);

        return labelNumberUser;
    }

    public static Label createLabelHeader(GameAssetLoader gameAssetLoader, String text) {

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
        labelStyle.fontColor = Color.WHITE;

        Label labelNumberUser = new Label(text, labelStyle);
        labelNumberUser.setAlignment(Align.center);
        return labelNumberUser;
    }

    public static Label createLabel(GameAssetLoader gameAssetLoader, String text) {

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = gameAssetLoader.sf18BitmapFont;
        labelStyle.fontColor = Color.WHITE;

        Label labelNumberUser = new Label(text, labelStyle);
        labelNumberUser.setAlignment(Align.center);

        return labelNumberUser;
    }

    public static Label createLabelLink(GameAssetLoader gameAssetLoader, String text) {

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = gameAssetLoader.sf18BoldBitmapFont;
        labelStyle.fontColor =  com.badlogic.gdx.graphics.Color.valueOf("#bbb4e1") ;

        Label labelNumberUser = new Label(text, labelStyle);


        return labelNumberUser;
    } public static Label createLabeTip(GameAssetLoader gameAssetLoader, String text) {

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = gameAssetLoader.sf15BitmapFont;
        labelStyle.fontColor = com.badlogic.gdx.graphics.Color.YELLOW;

        Label labelNumberUser = new Label(text, labelStyle);


        return labelNumberUser;
    }
    /**
     * The style comes from the loader; Skinner then disables the label's touch so the whole button
     * tints when pressed.
     */
    public static Button createGreenButton(GameAssetLoader gameAssetLoader, String text, float width, float height) {

        TextButton textButton = new TextButton(text, gameAssetLoader.getOutGameTextButtonStyleGreen());
        Skinner.addButtonEffect(textButton);

        return textButton;
    }

    public static Button createBlueButton(GameAssetLoader gameAssetLoader, String text, float width, float height) {

        TextButton textButton = new TextButton(text, gameAssetLoader.getOutGameTextButtonStyleBlue());
        Skinner.addButtonEffect(textButton);

        return textButton;
    }

    public static Button createOrangeButton(GameAssetLoader gameAssetLoader, String text, float width, float height) {

        TextButton textButton = new TextButton(text, gameAssetLoader.getOutGameTextButtonStyleOrange());
        Skinner.addButtonEffect(textButton);

        return textButton;
    }

    /**
     * Both overloads return an image that is touchable and tints when pressed.
     */
    public static Image createImage(TextureRegion textureRegion) {

        Image image = new Image(textureRegion);
        Skinner.addImageEffect(image);

        return image;
    }
    public static Image createImage(Texture textureRegion) {

        Image image = new Image(textureRegion);
        Skinner.addImageEffect(image);

        return image;
    }

    /**
     * Height is forced to 53 and the width stays the texture's; the button sits 5 px from the left
     * and top edges, so on a 480-high stage y = 480 - 53 - 5 = 422.
     */
    public static Image createBackButton(GameAssetLoader gameAssetLoader, float stageWidth, float stageHeight) {

        Image backButton = new Image(gameAssetLoader.backIcon);
        backButton.setHeight(53);
        backButton.setX(5);
        backButton.setY(stageHeight - backButton.getHeight() - 5);
        Skinner.addImageEffect(backButton);

        return backButton;
    }

    public static FramedAvatar createFramedAvatar(GameAssetLoader gameAssetLoader) {

        // Sets the shared default before building, so the avatar created here and any later ones
        // read this value until it is overwritten.
        FramedAvatar.defaultAvatarTR = gameAssetLoader.getSG_AvatarDefault();

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
        labelStyle.font = gameAssetLoader.titleBitmapFont;
        FramedAvatar framedAvatar = new FramedAvatar(null, gameAssetLoader.getSG_AvatarBorder(),
                labelStyle, 64, 0);
        framedAvatar.setPosition(5, 0);
        return framedAvatar;
    }


    /**
     * Shop icon that alternates between its two frames.
     */
    public static Image createBottomBarShopIcon(GameAssetLoader gameAssetLoader) {

        Image napImage = new Image(gameAssetLoader.getSG_BarIconNap());

        // A forever loop of two 0.4 s delays: the first frame is shown after 0.4 s and the second
        // after 0.8 s, so each frame holds 0.4 s per 0.8 s cycle. Each step allocates a new
        // drawable.
        napImage.addAction(Actions.forever(Actions.sequence(Actions.delay(0.4f, Actions.run(new Runnable() {
            @Override
            public void run() {
                napImage.setDrawable(new TextureRegionDrawable(gameAssetLoader.getSG_BarIconNap()));
            }
        })), Actions.delay(0.4f, Actions.run(new Runnable() {
            @Override
            public void run() {
                napImage.setDrawable(new TextureRegionDrawable(gameAssetLoader.getSG_BarIconNap2()));
            }
        })))));

        return napImage;
    }

    /**
     * Reward icon that alternates between its two frames.
     */
    public static Image createBottomBarQuayThuongIcon(GameAssetLoader gameAssetLoader) {


        Image napImage = new Image(gameAssetLoader.getSG_BarIconQuayThuong());


        // Same two-frame, 0.4 s alternation as the shop icon, using the reward textures.
        napImage.addAction(Actions.forever(Actions.sequence(Actions.delay(0.4f, Actions.run(new Runnable() {
            @Override
            public void run() {
                napImage.setDrawable(new TextureRegionDrawable(gameAssetLoader.getSG_BarIconQuayThuong()));
            }
        })), Actions.delay(0.4f, Actions.run(new Runnable() {
            @Override
            public void run() {
                napImage.setDrawable(new TextureRegionDrawable(gameAssetLoader.getSG_BarIconQuayThuong2()));
            }
        })))));

        return napImage;
    }

    public static FramedAvatar createFramedAvatarIn(GameAssetLoader gameAssetLoader) {

        // The default and border come from the IngameAssets singleton; the loader supplies only
        // the font.
        FramedAvatar.defaultAvatarTR =  IngameAssets.instance().avatarIn;

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
        labelStyle.font = gameAssetLoader.titleBitmapFont;
        FramedAvatar framedAvatar = new FramedAvatar(IngameAssets.instance().avatarIn, IngameAssets.instance().avatarBorderIn,
                labelStyle, 128, 5);
        framedAvatar.setPosition(5, 0);
        return framedAvatar;
    }
}
