package game.client.gdx.util;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.util.ManagedPixmapTextureData;

/**
 * Small helpers for libGDX objects.
 */
public final class LibgdxUtil {

    /**
     * No instances; the class holds only static helpers.
     */
    private LibgdxUtil() {
    }

    /**
     * Frees the texture an image shows when that texture was built from a pixmap (a downloaded
     * avatar, say) and clears the image. A pixmap kept alive by {@link ManagedPixmapTextureData}
     * for reloads is disposed with it. Textures loaded from files, such as atlas pages, are shared
     * and left alone; the image keeps showing them.
     */
    public static void disposePixmapImage(final Image image) {
        if (image == null) {
            return;
        }
        final Drawable drawable = image.getDrawable();
        // Other kinds of drawable are left as they are, and so is the image.
        if (!(drawable instanceof TextureRegionDrawable)) {
            return;
        }
        final TextureRegion region = ((TextureRegionDrawable) drawable).getRegion();
        final Texture texture = region == null ? null : region.getTexture();
        if (texture == null) {
            return;
        }
        final TextureData data = texture.getTextureData();
        if (data instanceof ManagedPixmapTextureData) {
            // The drawable is cleared before the texture is freed, so the image never draws a
            // disposed texture.
            image.setDrawable((Drawable) null);
            // The kept pixmap is taken while the data still holds it, before the texture goes.
            final Pixmap pixmap = data.consumePixmap();
            texture.dispose();
            // The check stops a pixmap that was already freed, or never kept, from being disposed
            // again.
            if (pixmap != null && !pixmap.isDisposed()) {
                pixmap.dispose();
            }
        } else if (data instanceof PixmapTextureData) {
            image.setDrawable((Drawable) null);
            // A plain pixmap texture keeps no pixmap for reloads, so only the texture is freed.
            texture.dispose();
        }
    }
}
