package studio.norvavel.library.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import studio.norvavel.library.R;

/**
 * A task that shows a waiting dialog while it runs. Subclasses write doInBackground (and
 * onProgressUpdate for work on the UI thread).
 */
public abstract class WaitingDialog extends AsyncTask<String, String, String> {
	protected Activity gActivity;
	private String gMessage;
	private ProgressDialog gProgressDialog = null;

	public WaitingDialog(Activity act, String message) {
		gActivity = act;
		gMessage = message;
	}

	@Override
	protected void onPreExecute() {
		gProgressDialog = ProgressDialog.show(gActivity, null,
				gMessage != null ? gMessage : gActivity.getString(R.string.label_waiting), true, false);
	}

	@Override
	protected void onPostExecute(String result) {
		if (gProgressDialog != null && gProgressDialog.isShowing())
			gProgressDialog.dismiss();
		gProgressDialog = null;
	}
}
