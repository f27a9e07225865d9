/*
 * Tracks one gesture in fields. ACTION_DOWN records the finger's screen position and the view's
 * position, and ACTION_MOVE becomes a drag once past the slop, placing the view relative to those
 * start values. UP or CANCEL ends the gesture. The return values decide whether the view's own
 * onTouchEvent sees each event, which is how short taps still click.
 */
package com.ixlavik.tsahapp.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets the user drag the view it is set on (the floating function button) within the bounds of
 * the container view. A touch that moves less than the touch slop is left to the view, so its
 * click listener still fires; a drag is consumed and does not click.
 */
public class MyTouchListener implements View.OnTouchListener {

	private View container;
	private float downRawX, downRawY, downX, downY;
	private boolean isDragging;

	public MyTouchListener(View container) {
		this.container = container;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates stay stable while the view itself moves under the finger.
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			downX = v.getX();
			downY = v.getY();
			isDragging = false;
			// false passes DOWN on to the view's onTouchEvent, which sets up its press and click.
			return false;
		case MotionEvent.ACTION_MOVE:
			float moveX = event.getRawX() - downRawX;
			float moveY = event.getRawY() - downRawY;
			if (!isDragging && Math.hypot(moveX, moveY) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
				isDragging = true;
				// Drops the pressed look the view set on DOWN.
				v.setPressed(false);
			}
			if (isDragging) {
				// The container's bounds in the coordinates of the button's parent.
				int[] containerOnScreen = new int[2];
				int[] parentOnScreen = new int[2];
				container.getLocationOnScreen(containerOnScreen);
				((View) v.getParent()).getLocationOnScreen(parentOnScreen);
				float left = containerOnScreen[0] - parentOnScreen[0];
				float top = containerOnScreen[1] - parentOnScreen[1];
				// The view is clamped to [left, left + container width - view width]. For example,
				// with a container 400 wide at the parent's x 0, a 100-wide button stays within x
				// 0 to 300. A button wider than the container pins at left.
				v.setX(Math.max(left, Math.min(downX + moveX, left + container.getWidth() - v.getWidth())));
				v.setY(Math.max(top, Math.min(downY + moveY, top + container.getHeight() - v.getHeight())));
			}
			return isDragging;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (isDragging) {
				v.setPressed(false);
				// Consuming UP keeps the view from treating the drag as a click.
				return true;
			}
			return false;
		default:
			return isDragging;
		}
	}
}
