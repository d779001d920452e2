package game.client.api.dto;

/**
 * A view showing an Avatar. The avatar calls it back when its picture, money or full name
 * changes, so the view can redraw that part.
 */
public interface AvatarView {

	Avatar getAvatar();

	/**
	 * Each callback covers one part, so only that part needs redrawing.
	 */
	void pictureChanged();

	void moneyChanged();

	void fullnameChanged();
}
