/*
 * Moves the panel only through translationX: 0 means open, and closedTranslation() pushes it
 * toward the edge it sticks to. openLayer and closeLayer both go through switchLayer, which flips
 * the opened flag at once, calls onOpen or onClose, then either slides for 300 ms or jumps, and
 * calls onOpened or onClosed when the move ends. The moving flag is the state switchLayer shares
 * with onLayout, which re-pins the panel after every layout unless a slide is running. Taps on the
 * panel toggle it, and dispatchDraw paints a shadow strip over the children.
 */
package com.telmero.peldanor.slidemenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.telmero.peldanor.R;

/**
 * A panel stuck to the left or right edge that slides in (open) and out (closed). When closed,
 * offsetWidth of it stays on screen. Attributes: stickTo (right/left; without it the side of its
 * layout_gravity, else right), offsetWidth, shadowDrawable, shadowWidth, openOnTapEnabled,
 * closeOnTapEnabled.
 */
public class SlidingLayer extends FrameLayout {

	public static final int STICK_TO_RIGHT = 0;
	public static final int STICK_TO_LEFT = 1;
	/**
	 * Kept when the stickTo attribute is absent, so stuckLeft() falls back to layout_gravity.
	 */
	private static final int STICK_TO_AUTO = -1;
	private static final int DURATION = 300;

	private int stickTo;
	private int offsetWidth;
	private Drawable shadowDrawable;
	private int shadowWidth;
	private boolean openOnTapEnabled;
	private boolean closeOnTapEnabled;
	private boolean opened = false;
	/**
	 * True only while an animated slide is running, so onLayout leaves the translation to the
	 * animator.
	 */
	private boolean moving = false;
	/**
	 * Where the last touch went down; ACTION_UP compares against it to tell a tap from a drag.
	 */
	private float downX, downY;
	private OnInteractListener listener;

	public interface OnInteractListener {
		public void onOpen();
		public void onOpened();
		public void onClose();
		public void onClosed();
	}

	public SlidingLayer(Context context) {
		this(context, null);
	}

	public SlidingLayer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingLayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingLayer);
		stickTo = a.getInt(R.styleable.SlidingLayer_stickTo, STICK_TO_AUTO);
		offsetWidth = a.getDimensionPixelSize(R.styleable.SlidingLayer_offsetWidth, 0);
		shadowDrawable = a.getDrawable(R.styleable.SlidingLayer_shadowDrawable);
		shadowWidth = a.getDimensionPixelSize(R.styleable.SlidingLayer_shadowWidth, 0);
		// Both tap behaviours default to on.
		openOnTapEnabled = a.getBoolean(R.styleable.SlidingLayer_openOnTapEnabled, true);
		closeOnTapEnabled = a.getBoolean(R.styleable.SlidingLayer_closeOnTapEnabled, true);
		a.recycle();
	}

	public void setOnInteractListener(OnInteractListener listener) {
		this.listener = listener;
	}

	public boolean isOpened() {
		return opened;
	}

	public void setOpenOnTapEnabled(boolean enabled) {
		openOnTapEnabled = enabled;
	}

	public void setCloseOnTapEnabled(boolean enabled) {
		closeOnTapEnabled = enabled;
	}

	public void openLayer(boolean smooth) {
		switchLayer(true, smooth);
	}

	public void closeLayer(boolean smooth) {
		switchLayer(false, smooth);
	}

	private boolean stuckLeft() {
		if (stickTo != STICK_TO_AUTO) {
			return stickTo == STICK_TO_LEFT;
		}
		// The side is read from layout_gravity resolved against the layout direction, so START
		// under right-to-left counts as right; params that are not FrameLayout.LayoutParams, or a
		// gravity other than left, give right.
		if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
			int gravity = Gravity.getAbsoluteGravity(((FrameLayout.LayoutParams) getLayoutParams()).gravity,
					getLayoutDirection());
			return (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
		}
		return false;
	}

	/** Horizontal shift of the closed layer: all of it off screen except offsetWidth. */
	private float closedTranslation() {
		// Example: width 400 and offsetWidth 60 give hidden 340, so a right panel shifts +340 and
		// a left one -340, with 60 px showing. A width below offsetWidth, or 0 before layout,
		// gives 0.
		float hidden = Math.max(0, getWidth() - offsetWidth);
		return stuckLeft() ? -hidden : hidden;
	}

	private void switchLayer(final boolean open, boolean smooth) {
		// A request for the state already held is ignored, so listeners hear each transition once.
		if (open == opened) {
			return;
		}
		// Set before any animation, so isOpened() already reports the target state during the
		// slide.
		opened = open;
		if (listener != null) {
			if (open) listener.onOpen(); else listener.onClose();
		}
		// Cancelling a slide still under way drops its end action, so a reversed move reports only
		// the newest onOpened or onClosed.
		animate().cancel();
		float target = open ? 0 : closedTranslation();
		// With no width the closed target would be 0, and a hidden view shows no motion, so those
		// cases jump straight to the target and report the end at once.
		if (smooth && getWidth() > 0 && getVisibility() == VISIBLE) {
			moving = true;
			animate().translationX(target).setDuration(DURATION).withEndAction(new Runnable() {
				@Override
				public void run() {
					moving = false;
					switched(open);
				}
			});
		} else {
			// Cleared here too, in case a cancelled slide left it set.
			moving = false;
			setTranslationX(target);
			switched(open);
		}
	}

	private void switched(boolean open) {
		if (listener != null) {
			if (open) listener.onOpened(); else listener.onClosed();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Outside a slide every layout pass re-pins the panel, which also applies a changed width
		// to the closed shift.
		if (!moving) {
			setTranslationX(opened ? 0 : closedTranslation());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The panel takes every touch that reaches it, so nothing behind it reacts; a tap (not a
		// drag) opens or closes it where enabled.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP
				&& Math.hypot(event.getX() - downX, event.getY() - downY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			// Reached only when the finger lifts within the system touch slop of where it went
			// down, measured as straight-line distance.
			if (opened && closeOnTapEnabled) {
				closeLayer(true);
			} else if (!opened && openOnTapEnabled) {
				openLayer(true);
			}
		}
		// Returning true even for ACTION_DOWN keeps the rest of the gesture coming to this view.
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the children, so the strip lies over their content.
		if (shadowDrawable != null && shadowWidth > 0) {
			// The shadow runs along the inner edge, the one facing the screen.
			int left = stuckLeft() ? getWidth() - shadowWidth : 0;
			shadowDrawable.setBounds(left, 0, left + shadowWidth, getHeight());
			shadowDrawable.draw(canvas);
		}
	}
}
