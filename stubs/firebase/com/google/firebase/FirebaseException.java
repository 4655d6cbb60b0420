// Stand-in for the Firebase phone sign-in library: base exception of its failures.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
