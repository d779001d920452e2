package game.client.util;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Texture data over a Pixmap made at run time (a downloaded avatar or banner) that survives a lost
 * GL context. The texture is managed, so libGDX uploads the pixmap again when the context comes
 * back; for that the pixmap is kept and not disposed after the upload. The pixmap's owner disposes
 * it once the texture is no longer used.
 */
public class ManagedPixmapTextureData implements TextureData {

	private final Pixmap pixmap;

	public ManagedPixmapTextureData(Pixmap pixmap) {
		// Rejected early because every size and format getter reads the pixmap.
		if (pixmap == null) {
			throw new IllegalArgumentException("pixmap cannot be null");
		}
		this.pixmap = pixmap;
	}

	@Override
	public TextureDataType getType() {
		return TextureDataType.Pixmap;
	}

	/**
	 * The pixmap is there from construction, so there is nothing to prepare.
	 */
	@Override
	public boolean isPrepared() {
		return true;
	}

	@Override
	public void prepare() {
		// libGDX calls prepare only when isPrepared is false, so a Texture upload never reaches
		// this throw.
		throw new GdxRuntimeException("prepare() must not be called on a ManagedPixmapTextureData instance as it is already prepared.");
	}

	@Override
	public Pixmap consumePixmap() {
		// The same pixmap comes back on every call, so each reload after a context loss uploads it
		// again.
		return pixmap;
	}

	/**
	 * False: the pixmap must stay alive for reloads after a context loss.
	 */
	@Override
	public boolean disposePixmap() {
		return false;
	}

	@Override
	public void consumeCustomData(int target) {
		// libGDX calls this only for Custom data. getType returns Pixmap, so uploads never come
		// here.
		throw new GdxRuntimeException("This TextureData implementation does not upload data itself");
	}

	@Override
	public int getWidth() {
		return pixmap.getWidth();
	}

	@Override
	public int getHeight() {
		return pixmap.getHeight();
	}

	@Override
	public Format getFormat() {
		return pixmap.getFormat();
	}

	@Override
	public boolean useMipMaps() {
		// Without mipmaps, only the base level of the pixmap is uploaded.
		return false;
	}

	@Override
	public boolean isManaged() {
		return true;
	}
}
