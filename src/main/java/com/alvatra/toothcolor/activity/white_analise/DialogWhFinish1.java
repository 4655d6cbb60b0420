package com.alvatra.toothcolor.activity.white_analise;

/**
 * End of a whitening step: the host either returns to the main screen or starts the next test.
 * Only the callback interface is used (ResWhiteningActivity implements it).
 */
public class DialogWhFinish1 {

    public interface Update {
        void toMain();

        void NewTest();
    }
}
