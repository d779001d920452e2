/*
 * Shows the picture for an MBRank taken from the "rank.txt" atlas. A static table maps each of the
 * three ranks to its region name. The picture is drawn in one Image at 90% of the region's size,
 * and the group takes the same size.
 */
package game.client.maubinh.libgdx.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.HashMap;
import java.util.Map;

public class MauBinhScoreActor extends Group {

	private static final Map<MBRank, String> rankTexture;

	static {
		rankTexture = new HashMap<MBRank, String>(3);
		rankTexture.put(MBRank.HOA, "hoa");
		rankTexture.put(MBRank.THANG, "thang");
		rankTexture.put(MBRank.THUA, "thua");
	}

	private final AssetManager assetManager;

	private final Image img;

	public MauBinhScoreActor(AssetManager assetManager) {
		this.assetManager = assetManager;
		img = new Image();
		addActor(img);
	}

	public void showRank(MBRank rank) {
		TextureAtlas atlas = assetManager.get("rank.txt", TextureAtlas.class);
		TextureRegion region = atlas.findRegion(rankTexture.get(rank));
		img.setDrawable(new TextureRegionDrawable(region));
		// A 200x80 region is drawn at 180x72, and setSize below gives the group those same bounds.
		img.setSize(region.getRegionWidth() * 0.9f, region.getRegionHeight()* 0.9f);
		setSize(img.getWidth(), img.getHeight());
	}

}
