/*
 * Every gesture ends by changing scale, fitScale, positionX or positionY and calling apply, which
 * clamps the position and writes one matrix. The fields therefore always describe what is drawn.
 * fit sets them from scratch whenever the drawable or the view size changes, resetting any zoom.
 * onTouchEvent feeds each event to the pinch detector, then the fling detector, and handles
 * one-finger drags itself. A fling runs through animate, which reposts a frame callback until the
 * animation ends or a newer animation or a touch replaces it.
 */
package com.ixlavik.tsahapp.view.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.ixlavik.tsahapp.view.image.cn.SDK16;

/**
 * An ImageView the user can drag with one finger and zoom by pinching with two. The image starts
 * fitted into the view and centred; it can be zoomed up to MAX_ZOOM times that size, never below
 * it. A fling keeps the image moving through a FlingAnimation until it slows down. While the
 * image is larger than the view it cannot be moved past its edges; a smaller side stays centred.
 */
public class GestureImageView extends ImageView {

	/**
	 * Measured relative to fitScale: with fitScale 0.54, the largest scale is 2.7.
	 */
	private static final float MAX_ZOOM = 5f;

	private final Matrix imageMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	/** Scale of the image and the view position of its top left corner. */
	private float scale, fitScale, positionX, positionY;
	/**
	 * Pointer position at the previous event; a one-finger drag moves by the difference.
	 */
	private float lastX, lastY;
	/**
	 * The only animation allowed to run; a frame whose animation no longer matches this field
	 * stops.
	 */
	private Animation animation;
	private long lastTime;

	public GestureImageView(Context context) {
		super(context);
		// ImageView only applies setImageMatrix in MATRIX mode.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// getScaleFactor is relative to the previous event, so successive factors
						// multiply: 1.1 twice gives 1.21.
						zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
						return true;
					}
				});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				FlingAnimation fling = new FlingAnimation();
				fling.setVelocityX(velocityX);
				fling.setVelocityY(velocityY);
				// Each offset the fling reports goes through move, so the edges stop it just as
				// they stop a drag.
				fling.setListener(new FlingAnimationListener() {
					@Override
					public void onMove(float moveX, float moveY) {
						move(moveX, moveY);
					}

					@Override
					public void onComplete() {
					}
				});
				animate(fling);
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Called after super so that getDrawable already returns the new image.
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	/** Fits the whole image into the view, centred. */
	private void fit() {
		Drawable drawable = getDrawable();
		// Before layout, or for a drawable without an intrinsic size, nothing is set and fitScale
		// may stay 0, which makes zoom and apply do nothing.
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
				|| getWidth() == 0 || getHeight() == 0) {
			return;
		}
		// For a 1080×1920 view and a 2000×1000 image, min(0.54, 1.92) gives 0.54, so the image is
		// drawn at 1080×540 with positionX 0 and positionY (1920 - 540) / 2 = 690.
		fitScale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
				(float) getHeight() / drawable.getIntrinsicHeight());
		scale = fitScale;
		positionX = (getWidth() - drawable.getIntrinsicWidth() * scale) / 2;
		positionY = (getHeight() - drawable.getIntrinsicHeight() * scale) / 2;
		apply();
	}

	/** Zooms by factor around the view point (focusX, focusY), which stays where it is. */
	private void zoom(float factor, float focusX, float focusY) {
		if (fitScale == 0) {
			return;
		}
		// For example, scale 2.6 times 1.1 is 2.86, which is cut to 2.7 when fitScale is 0.54;
		// pinching in never goes below fitScale.
		float newScale = Math.max(fitScale, Math.min(scale * factor, fitScale * MAX_ZOOM));
		// The image point under the focus is (focus - position) / scale, and these lines keep it
		// under the focus. Going from positionX 0 and scale 0.54 to scale 1.08 with focusX 540
		// gives 540 - 540 × 2 = -540, and (540 + 540) / 1.08 is still image x 1000.
		positionX = focusX - (focusX - positionX) * newScale / scale;
		positionY = focusY - (focusY - positionY) * newScale / scale;
		// Set last because the two lines above need the old scale.
		scale = newScale;
		apply();
	}

	/** Moves the image by (moveX, moveY) pixels, as far as its edges allow. */
	private void move(float moveX, float moveY) {
		positionX += moveX;
		positionY += moveY;
		apply();
	}

	private void apply() {
		Drawable drawable = getDrawable();
		if (drawable == null || fitScale == 0) {
			return;
		}
		// Clamping here keeps the stored position valid, so the next move starts from a reachable
		// spot.
		positionX = limit(positionX, drawable.getIntrinsicWidth() * scale, getWidth());
		positionY = limit(positionY, drawable.getIntrinsicHeight() * scale, getHeight());
		// Scale comes first, then postTranslate, so the translation is in view pixels and is not
		// itself scaled.
		imageMatrix.setScale(scale, scale);
		imageMatrix.postTranslate(positionX, positionY);
		setImageMatrix(imageMatrix);
	}

	/** The position of an image side of the given size within a view side: centred or edge to edge. */
	private static float limit(float position, float imageSize, float viewSize) {
		// A 540 px high image in a 1920 px view always sits at 690. A 2160 px wide image in a 1080
		// px view may lie between -1080 and 0, so 100 becomes 0 and -1500 becomes -1080.
		if (imageSize <= viewSize) {
			return (viewSize - imageSize) / 2;
		}
		return Math.max(viewSize - imageSize, Math.min(position, 0));
	}

	/** Runs the animation once per frame until its update returns false or another one starts. */
	private void animate(final Animation next) {
		animation = next;
		// The first frame measures its elapsed time from the start of the fling.
		lastTime = SystemClock.uptimeMillis();
		SDK16.postOnAnimation(this, new Runnable() {
			@Override
			public void run() {
				// A newer animate call or a touch has changed the field, so this chain ends
				// without reposting.
				if (animation != next) {
					return;
				}
				long now = SystemClock.uptimeMillis();
				// Passes the milliseconds elapsed since the previous frame; lastTime is shared, so
				// only the current chain may update it.
				boolean running = next.update(GestureImageView.this, now - lastTime);
				lastTime = now;
				if (running) {
					SDK16.postOnAnimation(GestureImageView.this, this);
				}
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// A touch stops a running fling, and the scrolling parent leaves the gesture to the image.
			animation = null;
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// Every event goes to both detectors, so each one sees complete gestures.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Drags only with one finger and no pinch running; while two fingers are down, only zoom
		// applies.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
				&& !scaleDetector.isInProgress()) {
			move(event.getX() - lastX, event.getY() - lastY);
		}
		// After a finger goes up the other one goes on from where it is.
		int remaining = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
		// With fingers A at index 0 and B at index 1, lifting A stores B's position. The next
		// one-finger MOVE, where B is index 0, then moves by B's own motion.
		lastX = event.getX(remaining);
		lastY = event.getY(remaining);
		// Always consumes the event, so this view gets every event of the gesture, including the
		// UP that ends a fling.
		return true;
	}
}
