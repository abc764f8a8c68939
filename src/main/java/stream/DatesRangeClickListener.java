package stream;

import encoding.ByteStrings;

public abstract class DatesRangeClickListener {

    /**
     * The 64 standard Base64 symbols, A–Z, a–z, 0–9, '+' and '/', as UTF-8 bytes.
     */
    public static final byte[] BASE64_ALPHABET;

    static {
        FinalToken empty = FinalToken.EMPTY;
        BASE64_ALPHABET = ByteStrings.encodeUtf8(
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        // The URL-safe alphabet is encoded as well but not kept.
        ByteStrings.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }

}
