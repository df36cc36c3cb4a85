package studio.norvavel.iPokerHeart.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app in tests as a device and a player would: intents, taps, the main looper. */
final class GameDriver {
	private GameDriver() {}

	/** Runs the main looper and lets the app's background tasks run for about ms milliseconds. */
	static void idle(long ms) {
		for (long t = 0; t < ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Builds the activity that a started from its intent, as the system would. */
	static <T extends Activity> T follow(Activity a, Class<T> cls) {
		Intent next = shadowOf(a).getNextStartedActivity();
		if (next == null || !cls.getName().equals(next.getComponent().getClassName()))
			throw new AssertionError(a.getClass().getSimpleName() + " started no " + cls.getSimpleName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** From the launcher to the home screen. */
	static homeProgram home() {
		startProgram start = Robolectric.buildActivity(startProgram.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		idle(3000);
		return follow(start, homeProgram.class);
	}

	/** Home screen play button to the table, with the first-run rules dialog answered. */
	static mainProgram table() {
		return table(home());
	}

	/** The home's play button to the table, with the first-run rules dialog answered. */
	static mainProgram table(homeProgram home) {
		home.findViewById(R.id.playButton).performClick();
		mainProgram game = follow(home, mainProgram.class);
		idle(300);
		Dialog rules = dialog();
		if (rules != null) tap(rules.getWindow().getDecorView(), game.getString(R.string.button_understand));
		idle(2500);
		return game;
	}

	static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** Taps the view showing text under root; a list row is tapped through its list. */
	static void tap(View root, String text) {
		View v = byText(root, text);
		if (v == null) throw new AssertionError("nothing shows " + text);
		click(v);
	}

	/** Clicks v; a list row is clicked through its list. */
	static void click(View v) {
		for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
			if (row.getParent() instanceof AbsListView) {
				AbsListView list = (AbsListView) row.getParent();
				int pos = list.getPositionForView(row);
				list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
				return;
			}
		}
		v.performClick();
	}

	/** Taps text in the open dialog. */
	static void tapDialog(String text) {
		Dialog d = dialog();
		if (d == null) throw new AssertionError("no dialog open to tap " + text);
		tap(d.getWindow().getDecorView(), text);
	}

	/** Taps text in the open dialog and runs the looper, where a dialog button's listener runs. */
	static void answer(String text) {
		tapDialog(text);
		idle(300);
	}

	/** Whether the open dialog shows text. */
	static boolean shows(String text) {
		Dialog d = dialog();
		return d != null && byText(d.getWindow().getDecorView(), text) != null;
	}

	/**
	 * Runs frames until the game's drawer is fully open or closed. Robolectric draws nothing by
	 * itself, and the drawer slides in computeScroll, which a drawn frame calls.
	 */
	static void drawer(mainProgram g, boolean open) {
		DrawerLayout drawer = get(g, "slideMenuLayout");
		View list = get(g, "slideMenuList");
		for (int i = 0; i < 100 && (drawer.isDrawerOpen(list) != open || drawer.isDrawerVisible(list) != open); i++) {
			drawer.computeScroll();
			idle(50);
		}
		if (drawer.isDrawerOpen(list) != open) throw new AssertionError("drawer not " + (open ? "open" : "closed"));
	}

	static View byText(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = byText(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		return null;
	}

	/** Reads a private field of the activity (its game state). */
	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static void set(Object o, String name, Object value) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(o, value);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Calls a private method of the activity by name, with int or other arguments. */
	static Object call(Object o, String name, Object... args) {
		for (Method m : o.getClass().getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				try {
					m.setAccessible(true);
					return m.invoke(o, args);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
		throw new AssertionError("no method " + name);
	}
}
