/*
 * Shows one round-result badge for a Phom player as an image scaled from a region in the
 * "rank.txt" texture atlas. The static maps key each PhomResultType to its data. setRank reads the
 * region name from rankTexture, swaps the image's drawable, and resizes both the image and this
 * table to fit. The atlas must already be loaded in the AssetManager given to the constructor
 * before setRank is called, because the lookup happens on every call rather than at construction.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.phom.core.constant.PhomResultType;

import java.util.HashMap;
import java.util.Map;

public class PhomResultActor extends Table {
    private static final Map<PhomResultType, String> rankString = new HashMap<>();
    private final static Map<PhomResultType, Color> rankColor;
    private final static Map<PhomResultType, String> rankTexture;
    private final static Map<PhomResultType, Size> rankSize;
    /**
     * Held so the atlas is fetched when a rank is set, not when the actor is built.
     */
    private final AssetManager assetManager;
    /**
     * Added as a plain child rather than a table cell, so its size and position are set directly
     * instead of by table layout.
     */
    private final Image img;

    public PhomResultActor(AssetManager assetManager) {
        this.assetManager = assetManager;
        img = new Image();
        addActor(img);
    }

    static {
        rankString.put(PhomResultType.BA, "ba");
        rankString.put(PhomResultType.BET, "bét");
        rankString.put(PhomResultType.HOA, "hòa");
        rankString.put(PhomResultType.MOM, "móm");
        rankString.put(PhomResultType.NHAT, "nhất");
        rankString.put(PhomResultType.NHI, "nhì");
        rankString.put(PhomResultType.THUA, "thua");
        rankString.put(PhomResultType.U, "ù");
        rankString.put(PhomResultType.U_DEN, "ù đền");
        rankString.put(PhomResultType.U_KHAN, "ù khan");

        rankColor = new HashMap<>();
        rankColor.put(PhomResultType.BA, Color.ORANGE);
        rankColor.put(PhomResultType.BET, Color.RED);
        rankColor.put(PhomResultType.HOA, Color.BLUE);
        rankColor.put(PhomResultType.MOM, Color.RED);
        rankColor.put(PhomResultType.NHAT, Color.GREEN);
        rankColor.put(PhomResultType.NHI, Color.YELLOW);
        rankColor.put(PhomResultType.THUA, Color.RED);
        rankColor.put(PhomResultType.U, Color.GREEN);
        rankColor.put(PhomResultType.U_DEN, Color.RED);
        rankColor.put(PhomResultType.U_KHAN, Color.GREEN);

        // Names here must match region names in the "rank.txt" atlas; a type with no entry or no
        // matching region leaves setRank with no region to size from.
        rankTexture = new HashMap<>(7);
        rankTexture.put(PhomResultType.BA, "ba");
        rankTexture.put(PhomResultType.BET, "bet");
        rankTexture.put(PhomResultType.HOA, "hoa");
        rankTexture.put(PhomResultType.MOM, "mom");
        rankTexture.put(PhomResultType.NHAT, "nhat");
        rankTexture.put(PhomResultType.NHI, "nhi");
        rankTexture.put(PhomResultType.THUA, "thua");
        rankTexture.put(PhomResultType.U, "u");
        rankTexture.put(PhomResultType.U_DEN, "u_den");
        rankTexture.put(PhomResultType.U_KHAN, "u_khan");

        rankSize = new HashMap<>(7);

        rankSize.put(PhomResultType.NHAT, new Size(42, 23));
        rankSize.put(PhomResultType.NHI, new Size(30, 23));
        rankSize.put(PhomResultType.BA, new Size(26, 22));
        rankSize.put(PhomResultType.BET, new Size(32, 22));
        rankSize.put(PhomResultType.THUA, new Size(42, 21));
        rankSize.put(PhomResultType.MOM, new Size(43, 22));
        rankSize.put(PhomResultType.U, new Size(23, 36));
        rankSize.put(PhomResultType.U_DEN, new Size(49, 25));
        rankSize.put(PhomResultType.U_KHAN, new Size(60, 25));

    }

    /**
     * Each call looks the atlas up again and replaces the drawable, so it can be called repeatedly
     * as results change.
     */
    public void setRank(PhomResultType phomResult) {
        TextureAtlas atlas = assetManager.get("rank.txt", TextureAtlas.class);
        TextureRegion region = atlas.findRegion(rankTexture.get(phomResult));
        img.setDrawable(new TextureRegionDrawable(region));
        // Scales to 90% of the region's pixel size; a 40x20 region gives a 36x18 image.
        img.setSize(region.getRegionWidth() * .9f, region.getRegionHeight() * .9f);
        // The table takes the image's scaled size so parents that lay it out see the badge's real
        // bounds.
        this.setSize(img.getWidth(), img.getHeight());
    }

    /**
     * Plain width/height pair for the rankSize entries.
     */
    static class Size {
        int width;
        int height;

        public Size() {
        }

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
