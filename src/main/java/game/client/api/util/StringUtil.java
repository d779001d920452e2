/*
 * String helpers: null and empty checks, an MD5 hex digest, and money formatting with dot
 * thousands separators.
 */
package game.client.api.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {

    public static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*đĐáảãạàÁẢÃẠÀâấẩẫậầÂẤẨẪẬẦăắẳẵặằĂẮẲẴẶẰéẻẽẹèÉẺẼÊẸÈêếểễệềẾỂỄỆỀóỏõọòÓỎÕỌÒôốổỗộồÔỐỔỖỘỒơớởỡợờƠỚỞỠỢỜíỉĩịìÍỈĨỊÌýỷỹỵỳÝỶỸỴỲúủũụùÚỦŨỤÙưứửữựừƯỨỬỮỰỪ";

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Unlike isNullOrEmpty, this dereferences s, so a null argument throws NullPointerException.
     */
    public static boolean isEmpty(String s) {
        return s.length() == 0;
    }

    /**
     * Returns the MD5 hash of the given string input
     *
     * @param s The input string.
     * @return The MD5 hashed input string or throws a <code>RuntimeException</code> if the MD5 algorithm is not supported.
     */
    public static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform's default charset, so non-ASCII input can hash
            // differently on different machines.
            md.update(s.getBytes());
            byte[] digest = md.digest();
            int len = digest.length;
            StringBuffer sb = new StringBuffer(len << 1);
            for (int i = 0; i < len; i++) {
                // Adding 0x100 makes the hex string three digits long, so substring(1) keeps two
                // digits with a leading zero. For example, byte 0x0a gives 266, which is "10a" and
                // becomes "0a".
                sb.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reverses the digits, puts a dot after every third one, then reverses back. For 123456:
     * "654321" becomes "654.321", which gives "123.456". The loop stops before the last character,
     * so a dot never lands at the front.
     */
    public static String formatMoney(long money) {
        String str1 = new StringBuilder(String.valueOf(money)).reverse().toString();
        StringBuilder str2 = new StringBuilder(str1.length() + (str1.length() / 3));
        int i = 0, len = (str1.length() - 1);
        while (i < len) {
            str2.append(str1.charAt(i));
            if ((++i % 3) == 0) {
                str2.append(".");
            }
        }
        str2.append(str1.charAt(str1.length() - 1));
        return str2.reverse().toString();
    }
}
