package com.telmero.peldanor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmero.peldanor.activities.PeldanorStarterActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.Backend;

/**
 * The start: runs the app as a user would, in its host. It starts the backend stand-in, launches the
 * launcher activity (phone screen, or the tablet screen with -Dscreen=tablet), follows the activities
 * the app starts itself, then prints the texts on the screen and writes target/screen-*.png.
 * Run: mvn -B test -Dtest=StartApp [-Dscreen=tablet] [-Dseconds=N]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Backend.start();
		boolean tablet = "tablet".equals(System.getProperty("screen"));
		RuntimeEnvironment.setQualifiers(tablet ? "xlarge-land" : "normal-port");
		// The run length comes from -Dseconds, 8 by default, which gives 8000 ms.
		Activity shown = run(Robolectric.buildActivity(PeldanorStarterActivity.class).setup().get(),
				Integer.getInteger("seconds", 8) * 1000L);
		System.out.println("Screen: " + shown.getClass().getSimpleName());
		printTexts(shown.getWindow().getDecorView());
		View root = shown.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so the picture covers the whole window.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/screen-" + (tablet ? "tablet" : "phone") + ".png");
		// Creates the target folder if it is missing, so writing the file does not fail on its
		// absence.
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + png.getAbsolutePath());
	}

	/** Idles the main looper for a while, opening each activity the app starts; returns the last one. */
	public static Activity run(Activity activity, long millis) throws Exception {
		// Unlike AppDriver.follow, this always runs the full time and builds every started
		// activity, each replacing the last, with a 50 ms sleep per round.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class);
				System.out.println("Opens: " + type.getSimpleName());
				activity = Robolectric.buildActivity(type, next).setup().get();
			}
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	public static void printTexts(View view) {
		// A view that is not VISIBLE is skipped together with all its children, so hidden texts
		// are not printed.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
