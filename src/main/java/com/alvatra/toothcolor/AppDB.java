package com.alvatra.toothcolor;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.room.Room;

import com.alvatra.toothcolor.db.AppDatabase;
import com.alvatra.toothcolor.db.DBConst;
import com.alvatra.toothcolor.dialog.DialogCrashed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The Application: holds the Room database, ends the session after a period without user
 * interaction, reports connectivity changes and shows DialogCrashed after an uncaught exception.
 * Session and connectivity callbacks go to the last listener registered, on the main thread.
 */
public class AppDB extends Application {

    /**
     * 30 minutes without user interaction end the session.
     */
    private static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000L;

    private static AppDB instance;
    private static LogoutListener listener;
    private static Handler handler;
    private static final Runnable sessionExpired = () -> {
        if (listener != null) listener.onSessionLogout();
    };

    private AppDatabase database;

    public static AppDB getInstance() {
        return instance;
    }

    public AppDatabase getDatabase() {
        return database;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        // DAOs are called on the main thread.
        database = Room.databaseBuilder(this, AppDatabase.class, DBConst.DB_NAME)
                .allowMainThreadQueries().build();

        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            startActivity(new Intent(this, DialogCrashed.class).putExtra("error", trace.toString())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            Process.killProcess(Process.myPid());
        });

        getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                handler.post(() -> {
                    if (listener != null) listener.YesInternet();
                });
            }

            @Override
            public void onLost(Network network) {
                handler.post(() -> {
                    if (listener != null) listener.NoInternet();
                });
            }
        });
    }

    /**
     * The listener replaces the previous one, and the session timer starts again.
     */
    public static void registerSessionListener(LogoutListener logoutListener) {
        listener = logoutListener;
        resetSession();
    }

    public static void resetSession() {
        handler.removeCallbacks(sessionExpired);
        handler.postDelayed(sessionExpired, SESSION_TIMEOUT_MS);
    }
}
