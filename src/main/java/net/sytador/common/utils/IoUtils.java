package net.sytador.common.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility methods related to Input-Output.
 */
public final class IoUtils {
    private static final int BUFFER_SIZE = 32 * 1024; // 32 Kb

    private IoUtils() {
    }

    /**
     * Copies everything from the input stream to the output stream.
     *
     * @param is Input stream
     * @param os Output stream
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        // Reads in 32 KB chunks until end of stream; neither stream is closed or flushed here.
        final byte[] bytes = new byte[BUFFER_SIZE];
        while (true) {
            int count = is.read(bytes, 0, BUFFER_SIZE);
            if (count == -1) {
                break;
            }
            os.write(bytes, 0, count);
        }
    }

    /**
     * Swallows any exception from close; a null argument throws a NullPointerException that is
     * also caught.
     */
    public static void closeSilently(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
            // do nothing
        }
    }
}
