/*
 * Rotates a view in 3D about one chosen axis while moving it along the camera's depth axis.
 * initialize must run before applyTransformation, because it sets the pivot and creates the
 * Camera.
 */
package com.bellemex.internal.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private float centerX;
	private float centerY;
	private final float depthZ;
	private final boolean reverse;
	private Camera camera;
	
	private final ReferenceAxis referenceAxis;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX,
			float centerY, float depthZ, boolean reverse, ReferenceAxis axis) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.reverse = reverse;
		this.referenceAxis = axis;
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// Replaces the constructor's centre with half the view's size, using integer division, so
		// a 101-pixel width gives a pivot of 50.
		centerX = (float) (width / 2);
		centerY = (float) (height / 2);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {

		final float degreesDifference = (toDegrees - fromDegrees);
		// Linear interpolation between the two angles; from 0 to 90 at interpolatedTime 0.5 gives
		// 45.
		final float degrees = fromDegrees + degreesDifference
				* interpolatedTime;

		final Matrix matrix = t.getMatrix();

		camera.save();
		// In reverse the depth grows from 0 to depthZ; otherwise it shrinks from depthZ to 0.
		if (reverse) {
			camera.translate(0.0f, 0.0f, depthZ * interpolatedTime);
		} else {
			camera.translate(0.0f, 0.0f, depthZ * (1.0f - interpolatedTime));
		}
		

		switch (referenceAxis) {
			case XDirection:
				camera.rotateX(degrees);
				break;
			case YDirection:
				camera.rotateY(degrees);
				break;
			case ZDirection:
				camera.rotateZ(degrees);
				break;
			default:
				break;
		}

		camera.getMatrix(matrix);
		camera.restore();

		// Moving the pivot to the origin before the rotation and back after it makes the view turn
		// about its centre rather than its top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}

	public enum ReferenceAxis {
		XDirection, YDirection, ZDirection;
	}
}
