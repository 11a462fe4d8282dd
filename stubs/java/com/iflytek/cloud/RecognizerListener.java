/* Stand-in for the iflytek speech recogniser's listener. */
package com.iflytek.cloud;

public interface RecognizerListener {

    void onBeginOfSpeech();

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
