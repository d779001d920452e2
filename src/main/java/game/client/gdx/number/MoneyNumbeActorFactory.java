/*
 * Builds one map from string keys to atlas regions and passes that same map to every
 * MoneyNumberActor it creates, so all actors share the images. The keys follow the strings
 * MoneyNumberActor produces: plain digits for positive amounts, "-"-prefixed digits for negative
 * amounts, "d"-prefixed digits for scores, and named keys for signs, separators and labels.
 */
package game.client.gdx.number;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Map;

public class MoneyNumbeActorFactory implements NumberActorFactory {

    /**
     * Filled once in the constructor and never changed afterwards; every actor reads from this one
     * instance.
     */
    private Map<String, TextureRegion> numberTextureRegionMap = new HashMap<String, TextureRegion>();

    public MoneyNumbeActorFactory(TextureAtlas atlas) {
        super();
        pushNumber2Region(atlas);
    }


    private void pushNumber2Region(TextureAtlas atlas) {
        for (int i = 0; i < 10; i++) {
            // libGDX's findRegion(name, index) picks the region with that name and index and gives
            // null if the atlas has none.
            TextureAtlas.AtlasRegion region = atlas.findRegion("c", i); // c0->c9
            numberTextureRegionMap.put(String.valueOf(i), region);
        }

        for (int i = 0; i < 10; i++) {
            TextureAtlas.AtlasRegion region = atlas.findRegion("t", i); // t0->t9
            // Keys "-0" to "-9" match the strings MoneyNumberActor stores for each character of a
            // negative value.
            numberTextureRegionMap.put("-" + String.valueOf(i), region);
        }

        for (int i = 0; i < 10; i++) {
            TextureAtlas.AtlasRegion region = atlas.findRegion("d", i); // d0->d9
            // Keys "d0" to "d9" are the digit set that score mode looks up.
            numberTextureRegionMap.put("d" + String.valueOf(i), region);
        }

        numberTextureRegionMap.put("c_cong", atlas.findRegion("c_cong"));
        numberTextureRegionMap.put("c_cham", atlas.findRegion("c_cham"));
        numberTextureRegionMap.put("t_tru", atlas.findRegion("t_tru"));
        numberTextureRegionMap.put("t_cham", atlas.findRegion("t_cham"));
        numberTextureRegionMap.put("diem", atlas.findRegion("diem"));
        // Both keys point at the same "diem" region, so non-negative and negative scores draw the
        // same label.
        numberTextureRegionMap.put("diemthua", atlas.findRegion("diem"));

        numberTextureRegionMap.put("lk", atlas.findRegion("t_k2"));
        numberTextureRegionMap.put("wk", atlas.findRegion("c_k"));
        numberTextureRegionMap.put("lm", atlas.findRegion("t_m2"));
        numberTextureRegionMap.put("wm", atlas.findRegion("c_m"));

    }

    @Override
    public NumberActor getNumberActor(Long value) {
        // A new actor is made on each call, but all of them receive this same map.
        return new MoneyNumberActor(value, numberTextureRegionMap);
    }
}
