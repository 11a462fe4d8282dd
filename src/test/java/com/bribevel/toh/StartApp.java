/*
 * Builds MainActivity under Robolectric with StandInServer already started, then waits until the
 * home screen shows notice text, an alert dialog and a popup window. It then prints the grid
 * labels, the notice strip, the popup text and the dialog, and renders the whole window to a PNG.
 * The server is stopped in the finally block, so it goes down even when setup, printing or drawing
 * throws.
 */
package com.bribevel.toh;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StandInServer;

/**
 * The start command: runs the app on Robolectric as the host does (App, then MainActivity) against
 * the stand-in server, prints what the home screen shows and writes target/home.png. Not a test;
 * run it with -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandInServer server = StandInServer.start();
		try {
			MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
			TextView notice = (TextView) home.findViewById(R.id.txtNoticeContext);
			// Polls at most 200 times, 25 ms apart (about 5 s), while any of the three is still
			// missing. Each pass idles the main looper so posted callbacks can run. When time runs
			// out, the printing below goes ahead with whatever exists, which is why the popup and
			// dialog are null-checked.
			for (int i = 0; i < 200 && (notice.getText().length() == 0 || ShadowAlertDialog.getLatestAlertDialog() == null
					|| shadowOf(home.getApplication()).getLatestPopupWindow() == null); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(25);
			}
			// One more idle runs anything queued by the last callbacks before the views are read.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("stand-in server: " + server.url());
			GridView grid = (GridView) home.findViewById(R.id.gridview);
			StringBuilder names = new StringBuilder();
			for (int i = 0; i < grid.getChildCount(); i++) {
				// A new indented line starts before every third cell, so labels print three per
				// row: cells 0, 1 and 2 on the first line, 3, 4 and 5 on the next.
				names.append(i % 3 == 0 ? "\n  " : "  ")
						.append(((TextView) grid.getChildAt(i).findViewById(R.id.phone_function_text)).getText());
			}
			System.out.println("home grid:" + names);
			System.out.println("notice strip: " + notice.getText() + "  "
					+ ((TextView) home.findViewById(R.id.txtNoticeTime)).getText());
			PopupWindow sysInfo = shadowOf(home.getApplication()).getLatestPopupWindow();
			if (sysInfo != null) {
				System.out.println("system notice: " + ((TextView) sysInfo.getContentView().findViewById(R.id.tvcontent)).getText());
			}
			AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
			if (update != null) {
				System.out.println("dialog: " + shadowOf(update).getTitle() + "\n" + shadowOf(update).getMessage());
			}
			View root = home.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size; createBitmap throws if either side
			// is zero. NATIVE graphics mode is what lets draw produce real pixels.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// The path is relative to the working directory, so the target folder must already
			// exist there or the stream fails to open.
			try (OutputStream out = new FileOutputStream("target/home.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: target/home.png");
		} finally {
			server.stop();
		}
	}
}
