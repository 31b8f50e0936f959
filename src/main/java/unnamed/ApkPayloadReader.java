/*
 * Reads ID-keyed byte buffers out of an APK file and returns them as a map, as raw bytes or as
 * UTF-8 text. readPairs opens the file read-only, passes the channel to
 * SigningBlockFinder.findEocd and the buffer it yields to SigningBlockFinder.findSigningBlocks.
 * readPairBytes picks one ID from that map and copies its bytes, and readPairString decodes those
 * bytes. An I/O error, a SignatureNotFoundException, a missing map or a missing ID becomes null at
 * each level instead of an exception.
 */
package unnamed;

import com.meituan.android.walle.SignatureNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class ApkPayloadReader {

    public static byte[] readPairBytes(File apkFile, int id) {
        Map<Integer, ByteBuffer> signerBlocks = readPairs(apkFile);
        if (signerBlocks == null) {
            return null;
        }
        ByteBuffer byteBuffer = signerBlocks.get(id);
        if (byteBuffer == null) {
            return null;
        }
        return copyBytes(byteBuffer);
    }

    public static String readPairString(File apkFile, int id) {
        byte[] pairBytes = readPairBytes(apkFile, id);
        if (pairBytes == null) {
            return null;
        }

        try {
            return new String(pairBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Copies only the bytes between position and limit, shifted by arrayOffset for sliced buffers;
     * e.g. offset 4, position 2 and limit 10 copy backing indices 6 to 13, eight bytes. The buffer
     * must be array-backed, and its position is left unchanged.
     */
    public static byte[] copyBytes(ByteBuffer buffer) {
        byte[] source = buffer.array();
        int sourceOffset = buffer.arrayOffset();
        return Arrays.copyOfRange(source, sourceOffset + buffer.position(), sourceOffset + buffer.limit());
    }

    public static Map<Integer, ByteBuffer> readPairs(File apkFile) {
        Map<Integer, ByteBuffer> result = null;
        RandomAccessFile randomAccessFile = null;
        FileChannel fileChannel = null;
        try {
            randomAccessFile = new RandomAccessFile(apkFile, "r");
            fileChannel = randomAccessFile.getChannel();

            result = SigningBlockFinder.findSigningBlocks((ByteBuffer) SigningBlockFinder.findEocd(fileChannel).getBuffer());
        } catch (IOException ignored) {
        } catch (SignatureNotFoundException ignored) {
        } finally {
            // Channel and file are closed in separate try blocks so that a failed channel close
            // still lets the file be closed.
            try {
                if (fileChannel != null) {
                    fileChannel.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException ignored) {
            }
        }
        return result;
    }
}
