/*
 * Static helpers for images picked from the gallery, reported as null whenever an expected failure
 * occurs. getDataColumn resolves a content Uri to its file path through the content resolver.
 * decodeQrCode asks loadBitmap for a downsampled picture, copies its pixels into a ZXing luminance
 * source and runs a reader limited to QR codes. loadBitmap opens the Uri twice: once to read the
 * size and once to decode.
 */
package net.sytador.common.zxing.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Image files picked from the gallery: the file path behind a media content Uri, and the QR code
 * read from a picture.
 */
public final class FileProcessing {

    private static final String TAG = FileProcessing.class.getSimpleName();

    /** Pictures are read at most this many pixels on the longer side before decoding. */
    private static final int MAX_DECODE_SIDE = 1024;

    /**
     * No instances; every member is static.
     */
    private FileProcessing() {
    }

    /**
     * The DATA column (the file path) of the row that the content Uri names, or null when the
     * provider has no such row or column.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        final String column = MediaStore.MediaColumns.DATA;
        final String[] projection = {column};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // An empty result makes moveToFirst false, so the method falls through to null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // getColumnIndex gives -1 when the provider has no such column, which also ends in
                // null.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // Runtime failures from the provider are logged and turned into a null result instead
            // of reaching the caller.
            Log.w(TAG, "No data column for " + uri, e);
        } finally {
            // The finally closes the cursor on every path, including the early return of the path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The text of the QR code in the picture at uri, or null when the picture cannot be read or holds
     * no QR code.
     */
    public static String decodeQrCode(Context context, Uri uri) {
        Bitmap bitmap = loadBitmap(context, uri);
        if (bitmap == null) {
            return null;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One ARGB int per pixel: a 1000 x 750 picture needs 750000 ints.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
            // TRY_HARDER makes ZXing search more thoroughly at the cost of time, and CHARACTER_SET
            // tells it how to turn the code's bytes into text.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (NotFoundException e) {
            // The reader found no QR code in the picture.
            return null;
        } finally {
            // The pixels were already copied into the array, so the bitmap's memory can be freed
            // on every path, including when no code is found.
            bitmap.recycle();
        }
    }

    private static Bitmap loadBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // This pass reads only outWidth and outHeight, without allocating pixels.
            bounds.inJustDecodeBounds = true;
            // The first pass consumes its stream, so the second decode opens the Uri again.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sampleSize = 1;
            // Halves until the longer side fits: 4000 x 3000 gives 4000, 2000, then 1000, so
            // sampleSize is 4. If the size could not be read, outWidth and outHeight are -1 and
            // sampleSize stays 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_DECODE_SIDE) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                // decodeStream returns null for data it cannot decode, and decodeQrCode then
                // returns null as well.
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Cannot read " + uri, e);
            return null;
        }
    }
}
