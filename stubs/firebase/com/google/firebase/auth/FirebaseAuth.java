// Stand-in for the Firebase phone sign-in library: signs in only with the code sent for the
// credential's verification id; the task completes on the main thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    // phone number -> uid
    private final Map<String, String> uids = new HashMap<>();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        String[] sent;
        synchronized (PhoneAuthProvider.class) {
            sent = PhoneAuthProvider.SENT.get(credential.verificationId);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            // Here the code never expires and can be used for any number of sign-ins, whereas
            // Firebase rejects a session that has expired.
            if (sent != null && sent[1].equals(credential.getSmsCode())) {
                String uid;
                synchronized (this) {
                    uid = uids.computeIfAbsent(sent[0], k -> UUID.randomUUID().toString().replace("-", "").substring(0, 28));
                }
                source.setResult(new AuthResult(new FirebaseUser(uid)));
            } else {
                source.setException(new FirebaseAuthInvalidCredentialsException(
                        "The sms verification code used to create the phone auth credential is invalid."));
            }
        });
        return source.getTask();
    }
}
