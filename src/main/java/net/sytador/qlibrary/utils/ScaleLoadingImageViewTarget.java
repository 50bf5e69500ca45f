/*
 * Glide image target that switches an ImageView's scale type between the placeholder phase and the
 * loaded image. Loading and error drawables are shown with the loading scale type, and the loaded
 * drawable with the ready scale type. The ready type defaults to whatever the view had when the
 * target was built. The static factories cover a custom pair and CENTER or CENTER_CROP loading.
 */
package net.sytador.qlibrary.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class ScaleLoadingImageViewTarget extends DrawableImageViewTarget {

    private final ImageView mView;
    private final ScaleType mLoadingScaleType;
    private final ScaleType mReadyScaleType;

    public ScaleLoadingImageViewTarget(ImageView view, ScaleType loadingScaleType) {
        super(view);
        mView = view;
        mLoadingScaleType = loadingScaleType;
        // Captured once here, so a scale type set on the view after construction is not the one
        // restored on success.
        mReadyScaleType = view.getScaleType();
    }

    public ScaleLoadingImageViewTarget(ImageView view, ScaleType loadingScaleType, ScaleType readyScaleType) {
        super(view);
        mView = view;
        mLoadingScaleType = loadingScaleType;
        mReadyScaleType = readyScaleType;
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        mView.setScaleType(mLoadingScaleType);
        super.onLoadStarted(drawable);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        mView.setScaleType(mLoadingScaleType);
        super.onLoadFailed(drawable);
    }

    @Override
    public void onResourceReady(Drawable bitmap, Transition<? super Drawable> transition) {
        // The placeholder is cleared before the scale type changes, so it is not laid out again
        // under the ready scale type before the loaded drawable replaces it.
        mView.setImageResource(0);
        mView.setImageDrawable(null);
        mView.setScaleType(mReadyScaleType);
        super.onResourceReady(bitmap, transition);
    }

    public static ScaleLoadingImageViewTarget loading(ImageView view, ScaleType loadingScaleType, ScaleType readyScaleType) {
        return new ScaleLoadingImageViewTarget(view, loadingScaleType, readyScaleType);
    }

    public static ScaleLoadingImageViewTarget loadingCenter(ImageView view) {
        return new ScaleLoadingImageViewTarget(view, ScaleType.CENTER);
    }

    public static ScaleLoadingImageViewTarget loadingCenterCrop(ImageView view) {
        return new ScaleLoadingImageViewTarget(view, ScaleType.CENTER_CROP);
    }
}
