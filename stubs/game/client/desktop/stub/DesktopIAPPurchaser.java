package game.client.desktop.stub;

import game.client.core.feature.IAPPurchaser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the app store's in-app purchases: every purchase is answered as unpaid (refused,
 * and the callback, which only reports paid purchases, is never called); there is nothing to
 * consume or query. Each purchase is logged.
 */
public class DesktopIAPPurchaser implements IAPPurchaser {

    private static final Logger logger = LoggerFactory.getLogger(DesktopIAPPurchaser.class);

    @Override
    public boolean purchaseItem(String productID, String roomInfo, PurcharseDataCallBack callbackData) {
        logger.info("No app store on this desktop: {} is unpaid", productID);
        return false;
    }

    @Override
    public void consumeItem(String productID, String receipt) {
    }

    @Override
    public void query(PurcharseDataCallBack callbackData) {
    }
}
