/*
 * Scales an ImageView's drawable up until it covers the view, never shrinking it, and anchors it
 * centered horizontally at the top or bottom. The anchor comes from the cropType attribute read
 * once in the constructor. setFrame recomputes the matrix on every frame change before the
 * superclass applies the new bounds.
 */
package net.sytador.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.sytador.common.R;

public class ImageScaleView extends ImageView {

    private MatrixCropType mMatrixType = MatrixCropType.TOP_CENTER;

    public ImageScaleView(Context context) {
        this(context, null);
    }

    public ImageScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * With no attributes the field keeps its TOP_CENTER default.
     */
    public ImageScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageScaleView, 0, 0);
            try {
                // A missing value reads as 0, which is TOP_CENTER.
                int cropType = typedArray.getInteger(R.styleable.ImageScaleView_cropType, 0);
                mMatrixType = MatrixCropType.fromValue(cropType);
            } finally {
                typedArray.recycle();
            }
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {

        if (getDrawable() != null) {
            float drawWidth, drawHeight;
            float viewWidth = r - l;
            float viewHeight = b - t;
            float dw = getDrawable().getIntrinsicWidth();
            float dh = getDrawable().getIntrinsicHeight();

            float scale = 1.0f;

            // Scaling happens only when the view is larger than the drawable in either dimension;
            // otherwise scale stays 1.
            if (viewWidth > dw || viewHeight > dh) {
                float wScale = viewWidth / dw;
                float hScale = viewHeight / dh;

                // The larger ratio makes the image cover both dimensions. Example: a 200x100 view
                // and a 100x100 drawable give ratios 2 and 1, so scale 2 and a 200x200 drawn
                // image.
                scale = Math.max(wScale, hScale);
            }

            drawWidth = dw * scale;
            drawHeight = dh * scale;

            Matrix matrix = getImageMatrix();
            matrix.setScale(scale, scale, 0, 0);
            switch (mMatrixType) {
                case TOP_CENTER:
                    matrix.postTranslate((viewWidth - drawWidth) / 2, 0);
                    break;
                case BOTTOM_CENTER:
                    // Continuing the example, BOTTOM_CENTER shifts the image by 100 - 200 = -100
                    // so that its bottom half shows, while TOP_CENTER keeps the top half.
                    matrix.postTranslate((viewWidth - drawWidth) / 2, viewHeight - drawHeight);
                    break;
            }

            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }

    private enum MatrixCropType {
        TOP_CENTER(0),
        BOTTOM_CENTER(1);

        private int mValue;

        MatrixCropType(int value) {
            this.mValue = value;
        }

        /**
         * Any value without a matching constant falls back to TOP_CENTER.
         */
        public static MatrixCropType fromValue(int value) {
            for (MatrixCropType type : MatrixCropType.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            return TOP_CENTER;
        }
    }

}
