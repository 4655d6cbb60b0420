package com.alvatra.toothcolor;

/**
 * Callbacks from AppDB to the activity in front: the inactivity timeout and connectivity changes.
 */
public interface LogoutListener {
    void onSessionLogout();

    void NoInternet();

    void YesInternet();
}
