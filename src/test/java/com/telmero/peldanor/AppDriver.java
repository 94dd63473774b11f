package com.telmero.peldanor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.telmero.afinoslib.socket.SocketRoundTripTest;
import com.telmero.peldanor.activities.MainActivity;
import com.telmero.peldanor.activities.MainActivity_mobile;
import com.telmero.peldanor.activities.PeldanorStarterActivity;
import com.telmero.peldanor.activities.SignInActivity;
import com.telmero.peldanor.api.connection.ConnectionManager;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.afinoslib.socket.SocketConnection;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import standin.Backend;

/** Drives the app as a user would, for the job tests: launch, follow the screens it opens, sign in. */
public final class AppDriver {

	private AppDriver() {
	}

	/**
	 * Call after each test (@After): Robolectric never destroys the screens a test opened, so their connection
	 * watchers would go on reconnecting and their listeners answering in later tests. They are destroyed, as
	 * leaving the app does; the next test finds the app's connection up again, with no screen listening to it.
	 */
	public static void closeScreens() throws Exception {
		// mActivities is the ActivityThread's private record map. The loop walks a copy of its
		// values so that destroying screens cannot disturb the iteration.
		Map<?, ?> records = ReflectionHelpers.getField(RuntimeEnvironment.getActivityThread(), "mActivities");
		for (Object record : new ArrayList<>(records.values())) {
			Activity a = ReflectionHelpers.getField(record, "activity");
			if (!a.isDestroyed()) ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(a);
		}
		SocketConnection.getInstance().getServerResponse(null);
		// The socket is taken down and brought back up against the backend, with each step
		// awaited, so the next test starts connected.
		new ConnectionManager().disconnect();
		idleUntil(() -> !SocketConnection.getInstance().isSocketConnected(), 10000);
		Backend.start();
		new ConnectionManager().connect();
		idleUntil(() -> SocketConnection.getInstance().isSocketConnected(), 10000);
	}

	/** Idles the main looper until done holds, failing after 3 x millis (a loaded 2-core machine is slow). */
	public static void idleUntil(Callable<Boolean> done, long millis) throws Exception {
		// The deadline is three times millis, so 10000 gives 30 seconds.
		long end = System.currentTimeMillis() + 3 * millis;
		while (!done.call() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One more idle after the loop lets tasks posted by the last change run before the final
		// check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("not reached in time", done.call());
	}

	/** Follows the activities the app starts until one of the given class shows; returns it. */
	public static <T extends Activity> T follow(Class<T> target, long millis) throws Exception {
		// Holds the latest activity built, across the repeated calls of the condition.
		final Activity[] shown = {null};
		idleUntil(() -> {
			if (target.isInstance(shown[0])) return true; // shown: leave later starts to the next follow
			// Each round builds at most one started activity with setup (create, start, resume),
			// so the screens the app opens on the way are built too before the target shows.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class);
				shown[0] = Robolectric.buildActivity(type, next).setup().get();
			}
			return target.isInstance(shown[0]);
		}, millis);
		return target.cast(shown[0]);
	}

	/** Makes an account through the app's own UserManagement.register; returns its user name. */
	public static String register(String name, String password) throws Exception {
		Backend.start();
		// Connects only if the shared socket is down; an open connection is reused.
		if (!SocketConnection.getInstance().isSocketConnected()) {
			new ConnectionManager().connect();
			idleUntil(() -> SocketConnection.getInstance().isSocketConnected(), 10000);
		}
		String userName = name + System.nanoTime();
		SocketRoundTripTest.Reply reply = new SocketRoundTripTest.Reply();
		// name and Tester go in as first and last name.
		UserManagement.getUser().register(userName, name, "Tester", password, userName + "@mail.example",
				"7/4/1990", "Male", "Norway", "Oslo", reply);
		idleUntil(() -> reply.ok != null, 10000);
		assertTrue("register failed", reply.ok);
		return userName;
	}

	/** Starts the app at its launcher on the phone or tablet screen, signs in and returns the Main screen. */
	public static Activity signIn(String userName, String password, boolean tablet) throws Exception {
		Backend.start();
		// Qualifiers must be set before the launcher is built, because they pick the phone or
		// tablet layouts.
		RuntimeEnvironment.setQualifiers(tablet ? "xlarge-land" : "normal-port");
		Robolectric.buildActivity(PeldanorStarterActivity.class).setup();
		SignInActivity signIn = follow(SignInActivity.class, 10000);
		((EditText) signIn.findViewById(R.id.username_et)).setText(userName);
		((EditText) signIn.findViewById(R.id.password_et)).setText(password);
		signIn.findViewById(R.id.Btn_SignIn).performClick();
		// The tablet layout leads to MainActivity and the phone layout to MainActivity_mobile.
		return tablet ? follow(MainActivity.class, 15000) : follow(MainActivity_mobile.class, 15000);
	}

	/** Idles the main looper for millis (lets replies and pushes from the stand-ins arrive). */
	public static void idle(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** True if view or one of its children is a TextView showing text. */
	public static boolean shows(View view, String text) {
		// Matches the whole text exactly, not a part of it, searching depth-first through the
		// child views.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
			}
		}
		return false;
	}

	/** Clicks the shown row of list that shows text, as a tap on it does; fails if there is none. */
	public static void clickRow(AdapterView<?> list, String text) throws Exception {
		idleUntil(() -> rowWith(list, text) >= 0, 5000);
		int i = rowWith(list, text);
		// i counts only the visible children, so the adapter position adds the first visible
		// position. The row id passed is always 0.
		list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
	}

	/**
	 * Returns the child index of the first visible row that shows text, or -1 if there is none.
	 */
	private static int rowWith(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return i;
		return -1;
	}
}
