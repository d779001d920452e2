/*
 * Shows a game-result badge as one image inside a group. Static tables map each SamRank to a
 * label, a colour, an atlas region name and a fixed size. showRank looks up the rank's region in
 * the "rank.txt" texture atlas, draws it at 90% of its pixel size, and resizes the group to match
 * so callers can place it by its width and height. The group stays empty-looking until showRank
 * has been called at least once.
 */
package game.client.sam.libgdx.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.sam.share.SamRank;

import java.util.HashMap;
import java.util.Map;

public class SamResultActor extends Group {
    /**
     * Display labels, keyed by rank.
     */
    private static final Map<SamRank, String> rankString = new HashMap<>(4);

    static {
        rankString.put(SamRank.THANG, "Thắng");
        rankString.put(SamRank.HOA, "Hoà");
        rankString.put(SamRank.THANG_CHAT_SAM, "Thắng chặt sâm");
        rankString.put(SamRank.THANG_SAM, "Thắng sâm");
        rankString.put(SamRank.THUA, "Thua");
        rankString.put(SamRank.THUA_CHAT_SAM, "Thua chặt sâm");
        rankString.put(SamRank.THUA_SAM, "Thua sâm");
    }

    /**
     * Text colour for each rank: green, blue or red.
     */
    private static final Map<SamRank, Color> rankColor = new HashMap<>(4);

    static {
        rankColor.put(SamRank.THANG, Color.GREEN);
        rankColor.put(SamRank.HOA, Color.BLUE);
        rankColor.put(SamRank.THANG_CHAT_SAM, Color.GREEN);
        rankColor.put(SamRank.THANG_SAM, Color.GREEN);
        rankColor.put(SamRank.THUA, Color.RED);
        rankColor.put(SamRank.THANG_CHAT_SAM, Color.RED);
        rankColor.put(SamRank.THANG_SAM, Color.RED);
    }


    /**
     * Atlas region names for each rank. Each chặt sâm rank shares its region with the plain sâm
     * rank of the same outcome.
     */
    private static final Map<SamRank, String> rankTexture = new HashMap<>(7);

    static {
        rankTexture.put(SamRank.HOA, "hoa");
        rankTexture.put(SamRank.THANG, "thang");
        rankTexture.put(SamRank.THUA, "thua");
        rankTexture.put(SamRank.THANG_CHAT_SAM, "thang_sam");
        rankTexture.put(SamRank.THUA_CHAT_SAM, "thua_sam");
        rankTexture.put(SamRank.THANG_SAM, "thang_sam");
        rankTexture.put(SamRank.THUA_SAM, "thua_sam");
    }

    /**
     * Fixed width and height for each rank, kept as Size values.
     */
    private static final Map<SamRank, Size> rankSize = new HashMap<>(7);

    static {
        rankSize.put(SamRank.HOA, new Size(50, 21));
        rankSize.put(SamRank.THANG, new Size(52, 25));
        rankSize.put(SamRank.THUA, new Size(42, 21));
        rankSize.put(SamRank.THANG_CHAT_SAM, new Size(84, 25));
        rankSize.put(SamRank.THUA_CHAT_SAM, new Size(84, 25));
        rankSize.put(SamRank.THANG_SAM, new Size(84, 25));
        rankSize.put(SamRank.THUA_SAM, new Size(84, 25));
    }

    private final AssetManager assetManager;
    private final Image img;

    public SamResultActor(AssetManager assetManager) {
        this.assetManager = assetManager;
        // The image has no drawable until showRank sets one.
        img = new Image();
        addActor(img);
    }

    public void showRank(SamRank rank) {
        // Needs the "rank.txt" atlas already loaded in the AssetManager, since get throws
        // otherwise. A rank missing from rankTexture, or a name the atlas lacks, makes findRegion
        // return null, and the next lines then fail.
        TextureRegion textureRegion = assetManager.get("rank.txt", TextureAtlas.class).findRegion(rankTexture.get(rank));
        img.setDrawable(new TextureRegionDrawable(textureRegion));
        // Scales the region to 90%. For example, an 84×25 region becomes 75.6×22.5.
        img.setSize(textureRegion.getRegionWidth() * 0.9f, textureRegion.getRegionHeight() * 0.9f);
        // The group matches the image, so positioning code that uses this actor's getWidth sees
        // the scaled badge rather than 0.
        setSize(img.getWidth(), img.getHeight());
    }

    /**
     * A plain holder for a width and height. The no-argument constructor leaves both at 0.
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
