// Stand-in for the Firebase phone sign-in library: the signed-in user (one uid per phone number).
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
