package studio.norvavel.iPokerHeart.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host, the way a device would: the launcher intent builds
 * startProgram, and each activity the app starts is built from the intent it sent. The taps named in
 * -Dtaps (view id names or texts, comma separated) go to the open dialog, or else to the screen.
 * After each step a PNG of the screen goes to target/screen-N.png. Not run by `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
	private Activity current;

	@Test
	public void run() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		current = Robolectric.buildActivity(startProgram.class, launch).setup().get();
		settle();
		show(0);
		int step = 1;
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (tap.trim().isEmpty()) continue;
			View v = find(tap.trim());
			System.out.println("tap " + tap + (v == null ? ": not found" : ""));
			if (v != null) GameDriver.click(v);
			settle();
			show(step++);
		}
	}

	/** Runs the main looper, draws frames (view animations and the drawer move in them) and builds each activity the app has started. */
	private void settle() throws Exception {
		for (int i = 0; i < 30; i++) {
			GameDriver.idle(100);
			View decor = current.getWindow().getDecorView();
			if (decor.getWidth() > 0) decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
			Intent next = shadowOf(current).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				Class<?> cls = Class.forName(next.getComponent().getClassName());
				current = (Activity) Robolectric.buildActivity(cls.asSubclass(Activity.class), next).setup().get();
			}
		}
	}

	private View find(String name) {
		Dialog d = GameDriver.dialog();
		View root = d != null ? d.getWindow().getDecorView() : current.getWindow().getDecorView();
		int id = current.getResources().getIdentifier(name, "id", current.getPackageName());
		View v = id != 0 ? root.findViewById(id) : null;
		return v != null ? v : GameDriver.byText(root, name);
	}

	private void show(int step) throws Exception {
		View decor = current.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		decor.draw(c);
		System.out.println("[" + step + "] " + current.getClass().getSimpleName() + " title: " + current.getTitle());
		Dialog d = GameDriver.dialog();
		if (d != null) {
			View dv = d.getWindow().getDecorView();
			c.save();
			c.translate((b.getWidth() - dv.getWidth()) / 2f, (b.getHeight() - dv.getHeight()) / 2f);
			dv.draw(c);
			c.restore();
			printTexts(dv);
		}
		File f = new File("target/screen-" + step + ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("    screen: " + f.getAbsolutePath());
	}

	private void printTexts(View v) {
		if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0)
			System.out.println("    dialog: " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
	}
}
