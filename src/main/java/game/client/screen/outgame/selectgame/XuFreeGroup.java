/*
 * Builds a scrolling list of free-gold reward rows from the given TopupData: an optional gift-code
 * entry, a Facebook like, a Facebook share and an optional store rating. setData clears the body
 * and rebuilds every row, and the constructor runs it once. Each reward button goes through
 * OpenIDLogin. Once it succeeds, it reports to the server through CommonCommandSender, dims and
 * locks itself, and sets one of the like/share/vote flags. Those flags outlive later setData
 * rebuilds, so a reward claimed in this session stays locked even if the server's user details
 * still say otherwise.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameClient;
import game.client.GameUtils;
import game.client.api.data.DataStore;
import game.client.api.data.topup.FreeCoinUserDetails;
import game.client.api.data.topup.TopupData;
import game.client.api.data.topup.TopupFreeCoin;
import game.client.api.dto.FacebookData;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectTableAssets;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.connector.ServerConfig;
import game.client.core.ui.component.AdjustableTextField;
import game.client.login.openid.OpenIDLogin;

public class XuFreeGroup extends Table {
    private GameAssetLoader gameAssetLoader;
    private TopupData topupData;
    /**
     * Taken from the free-coin data on each rebuild; when it is null, all three reward buttons are
     * dimmed and untouchable.
     */
    private FreeCoinUserDetails freeCoinUserDetails;
    private Table body;
    /**
     * Each flag turns true only inside a success callback and is never reset here, so it survives
     * body.clear() and keeps the matching button locked on later rebuilds.
     */
    private boolean like,share,vote;

    public XuFreeGroup(GameAssetLoader gameAssetLoader, TopupData topupData) {
        this.gameAssetLoader = gameAssetLoader;
        this.topupData = topupData;
        body = new Table();
        body.top();
        top();
        // The rows live in body inside a ScrollPane so a long list can scroll; body.top() and
        // top() keep the rows pinned to the upper edge instead of centred.
        add(new ScrollPane(body)).expand().fill().top();
        setData();
    }


    public void setData(){
        // Clearing comes before the null checks, so a missing TopupData or free-coin block leaves
        // an empty panel rather than stale rows.
        body.clear();
        if(topupData == null){
            return;
        }
        TopupFreeCoin topupFreeCoin = topupData.getFreeCoin();
        if(topupFreeCoin == null){
            return;
        }
        freeCoinUserDetails = topupFreeCoin.getFreeCoinUserDetails();

        Label.LabelStyle title = new Label.LabelStyle();
        title.fontColor = Color.WHITE;
        title.font = gameAssetLoader.sf18BoldBitmapFont;

        Label.LabelStyle coin = new Label.LabelStyle();
        coin.fontColor = Color.YELLOW;
        coin.font = gameAssetLoader.sf18BitmapFont;

        // Used only to format the three gold amounts shown under the reward rows.
        CurrencyFormatter currencyFormatter = GameClient.getConfiguration().get(CurrencyFormatter.class);

        Table layout = new Table();
        Label giftCode = new Label("1. Nhập Gift"+"code:", title);
        giftCode.setAlignment(Align.left);

        // The text is read at click time, not when the row is built, so whatever the user has
        // typed by then is what gets sent.
        TextField userName = new AdjustableTextField(GameUtils.getConfiguration(),"Mã nhận thưởng", "Mã nhận thưởng", gameAssetLoader.outGameTextFieldStyle);
        userName.setAlignment(Align.left);

        Button nhanqua = new ImageButton(new ImageButton.ImageButtonStyle(){{
            up = new TextureRegionDrawable(SelectTableAssets.instance().nhanqua);
        }});
        nhanqua.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // An empty field sends nothing; any other text goes to the server exactly as
                // typed.
                if(!userName.getText().isEmpty())
                    GameUtils.getConfiguration().get(CommonCommandSender.class).giftCode(userName.getText());
            }
        });

        layout.add(giftCode).left().padLeft(15);
        layout.add(userName).left().padLeft(15).size(215,46);
        layout.add(nhanqua).size(92,32).expand().right().padRight(15);

        // numbering starts at 2 when the gift code row is shown
        int count = 1;
        if(topupFreeCoin.getDisableGiftCode() == null) count++;


        Table likeFan = new Table();
        // count is pre-incremented for the share and rate titles, so with the gift-code row shown
        // the titles read 2, 3, 4, and without it 1, 2, 3.
        Label likeFanLabel = new Label(count + ". Like Fanpage", title);
        likeFanLabel.setAlignment(Align.left);

        // A null amount leaves the label as just "Thưởng: " with no number; for example, a
        // non-null amount is formatted by formatDecimal and followed by " Vàng".
        Label fanLabel = new Label("Thưởng: "+ (topupFreeCoin.getFbLikeGoldAmount() != null?currencyFormatter.formatDecimal(topupFreeCoin.getFbLikeGoldAmount()) + " Vàng":""), coin);
        fanLabel.setAlignment(Align.left);

        likeFan.add(likeFanLabel);

        Button like = new ImageButton(new ImageButton.ImageButtonStyle(){{
            up = new TextureRegionDrawable(SelectTableAssets.instance().likeFb);
        }});
        like.addListener( new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only a Facebook login puts FacebookData; without it there is nothing to like or share with.
                if(GameUtils.getConfiguration().get(DataStore.class).getData(FacebookData.class) == null) return;
                // The Facebook token is fetched again inside the callback at send time rather than
                // captured here.
                GameUtils.getConfiguration().get(OpenIDLogin.class).like(ServerConfig.FANPAGE_ID, new OpenIDLogin.FacebookLikeCallBack() {

                    @Override
                    public void doLike(boolean liked) {
                        // A false result leaves the button active, so the user can try again.
                        if(liked){
                            GameUtils.getConfiguration().get(CommonCommandSender.class).likeFacebook(GameUtils.getConfiguration().get(DataStore.class).getData(FacebookData.class).getFbToken());
                            // Actions.alpha with no duration sets the alpha at once, dimming the
                            // button to 30%.
                            like.addAction(Actions.alpha(.3f));
                            like.setDisabled(true);
                            like.setTouchable(Touchable.disabled);
                            // XuFreeGroup.this is needed because the local Button named like
                            // shadows the boolean field of the same name.
                            XuFreeGroup.this.like = true;
                        }
                    }
                }, GameUtils.getConfiguration().get(DataStore.class).getData(FacebookData.class).getFbToken());
            }
        });
        // Row one holds the title on the left and the button on the right; the negative top pad
        // pulls the title up toward the button, which is pushed down by its own top pad.
        likeFan.add(likeFanLabel).expand().left().padLeft(15).padTop(-15);
        likeFan.add(like).size(92,32).expand().right().padRight(15).padTop(25);
        likeFan.row();
        // The reward label spans both columns so it sits under the title, left-aligned.
        likeFan.add(fanLabel).expand().colspan(2).left().padLeft(15).padTop(-15);



        Table fbShare = new Table();
        Label fbShareLabel = new Label(++count + ". Chia sẻ Game trên Facebook", title);
        fbShareLabel.setAlignment(Align.left);

        Label shareLabel = new Label("Thưởng: "+ (topupFreeCoin.getFbShareGoldAmount() != null?currencyFormatter.formatDecimal(topupFreeCoin.getFbShareGoldAmount()) + " Vàng":""), coin);
        shareLabel.setAlignment(Align.left);

        fbShare.add(fbShareLabel).expand().left().padLeft(15).padTop(-15);

        Button share = new ImageButton(new ImageButton.ImageButtonStyle(){{
            up = new TextureRegionDrawable(SelectTableAssets.instance().shareFb);
        }});
        share.addListener( new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Like the like button, a click without a Facebook login does nothing.
                if(GameUtils.getConfiguration().get(DataStore.class).getData(FacebookData.class) == null) return;
                // The link, caption and description for the share come from the server's free-coin
                // data, not from the client.
                GameUtils.getConfiguration().get(OpenIDLogin.class)
                        .share(new OpenIDLogin.FacebookShareCallBack() {
                            @Override
                            public void doShare(boolean shared) {
                                if(shared){
                                    GameUtils.getConfiguration().get(CommonCommandSender.class).shareFacebook(GameUtils.getConfiguration().get(DataStore.class).getData(FacebookData.class).getFbToken());
                                    share.addAction(Actions.alpha(.3f));
                                    share.setDisabled(true);
                                    share.setTouchable(Touchable.disabled);
                                    XuFreeGroup.this.share = true;
                                }
                            }
                        },
                                GameUtils.getConfiguration().get(DataStore.class).getData(FacebookData.class).getFbToken(),
                                topupFreeCoin.getFbShareLink(),
                                topupFreeCoin.getFbShareCaption(),
                                topupFreeCoin.getFbShareDesciption());
            }
        });

        fbShare.add(share).size(92,32).expand().right().padRight(15).padTop(25);
        fbShare.row();
        fbShare.add(shareLabel).expand().colspan(2).left().padLeft(15).padTop(-15);


        Table rateApp = new Table();
        Label rateAppLabel = new Label(++count + ". Bình chọn 5 Sao trên store nhé", title);
        rateAppLabel.setAlignment(Align.left);

        Label everyDayLabel = new Label("Thưởng: "+ (topupFreeCoin.getRateAppGoldAmount() != null?currencyFormatter.formatDecimal(topupFreeCoin.getRateAppGoldAmount()) + " Vàng":""), coin);
        everyDayLabel.setAlignment(Align.left);

        rateApp.add(rateAppLabel).expand().left().padLeft(15).padTop(-15);

        // ImageButtonStyle extends ButtonStyle, so a plain Button accepts it and draws the up
        // drawable as its background.
        Button rateButton = new Button(new ImageButton.ImageButtonStyle(){{
            up = new TextureRegionDrawable(SelectTableAssets.instance().vote);
        }});
        rateButton.addListener( new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Unlike like and share, rating needs no Facebook login.
                GameUtils.getConfiguration().get(OpenIDLogin.class).vote(new OpenIDLogin.VoteCallBack() {
                    @Override
                    public void doVote(boolean voted) {
                        // The voted argument is not checked, so the server is told and the button
                        // locked whatever result the callback reports.
                        GameUtils.getConfiguration().get(CommonCommandSender.class).voteApp();
                        rateButton.addAction(Actions.alpha(.3f));
                        rateButton.setDisabled(true);
                        rateButton.setTouchable(Touchable.disabled);
                        XuFreeGroup.this.vote = true;
                    }
                });
            }
        });

        rateApp.add(rateButton).size(92,32).expand().right().padRight(15).padTop(25);
        rateApp.row();
        rateApp.add(everyDayLabel).expand().colspan(2).left().padLeft(15).padTop(-15);

        // Any non-null value hides both the gift-code row and its separator line.
        if(topupFreeCoin.getDisableGiftCode() == null){
            body.add(layout).expandX().fillX().height(80).padTop(0);
            body.row();

            body.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
            body.row();
        }

        body.add(likeFan).expandX().fillX().height(80).padTop(0);
        body.row();

        body.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
        body.row();

        body.add(fbShare).expandX().fillX().height(80).padTop(0);
        body.row();


        // The separator goes before the rate row, so hiding that row leaves no trailing line under
        // the share row.
        if(topupFreeCoin.getDisableRateApp() == null){
            body.add(new Image(gameAssetLoader.lineContent)).expandX().fillX().height(2);
            body.row();

            body.add(rateApp).expandX().fillX().height(80).padTop(0);
        }

        // Without user details every button stays locked, even if a flag from an earlier click is
        // set.
        if(freeCoinUserDetails == null){
            like.setDisabled(true);
            share.setDisabled(true);
            rateButton.setDisabled(true);

            rateButton.setTouchable(Touchable.disabled);
            like.setTouchable(Touchable.disabled);
            share.setTouchable(Touchable.disabled);

            share.addAction(Actions.alpha(.3f));
            like.addAction(Actions.alpha(.3f));
            rateButton.addAction(Actions.alpha(.3f));
        }else{
            like.setDisabled(false);
            share.setDisabled(false);
            rateButton.setDisabled(false);

            rateButton.setTouchable(Touchable.enabled);
            like.setTouchable(Touchable.enabled);
            share.setTouchable(Touchable.enabled);

            share.addAction(Actions.alpha(1));
            like.addAction(Actions.alpha(1));
            rateButton.addAction(Actions.alpha(1));
        }

        if(freeCoinUserDetails != null){
            // A null from the server counts as not done; the local flag covers a like made this
            // session before fresh details arrive.
            if((freeCoinUserDetails.getLikedFb() != null && freeCoinUserDetails.getLikedFb()) || this.like){
                like.addAction(Actions.alpha(.3f));
                like.setTouchable(Touchable.disabled);
                like.setDisabled(true);
            }else{
                like.addAction(Actions.alpha(1));
                like.setTouchable(Touchable.enabled);
                like.setDisabled(false);
            }
            // Same rule as the like button: a true server value or the local share flag locks it.
            if((freeCoinUserDetails.getSharedFb() != null && freeCoinUserDetails.getSharedFb()) || this.share){
                share.addAction(Actions.alpha(.3f));
                share.setTouchable(Touchable.disabled);
                share.setDisabled(true);
            }else{
                share.addAction(Actions.alpha(1));
                share.setTouchable(Touchable.enabled);
                share.setDisabled(false);
            }
            // Same rule again for the rating, using the server's rate-app value and the local vote
            // flag.
            if((freeCoinUserDetails.getRateApp() != null &&  freeCoinUserDetails.getRateApp()) || this.vote){
                rateButton.addAction(Actions.alpha(.3f));
                rateButton.setTouchable(Touchable.disabled);
                rateButton.setDisabled(true);
            }else{
                rateButton.addAction(Actions.alpha(1));
                rateButton.setTouchable(Touchable.enabled);
                rateButton.setDisabled(false);
            }
        }
    }

    /**
     * Upper-cases only the first character and keeps the rest as is, for example "nam" gives
     * "Nam". An empty string throws StringIndexOutOfBoundsException at charAt(0), and null throws
     * NullPointerException.
     */
    public static String formatName(String name) {
        char firstChar = name.charAt(0);
        firstChar = Character.toUpperCase(firstChar);

        return firstChar + name.substring(1);
    }

}
