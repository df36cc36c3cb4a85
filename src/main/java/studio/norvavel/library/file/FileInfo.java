package studio.norvavel.library.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class FileInfo {
	/** Opens the system image picker; the chosen picture comes back to onActivityResult. */
	public static void OpenChooseImageActivity(Activity activity, String title, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(Intent.createChooser(intent, title), requestCode);
	}

	/** The app's external files folder, or null when there is none. */
	public static File getExternalAccessDir(Context context) {
		return context.getExternalFilesDir(null);
	}
}
