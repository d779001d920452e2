/*
 * Platform hook to buy, consume and query in-app purchase items, with results sent back as a
 * status code and data string.
 */
package game.client.core.feature;

public interface IAPPurchaser {

    boolean purchaseItem(String productID, String roomInfo,PurcharseDataCallBack callbackData);
    void consumeItem(String productID, String receipt);
    void query (PurcharseDataCallBack callbackData);

    public interface PurcharseDataCallBack{
        void getData(String statusCode,String data);
    }
}
