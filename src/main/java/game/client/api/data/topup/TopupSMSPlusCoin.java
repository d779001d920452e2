package game.client.api.data.topup;

/**
 * SMS-plus coin (xu) top-up: the short code and the per-operator options.
 */
public class TopupSMSPlusCoin extends TopupSMSPlusOptions {
}
