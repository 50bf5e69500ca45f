/*
 * onCreate reads the builder's extras, configures the crop view and decodes the source upright;
 * any failure there ends the screen at once with the error code. The done button crops, writes a
 * JPEG file and returns RESULT_OK with an ActivityResult. The cancel button returns
 * RESULT_CANCELED with no data. Each outcome calls finish, so the screen answers exactly once per
 * button press or failure.
 */
package net.sytador.common.crop.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import net.sytador.common.databinding.ActivityCircleImageCropBinding;
import net.sytador.common.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The circle crop screen that CropImage.activity(...).start(...) opens, used for the profile
 * picture: it shows the picture upright, lets the user place the frame, and answers with the
 * cropped picture saved as a JPEG file.
 */
public class CropImageActivity extends AppCompatActivity {

    private static final String TAG = CropImageActivity.class.getSimpleName();
    private static final String CROPPED_FILE_NAME = "circleCropTemp.jpg";

    private ActivityCircleImageCropBinding binding;
    private Uri mSourceUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCircleImageCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // Null when the starting intent has no source; loadUpright then returns null and the
        // screen ends with an error.
        mSourceUri = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        binding.cropImage.setGuidelines(enumExtra(intent, CropImage.CROP_IMAGE_EXTRA_GUIDELINES,
                CropImageView.Guidelines.class, CropImageView.Guidelines.ON_TOUCH));
        binding.cropImage.setCropShape(enumExtra(intent, CropImage.CROP_IMAGE_EXTRA_SHAPE,
                CropImageView.CropShape.class, CropImageView.CropShape.RECTANGLE));
        binding.cropImage.setAspectRatio(intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_ASPECT_X, 0),
                intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_ASPECT_Y, 0));

        binding.cancelButton.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        binding.doneButton.setOnClickListener(v -> cropAndFinish());

        // Any exception from opening or decoding, such as a missing file or a denied uri, ends the
        // screen through finishWithError.
        try {
            Bitmap bitmap = loadUpright(mSourceUri);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + mSourceUri);
            }
            binding.cropImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            finishWithError(e);
        }
    }

    /**
     * Example: "RECTANGLE" gives CropShape.RECTANGLE, while a missing, empty or unknown name gives
     * the fallback.
     */
    private static <E extends Enum<E>> E enumExtra(Intent intent, String key, Class<E> type, E fallback) {
        String name = intent.getStringExtra(key);
        if (TextUtils.isEmpty(name)) {
            return fallback;
        }
        try {
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * The picture at uri, sampled down for the screen and turned as its EXIF orientation says.
     */
    private Bitmap loadUpright(Uri uri) throws Exception {
        if (uri == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // BitmapFactory honours inSampleSize in powers of two; 4, for example, decodes a quarter
        // of the width and height.
        options.inSampleSize = ImageUtils.calculateBitmapSampleSize(this, uri);
        Bitmap bitmap;
        // A second stream is opened for EXIF because decoding has consumed this one.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in != null) {
                int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                degrees = ImageUtils.exifOrientationToDegrees(orientation);
            }
        } catch (IOException e) {
            Log.w(TAG, "No orientation for " + uri, e);
        }
        // When degrees is zero, rotate is skipped and the decoded bitmap is used as it is.
        return degrees != 0 ? ImageUtils.rotate(bitmap, degrees) : bitmap;
    }

    private void cropAndFinish() {
        Bitmap cropped = binding.cropImage.getCroppedImage();
        if (cropped == null) {
            finishWithError(new IllegalStateException("Nothing to crop"));
            return;
        }
        // The file name is fixed, so every crop asks for the same file.
        File file = ImageUtils.getReviewTempImageFile(getApplicationContext(), CROPPED_FILE_NAME);
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG quality 95 on the 0 to 100 scale.
            cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            finishWithError(e);
            return;
        }
        Intent result = new Intent();
        // The answer carries a file uri for the crop together with the uri the screen was given.
        result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(mSourceUri, Uri.fromFile(file), null));
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private void finishWithError(Exception error) {
        Log.w(TAG, "Crop failed", error);
        Intent result = new Intent();
        result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(mSourceUri, null, error));
        // Uses the custom result code 204, so callers tell errors apart from RESULT_OK and
        // RESULT_CANCELED; mSourceUri may be null here.
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        finish();
    }
}
