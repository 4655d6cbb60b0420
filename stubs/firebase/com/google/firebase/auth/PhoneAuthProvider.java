// Stand-in for the Firebase phone sign-in library: "sends" a random 6-digit code by logging it
// (tag FirebaseStub) and reports onCodeSent on the main thread; the code sent is kept per
// verification id for FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final SecureRandom RANDOM = new SecureRandom();
    // verification id -> {phone number, code sent}
    static final Map<String, String[]> SENT = new HashMap<>();
    private static String lastCode;

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        send(options.phoneNumber, options.callbacks);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        send(phoneNumber, callbacks);
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The code most recently "sent" by SMS, or null. */
    public static synchronized String lastCode() {
        return lastCode;
    }

    private static void send(String phoneNumber, OnVerificationStateChangedCallbacks callbacks) {
        Handler main = new Handler(Looper.getMainLooper());
        String number = phoneNumber == null ? "" : phoneNumber.replaceAll("[\\s()-]", "");
        if (!number.matches("\\+[0-9]{7,15}")) {
            main.post(() -> callbacks.onVerificationFailed(
                    new FirebaseAuthInvalidCredentialsException("The format of the phone number provided is incorrect.")));
            return;
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String verificationId = UUID.randomUUID().toString();
        synchronized (PhoneAuthProvider.class) {
            SENT.put(verificationId, new String[]{number, code});
            lastCode = code;
        }
        Log.i("FirebaseStub", "SMS to " + number + ": code " + code);
        // After a valid number only onCodeSent follows here; Firebase may also call
        // onVerificationCompleted on its own, through instant verification or automatic SMS
        // reading.
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
