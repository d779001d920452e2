/*
 * Platform hook that lets the user browse for an avatar file and returns the chosen path through a
 * callback.
 */
package game.client.core.feature;

public interface AvatarFilePicker {
	void browse(AvatarFilePickerCallBack callback);

	public interface AvatarFilePickerCallBack {
		void picked(String filePath);
	}
}
