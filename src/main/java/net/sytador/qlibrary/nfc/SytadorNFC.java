/*
 * Static helpers only, so reader and card build their commands with the same code and constants.
 * Commands move as byte arrays. Hex text here is uppercase, and return-data commands carry UTF-8
 * text rather than hex. Changing a header, the command layout or a status word affects both sides
 * of the exchange.
 */
package net.sytador.qlibrary.nfc;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Shared constants and APDU helpers of the e-ticket NFC exchange between NFCReader (the reader)
 * and NFCCardEmulationManager (the emulated card): the SELECT AID command, the status words, and
 * the return-data command "&lt;type header&gt;&lt;3-char command&gt;&lt;body&gt;".
 */
public class SytadorNFC {

    /** Status word for a handled SELECT; the card puts it after its payload. */
    public static final byte[] SELECT_OK_SW = HexStringToByteArray("9000");

    /** Status word for a handled return-data command. */
    public static final byte[] RETURN_OK_SW = HexStringToByteArray("9000");

    /** Status word for a command the card does not know. */
    public static final byte[] UNKNOWN_CMD_SW = HexStringToByteArray("0000");

    /**
     * Used to encode every return-data command.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** Kind of data exchanged; its header is the first two bytes of a return-data command. */
    public enum Type {
        /**
         * Written at the front of every return-data command of this type.
         */
        ETICKET("QE");

        private final String header;

        Type(String header) {
            this.header = header;
        }

        public String getHeader() {
            return header;
        }
    }

    /** Error codes handed to the card and reader callbacks. */
    public static class Erorr {
        public enum Card {
            UNKNOWN_CMD
        }

        public enum Reader {
            FAILD_SELECT_INFO,
            FAILD_CHECK_ETICKET,
            FAILD_REDEEM_ETICKET,
            EXCEPTION_IO
        }
    }

    /** A SELECT command: the header (CLA INS P1 P2), the AID length (Lc) and the AID, all hex. */
    public static byte[] BuildSelectData(String header, String rid) {
        // Lc counts bytes, so the AID's hex length is halved: a 14-character AID gives "07".
        return HexStringToByteArray(header + String.format("%02X", rid.length() / 2) + rid);
    }

    /** A return-data command: the type's header, the command code and the data, as UTF-8. */
    public static byte[] BuildReturnData(Type type, String command, String data) {
        // A null data gives a command with only the header and the command code.
        return (type.getHeader() + command + (data == null ? "" : data)).getBytes(UTF_8);
    }

    public static String ByteArrayToHexString(byte[] bytes) {
        final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking makes negative bytes unsigned, so (byte) -1 becomes 255 and prints as "FF".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static byte[] HexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        // Two characters per byte, upper or lower case; an odd-length text throws
        // StringIndexOutOfBoundsException on its last character.
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    public static byte[] ConcatArrays(byte[] first, byte[]... rest) {
        int totalLength = first.length;
        for (byte[] array : rest) {
            totalLength += array.length;
        }
        // copyOf allocates the full length with first already at the start, then the rest are
        // copied after it in order. For example, lengths 2, 3 and 1 give 6 bytes.
        byte[] result = Arrays.copyOf(first, totalLength);
        int offset = first.length;
        for (byte[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /** The bytes from start (inclusive) to end (exclusive). */
    public static byte[] Subbytes(byte[] src, int start, int end) {
        // An end past the source length pads the result with zero bytes; a start beyond the length
        // throws.
        return Arrays.copyOfRange(src, start, end);
    }
}
