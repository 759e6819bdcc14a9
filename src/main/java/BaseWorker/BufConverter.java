/*
 * Turns short and char arrays into byte arrays, two bytes per element in ByteBuffer's default
 * big-endian order, so 0x0102 becomes 1, 2; null input returns null.
 */
package BaseWorker;

import java.nio.ByteBuffer;

public class BufConverter {
    public static byte[] short_to_byte(short[] in) {
        if (in == null)
            return null;
        ByteBuffer b = ByteBuffer.allocate(in.length * 2);
        b.asShortBuffer().put(in);
        return b.array();
    }

    public static byte[] char_to_byte(char[] in) {
        if (in == null)
            return null;
        ByteBuffer b = ByteBuffer.allocate(in.length * 2);
        b.asCharBuffer().put(in);
        return b.array();
    }
}
