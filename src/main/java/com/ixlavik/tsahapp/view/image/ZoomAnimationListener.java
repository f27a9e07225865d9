package com.ixlavik.tsahapp.view.image;

/**
 * Interface definition for callbacks to be invoked when this zoom animation
 * scales the image and when the animation is done.
 * 
 * @see MoveAnimationListener
 */
public interface ZoomAnimationListener {
    /**
     * This method is called when the zoom animation zooms in/out the image.
     * 
     * @param newScale
     *            The new image scale
     * @param userX
     *            The x offset relative to the last scale in pixels introduced
     *            by user touches
     * @param userY
     *            The y offset relative to the last scale in pixels introduced
     *            by user touches
     */
    void onZoom(float newScale, float userX, float userY);

    /**
     * This method is called when the zoom animation is done.
     */
    void onComplete();
}
