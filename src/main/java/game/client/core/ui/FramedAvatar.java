/*
 * Avatar widget that stacks a picture, a frame image and an initials label in one group sized to
 * the frame. setInfo either downloads a picture from a URL built from the given file name and the
 * widget size, or, with no file, clears the picture and shows the name's initials instead.
 * Downloaded pixmaps are turned into a texture on the render thread. The static defaultAvatarTR
 * sets the picture's size and offset, so it must be assigned before any instance is built.
 */
package game.client.core.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.api.dto.Token;
import game.client.core.connector.ServerConfig;
import game.client.core.image.ImageDownloader;
import game.client.core.image.ImageDownloaderListener;
import game.client.gdx.util.LibgdxUtil;
import game.client.util.ManagedPixmapTextureData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FramedAvatar extends Group {
	private Logger logger = LoggerFactory.getLogger(FramedAvatar.class);

	/**
	 * This pixel size is appended to the avatar file name when the download URL is built.
	 */
	int size;


	private Image avatarImage;
	private Image avatarFrameImage;
	public static TextureRegion defaultAvatarTR ;
	private Label nameLabel;

	public FramedAvatar(TextureRegion avatarTextReg, TextureRegion avatarFrameTextureRegion, Label.LabelStyle fontStyle, int size,int sizeFrame) {
		this.size=size;
		if (avatarTextReg != null) {
			this.avatarImage = new Image(avatarTextReg);
		} else {
			this.avatarImage = new Image(defaultAvatarTR);
		}
		this.nameLabel = new Label("", fontStyle);
		this.avatarImage.setTouchable(Touchable.disabled);
		// For example, an 80x80 default region, a 100x100 frame and a sizeFrame of 4 give a 76x76
		// picture at (13, 13), since (100 - 80) / 2 + 4 - 1 = 13.
		this.avatarImage.setSize(defaultAvatarTR.getRegionWidth() - sizeFrame, defaultAvatarTR.getRegionHeight() - sizeFrame);
		this.avatarImage.setPosition((avatarFrameTextureRegion.getRegionWidth() - defaultAvatarTR.getRegionWidth()) / 2 + sizeFrame - 1,
				(avatarFrameTextureRegion.getRegionHeight() - defaultAvatarTR.getRegionHeight()) / 2 + sizeFrame-1);
		this.nameLabel.setPosition((avatarFrameTextureRegion.getRegionWidth() - nameLabel.getPrefWidth()) / 2, (avatarFrameTextureRegion.getRegionHeight() - nameLabel.getPrefHeight()) / 2);

		// frame avatar
		avatarFrameImage = new Image(avatarFrameTextureRegion);
		avatarFrameImage.setSize(avatarFrameTextureRegion.getRegionWidth(), avatarFrameTextureRegion.getRegionHeight());

		avatarFrameImage.setTouchable(Touchable.disabled);
		addActor(avatarImage);
		addActor(avatarFrameImage);
		addActor(nameLabel);

		setSize(avatarFrameTextureRegion.getRegionWidth(), avatarFrameTextureRegion.getRegionHeight());

	}

	public void setInfo(String avatarFile,String name){
		if (avatarFile != null) {
			// A name without "http" becomes URL_DOWNLOAD_AVATAR + name + size + ".jpg", so "abc"
			// with size 64 ends in "abc64.jpg". A full URL is used as it is.
			if (!avatarFile.contains("http"))
				avatarFile = ServerConfig.URL_DOWNLOAD_AVATAR + avatarFile + size + ".jpg";
		} else {
			avatarFile = "";
		}
		if (!"".equalsIgnoreCase(avatarFile)) {
			logger.info("DOWNLOAD AVATAR SUCCESS >>>>>:" + avatarFile);
			nameLabel.setText("");
			nameLabel.setVisible(false);
			GameUtils.getConfiguration().get(ImageDownloader.class).downloadImage(avatarFile, new ImageDownloaderListener() {
				@Override
				public void onSuccess(final Pixmap pixmap) {
				logger.info("DOWNLOAD AVATAR SUCCESS >>>>>:" + pixmap);
					// Creating a Texture needs the GL context, so the work is posted to the render
					// thread.
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							setAvatar(pixmap);
						}
					});						
				}
				@Override
				public void onFailure(Throwable t) {
			logger.info("DOWNLOAD AVATAR FAILURE >>>>>:" +t);
				}

				@Override
				public void onCancel() {
			logger.info("DOWNLOAD AVATAR CANCEL >>>>>:" );

				}
			});
		} else {

			// With no picture, the frame and initials show instead, and a null name becomes an
			// empty label.
			setAvatar(null);
			nameLabel.setVisible(true);
			setName(name == null ? "" : name);
		}
	}

	@Override
	public void setName(String name) {
		// Takes the first letter of at most two non-empty words, so "anna  maria lee" gives "AM".
		// Empty words from repeated spaces are skipped.
		if (name.contains(" ")) {
			String[] names = name.split(" ");
			String nameAcro = "";
			int countLetter = 0;
			for (String n : names) {
				if (n.isEmpty()) {
					continue;
				}
				char c = n.substring(0, 1).charAt(0);
				nameAcro += c;
				countLetter++;
				if (countLetter > 1) {
					break;
				}
			}
			this.nameLabel.setText(nameAcro.toUpperCase());
		} else {
			this.nameLabel.setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
		}
		// The label is centred horizontally, with its bottom just above the vertical middle.
		this.nameLabel.setPosition((getWidth() - nameLabel.getPrefWidth()) / 2, getHeight() / 2 + 1);
	}

	public void setAvatar(Pixmap avatarPixmap) {
		// Passing null clears the drawable, so only the frame and label remain visible.
		if(avatarPixmap!=null)
			avatarImage.setDrawable(new TextureRegionDrawable(new TextureRegion(new Texture(new ManagedPixmapTextureData(avatarPixmap)))));
		else
			avatarImage.setDrawable((Drawable) null);
	}

	
	public void refreshData(Token dto) {

	}
	
	public void setBackground(){
		
	}

	private void dispose() {
		LibgdxUtil.disposePixmapImage(avatarImage);
	}
}
