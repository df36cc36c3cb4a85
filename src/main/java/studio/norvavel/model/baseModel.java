package studio.norvavel.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import studio.norvavel.library.R;

public class baseModel {
	public static int gCutoutHeight = 0; //瀏海高度, 沒有時為 0
	public static int gBottomNavigatorHeight = 0; //底部導覽列高度, 沒有時為 0

	private static final String DEVELOPER = "Norvavel Studio";

	/** An OK dialog; a null title shows none. */
	public static void showDialog(Context ctx, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
			.setMessage(message)
			.setPositiveButton(ctx.getString(R.string.button_ok), null);
		if (title != null) builder.setTitle(title);
		builder.show();
	}

	/** Opens the store's list of the developer's apps. */
	public static void myViewAllApp(Activity act, int type) {
		try {
			act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Uri.encode(DEVELOPER))));
		} catch (ActivityNotFoundException e) {
			// no store on this device
		}
	}
}
