/*
 * Platform hook that shows a text input dialog with a title and default value and returns the
 * entered text through a callback.
 */
package game.client.core.feature;

public interface ExternalInterface {
	void showInput(ExternalInterfaceCallBack callback,String tleFormat,String defValue);
	public interface ExternalInterfaceCallBack{
		void input(String s);
	}
}
