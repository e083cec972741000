package com.selvilin.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.selvilin.hdwallpapers.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.client.Response;

public class CommonFunctions {

    /**
     * The screen width in pixels.
     */
    public static int getWidth(Activity act) {
        return act.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Starts cls with the extras. finish closes the current activity; animate fades between the
     * two, else the switch has no transition.
     */
    public static void changeactivity(Activity act, Class<?> cls, Bundle extras, boolean finish, boolean animate) {
        Intent intent = new Intent(act, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        act.startActivity(intent);
        if (animate) {
            act.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            act.overridePendingTransition(0, 0);
        }
        if (finish) {
            act.finish();
        }
    }

    /**
     * Shows a loading dialog that the user cannot cancel, and returns it.
     */
    public static ProgressDialog createProgressDialog(Activity act) {
        ProgressDialog dialog = new ProgressDialog(act);
        dialog.setMessage(act.getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * The body of a Retrofit response as UTF-8 text, or null when it cannot be read.
     */
    public static String getStringFromRetrofitResponse(Response response) {
        try (InputStream in = response.getBody().in()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
