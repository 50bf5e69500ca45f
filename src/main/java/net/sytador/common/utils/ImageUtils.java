/*
 * Groups image and video file helpers: result codes and fixed temp file names, a temp directory
 * under the app's external files directory with URIs for files in it, and copying content URIs
 * into local files. It also provides bitmap operations: rotating, downscaling, sample-size
 * estimation, nine-patch rendering and mask compositing. The methods are static and independent.
 * They share only the temp directory path and the file names, so repeated writes to one name
 * overwrite the previous file.
 */
package net.sytador.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.core.content.FileProvider;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.sytador.common.R;
import net.sytador.common.utils.database.DefaultDataManager;

import org.apache.commons.io.IOUtils;

public class ImageUtils {
    /**
     * The codes run from 0x0A through 0x15 with none repeated, counting 0x10 and 0x13-0x15
     * declared below, so a new code must fall outside that range to stay distinct.
     */
    public static final int PICK_FROM_CAMERA = 0x0A;
    public static final int PICK_FROM_ALBUM = 0x0B;
    public static final int SEARCH_IMAGE = 0x0C;
    public static final int SEARCH_REFINE_IMAGE = 0x0D;
    public static final int PICK_VIDEO_FROM_ALBUM = 0x0E;
    public static final int PICK_VIDEO_FROM_CAMERA = 0x0F;
    public static final int PICK_FROM_CROP_ALBUM = 0x11;
    public static final int PICK_FROM_CROP_CAMERA = 0x12;

    public static final int VIDEO_VIEW = 0x10;
    public static final int CHANGE_SELECT_IMAGE = 0x15;
    public static final int PICK_FROM_CUSTOM_GALLERY = 0x13;
    public static final int PICK_FROM_CUSTOM_VIDEO = 0x14;

    public static final String TAG_CROP = "CROP";
    public static final String TAG_CAMERA = "CAMERA";

    /**
     * Each name is fixed, so writing to one replaces the previous file of that name rather than
     * adding a new one.
     */
    public static final String IMAGE_NAME_ORIGIN      = "originTemp.jpg";
    public static final String IMAGE_NAME_CROP        = "cropTemp.jpg";
    public static final String IMAGE_NAME_REMOTE      = "remoteTemp.jpg";
    public static final String UPLOAD_FILE_NAME_VIDEO = "videoTemp.mp4";
    public static final String UPLOAD_FILE_NAME_ORIGIN_VIDEO ="videoOriginTemp.mp4";
    public static final String UPLOAD_FILE_ENCODING_NAME_VIDEO ="videoEncodingTemp.mp4";
    public static final String UPLOAD_FILE_NAME_CAMERA = "cameraTemp.jpg";

    public static final int RESOLUTION_1440          = 1440;
    public static final int RESOLUTION_720           = 720;
    
    public enum ImageType { ORIGINAL, CROP, MULTI }

    public static Uri getImageFileUri(Context context, String Filename){

        // Resolves the file inside the temp directory, creating the directory if needed. Before
        // Android N a file URI is returned. From N on, FileProvider builds a content URI with the
        // authority from R.string.provider_authorities; that authority must match a declared
        // provider whose paths cover this directory, or getUriForFile throws
        // IllegalArgumentException.
        Uri imageUri = null;
        File imageFile = getReviewTempImageFile(context, Filename);
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.N){
            imageUri = Uri.fromFile(imageFile);
        }else{
            imageUri = FileProvider.getUriForFile(context,
                    context.getString(R.string.provider_authorities),
                    imageFile);
        }

