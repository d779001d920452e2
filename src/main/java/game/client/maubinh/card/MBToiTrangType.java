package game.client.maubinh.card;

/**
 * Special 13-card hands (toi trang / mau binh) that win at once, in the order MBToiTrangResolver
 * checks them.
 */
public enum MBToiTrangType {
    /** Dragon of one suit: ace to king, all one suit. */
    RONG_CUON,
    /** Dragon: ace to king. */
    SANH_RONG,
    /** All 13 cards of one colour. */
    DONG_HOA,
    /** 12 red cards and one black. */
    NHAT_DIEM_DEN,
    /** 12 black cards and one red. */
    NHAT_DIEM_HONG,
    /** Five pairs and three of a kind. */
    DOI_5_XAM_1,
    /** Six pairs. */
    LUC_PHE_BON,
    /** Each of the three chi is a flush. */
    THUNG_3,
    /** Each of the three chi is a straight. */
    SANH_3
}
