/*
 * Builds one VoiceDialog with its tip and listener; each show() starts a new recognition on that
 * same dialog.
 */
package com.bribevel.toh.base.widget.voice;

import android.content.Context;

/**
 * 以提示语打开语音输入对话框
 */
public class VoiceDialogController {

	private final VoiceDialog dialog;

	public VoiceDialogController(Context context, OnVoiceRecognizeListener listener, String tip) {
		dialog = new VoiceDialog(context);
		dialog.setTip(tip);
		dialog.setOnVoiceRecognizeListener(listener);
	}

	public void show() {
		dialog.show();
	}
}
