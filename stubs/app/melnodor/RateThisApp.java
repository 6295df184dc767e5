/*
 * Stand-in for the rate-this-app library that Conversation_MainActivity uses (no registry serves
 * it): counts the starts, remembers the first start's date, and asks for a rating in the store
 * once either criterion of the Config is met, unless the user opted out.
 */
package melnodor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateThisApp {

    private static final String PREF_NAME = "RateThisApp";
    private static final String KEY_INSTALL_DATE = "rta_install_date";
    private static final String KEY_LAUNCH_TIMES = "rta_launch_times";
    private static final String KEY_OPT_OUT = "rta_opt_out";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static Config sConfig = new Config(7, 10);

    public static class Config {
        private final int installDays;
        private final int launchTimes;

        public Config(int installDays, int launchTimes) {
            this.installDays = installDays;
            this.launchTimes = launchTimes;
        }
    }

    public static void init(Config config) {
        sConfig = config;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Call on each start: stores the first start's date and counts the starts. */
    public static void onStart(Context context) {
        SharedPreferences pref = prefs(context);
        SharedPreferences.Editor editor = pref.edit();
        if (pref.getLong(KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    public static boolean showRateDialogIfNeeded(Context context) {
        SharedPreferences pref = prefs(context);
        if (pref.getBoolean(KEY_OPT_OUT, false)) {
            return false;
        }
        long days = (System.currentTimeMillis() - pref.getLong(KEY_INSTALL_DATE, System.currentTimeMillis())) / DAY_MILLIS;
        if (pref.getInt(KEY_LAUNCH_TIMES, 0) >= sConfig.launchTimes || days >= sConfig.installDays) {
            showRateDialog(context);
            return true;
        }
        return false;
    }

    public static void showRateDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs(context).edit().remove(KEY_INSTALL_DATE).remove(KEY_LAUNCH_TIMES).apply();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
                    }
                })
                .show();
    }
}
