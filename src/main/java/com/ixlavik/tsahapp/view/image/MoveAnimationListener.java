package com.ixlavik.tsahapp.view.image;

/**
 * Interface definition for callbacks to be invoked when this move animation
 * moves the image.
 * 
 * @see ZoomAnimationListener
 */
public interface MoveAnimationListener {
    /**
     * This method is called when the move animation moves the image.
     * 
     * @param moveX
     *            The move for the x direction in pixels
     * @param moveY
     *            The move for the y direction in pixels
     */
    void onMove(float moveX, float moveY);
}