        return imageUri;
    }

    public static Uri getImageFileUri(Context context, File file){
        // Same version choice as above, for an arbitrary file; on N and later that file must also
        // lie under the provider's configured paths.
        Uri imageUri = null;
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.N){
            imageUri = Uri.fromFile(file);
        }else{
            imageUri = FileProvider.getUriForFile(context,
                    context.getString(R.string.provider_authorities),
                    file);
        }
        return imageUri;
    }

    public static File getReviewTempImageFile(Context context, String name){
        // mkdir creates only the last directory level. The .nomedia marker asks the media scanner
        // to skip the directory. The returned File is only a path; the file itself is not created.
        String targetDir = context.getExternalFilesDir(null) + "/Qoo10";
        File path = new File(targetDir);
        if (!path.exists()) {
            path.mkdir();
        }

        File noMedia = new File(targetDir+"/.nomedia");
        if (!noMedia.exists()) {
            try {
                noMedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        targetDir = targetDir + "/" +name;

        return new File(targetDir);
    }

    public static Boolean isFileExists(Context context, String name){
        // Builds the same path as getReviewTempImageFile but only tests whether the file exists,
        // without creating the directory or the marker.
        String targetDir = "/Qoo10/"+name;
        targetDir = context.getExternalFilesDir(null)+targetDir;
        File file = new File(targetDir);

        if(file.exists()){
            return true;
        }
        return false;
    }


    public static void closeSilently(Closeable c) {
        if (c == null) return;
        // Every Throwable from close is swallowed, errors included, so a call in a finally block
        // cannot replace the exception already being thrown.
        try {
            c.close();
        } catch (Throwable t) {
        }
    }

	public static String getRealPathFromURI(Context context, Uri contentUri) throws SecurityException {

        // Both columns are requested so either can be read, depending on the URI's provider.
        String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME };
        Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
        String displayName = null;

        if (cursor != null && cursor.moveToFirst()) {
        	
        	int column_index = 0;
        	
			// google photo 의 경우 display name 컬럼 사용
 			if (contentUri.toString().startsWith("content://com.google.android.gallery3d")) {
        		// For this gallery authority the display name is returned, which is a file name
        		// rather than a full path.
        		displayName = MediaStore.Images.Media.DISPLAY_NAME;
        		// getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks the
        		// column.
        		column_index = cursor.getColumnIndexOrThrow(displayName);
        	}else{
				displayName = MediaStore.Images.Media.DATA;
				column_index = cursor.getColumnIndexOrThrow(displayName);
			}

            displayName = cursor.getString(column_index);
            cursor.close();
        }

		// 경로를 얻지 못하면 Uri 의 path 사용
		if(TextUtils.isEmpty(displayName)) {
		    // When no row was found or the column was empty, the URI's own path is returned; that
		    // is a real file path only for file URIs.
		    displayName = contentUri.getPath();
        }

        return displayName;
	}
		
	
	public static File getVideoFile(Context context, Uri contentUri) throws SecurityException {
		final ContentResolver resolver = context.getContentResolver();
		// The copy always goes to one fixed file in the app's data directory, so each call
		// replaces the previous copy.
		String tempPath = context.getApplicationInfo().dataDir+"/"+ UPLOAD_FILE_NAME_ORIGIN_VIDEO;
		File tempFile = new File(tempPath);
		 
		 if(tempFile.exists()){
			 tempFile.delete();
		 }
		try {
			InputStream inputStream = resolver.openInputStream(contentUri);
			OutputStream outputStream = new FileOutputStream(tempFile);

			 byte[] buf = new byte[1024];
			 int len;

			 // Copies in 1 KB chunks until read reports no more bytes.
			 while ((len = inputStream.read(buf)) > 0) {
			   outputStream.write(buf, 0, len);
			 }

			 outputStream.close();
			 inputStream.close(); 

		} catch (IOException e) {
			// The file is returned even after an IOException, so it may be partial or missing.
			e.printStackTrace();
		}
     
    	return tempFile;
	}
	
	
    public static File getGooglePhotoPathFromURI(Context context, Uri contentUri) {

            // The name is the last segment of the URI path, and the copy lands in the app's
            // internal files directory; two URIs ending in the same segment share one file.
            final String fileName = getFileName(contentUri);
            if (!TextUtils.isEmpty(fileName)) {
                final File file = new File(context.getFilesDir() + File.separator + fileName);

                 copy(context, contentUri, file);
                 return file;
            }

        // Null when the path yields no name.
        return null;
    }

    public static String getFileName(Uri uri) {
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        // Example: path "/external/images/123" gives "123"; a path ending in "/" gives an empty
        // name, which the caller above treats as no name.
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    public static void copy(Context context, Uri srcUri, File dstFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            // A null stream ends the copy without creating dstFile. An IOException is printed and
            // swallowed, so callers cannot tell a failed copy from a good one.
            if (inputStream == null) return;

            OutputStream outputStream = new FileOutputStream(dstFile);

            IOUtils.copy(inputStream, outputStream);
            inputStream.close();
            outputStream.close();
        } catch (IOException e) { e.printStackTrace(); }
    }


    public static Bitmap rotate(Bitmap src, int degree) {
		// A zero angle or a null source returns the input unchanged.
		if (degree == 0 || src == null) return src;
		// create new matrix object
		Matrix matrix = new Matrix();
		// Rotation is about the centre, and createBitmap with this matrix sizes the result to the
		// rotated bounds, so 90 or 270 degrees swaps width and height.
		matrix.setRotate( degree, (float)src.getWidth()/2, (float)src.getHeight()/2 );
		
		try {
			Bitmap dest = Bitmap.createBitmap( src, 0, 0, src.getWidth(), src.getHeight(), matrix, true );
			// When a new bitmap was made, the source is recycled, so callers must use only the
			// returned bitmap afterwards.
			if ( src != dest ) {
				src.recycle();
			}
			return dest;
		}catch ( OutOfMemoryError e ) {
			// On OutOfMemoryError the unrotated source is returned; it is still usable because it
			// was not recycled.
			return src;
		}
	}

	public static Bitmap resize(Bitmap bitmap, float targetResolution) {
		float width           = bitmap.getWidth();
		float height          = bitmap.getHeight();
		float targetWidth     = width;
		float targetHeight    = height;
		
		// Only the longer side is compared with the target, and only a larger side is shrunk, so
		// images never grow. Example: 2000x1000 with 1440 becomes 1440x720, while 800x600 stays
		// 800x600. Square images take the height branch.
		if (width > height) {
			if (targetResolution < width) {
				targetWidth  = targetResolution;
				targetHeight = (float)targetResolution / width * height;
			}
		} else {
			if (targetResolution < height) {
				targetWidth  = (float)targetResolution / height * width;
				targetHeight = targetResolution;
			}
		}
		
		// Sizes are truncated to int, and the source bitmap is not recycled here.
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)targetWidth, (int)targetHeight, true);

		return bitmap;
	}

	public static int calculateBitmapSampleSize(Activity activity, Uri bitmapFileUri) throws Exception {
		InputStream is = null;
		BitmapFactory.Options options;

		options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		// Only the bounds are decoded, so no pixel memory is allocated.
		options.inJustDecodeBounds = true;
		try {
			is = activity.getContentResolver().openInputStream(bitmapFileUri);
			BitmapFactory.decodeStream(is, null, options); // Just get image size

			final int w = options.outWidth;
			final int h = options.outHeight;

			DisplayMetrics displayMetrics = new DisplayMetrics();
			Display display = activity.getWindowManager().getDefaultDisplay();
			display.getMetrics(displayMetrics);
			// The longer screen side is the size limit.
			int imageMaxSize = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);

			// Integer division of the longer image side by that limit, never below 1. Example: a
			// 4000x3000 image on a 1080x2340 screen gives 4000/2340 = 1; a 5000-wide image gives
			// 2.
			return Math.max(1, Math.max(w, h) / imageMaxSize);
		} finally {
			// The stream is closed even if decoding or the display lookup throws.
			closeSilently(is);
		}
	}

	public static void deleteTempImageFile(Uri uri) {

		// The URI path is used as a file path, so only file URIs reach an actual file; a missing
		// file is ignored.
		File file = new File(uri.getPath());
		if (file != null && file.exists()) {
			file.delete();
		}
	}

	public static void deleteAllTempImageFile(Context context) {
	    // Deletes each direct entry of the temp directory, the .nomedia marker included; a
	    // non-empty subdirectory fails to delete and is left in place.
	    String targetDir = context.getExternalFilesDir(null)+"/Qoo10/";
        File file = new File(targetDir);
        String[] fileInSd = file.list();
        if (fileInSd != null) {
            for (int i = 0; i < fileInSd.length; i++) {
                String fileName = fileInSd[i];
                file = new File(targetDir + fileName);
                if (file != null && file.exists()) {
                    file.delete();
                }
            }
        }
	}


	/**
     * Ninepatch 이미지 크기 변경시 사용 --
     *
     * @param resId 리소스 id
     * @param width 가로 값
     * @param height 세로 값
     * @param context 해당 Activity
     */
    public static Bitmap getNinepatchDrawable(int resId, int width, int height, Context context) {
        // The resource must be a nine-patch so its chunk describes the stretch regions. The
        // drawable then stretches it into a new ARGB_8888 bitmap of exactly width by height.
        Bitmap scaledBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        byte[] ninePatchChunk = scaledBitmap.getNinePatchChunk();
        NinePatchDrawable scaledNinePatchDrawable = new NinePatchDrawable(scaledBitmap, ninePatchChunk, new Rect(), null);
        Bitmap generatedBitmap = Bitmap.createBitmap( width, height,Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( generatedBitmap );

        scaledNinePatchDrawable.setBounds( 0, 0, width, height );
        scaledNinePatchDrawable.draw( canvas );

        return generatedBitmap;
    }

    public static int getAdultImageResource(Context context) {
        //nation별로 adult 이미지 리소스 변경 처리
        int adultIcon;
        // SG, QB and ID get adult_21, US gets adult_19, and every other nation gets adult_18.
        ServiceNationType serviceNationType = DefaultDataManager.getInstance(context).getServiceNationType(context);
        if(serviceNationType == ServiceNationType.SG || serviceNationType == ServiceNationType.QB || serviceNationType == ServiceNationType.ID  ) {
            adultIcon = R.drawable.adult_21;
        } else if(serviceNationType == ServiceNationType.US){
            adultIcon = R.drawable.adult_19;
        } else {
            adultIcon = R.drawable.adult_18;
        }

        return adultIcon;
    }

    // 마스크가 검은색인 픽셀만 불투명 alpha 로 바꾸고 나머지는 원본 유지
    public static Bitmap compositeDrawableWithMask(final Bitmap mip, final Bitmap msk, int w, int h) {
        // Both inputs are scaled with filtering off so mask pixels keep their exact values;
        // filtering could blend black edges into greys that no longer equal Color.BLACK.
        final Bitmap mp = Bitmap.createScaledBitmap(mip, w, h, false);
        final Bitmap mk = Bitmap.createScaledBitmap(msk, w, h, false);
        final Bitmap ds = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Pixels are processed one row at a time using two row buffers of width w.
        final int[] datmp = new int[w];
        final int[] datmk = new int[w];

        for (int row = 0 ; row < h ; row++) {
            mp.getPixels(datmp, 0, w, 0, row, w, 1);
            mk.getPixels(datmk, 0, w, 0, row, w, 1);
            for (int col = 0 ; col < w ; col++) {
                int vmk = datmk[col];
                // Only exact opaque black, 0xFF000000, in the mask qualifies.
                if (vmk == Color.BLACK) {
                    // For that mask value, shifting left by 8 gives 0, so the alpha byte becomes 0
                    // and the pixel turns fully transparent while keeping its RGB. All other
                    // pixels keep their source alpha and colour.
                    datmp[col] = ((vmk << 8) & 0xff000000) | (datmp[col] & 0x00ffffff);
                }
            }
            ds.setPixels(datmp, 0, w, 0, row, w, 1);
        }
        return ds;
    }

    public static int degreeToOrientation(int degrees) {
        // Only 90, 180 and 270 are mapped; 0 and any other angle give ORIENTATION_UNDEFINED, not
        // ORIENTATION_NORMAL.
        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        if (degrees == 90) {
            orientation = ExifInterface.ORIENTATION_ROTATE_90;
        } else if (degrees == 180) {
            orientation = ExifInterface.ORIENTATION_ROTATE_180;
        } else if (degrees == 270) {
            orientation = ExifInterface.ORIENTATION_ROTATE_270;
        }
        return orientation;
    }

    public static int exifOrientationToDegrees(int exifOrientation) {
        // Inverse of degreeToOrientation for the three rotations; flips, transposes, normal and
        // undefined orientations all give 0.
        int degrees = 0;
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            degrees = 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            degrees = 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            degrees = 270;
        }
        return degrees;
    }
}
