/*
 * ActivityBuilder collects the frame settings and writes them as extras under the package-private
 * keys, which CropImageActivity reads back. Enums travel as their names. The crop screen answers
 * with an ActivityResult parcelled into the result intent, and getActivityResult unpacks it. A
 * cancel returns no intent data, so getActivityResult then yields null.
 */
package net.sytador.common.crop.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Starts the circle (profile) crop screen and reads its answer: CropImage.activity(uri) with the
 * frame's settings, then start(activity) asks for the result under request code 203. The result
 * code is RESULT_OK with the cropped picture's uri, RESULT_CANCELED, or 204 with the error.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /**
     * Package-private keys shared only with CropImageActivity in this package.
     */
    static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String CROP_IMAGE_EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";
    static final String CROP_IMAGE_EXTRA_SHAPE = "CROP_IMAGE_EXTRA_SHAPE";
    static final String CROP_IMAGE_EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    static final String CROP_IMAGE_EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * The answer of the crop screen, or null when the intent carries none.
     */
    public static ActivityResult getActivityResult(Intent data) {
        // An intent without the result extra also yields null, because getParcelableExtra finds
        // nothing.
        return data != null ? (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }

    /**
     * The settings of one crop screen start.
     */
    public static final class ActivityBuilder {
        private final Uri mSource;
        /**
         * These defaults match the fallbacks CropImageActivity uses when an extra is missing or
         * unreadable.
         */
        private CropImageView.Guidelines mGuidelines = CropImageView.Guidelines.ON_TOUCH;
        private CropImageView.CropShape mCropShape = CropImageView.CropShape.RECTANGLE;
        /**
         * Both stay zero unless setAspectRatio is called, and they are passed on unchecked.
         */
        private int mAspectRatioX;
        private int mAspectRatioY;

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            mGuidelines = guidelines;
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            mCropShape = cropShape;
            return this;
        }

        /**
         * Fixes the frame to this width to height ratio.
         */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            mAspectRatioX = aspectRatioX;
            mAspectRatioY = aspectRatioY;
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, mSource);
            // Sent by name and read back with Enum.valueOf; a name the receiver does not know
            // falls back to its default.
            intent.putExtra(CROP_IMAGE_EXTRA_GUIDELINES, mGuidelines.name());
            intent.putExtra(CROP_IMAGE_EXTRA_SHAPE, mCropShape.name());
            intent.putExtra(CROP_IMAGE_EXTRA_ASPECT_X, mAspectRatioX);
            intent.putExtra(CROP_IMAGE_EXTRA_ASPECT_Y, mAspectRatioY);
            return intent;
        }

        public void start(Activity activity) {
            // The caller's onActivityResult must match CROP_IMAGE_ACTIVITY_REQUEST_CODE to pick up
            // this answer.
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * What the crop screen hands back: the picture it was given, the cropped picture and any error.
     */
    public static final class ActivityResult implements Parcelable {
        private final Uri mOriginalUri;
        private final Uri mUri;
        private final Exception mError;

        public ActivityResult(Uri originalUri, Uri uri, Exception error) {
            mOriginalUri = originalUri;
            mUri = uri;
            mError = error;
        }

        /**
         * Fields are read in the order writeToParcel writes them: original uri, cropped uri,
         * error.
         */
        private ActivityResult(Parcel in) {
            mOriginalUri = in.readParcelable(Uri.class.getClassLoader());
            mUri = in.readParcelable(Uri.class.getClassLoader());
            mError = (Exception) in.readSerializable();
        }

        public Uri getOriginalUri() {
            return mOriginalUri;
        }

        public Uri getUri() {
            return mUri;
        }

        public Exception getError() {
            return mError;
        }

        /**
         * Success depends only on the error; every result the crop screen builds without an error
         * carries the cropped file's uri.
         */
        public boolean isSuccessful() {
            return mError == null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mOriginalUri, flags);
            dest.writeParcelable(mUri, flags);
            dest.writeSerializable(mError);
        }

        @Override
        public int describeContents() {
            // Zero because the parcel holds no file descriptors.
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
