/*
 * Shows a rank badge for a finished hand as a single non-touchable image inside a Table. showRank
 * looks up the region name for the rank in the rankTexture map and fetches that region from the
 * "rank.txt" atlas. It sizes the image to 90% of the region's pixel size and sizes the table to
 * match, so a parent layout sees the badge's size. The atlas must already be loaded in the
 * AssetManager, because AssetManager.get throws for an asset that is not loaded.
 */
package game.client.screen.ingame.tlmn;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.tlmn.util.TLRank;

import java.util.HashMap;
import java.util.Map;

public class TLMNResultActor extends Table {

    /**
     * Holds display labels for all seven ranks. The initial capacity of 4 is only a hint, and the
     * HashMap grows as entries are added.
     */
    private static final Map<TLRank, String> rankString = new HashMap<TLRank, String>(4);

    static {
        rankString.put(TLRank.NHAT, "nhất");
        rankString.put(TLRank.NHI, "nhì");
        rankString.put(TLRank.BA, "ba");
        rankString.put(TLRank.BET, "bét");
        rankString.put(TLRank.THUA, "Thua");
        rankString.put(TLRank.TOI_TRANG, "Tới trắng");
        rankString.put(TLRank.CONG, "Cóng");
    }

    /**
     * Only the four placing ranks have a colour, so get returns null for any other rank.
     */
    private static final Map<TLRank, Color> rankColor = new HashMap<TLRank, Color>(4);

    static {
        rankColor.put(TLRank.NHAT, Color.GREEN);
        rankColor.put(TLRank.NHI, Color.BLUE);
        rankColor.put(TLRank.BA, Color.ORANGE);
        rankColor.put(TLRank.BET, Color.RED);
    }

    /**
     * Holds region names inside the rank atlas, one for each of the seven ranks that showRank can
     * display.
     */
    private static final Map<TLRank, String> rankTexture = new HashMap<TLRank, String>(7);

    static {
        rankTexture.put(TLRank.NHAT, "nhat");
        rankTexture.put(TLRank.NHI, "nhi");
        rankTexture.put(TLRank.BA, "ba");
        rankTexture.put(TLRank.BET, "bet");
        rankTexture.put(TLRank.THUA, "thua");
        rankTexture.put(TLRank.CONG, "cong");
        rankTexture.put(TLRank.TOI_TRANG, "toi_trang");
    }

    /**
     * Holds width and height pairs in pixels for each rank.
     */
    private static final Map<TLRank, Size> rankSize = new HashMap<TLRank, Size>(7);

    static {
        rankSize.put(TLRank.NHAT, new Size(42, 23));

        rankSize.put(TLRank.NHI, new Size(30, 23));

        rankSize.put(TLRank.BA, new Size(26, 22));

        rankSize.put(TLRank.BET, new Size(32, 22));

        rankSize.put(TLRank.THUA, new Size(42, 21));

        rankSize.put(TLRank.CONG, new Size(50, 22));

        rankSize.put(TLRank.TOI_TRANG, new Size(75, 25));
    }

    private final AssetManager assetManager;
    private final Image img;

    public TLMNResultActor(final AssetManager assetManager) {
        this.assetManager = assetManager;
        img = new Image();
        img.setTouchable(Touchable.disabled);
        addActor(img);
    }

    public void showRank(TLRank rank) {
        // Fetched on every call rather than cached, so this actor can be built before the atlas
        // has finished loading.
        TextureAtlas atlas = assetManager.get("rank.txt", TextureAtlas.class);

        // findRegion returns null when no region has the name, and the size step below would then
        // fail.
        TextureRegion region = atlas.findRegion(rankTexture.get(rank));
        img.setDrawable(new TextureRegionDrawable(region));
        // For example, a 100x50 region is shown at 90x45.
        img.setSize(region.getRegionWidth() * 0.9f, region.getRegionHeight() * 0.9f);
        setSize(img.getWidth(), img.getHeight());
    }

    /**
     * A plain pair of int width and height values. The no-argument constructor leaves both at 0.
     */
    static class Size {

        public Size() {

        }

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        int width;

        int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
