package game.client.api.data.topup;

/**
 * SMS-plus gold top-up: the short code and the per-operator options.
 */
public class TopupSMSPlus extends TopupSMSPlusOptions {
}
