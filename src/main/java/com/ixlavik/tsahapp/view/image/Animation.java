package com.ixlavik.tsahapp.view.image;

/**
 * The animation class implements the logic behind a function - e.g. fling or
 * zoom.
 * 
 */
public interface Animation {
    /**
     * Update the animation based on the current GestureImageView and the time
     * between this and the last update.
     * 
     * @param view
     *            The GestureImageView for the update
     * @param deltaTimeMs
     *            Time between two updates in milliseconds
     * 
     * @return True if the animation is still running or false if the animation
     *         has finished.
     * 
     */
    boolean update(GestureImageView view, long deltaTimeMs);
}
