/*
 * Reports a hand as invalid unless chi 1 ranks strictly above chi 2 and chi 2 strictly above chi 3
 * under MBTypeInfoComparator; a tie at either step counts as invalid.
 */
package game.client.maubinh.card;

public class MBBinhLungChecker {
    private static final MBTypeInfoComparator typeInfoComparator = new MBTypeInfoComparator();

    public static boolean isBingLung(MBTypeInfo infoChi1, MBTypeInfo infoChi2, MBTypeInfo infoChi3) {
        if (typeInfoComparator.compare(infoChi1, infoChi2) <= 0) {
            return true;
        }
        return typeInfoComparator.compare(infoChi2, infoChi3) <= 0;
    }
}
