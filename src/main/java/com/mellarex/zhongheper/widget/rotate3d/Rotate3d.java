/*
 * Rotates the view about the Y axis through 90 degrees, starting from a given angle, with Camera
 * projecting the turn in 3D. setCenter supplies the pivot and the start angle; if it is never
 * called, all three are 0 and the view turns about its top-left corner.
 */
package com.mellarex.zhongheper.widget.rotate3d;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 内容：绕Y轴翻转90度的3D动画，从startDegree转到startDegree+90
 */
public class Rotate3d extends Animation {
    private float mCenterX, mCenterY, mStartDegree;
    private Camera mCamera;

    public Rotate3d() {
        setFillAfter(false);
    }

    public void setCenter(float centerX, float centerY, float startDegree) {
        this.mCenterX = centerX;
        this.mCenterY = centerY;
        this.mStartDegree = startDegree;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // interpolatedTime runs from 0 to 1, so a start angle of 270 ends at 360.
        float degree = mStartDegree + 90 * interpolatedTime;
        Matrix matrix = t.getMatrix();
        mCamera.save();
        mCamera.rotateY(degree);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // Moving the centre to the origin before the camera matrix and back after it makes the
        // turn happen about (mCenterX, mCenterY) instead of the view's top-left corner.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
