/*
 * Turns an encoded byte array into a UTF-8 string by XORing each byte with a repeating key and
 * then passing it through ByteSubstitution.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public class XorStringDecoder {
    public static final ByteSubstitution SUBSTITUTION = new ByteSubstitution();

    public static String decode(byte[] encoded, byte[] key) {
        int encodedLen = encoded.length;
        int keyLen = key.length;
        // XOR with the repeating key, then substitute each byte
        for (int i = 0, j = 0; i < encodedLen; i++, j++) {
            // Wraps the key index, so with a 3-byte key the byte at i = 3 uses key[0]; an empty
            // key throws ArrayIndexOutOfBoundsException on the first byte.
            if (j >= keyLen) {
                j = 0;
            }
            // The caller's encoded array is overwritten in place and holds the decoded bytes
            // afterwards.
            encoded[i] ^= key[j];
            encoded[i] = ByteSubstitution.substitute(encoded[i]);
        }
        String var = new String(encoded, StandardCharsets.UTF_8);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return var;
    }
}
