/*
 * Stand-in for the outside FancyCoverFlow widget, which no package registry serves.
 * A Gallery whose covers are turned, faded, greyed and shrunk the further they sit from the centre,
 * by the amounts set through setMaxRotation, setUnselectedAlpha, setUnselectedSaturation and
 * setUnselectedScale (defaults leave covers as they are); spacing, selection and clicks are Gallery's.
 */
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Tilts, fades, shrinks and desaturates each child of a Gallery in proportion to its distance from
 * the centre, capped at one child width, by the rotation and the unselected alpha, scale and
 * saturation set through the setters. At the default values children draw unchanged, and
 * desaturation draws through an offscreen layer with a colour filter.
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

	private int maxRotation = 0;
	private float unselectedAlpha = 1f;
	private float unselectedSaturation = 1f;
	private float unselectedScale = 1f;
	private final Camera camera = new Camera();
	private final Paint layerPaint = new Paint();
	private final ColorMatrix colorMatrix = new ColorMatrix();

	public FancyCoverFlow(Context context) {
		super(context);
	}

	public FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMaxRotation(int maxRotation) {
		this.maxRotation = maxRotation;
		invalidate();
	}

	@Override
	public void setUnselectedAlpha(float unselectedAlpha) {
		super.setUnselectedAlpha(unselectedAlpha);
		this.unselectedAlpha = unselectedAlpha;
		invalidate();
	}

	public void setUnselectedSaturation(float unselectedSaturation) {
		this.unselectedSaturation = unselectedSaturation;
		invalidate();
	}

	public void setUnselectedScale(float unselectedScale) {
		this.unselectedScale = unselectedScale;
		invalidate();
	}

	/** -1 (one cover width or more to the left) .. 0 (centred) .. 1 (to the right). */
	private float offsetFromCentre(View child) {
		int width = child.getWidth();
		if (width == 0) {
			return 0f;
		}
		int centre = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
		float offset = (child.getLeft() + width / 2f - centre) / width;
		return Math.max(-1f, Math.min(1f, offset));
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		float offset = offsetFromCentre(child);
		float distance = Math.abs(offset);
		t.clear();
		t.setTransformationType(Transformation.TYPE_BOTH);
		t.setAlpha(1f - (1f - unselectedAlpha) * distance);
		float scale = 1f - (1f - unselectedScale) * distance;
		float centreX = child.getWidth() / 2f;
		float centreY = child.getHeight() / 2f;
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.rotateY(-offset * maxRotation);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preScale(scale, scale);
		matrix.preTranslate(-centreX, -centreY);
		matrix.postTranslate(centreX, centreY);
		return true;
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		float distance = Math.abs(offsetFromCentre(child));
		if (unselectedSaturation >= 1f || distance == 0f) {
			return super.drawChild(canvas, child, drawingTime);
		}
		colorMatrix.setSaturation(1f - (1f - unselectedSaturation) * distance);
		layerPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		int saved = canvas.saveLayer(null, layerPaint);
		boolean more = super.drawChild(canvas, child, drawingTime);
		canvas.restoreToCount(saved);
		return more;
	}

	public static class LayoutParams extends Gallery.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}
}
