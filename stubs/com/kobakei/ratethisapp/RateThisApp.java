// Replacement for the RateThisApp library, which no registry here serves: own code, written from
// its callers. It records launches in SharedPreferences and asks for a rating once the criteria
// are met.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.concurrent.TimeUnit;

public class RateThisApp {

    private static final String PREF_NAME = "RateThisApp";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";

    private static Config sConfig = new Config();

    public static void init(Config config) {
        sConfig = config;
    }

    /** Stores the first launch's date once and counts this launch. */
    public static void onCreate(Context context) {
        SharedPreferences pref = prefs(context);
        SharedPreferences.Editor editor = pref.edit();
        if (!pref.contains(KEY_INSTALL_DATE)) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    /** Shows the rate dialog when the criteria are met and the user has not opted out. */
    public static boolean showRateDialogIfNeeded(final Context context) {
        SharedPreferences pref = prefs(context);
        if (pref.getBoolean(KEY_OPT_OUT, false)) {
            return false;
        }
        long installedMillis = System.currentTimeMillis() - pref.getLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        boolean due = installedMillis >= TimeUnit.DAYS.toMillis(sConfig.criteriaInstallDays)
                || pref.getInt(KEY_LAUNCH_TIMES, 0) >= sConfig.criteriaLaunchTimes;
        if (!due) {
            return false;
        }
        // Later only closes the dialog in this stub, so the prompt returns on the next launch. The
        // real library's Later clears the stored counts and waits again.
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                        optOut(context);
                    }
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        optOut(context);
                    }
                })
                .show();
        return true;
    }

    private static void optOut(Context context) {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static class Config {
        private final int criteriaInstallDays;
        private final int criteriaLaunchTimes;

        /** Defaults until init is called: 7 days installed or 10 launches. */
        public Config() {
            this(7, 10);
        }

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            this.criteriaInstallDays = criteriaInstallDays;
            this.criteriaLaunchTimes = criteriaLaunchTimes;
        }
    }
}
