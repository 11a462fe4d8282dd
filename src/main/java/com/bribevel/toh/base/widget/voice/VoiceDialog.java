/*
 * A dialog that starts iFlytek speech recognition, set to plain-text Mandarin, each time it is
 * shown and cancels recognition when dismissed. Result pieces accumulate in result. On the last
 * piece the dialog closes and the listener receives the whole text if it is not empty. A
 * recognition error closes the dialog and asks the user to speak again.
 */
package com.bribevel.toh.base.widget.voice;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * 语音输入对话框：讯飞识别，结果交给OnVoiceRecognizeListener
 */
public class VoiceDialog extends Dialog {

	private final TextView tvTip;
	private final SpeechRecognizer recognizer;
	private OnVoiceRecognizeListener listener;
	private final StringBuilder result = new StringBuilder();

	public VoiceDialog(Context context) {
		super(context);
		setTitle("请说话");
		tvTip = new TextView(context);
		tvTip.setGravity(Gravity.CENTER);
		tvTip.setPadding(30, 30, 30, 30);
		setContentView(tvTip);
		// The null second argument passes no init listener.
		recognizer = SpeechRecognizer.createRecognizer(context, null);
		recognizer.setParameter("result_type", "plain");
		recognizer.setParameter("language", "zh_cn");
	}

	public void setTip(int resId) {
		tvTip.setText(resId);
	}

	public void setTip(String tip) {
		tvTip.setText(tip);
	}

	public void setOnVoiceRecognizeListener(OnVoiceRecognizeListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		// Cleared before listening starts again, so a dialog shown a second time does not append
		// to the last text.
		result.setLength(0);
		recognizer.startListening(recognizerListener);
	}

	@Override
	public void dismiss() {
		// Stops recognition however the dialog closes, whether by back, by a touch outside, or
		// from onResult and onError.
		recognizer.cancel();
		super.dismiss();
	}

	private final RecognizerListener recognizerListener = new RecognizerListener() {
		@Override
		public void onBeginOfSpeech() {
		}

		@Override
		public void onResult(RecognizerResult recognizerResult, boolean isLast) {
			// Pieces are joined in arrival order, so "中" then "山" give "中山".
			result.append(recognizerResult.getResultString());
			if (isLast) {
				dismiss();
				// An empty total, or no listener set, means no callback.
				if (listener != null && result.length() > 0) {
					listener.onSucceed(result.toString());
				}
			}
		}

		@Override
		public void onError(SpeechError error) {
			dismiss();
			Toast.makeText(getContext(), "没有听清楚，请再说一次", Toast.LENGTH_SHORT).show();
		}
	};
}
