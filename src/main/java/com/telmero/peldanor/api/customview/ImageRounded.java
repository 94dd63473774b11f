/*
 * Clips an ImageView's drawing to the oval inside its padding, so a square view shows its image as
 * a circle.
 */
package com.telmero.peldanor.api.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image inside a circle (an oval for a view that is not square).
 */
public class ImageRounded extends ImageView {
	private final Path clip = new Path();

	public ImageRounded(Context context) {
		super(context);
	}

	public ImageRounded(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageRounded(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The path is rebuilt on every draw because size or padding may have changed; reusing one
		// Path avoids a new object per frame.
		clip.reset();
		clip.addOval(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
				getHeight() - getPaddingBottom(), Path.Direction.CW);
		// Saving, then restoring to that count, keeps the clip off anything drawn after this
		// view's content.
		int save = canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
