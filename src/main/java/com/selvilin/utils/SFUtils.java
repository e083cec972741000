package com.selvilin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.selvilin.connetctions.GsonUtils;
import com.selvilin.model.WallpaperItemModel;

import java.util.ArrayList;

/**
 * Favourite wallpapers, kept as JSON in SharedPreferences in the order they were saved.
 */
public class SFUtils {

    private static final String PREFS = "favorites";
    private static final String KEY_FAVORITES = "favorites";

    public static ArrayList<WallpaperItemModel> getFavorites(Context context) {
        String json = prefs(context).getString(KEY_FAVORITES, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return GsonUtils.getInstance().getGson().fromJson(json, new TypeToken<ArrayList<WallpaperItemModel>>() {
        }.getType());
    }

    /**
     * Adds the wallpaper at the end of the favourites, unless one with the same image is there.
     */
    public static void addFavorite(Context context, WallpaperItemModel model) {
        ArrayList<WallpaperItemModel> favorites = getFavorites(context);
        for (WallpaperItemModel saved : favorites) {
            if (saved.getImgview().equals(model.getImgview())) {
                return;
            }
        }
        favorites.add(model);
        prefs(context).edit().putString(KEY_FAVORITES, GsonUtils.getInstance().getGson().toJson(favorites)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
