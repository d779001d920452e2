/*
 * Singleton store of animation frame lists cut from a texture atlas. instance() creates the object
 * on first use, while get_instance only returns what already exists. assign must run before any
 * list is read, and it fills each list from numbered regions in the atlas.
 */
package game.client.core.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

public class AnimationAssets {

    public TextureAtlas animationAtlas;
    /**
     * Package-visible and set only through setManager; getAssetManager returns null until then.
     */
    AssetManager assetManager;
    public List<TextureRegion> ready;
    public List<TextureRegion> baosam;
    public List<TextureRegion> upbo;
    public List<TextureRegion> viewing;
    public List<TextureRegion> giveup;
    public List<TextureRegion> bao1cay;
    public List<TextureRegion> raise;
    public List<TextureRegion> follow;
    public List<TextureRegion> blink;
    public List<TextureRegion> emoticons;
    public List<String> emoticonsString;
    private static AnimationAssets _instance;

    /**
     * Returns null if instance() has never been called.
     */
    public static AnimationAssets get_instance() {
        return _instance;
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public static AnimationAssets instance() {
        if (_instance == null)
            _instance = new AnimationAssets();
        return _instance;
    }

    public void setManager(AssetManager manager){
        this.assetManager = manager;
    }

    /**
     * Calling assign again replaces every list with new ones built from the given atlas.
     */
    public void assign(TextureAtlas atlas) {
        TextureAtlas.AtlasRegion atlasRegion;

        ready = new ArrayList<TextureRegion>(5);
        // The index runs from 1 to 4, so each animation gets four frames; the capacity of 5 is
        // only a sizing hint.
        for (int i = 1; i < 5; i++) {
            // libGDX findRegion returns null for a missing name and index pair, and that null is
            // added to the list as is.
            atlasRegion = atlas.findRegion("san_sang/san_sang", i);
            ready.add(atlasRegion);
        }

        viewing = new ArrayList<TextureRegion>(5);
        for (int i = 1; i < 5; i++) {
            atlasRegion = atlas.findRegion("dang_xem/dang_xem", i);
            viewing.add(atlasRegion);
        }

        giveup = new ArrayList<TextureRegion>(5);
        for (int i = 1; i < 5; i++) {
            atlasRegion = atlas.findRegion("bo_luot/bo_luot", i);
            giveup.add(atlasRegion);
        }

        baosam = new ArrayList<TextureRegion>(5);
        for (int i = 1; i < 5; i++) {
            atlasRegion = atlas.findRegion("bao_sam/bao_sam", i);
            baosam.add(atlasRegion);
        }

        upbo = new ArrayList<TextureRegion>(5);
        for (int i = 1; i < 5; i++) {
            atlasRegion = atlas.findRegion("up_bo/up_bo", i);
            upbo.add(atlasRegion);
        }

        bao1cay = new ArrayList<TextureRegion>(5);
        for (int i = 1; i < 5; i++) {
            atlasRegion = atlas.findRegion("bao1cay", i);
            bao1cay.add(atlasRegion);
        }

        raise = new ArrayList<TextureRegion>(5);
        for (int i = 1; i < 5; i++) {
            atlasRegion = atlas.findRegion("to/to", i);
            raise.add(atlasRegion);
        }

        follow = new ArrayList<TextureRegion>(5);
        for (int i = 1; i < 5; i++) {
            atlasRegion = atlas.findRegion("theo/theo", i);
            follow.add(atlasRegion);
        }

        blink = new ArrayList<TextureRegion>(5);
        for (int i = 1; i < 5; i++) {
            atlasRegion = atlas.findRegion("blink", i);
            blink.add(atlasRegion);
        }
        emoticons = new ArrayList<TextureRegion>(5);
        // Emoticons run from 1 to 18, giving 18 regions; the list grows past its initial capacity
        // of 5.
        for (int i = 1; i < 19; i++) {
            atlasRegion = atlas.findRegion("emo", i);
            emoticons.add(atlasRegion);
        }
    }
}
