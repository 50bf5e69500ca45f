/*
 * Draws a bitmap clipped to an oval that fills the drawable's bounds, with a one-pixel light grey
 * circular outline on top. The constructor sets up two paints: a shader paint for the image and a
 * stroke paint for the border. onBoundsChange copies the bounds into the shared RectF that draw
 * reads, so nothing visible is drawn until bounds are set. The alpha, color filter, antialias,
 * filter and dither setters change only the image paint, never the outline.
 */
package net.sytador.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedDrawable extends Drawable {
    private final Bitmap mBitmap;
    private final RectF mRectF;
    private final Paint mPaint;
    private final Paint mPaintStroke;

    private int mBitmapWidth;
    private int mBitmapHeight;

    public RoundedDrawable(Bitmap bitmap) {
        mBitmap = bitmap;

        mRectF = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

        mPaintStroke = new Paint();
        mPaintStroke.setAntiAlias(true);
        mPaintStroke.setDither(true);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(Color.parseColor("#cccccc"));
        mPaintStroke.setStrokeWidth(1f);

        // CLAMP on both axes stretches the edge pixels wherever the oval reaches past the bitmap;
        // the shader has no matrix, so the image is not scaled to fit the bounds.
        mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawOval(mRectF, mPaint);
        // The radius is half the width, so the circle and the oval differ on non-square bounds.
        // For example, 100x60 bounds give a 100x60 oval but a radius-50 circle that extends past
        // the top and bottom.
        canvas.drawCircle(mRectF.centerX(), mRectF.centerY(), mRectF.width() / 2, mPaintStroke);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mRectF.set(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        if (mPaint.getAlpha() != alpha) {
            mPaint.setAlpha(alpha);

            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Changes only the reported intrinsic size; the shader still draws the bitmap at its own pixel
     * size.
     */
    public void setBitmapWidth(int width) {
        mBitmapWidth = width;
        invalidateSelf();
    }

    public void setBitmapHeight(int height) {
        mBitmapHeight = height;
        invalidateSelf();
    }

    public int getIntrinsicHeight() {
        return mBitmapHeight;
    }

    public int getIntrinsicWidth() {
        return mBitmapWidth;
    }

    public void setAntiAlias(boolean aa) {
        mPaint.setAntiAlias(aa);
        invalidateSelf();
    }

    public void setFilterBitmap(boolean filter) {
        mPaint.setFilterBitmap(filter);
        invalidateSelf();
    }

    public void setDither(boolean dither) {
        mPaint.setDither(dither);
        invalidateSelf();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

}
