/*
 * Draws one player seat at the game table, with a name label, the avatar picture and a money row
 * with a gold or coin icon. Owner, ready, new-message, viewer and emoticon overlays are drawn over
 * it. setAvatar binds an Avatar, registers this actor as its AvatarView, and fills the name, money
 * and picture through moneyChanged, pictureChanged and download. Picture bytes and downloaded
 * pixmaps are turned into textures on the render thread via postRunnable, and setPixmap disposes
 * the previous texture before each replacement. When no picture is available, the initials of the
 * name are shown in the centre instead.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.api.RoomType;
import game.client.api.dto.Avatar;
import game.client.api.dto.AvatarView;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.AnimationAssets;
import game.client.core.asset.GameAssetLoader;
import game.client.core.connector.ServerConfig;
import game.client.core.image.ImageDownloader;
import game.client.core.image.ImageDownloaderListener;
import game.client.gdx.util.LibgdxUtil;
import game.client.util.ManagedPixmapTextureData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InGameAvatarActor extends Table implements AvatarView{

	private final Logger logger = LoggerFactory.getLogger(InGameAvatarActor.class);
	
	
	/**
	 * Default seat background; pictureChanged, setPicture, setChuong(false) and setInviteDrawable
	 * all set it back.
	 */
	private final Drawable userDrawable;
	/**
	 * Background for an empty seat, applied in setAvatar(null); it stays null until
	 * setInviteDrawable is called.
	 */
	private Drawable inviteDrawable; 
	private final Image image;

	/**
	 * Kept in step with the actor's position but never added as a child or drawn in this class;
	 * setAvatar only changes its alpha.
	 */
	private final Image background;
	private final Image roomImage;
	private final TextureRegion iconGold;
	private final TextureRegion iconCoin;
	/**
	 * ownerImg, readyImg and newMessageImg are not children of the table: setPosition places them
	 * in the parent's coordinates and draw paints them after the table.
	 */
	private final Image readyImg;
	private final Image ownerImg;
	/**
	 * Optional; it is null until setViewActor, and draw paints it only while viewer is set and an
	 * avatar is bound.
	 */
	private ViewingActor viewingActor;
	
	private Avatar avatar;
	private final Label moneyLabel;
	private final Label nameLabel;
	private final Image newMessageImg;
	private final Image viewerImg;
	
	private Drawable chuongDrawable;
	private boolean hasUser;
	private boolean viewer;
	/**
	 * When true, the viewing actor sits directly above the seat instead of at offset 30, 20 inside
	 * it.
	 */
	private boolean topViewer;
	/**
	 * True from setEmoticon until hideEmoticon; act uses it to tick emoticonImg only when the
	 * image is no longer a child of this table, since super.act already ticks children.
	 */
	public boolean emoAct;
	/**
	 * setMoney compares this with RoomType.GOLD by unboxing it, so setRoomType must be called
	 * before an avatar is bound.
	 */
	private Integer roomType;
	/**
	 * Initials label, placed in the centre by setName and shown only when no picture is available.
	 */
	private final Label name;
	private final Image emoticonImg;
	private final Table moneyTbl;
	/**
	 * Set only by the second constructor; packWidth uses it to pick a 51 or 64 pixel text limit.
	 */
	boolean scale = false;

	public InGameAvatarActor(Drawable userDrawable, TextureRegion iconGold, TextureRegion iconCoin, BitmapFont boldBitmapFont, BitmapFont regularBitmapfont, Drawable ownerDrawable, Drawable readyDrawable, Drawable newMessageDrawable) {
		
		// Full-size seat of 80 by 102. image is still null here, so the overridden setSize only
		// resizes and does not rebuild the layout.
		this.setSize(80, 102);
		this.iconGold = iconGold;
		this.iconCoin = iconCoin;
		Label.LabelStyle style = new Label.LabelStyle();
		style.fontColor = Color.WHITE;
		style.font = GameUtils.getConfiguration().get(GameAssetLoader.class).titleBitmapFont;
		name = new Label("", style);
		
		this.userDrawable = userDrawable;
		this.background = new Image(userDrawable);
		this.background.setSize(80, 102);
		this.background.setTouchable(Touchable.disabled);
		
		this.moneyLabel = new Label("", new Label.LabelStyle(boldBitmapFont, Color.YELLOW));
		this.moneyLabel.setTouchable(Touchable.disabled);
		this.image =  new Image();
		this.nameLabel = new Label("", new Label.LabelStyle(boldBitmapFont, Color.WHITE));
		this.nameLabel.setTouchable(Touchable.disabled);
		this.newMessageImg = new Image(newMessageDrawable);
		this.newMessageImg.setSize(19, 19);
		this.newMessageImg.setVisible(false);
		this.newMessageImg.setTouchable(Touchable.disabled);
		
		this.ownerImg = new Image(ownerDrawable);
		this.ownerImg.setSize(28, 20.8f);
		this.ownerImg.setVisible(false);
		this.ownerImg.setTouchable(Touchable.disabled);
		
		this.readyImg = new Image(readyDrawable);
		this.readyImg.setSize(12, 12);
		this.readyImg.setVisible(false);
		this.readyImg.setTouchable(Touchable.disabled);
		
		this.viewerImg = new Image();
		this.viewerImg.setSize(40, 8);
		this.viewerImg.setPosition(0f, 60);
		this.viewerImg.setVisible(false);
		
		if(viewingActor != null)
			viewingActor.setVisible(false);
		
		moneyTbl = new Table();
		roomImage = new Image(iconGold);
		
		// The negative pads pull the currency icon left and down against the amount text.
		moneyTbl.add(roomImage).size(12,12).expandX().left().padLeft(-6).padBottom(-4);
		moneyTbl.add(moneyLabel).expandX().fillX().padLeft(4);
		// Three rows from top to bottom: name, picture, then the money table.
		add(nameLabel).maxWidth(63).height(20).padTop(-6).padLeft(2).padRight(2);
		row();
		add(image).height(64).width(72);
		row();
		
		add(moneyTbl).maxWidth(63).height(20).center().padBottom(0).padLeft(0).padRight(2);
		
		addActor(viewerImg);
		
		emoticonImg = new Image();
		emoticonImg.setSize(64, 61);
		// Centres the emoticon over the seat: (80 - 64) / 2 = 8 across and (102 - 61) / 2 = 20.5
		// up.
		emoticonImg.setPosition((getWidth() - 64)/2, (getHeight() - 61)/2);
		emoticonImg.setVisible(false);
		addActor(emoticonImg);
		addActor(name);
		name.setVisible(false);
		this.setTouchable(Touchable.enabled);
	}
	
	/**
	 * Scaled seat at 0.8 of full size: 64 by 81.6, picture cell 57.6 by 51.2, text width 50.4 and
	 * row height 16, while the background and the owner icon keep their full sizes.
	 */
	public InGameAvatarActor(Drawable userDrawable, TextureRegion iconGold, TextureRegion iconCoin, BitmapFont boldBitmapFont, BitmapFont regularBitmapfont, Drawable ownerDrawable, Drawable readyDrawable, Drawable newMessageDrawable, boolean scale) {
		
		this.scale = scale;
		
		this.setSize(64, 81.6f);
		this.iconGold = iconGold;
		this.iconCoin = iconCoin;
		Label.LabelStyle style = new Label.LabelStyle();
		style.fontColor = Color.WHITE;
		style.font = GameUtils.getConfiguration().get(GameAssetLoader.class).titleBitmapFont;
		name = new Label("", style);
		
		this.userDrawable = userDrawable;
		this.background = new Image(userDrawable);
		this.background.setSize(80, 102);
		this.background.setTouchable(Touchable.disabled);
		
		this.moneyLabel = new Label("", new Label.LabelStyle(boldBitmapFont, Color.YELLOW));
		this.moneyLabel.setTouchable(Touchable.disabled);
		this.image =  new Image();
		this.nameLabel = new Label("", new Label.LabelStyle(boldBitmapFont, Color.WHITE));
		this.nameLabel.setTouchable(Touchable.disabled);
		this.newMessageImg = new Image(newMessageDrawable);
		this.newMessageImg.setSize(15.2f, 15.2f);
		this.newMessageImg.setVisible(false);
		this.newMessageImg.setTouchable(Touchable.disabled);
		
		this.ownerImg = new Image(ownerDrawable);
		this.ownerImg.setSize(28, 20.8f);
		this.ownerImg.setVisible(false);
		this.ownerImg.setTouchable(Touchable.disabled);
		
		this.readyImg = new Image(readyDrawable);
		this.readyImg.setSize(12, 12);
		this.readyImg.setVisible(false);
		this.readyImg.setTouchable(Touchable.disabled);
		
		this.viewerImg = new Image();
		this.viewerImg.setSize(40, 8);
		this.viewerImg.setPosition(0f, 60);
		this.viewerImg.setVisible(false);
		
		if(viewingActor != null)
			viewingActor.setVisible(false);
		
		moneyTbl = new Table();
		roomImage = new Image(iconGold);
		
		moneyTbl.add(roomImage).size(12,12).expandX().left().padLeft(-6).padBottom(-4);
		moneyTbl.add(moneyLabel).expandX().fillX().padLeft(4);
		
		add(nameLabel).maxWidth(50.4f).height(16).padTop(-6).padLeft(2).padRight(2);
		row();
		add(image).height(51.2f).width(57.600002f);
		row();
		add(moneyTbl).maxWidth(50.4f).height(16).center().padBottom(0).padLeft(0).padRight(2);
		
		addActor(viewerImg);
		
		emoticonImg = new Image();
		emoticonImg.setSize(51.2f, 48.8f);
		emoticonImg.setPosition((getWidth() - 51.2f)/2, (getHeight() - 48.8f)/2);
		emoticonImg.setVisible(false);
		addActor(emoticonImg);
		addActor(name);
		name.setVisible(false);
		this.setTouchable(Touchable.enabled);
		
	}
	
	
	/**
	 * Only RoomType.GOLD gets the gold icon and every other value gets coin; the money text is
	 * refreshed only by a later moneyChanged.
	 */
	public void setRoomType(Integer roomType){
		this.roomType = roomType;
		if(roomType == RoomType.GOLD.getIntValue()){
			roomImage.setDrawable(new TextureRegionDrawable(iconGold));
		}else{
			roomImage.setDrawable(new TextureRegionDrawable(iconCoin));
		}
	}
	
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		// Once construction is done, each call clears the table and re-adds the name, picture and
		// moneyLabel with the full-size measurements, whichever constructor built the seat;
		// moneyLabel is added directly in place of moneyTbl.
		if(image != null){
			clear();
			add(nameLabel).maxWidth(63).height(20).padTop(-6).padLeft(2).padRight(2);
			row();
			add(image).height(64).width(72);
			row();
			add(moneyLabel).maxWidth(63).height(20).center().padBottom(0).padLeft(2).padRight(2);
		}
	}
	
	public void setNewMessage(boolean active){
		newMessageImg.setVisible(active);
	}
	
	/**
	 * The visibility of the new-message image is the only record of unread messages.
	 */
	public boolean hasNewMessage(){
		return newMessageImg.isVisible();
	}
	
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		background.setPosition(x, y);
		// Overlay offsets: ready dot 18 in from the right edge and 30 up, owner icon centred
		// across the top edge and raised by 5, new-message icon centred on the bottom-right
		// corner.
		readyImg.setPosition(getWidth() + x - 18, y + 30);

		ownerImg.setPosition(getX() + (getWidth() - ownerImg.getWidth())/2, getY() + getHeight() - ownerImg.getHeight()/2 + 5);

		newMessageImg.setPosition(getWidth() + x - newMessageImg.getWidth()/2, y - newMessageImg.getHeight()/2);
		// The viewing actor sits at 30, 20 inside the seat, or directly above it when topViewer is
		// set.
		if(viewingActor != null){
			viewingActor.setPosition(x + 30, y + 20);
			if(topViewer){
				viewingActor.setPosition(x, y + this.getHeight());
			}
		}
	}
	/**
	 * A relative path gets the avatar download base in front and "64.jpg" after it; e.g. "u/12"
	 * becomes the base + "u/12" + "64.jpg". Any address containing "http" is used as given.
	 */
	public void download(String url) {
		if (url != null)
			if (!url.contains("http"))
				url = ServerConfig.URL_DOWNLOAD_AVATAR + url + "64.jpg";
		if (url == null)
			url = "";
		// An empty or null URL clears the picture and shows the initials instead of downloading.
		if (!"".equalsIgnoreCase(url)) {
			name.setVisible(false);
			GameUtils.getConfiguration().get(ImageDownloader.class).downloadImage(url, new ImageDownloaderListener() {
				
				@Override
				public void onSuccess(final Pixmap pixmap) {
					logger.info("DOWNLOAD AVATAR SUCCESS >>>>>:" + pixmap);
					// setPixmap creates a Texture, which needs the GL thread, so the pixmap is
					// applied inside postRunnable and not directly in the callback.
					Gdx.app.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							name.setVisible(false);
							setPixmap(pixmap);
						}
					});
				}
				
				@Override
				public void onFailure(Throwable cause) {
					// Failure and cancel only log; the initials were hidden before the request and
					// stay hidden.
					logger.info("DOWNLOAD AVATAR FAILURE >>>>>:" + cause);
				}

				@Override
				public void onCancel() {
					logger.info("DOWNLOAD AVATAR CANCEL >>>>>:");
					
				}
			});
		} else {
			setPixmap(null);
			name.setVisible(true);
		}
	}
	
	@Override
	public void setName(String name){
		String nameDraw = "";
		// Builds initials from each space-separated word, e.g. "an binh" gives "AB"; consecutive
		// spaces produce an empty word, which is skipped.
		if(name.contains(" ")){
			String[] ns = name.split(" ");
			int len = ns.length;
			for(int i = 0; i < len; i++){
				if(!ns[i].isEmpty())
					nameDraw += ns[i].substring(0, 1);
			}
			this.name.setText(nameDraw.toUpperCase());
		}else{
			// One word gives one capital letter, and an empty name clears the initials.
			this.name.setText(name.isEmpty() ? "" : name.substring(0,1).toUpperCase());
		}
		// Centres the initials across the seat, with the label's bottom edge 1 pixel above the
		// middle.
		this.name.setPosition((getWidth()-this.name.getPrefWidth())/2, getHeight()/2 + 1);
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		if(viewingActor != null)
			viewingActor.act(delta);
		if(this.emoAct && emoticonImg.getParent() != this)
			emoticonImg.act(delta);
		
	}
	
	public void setOwner(boolean ower) {
		ownerImg.setVisible(ower);
	}
	
	
	public void setAvatar(final Avatar avatar) {
		// The old picture texture is released only when a different Avatar object is bound;
		// binding the same instance again keeps it until setPixmap replaces it.
		if(this.avatar != avatar){
			this.dispose();
		}
		this.avatar = avatar;
		// Empty seat: the texts, picture, initials and viewer marks are cleared, the invite
		// background is set and the whole actor is hidden.
		if (this.avatar == null) {
			this.packWidth(moneyLabel, "");
			this.packWidth(nameLabel, "");
			image.setDrawable(null);
			name.setVisible(false);
			viewerImg.setVisible(false);
			viewer = false;
			if (this.viewingActor != null)
				this.viewingActor.setVisible(false);
			moneyTbl.setVisible(false);
			this.setBackground(inviteDrawable);
			this.setVisible(false);
			background.setColor(1f, 1f, 1f, 0.5f);
		} else {
			this.setVisible(true);
			background.setColor(1f, 1f, 1f, 1f);
			// Registers this actor as the Avatar's view before filling in the name, money and
			// picture.
			this.avatar.setAvatarView(this);
			setAvatarName();
			moneyChanged();
			pictureChanged();
			// The stored picture bytes and the URL download are both started, and each replaces
			// the image through setPixmap when it arrives, so whichever lands last is shown.
			download(avatar.getAvatar());
			moneyTbl.setVisible(true);
		}
	}

	/**
	 * Disposes the current picture first, then wraps the pixmap in a new texture; a null pixmap
	 * just leaves the image empty.
	 */
	public void setPixmap(Pixmap pixmap){
		dispose();
		if(pixmap != null)
			image.setDrawable(new TextureRegionDrawable(new TextureRegion(new Texture(new ManagedPixmapTextureData(pixmap)))));
		else{
			image.setDrawable((Drawable) null);
		}
	}
	

	/**
	 * The full name takes priority over the username, but nothing changes unless a username is
	 * present.
	 */
	private void setAvatarName() {
		if(avatar != null && avatar.getUsername() != null) {
			if(avatar.getFullname() != null){
				packWidth(nameLabel, avatar.getFullname());
				setName(avatar.getFullname());
			}else{
				packWidth(nameLabel, avatar.getUsername());
				setName(avatar.getUsername());
			}
		}
	}
	
	/**
	 * Only the top label changes; the initials still come from the previous name.
	 */
	public void setAvatarName(String name) {
			packWidth(nameLabel, name);
	}
	
	// Shortens the text with "..." until it fits the avatar width
	private void packWidth(Label label, String msg) {
		label.setText(msg);
		int w =  scale ? 51 : 64;
		// Removes one character per pass until the text plus "..." fits 64 pixels, or 51 when
		// scaled; the first check measures the unchanged text, so names that fit get no ellipsis.
		while(label.getPrefWidth() > w) {
			msg = msg.substring(0, msg.length() - 1);
			label.setText(msg + "...");
		}
	}
	
	/**
	 * emoticonId indexes AnimationAssets emoticons directly. Clearing earlier actions restarts the
	 * cycle: a 3 s hold, a 1 s vertical stretch by 0.2 and 1 s back, then 3 s more before it
	 * hides, about 8 s in all.
	 */
	public void setEmoticon(int emoticonId){
		emoticonImg.clearActions();
		emoAct = true;
		emoticonImg.setVisible(true);
		emoticonImg.setDrawable(new TextureRegionDrawable(AnimationAssets.instance().emoticons.get(emoticonId)));
		emoticonImg.addAction(
			Actions.sequence(
					Actions.delay(3f),	
					Actions.scaleBy(0, 0.2f, 1f),
					Actions.scaleBy(0, -0.2f, 1f),
					Actions.delay(3f, Actions.run(new Runnable() {
						
						@Override
						public void run() {
							emoticonImg.addAction(Actions.alpha(1f));
							hideEmoticon();
						}
					}))
			)
				);
		
	}
	public void hideEmoticon(){
		emoticonImg.setVisible(false);
		emoAct = false;
	}
	@Override
	public Avatar getAvatar() {
		return avatar;
	}
	
	
	/**
	 * Frees the picture texture through LibgdxUtil and then detaches it, so the Image no longer
	 * points at a disposed texture.
	 */
	public void dispose() {
		LibgdxUtil.disposePixmapImage(image);
		image.setDrawable((Drawable) null);
	}
	

	@Override
	public void pictureChanged() {
		// Resets the background and re-places the owner icon from the current position before the
		// picture is applied.
		setBackground(userDrawable);
		ownerImg.setPosition(getX() + (getWidth() - ownerImg.getWidth())/2, getY() + getHeight() - ownerImg.getHeight()/2 + 5);
		if(avatar != null){
			final byte[] picture = avatar.getPicture();
			if(picture != null){
				// Deferred to the render thread; setPicture only replaces the current image when the
				// bytes are non-null.
				Gdx.app.postRunnable(new Runnable() {
					
					@Override
					public void run() {
						setPicture(picture);
					}
				});
			}else{
				// Without picture bytes the initials are shown, though a later URL download can
				// still put an image in place.
				this.name.setVisible(true);
				setBackground(userDrawable);
			}
		}else{
			this.name.setVisible(true);
			setBackground(userDrawable);
		}
	}

	private void setPicture(byte[] picture) {
		if(picture != null){
			// Decodes the encoded image bytes, such as PNG or JPEG, into a Pixmap before turning
			// it into a texture.
			setPixmap(new Pixmap(picture, 0, picture.length));
		}else{
			setBackground(userDrawable);
		}
	}

	@Override
	public void moneyChanged() {
		if(avatar != null){
			setMoney();
		}
	}

	private void setMoney() {
		String money = "";
		if(avatar != null){
			// A gold room shows the gold amount when it is present; otherwise coin is shown, even
			// in a gold room without gold, and with neither the label stays blank.
			if(roomType == RoomType.GOLD.getIntValue() && avatar.getMoney().getGold() != null){
				money = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(avatar.getMoney().getGold());
			}else if (avatar.getMoney().getCoin() != null)
				money = GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(avatar.getMoney().getCoin());
		}
		packWidth(moneyLabel, money);
	}
	
	@Override
	public void fullnameChanged() {
		// Deferred with postRunnable, so the name and initials labels are changed on the render
		// thread.
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				setAvatarName();
			}
		});
	}


	public void setReady(boolean ready) {
	}
	
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The overlays are drawn after the table so they appear on top and can reach past its
		// bounds.
		super.draw(batch, parentAlpha);
		if(ownerImg.isVisible()){
			ownerImg.draw(batch, parentAlpha);
		}
		if(readyImg.isVisible()){
			readyImg.draw(batch, parentAlpha);
		}
		if(newMessageImg.isVisible()){
			newMessageImg.draw(batch, parentAlpha);
		}
		
		if(viewingActor != null && viewer){
			if(avatar != null){
				// For a top viewer the position is refreshed each frame so it follows the seat.
				if(topViewer){
					viewingActor.setPosition(getX(), getY() + getHeight());
				}
				viewingActor.draw(batch, parentAlpha);
			}
		}
	}

	public Image getImage() {
		return image;
	}


	public boolean isHasUser() {
		return hasUser;
	}


	public boolean isViewer() {
		return viewer;
	}


	/**
	 * The viewer marker moves to 50, 30 only for top viewers. The viewing actor is shown only
	 * while an avatar is bound, but it is hidden whenever viewer is false.
	 */
	public void setViewer(boolean viewer) {
		this.viewer = viewer;
		if(topViewer){
			viewerImg.setPosition(50, 30);
			if(viewingActor != null)
				viewingActor.setPosition(getX(), getY() + this.getHeight());
		}
		if(viewer){
			viewerImg.setVisible(true);
			if(viewingActor != null && avatar != null){
				viewingActor.setVisible(true);
			}
		}else{
			viewerImg.setVisible(false);
			if(viewingActor != null){
				viewingActor.setVisible(false);
			}
		}
	}


	public boolean isTopViewer() {
		return topViewer;
	}


	/**
	 * Nothing moves here; the flag takes effect on the next setPosition, setViewer or draw.
	 */
	public void setTopViewer(boolean topViewer) {
		this.topViewer = topViewer;
	}
	
	
	/**
	 * Besides storing the invite drawable, this resets the background to the user drawable and
	 * hides the seat; the invite background only appears through setAvatar(null).
	 */
	public void setInviteDrawable(Drawable inviteDrawable) {
		this.inviteDrawable = inviteDrawable;
		this.setBackground(userDrawable);
		this.setVisible(false);
	}
	
	public void setChuongDrawable(Drawable chuongDrawable) {
		this.chuongDrawable = chuongDrawable;
	}
	
	/**
	 * setChuongDrawable must be called first, or the seat is left with no background.
	 */
	public void setChuong(boolean chuong){
		if(chuong){
			this.setBackground(chuongDrawable);
		}else{
			this.setBackground(userDrawable);
		}
	}
	
	public void setViewDrawable(Drawable viewDrawable){
		viewerImg.setDrawable(viewDrawable);
	}
	
	
	public void setViewActor(ViewingActor viewActor){
		this.viewingActor = viewActor;
	}
	
	public void setHasUser(boolean hasUser){
		this.hasUser = hasUser;
	}
	
	/**
	 * Sets only the flag, without the marker and viewing-actor visibility changes that setViewer
	 * makes.
	 */
	public void isViewer(boolean isViwer){
		viewer = isViwer;
	}
	
}
