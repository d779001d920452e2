package game.client.api.card.encrytor;

/**
 * Provides access to CardEncryptor instances.
 */
public class CardEncryptors {
    
    /**
     * Explicitly enumerates all available encryptor types, although in practice an encryptor only really has
     * an implied type which is determined by its class.
     */
    public enum EncryptorType {
        /**
         * Handled by {@link SevenBytesCardEncrytor}.
         */
        SevenBytesAllCards,
        /**
         * Handled by {@link SixBitsCardEncrytor}.
         */
        SixBitsPerCard,
        /**
         * One byte per card.
         * Edge case: if there are no cards, the result is an empty array, not {@code null}.
         */
        OneBytePerCard,
        /**
         * Handled by {@link UTF8StringCardEncryptor}.
         */
        Utf8StringPerCard,
        /**
         * One character per card.
         * Edge case: if there are no cards, the result is an empty string, not {@code null}.
         */
        CharPerCard
        // add more here (but also update getEncryptorType(CardEncryptor) and cardEncryptor(EncryptorType) if you do).
    }
    
    /**
     * One shared instance per format; every getter below returns the same object, so callers can
     * compare encryptors by identity or by class.
     */
    private static final CardEncryptor<byte[]> UTF8_STRING_CARD_ENCRYPTOR = new UTF8StringCardEncryptor();
    private static final CardEncryptor<byte[]> SEVEN_BYTES_CARD_ENCRYTOR = new SevenBytesCardEncrytor();
    private static final CardEncryptor<byte[]> ONE_BYTE_CARD_ENCRYTOR = new OneByteCardEncrytor();
    private static final CardEncryptor<byte[]> SIX_BITS_CARD_ENCRYTOR = new SixBitsCardEncrytor();
    private static final CardEncryptor<String> CHAR_CARD_ENCRYTOR = new CharCardEncryptor();
    
    /**
     * Returns the explicit type of the provided encryptor, if it is found in this class.
     * This method will throw for any unknown type of encryptor.
     * @param encryptor The encryptor to obtain the explicit type for, which is one found in this class.
     * @return An {@link EncryptorType} that represents the given encryptor.
     * @throws IllegalArgumentException If the type of the given {@code encryptor}
     * cannot be mapped to an {@link EncryptorType}.
     */
    public static EncryptorType getEncryptorType(CardEncryptor encryptor) {
        // Dispatch is by runtime class, not identity, so a fresh instance or a subclass of one of
        // these encryptors maps to the same type.
        if (encryptor instanceof UTF8StringCardEncryptor) {
            return EncryptorType.Utf8StringPerCard;
        } else if (encryptor instanceof SevenBytesCardEncrytor) {
            return EncryptorType.SevenBytesAllCards;
        } else if (encryptor instanceof OneByteCardEncrytor) {
            return EncryptorType.OneBytePerCard;
        } else if (encryptor instanceof SixBitsCardEncrytor) {
            return EncryptorType.SixBitsPerCard;
        } else if (encryptor instanceof CharCardEncryptor) {
            return EncryptorType.CharPerCard;
        } else {
            // Throws a NullPointerException instead of this exception when encryptor is null,
            // because getClass() is called on it.
            throw new IllegalArgumentException("Unknown CardEncryptor: " + encryptor.getClass().getName());
        }
    }
    
    /**
     * Returns an instance of CardEncryptor that has the given EncrytorType.
     * @param aType The type to obtain a CardEncryptor for.
     * @return A singleton encryptor instance for the given aType.
     * @throws IllegalArgumentException If the given {@code aType} is not recognized.
     */
    public static CardEncryptor cardEncryptor(EncryptorType aType) {
        // Switching on a null aType throws a NullPointerException before any case is tested.
        switch (aType) {
            case SevenBytesAllCards:
                return getSevenBytesCardEncryptor();
            case SixBitsPerCard:
                return getSixBitsCardEncryptor();
            case OneBytePerCard:
                return getOneByteCardEncryptor();
            case Utf8StringPerCard:
                return getUtf8StringCardEncryptor();
            case CharPerCard:
                return getCharCardEncryptor();
            // Only reached if EncryptorType gains a constant that has no case here.
            default:
                throw new IllegalArgumentException("Unknown EncryptorType: " + aType);
        }
    }
    
    /**
     * Return the UTF-8 string CardEncryptor implementation.
     * @return A card encryptor.
     */
    public static CardEncryptor<byte[]> getUtf8StringCardEncryptor() {
        return UTF8_STRING_CARD_ENCRYPTOR;
    }

    /**
     * Return a CardEncryptor implementation that stores the card collection in a String,
     * one {@link Character} per card.
     *
     * @return A card encryptor.
     */
    public static CardEncryptor<String> getCharCardEncryptor() {
        return CHAR_CARD_ENCRYTOR;
    }
    
    /**
     * Return the seven bytes CardEncryptor implementation.
     * @return A card encryptor.
     */
    public static CardEncryptor<byte[]> getSevenBytesCardEncryptor() {
        return SEVEN_BYTES_CARD_ENCRYTOR;
    }
    
    /**
     * Return a CardEncryptor implementation that relies on an array of bytes.
     * Each byte holds one card, as a value between [1, 52].
     * @return A card encryptor.
     */
    public static CardEncryptor<byte[]> getOneByteCardEncryptor() {
        return ONE_BYTE_CARD_ENCRYTOR;
    }
    
    /**
     * Return the six bits CardEncryptor implementation.
     * @return A card encryptor.
     */
    public static CardEncryptor<byte[]> getSixBitsCardEncryptor() {
        return SIX_BITS_CARD_ENCRYTOR;
    }
    
}
