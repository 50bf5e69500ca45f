/*
 * On each frame, applyTransformation interpolates the angle and the depth linearly over
 * interpolatedTime. It builds the 3D transform in a Camera and writes it into the Transformation's
 * matrix. The Camera is created in initialize, so the animation must be started on a view before
 * frames are applied.
 */
package net.sytador.common.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view around its vertical axis (through centerX, centerY) from one angle to another, with
 * perspective. depthZ pushes the view back along Z; with reverse the view starts at that depth and
 * comes forward, otherwise it moves away.
 */
public class Rotate3dAnimation extends Animation {
    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private final float mDepthZ;
    private final boolean mReverse;
    private Camera mCamera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mReverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: from 0 to 90 degrees, at interpolatedTime 0.5 the view is turned 45 degrees.
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
        // With depthZ 300 at time 0.25 the depth is 225 when reversed and 75 otherwise.
        float z = mReverse ? mDepthZ * (1.0f - interpolatedTime) : mDepthZ * interpolatedTime;

        Matrix matrix = t.getMatrix();
        // save and restore leave the Camera unchanged between frames, so each frame starts from no
        // rotation.
        mCamera.save();
        mCamera.translate(0.0f, 0.0f, z);
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();

        // The camera turns around the origin, so the view is moved to put its centre there first.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
