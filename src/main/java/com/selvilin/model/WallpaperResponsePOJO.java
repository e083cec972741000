package com.selvilin.model;

import java.util.List;

/**
 * A feed as Gson maps it from the JSON of its XML: rss holds the list of items.
 */
public class WallpaperResponsePOJO {

    private Rss rss;

    public Rss getRss() {
        return rss;
    }

    public static class Rss {
        private List<WallpaperItemModel> item;

        public List<WallpaperItemModel> getItem() {
            return item;
        }
    }
}
