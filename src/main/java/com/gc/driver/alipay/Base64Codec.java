/*
 * Converts between bytes and standard Base64 text, using the alphabet A-Z, a-z, 0-9, '+' and '/'
 * with '=' padding. Two lookup tables built once in the static block serve both directions.
 * Encoding always pads the output to a multiple of four characters. Decoding first removes blanks,
 * tabs and line breaks, then returns null on malformed input instead of throwing.
 */
package com.gc.driver.alipay;

/**
 * Encodes and decodes to and from Base64 notation.
 */
public final class Base64Codec {

    /**
     * Indexed by ASCII code, each entry holds that character's 6-bit value, or -1 for characters
     * outside the alphabet, including '='.
     */
    private static final byte[] decodeTable = new byte[128];
    /**
     * Inverse of decodeTable: position n holds the character for 6-bit value n.
     */
    private static final char[] encodeTable = new char[64];

    static {
        int i;
        int j;
        for (i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }
        for (i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) ((byte) i - (byte) 'A');
        }
        for (i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) ((byte) i - (byte) 'a' + 26);
        }
        for (i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) ((byte) i - (byte) '0' + 52);
        }
        decodeTable['+'] = (byte) 62;
        decodeTable['/'] = (byte) 63;
        for (i = 0; i <= 25; i++) {
            encodeTable[i] = (char) ((char) i + (char) 'A');
        }
        for (i = 26, j = 0; i <= 51; i++, j++) {
            encodeTable[i] = (char) ((char) j + (char) 'a');
        }
        for (i = 52, j = 0; i <= 61; i++, j++) {
            encodeTable[i] = (char) ((char) j + (char) '0');
        }
        encodeTable[62] = (char) '+';
        encodeTable[63] = (char) '/';
    }

    /**
     * Encodes a byte array into Base64 notation.
     *
     * @param source The data to convert
     * @return the String with encoded content, or null for null input
     */
    public static String encode(byte[] source) {

        // Check special case
        String encoded = null;
        if (source == null) {
            return null;
        }
        int sLen = source.length * 8;
        if (sLen == 0) {
            encoded = "";
        } else {
            int sIx = 0;
            int eIx = 0;
            // Only 0, 8 or 16 bits can remain, meaning zero, one or two trailing bytes. A
            // remainder still costs a full four-character group, so 4 bytes give 8 characters.
            int left = sLen % 24;
            int dLen = sLen / 24 + (left != 0 ? 1 : 0);
            char[] dArr = new char[dLen * 4];
            int leftst = 0;
            // full three-byte groups; the remainder is handled below
            while (eIx < sLen / 24) {
                // Each pass turns three bytes into four 6-bit indexes. For bytes 0x4D 0x61 0x6E
                // the indexes are 19, 22, 5 and 46, which gives "TWFu".
                byte b0 = source[sIx++];
                byte b1 = source[sIx++];
                byte b2 = source[sIx++];
                byte b3 = (byte) (b1 & 0x0f);
                byte b4 = (byte) (b0 & 0x03);
                // Java shifts bytes as signed ints, so for a negative byte the XOR clears the
                // sign-extended high bits. For 0xFF, -1 >> 2 is -1, and -1 ^ 0xc0 cast to byte is
                // 0x3F, that is 63.
                byte b5 = ((b0 & 0x80) == 0 ? (byte) (b0 >> 0x02) : (byte) ((b0 >> 0x02) ^ 0xc0));
                byte b6 = ((b1 & 0x80) == 0 ? (byte) (b1 >> 0x04) : (byte) ((b1 >> 0x04) ^ 0xf0));
                byte b7 = ((b2 & 0x80) == 0 ? (byte) (b2 >> 0x06) : (byte) ((b2 >> 0x06) ^ 0xfc));
                dArr[leftst++] = encodeTable[b5];
                // The second index joins the low two bits of the first byte, moved up four places,
                // with the top four bits of the second byte.
                int k1 = b4 << 4;
                int k2 = 0 ^ k1;
                dArr[leftst++] = encodeTable[k2 | b6];
                k1 = b3 << 2;
                k2 = 0 ^ k1;
                dArr[leftst++] = encodeTable[k2 | b7];
                dArr[leftst++] = encodeTable[b2 & 0x3f];
                eIx++;
            }
            // One trailing byte yields two characters and two '=' signs. Byte 0x4D becomes indexes
            // 19 and 16, so the output is "TQ==".
            if (left == 8) {
                byte b0 = source[sIx];
                byte b4 = (byte) (b0 & 0x03);
                byte b5 = ((b0 & 0x80) == 0 ? (byte) (b0 >> 0x02) : (byte) ((b0 >> 0x02) ^ 0xc0));
                dArr[leftst++] = encodeTable[b5];
                int k1 = b4 << 4;
                int k2 = 0x00 ^ k1;
                dArr[leftst++] = encodeTable[k2];
                dArr[leftst++] = (char) '=';
                dArr[leftst] = (char) '=';
            } else if (left == 16) {
                // Two trailing bytes yield three characters and one '='. The third index holds the
                // second byte's low four bits above two zero bits.
                byte b0 = source[sIx++];
                byte b1 = source[sIx];
                byte b3 = (byte) (b1 & 0x0f);
                byte b4 = (byte) (b0 & 0x03);
                byte b5 = ((b0 & 0x80) == 0 ? (byte) (b0 >> 0x02) : (byte) ((b0 >> 0x02) ^ 0xc0));
                byte b6 = ((b1 & 0x80) == 0 ? (byte) (b1 >> 0x04) : (byte) ((b1 >> 0x04) ^ 0xf0));
                dArr[leftst++] = encodeTable[b5];
                int k1 = b4 << 4;
                int k2 = 0 ^ k1;
                dArr[leftst++] = encodeTable[k2 | b6];
                k1 = b3 << 2;
                k2 = 0 ^ k1;
                dArr[leftst++] = encodeTable[k2];
                dArr[leftst] = (char) '=';
            }
            encoded = new String(dArr);
        }
        return encoded;
    }

    private static boolean isPadding(char c) {
        return (c == '=');
    }

    /**
     * Decodes a Base64 string, ignoring blanks, tabs and line breaks.
     *
     * @param string The Base64 encoded data
     * @return decoded data, or null if the input is null or not valid Base64
     */
    public static byte[] decode(String string) {
        byte[] decodedBytes = null;
        if (string == null) {
            return null;
        }
        // Whitespace is squeezed out in place: kept characters are copied to the front of the same
        // array and sepCnt counts them, so later reads use only that prefix.
        char[] chars = string.toCharArray();
        int sepCnt = 0;
        if (chars != null) {
            int len = chars.length;
            for (int i = 0; i < len; i++) {
                switch (chars[i]) {
                    case ' ':
                    case '\n':
                    case '\r':
                    case '\t':
                        break;
                    default:
                        chars[sepCnt++] = chars[i];
                }
            }
        }

        // After whitespace is removed, only whole four-character groups are valid; any other count
        // returns null.
        if (sepCnt % 4 != 0) {
            return null;
        }
        int len34 = sepCnt / 4;
        // Empty or whitespace-only input decodes to an empty array, not null.
        if (len34 == 0) {
            decodedBytes = new byte[0];
            return decodedBytes;
        }
        decodedBytes = new byte[len34 * 3];
        int chIx = 0;
        int prIx = 0;
        // Every group except the last must be four alphabet characters, so an '=' here also
        // returns null.
        for (int i = 0; i < len34 - 1; i++) {
            char ch0 = chars[chIx++];
            if (!isBase64Char(ch0)) {
                return null;
            }
            char ch1 = chars[chIx++];
            if (!isBase64Char(ch1)) {
                return null;
            }
            char ch2 = chars[chIx++];
            if (!isBase64Char(ch2)) {
                return null;
            }
            char ch3 = chars[chIx++];
            if (!isBase64Char(ch3)) {
                return null;
            }
            int dt0 = decodeTable[ch0];
            byte dtt1 = decodeTable[ch1];
            byte dtt2 = decodeTable[ch2];
            byte dtt3 = decodeTable[ch3];
            // Table values run from 0 to 63, so the shifts never sign-extend. The byte cast drops
            // any bits above eight, such as those from dtt2 << 6.
            decodedBytes[prIx++] = (byte) (dt0 << 2 | dtt1 >> 4);
            decodedBytes[prIx++] = (byte) ((dtt1 & 0xf) << 4 | dtt2 >> 2 & 0xf);
            decodedBytes[prIx++] = (byte) (dtt2 << 6 | dtt3);
        }
        char ch0 = chars[chIx++];
        if (!isBase64Char(ch0)) {
            return null;
        }
        char ch1 = chars[chIx++];
        if (!isBase64Char(ch1)) {
            return null;
        }
        int dt0 = decodeTable[ch0];
        byte dtt1 = decodeTable[ch1];
        char ch2 = chars[chIx++];
        char ch3 = chars[chIx++];
        if (isBase64Char(ch2) && isBase64Char(ch3)) {
            byte dtt2 = decodeTable[ch2];
            byte dtt3 = decodeTable[ch3];
            decodedBytes[prIx++] = (byte) (dt0 << 2 | dtt1 >> 4);
            decodedBytes[prIx++] = (byte) ((dtt1 & 0xf) << 4 | dtt2 >> 2 & 0xf);
            decodedBytes[prIx++] = (byte) (dtt2 << 6 | dtt3);
        } else if (isPadding(ch2) && isPadding(ch3)) {
            // With "==", only one byte is kept, and the second character's low four bits must be
            // zero. "TQ==" passes because 19 and 16 give byte 0x4D, while "TR==" returns null.
            if ((dtt1 & 0xf) != 0) {
                return null;
            }
            byte[] tmp = new byte[(len34 - 1) * 3 + 1];
            System.arraycopy(decodedBytes, 0, tmp, 0, (len34 - 1) * 3);
            tmp[prIx] = (byte) (dt0 << 2 | dtt1 >> 4);
            return tmp;
        } else if (!isPadding(ch2) && isPadding(ch3)) {
            // With a single '=', two bytes are kept, and the third character's low two bits must
            // be zero.
            byte dtt2 = decodeTable[ch2];
            if ((dtt2 & 3) != 0) {
                return null;
            }
            byte[] tmp = new byte[(len34 - 1) * 3 + 2];
            System.arraycopy(decodedBytes, 0, tmp, 0, (len34 - 1) * 3);
            tmp[prIx++] = (byte) (dt0 << 2 | dtt1 >> 4);
            tmp[prIx] = (byte) ((dtt1 & 0xf) << 4 | dtt2 >> 2 & 0xf);
            return tmp;
        } else {
            // Reached when '=' is followed by a non-padding character, or when a character outside
            // the alphabet sits in the last two places.
            return null;
        }
        return decodedBytes;
    }

    /**
     * Checks if given char is within Base64 alphabet.
     * Returns false if char is one of (' ', '\n', '\r', '\t').
     *
     * @param c the character to check
     * @return true if within Base64 alphabet
     */
    private static boolean isBase64Char(char c) {
        // The c < 128 check keeps non-ASCII characters from indexing past the 128-entry table.
        return (c < 128 && decodeTable[c] != -1);
    }
}
