/*
 * Read-only pair of picture URL and title with no setters. A field the reply leaves out stays
 * null, which the grid turns into the no_image picture or an empty title.
 */
package com.ixlavik.tsahapp.models;

import java.io.Serializable;

/**
 * One entry of the home page's one-row grid (request 24, homeShowNewImage): its image and its
 * title, filled from the reply by field name. It travels from the splash screen to MainActivity
 * inside an ArrayList extra, so it is Serializable.
 */
public class HomeMiddleModels implements Serializable {
    private static final long serialVersionUID = 1;
    private String pictureUrlSmall;
    private String title;

    public String getPictureUrlSmall() {
        return this.pictureUrlSmall;
    }

    public String getTitle() {
        return this.title;
    }
}
