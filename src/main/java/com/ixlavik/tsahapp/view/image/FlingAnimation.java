/*
 * Produces a decaying fling. Each update moves by the current velocity times the elapsed seconds,
 * then shrinks the velocity by a fixed factor, and the fling ends once both axes reach the
 * threshold or fall below it.
 */
package com.ixlavik.tsahapp.view.image;

/**
 * The FlingAnimation implements the fling animation.
 */
public class FlingAnimation implements Animation {
    /**
     * Factor to slow down the fling animation.
     */
    private float factor = 0.95f;
    /**
     * Threshold to stop the animation (pixels per second).
     */
    private float threshold = 10;

    /**
     * The listener to call when fling is complete.
     */
    private FlingAnimationListener listener;

    /**
     * The velocity of the fling in pixels per second.
     */
    private float x, y;

    @Override
    public boolean update(GestureImageView view, long deltaTimeMs) {
        float seconds = deltaTimeMs / 1000.0f;
        // Example: x at 1000 and 16 ms gives a 16 pixel move, then x becomes 950; the decay is
        // applied per call, not per second.
        float moveX = x * seconds;
        float moveY = y * seconds;
        x *= factor;
        y *= factor;
        boolean moreAnimation = Math.abs(x) > threshold || Math.abs(y) > threshold;

        if (listener != null) {
            listener.onMove(moveX, moveY);
            // onComplete fires in the same update as the last move; with no listener set, the
            // velocity still decays.
            if (!moreAnimation) {
                listener.onComplete();
            }
        }

        return moreAnimation;
    }

    public void setVelocityX(float velocityX) {
        this.x = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.y = velocityY;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }
}
