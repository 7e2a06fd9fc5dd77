/*
 * Uses android.graphics.Camera to turn a 3D rotation into a 2D matrix, moves the pivot to the
 * bitmap's centre, and draws a new bitmap through that matrix.
 */
package com.f0208.mitevia.view;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Matrix;

/**
 * Turns a cover about its vertical axis, so it stands in perspective.
 */
public class Reflect3DImage {

    /**
     * The bitmap rotated by value/3 degrees about its vertical centre line (60 gives 20 degrees).
     */
    public static Bitmap skewImage(Bitmap src, int value) {
        Camera camera = new Camera();
        camera.save();
        camera.rotateY(value / 3f);
        Matrix matrix = new Matrix();
        camera.getMatrix(matrix);
        // restore undoes the rotation on the Camera; the matrix already holds it.
        camera.restore();
        // Camera rotates about the origin, so translating by minus half the size first and back
        // afterwards makes the centre the pivot: a 200 x 300 cover turns about (100, 150).
        matrix.preTranslate(-src.getWidth() / 2f, -src.getHeight() / 2f);
        matrix.postTranslate(src.getWidth() / 2f, src.getHeight() / 2f);
        // filter true smooths the resampled pixels; the result takes the bounds of the transformed
        // image, so its size can differ from src.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
}
