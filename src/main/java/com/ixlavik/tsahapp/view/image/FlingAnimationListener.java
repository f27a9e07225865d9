package com.ixlavik.tsahapp.view.image;

/**
 * Interface definition for callbacks to be invoked when this fling animation
 * moves the image and when the animation is done.
 */
public interface FlingAnimationListener {
    /**
     * The fling animation moves the picture.
     * 
     * @param moveX
     *            The move for the x direction in pixels
     * @param moveY
     *            The move for the y direction in pixels
     */
    void onMove(float moveX, float moveY);

    /**
     * The animation is complete.
     */
    void onComplete();
}
