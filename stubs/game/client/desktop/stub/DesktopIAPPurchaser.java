package game.client.desktop.stub;

import game.client.core.feature.IAPPurchaser;

/**
 * Stand-in for the app store's in-app purchases: every purchase is answered as unpaid (refused,
 * and the callback, which only reports paid purchases, is never called); there is nothing to
 * consume or query.
 */
public class DesktopIAPPurchaser implements IAPPurchaser {

    @Override
    public boolean purchaseItem(String productID, String roomInfo, PurcharseDataCallBack callbackData) {
        return false;
    }

    @Override
    public void consumeItem(String productID, String receipt) {
    }

    @Override
    public void query(PurcharseDataCallBack callbackData) {
    }
}
