/*
 * Callback that receives the whole recognized text once speech recognition ends.
 */
package com.bribevel.toh.base.widget.voice;

/**
 * 语音识别结果回调
 */
public interface OnVoiceRecognizeListener {

	void onSucceed(String result);
}
