/*
 * Stand-in for the iflytek speech recogniser: no microphone here. It hears the text given by the
 * setting toh.voice and hands it to the listener on the main looper; unset, it reports an error.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {

    /** The setting that holds what the user says. */
    public static final String VOICE_PROPERTY = "toh.voice";

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(0);
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        final String heard = System.getProperty(VOICE_PROPERTY);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
                if (heard == null || heard.isEmpty()) {
                    listener.onError(new SpeechError());
                } else {
                    listener.onResult(new RecognizerResult(heard), true);
                }
            }
        });
        return 0;
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
