package com.ixlavik.tsahapp.view.image;

/**
 * Interface definition for a callback to be invoked when a {@link GestureImageView} is touched/moved/zoomed.
 * 
 */
public interface GestureImageViewListener {
    /**
     * Callback method to be invoked when the {@link GestureImageView} is touched.
     * 
     * @param x
     *            The x-coordinate
     * @param y
     *            The y-coordinate
     */
    void onTouch(float x, float y);

    /**
     * Callback method to be invoked when the {@link GestureImageView} position is changed.
     * 
     * @param posX
     *            The x-coordinate
     * @param posY
     *            The y-coordinate
     */
    void onPosition(float posX, float posY);

    /**
     * Callback method to be invoked when the the {@link GestureImageView} scale is changed.
     * 
     * @param scale
     *            The new image scale
     */
    void onScale(float scale);
}
