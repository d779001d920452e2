package game.client.core.asset;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lookup of indexed atlas regions shared by the asset holders of this package.
 */
final class AtlasRegions {

    private AtlasRegions() {
    }

    /**
     * All regions of the given name, sorted by their atlas index, so "dice" 1..6 becomes a list
     * whose position 0 holds face 1 and digit regions 0..9 land at positions 0..9. A name missing
     * from the atlas gives an empty list.
     */
    static List<TextureRegion> indexed(TextureAtlas atlas, String name) {
        // Copied into a java.util list so it can be sorted and returned as a List.
        Array<TextureAtlas.AtlasRegion> found = atlas.findRegions(name);
        List<TextureAtlas.AtlasRegion> sorted = new ArrayList<TextureAtlas.AtlasRegion>(found.size);
        for (TextureAtlas.AtlasRegion region : found) {
            sorted.add(region);
        }
        // Sorted by index because the atlas order need not follow it.
        Collections.sort(sorted, new Comparator<TextureAtlas.AtlasRegion>() {
            @Override
            public int compare(TextureAtlas.AtlasRegion o1, TextureAtlas.AtlasRegion o2) {
                // Gaps close up: indexes 1, 3 and 4 land at positions 0, 1 and 2.
                return Integer.compare(o1.index, o2.index);
            }
        });
        // Callers get a fresh, modifiable list of TextureRegion.
        return new ArrayList<TextureRegion>(sorted);
    }
}
