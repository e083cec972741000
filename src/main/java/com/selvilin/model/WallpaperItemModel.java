package com.selvilin.model;

import java.io.Serializable;

/**
 * One wallpaper of a feed: its image path relative to Urls.IMAGE_BASEURL.
 */
public class WallpaperItemModel implements Serializable {

    private String imgview;

    public String getImgview() {
        return imgview;
    }
}
