/*
 * Reads and writes the activity's default shared preferences, and uses the same activity for
 * icons, the connectivity service and toasts, so every call needs the activity passed to the
 * constructor.
 */
package com.welvotor.dictionarylibrary;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

/** Preferences, icons, the network state and toasts for the translate dialog. */
public class TrungstormsixHelper {
    Activity activity;
    SharedPreferences preferences;

    public TrungstormsixHelper(Activity activity) {
        this.activity = activity;
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public int getIntPref(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setIntPref(String key, int value) {
        // apply writes to disk in the background, but the new value can be read at once, which
        // lets the tests store a language and build the dialog straight after.
        preferences.edit().putInt(key, value).apply();
    }

    public void setPrefString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getprefString(String key) {
        // An absent key reads as the empty string, never null.
        return preferences.getString(key, "");
    }

    public Drawable createIcon(IIcon icon, int sizeDp, int color) {
        return new IconicsDrawable(activity).icon(icon).color(color).sizeDp(sizeDp);
    }

    public boolean isInternetConnected() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline just like a network that is
        // present but not connected.
        return network != null && network.isConnected();
    }

    public void toast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
