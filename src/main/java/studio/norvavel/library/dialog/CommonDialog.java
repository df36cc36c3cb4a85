package studio.norvavel.library.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import studio.norvavel.library.R;

public class CommonDialog {

	/** Confirm dialog; yes finishes the activity. */
	public static void AppWillBeReturnHome(Activity act, boolean[] askFlag, String message) {
		AppWillBeReturnHome(act, askFlag, message, null);
	}

	/**
	 * Confirm dialog with the message (or the return-home question when null) and a
	 * don't-ask-again box: checked sets askFlag[0] to false. Yes runs the listener, or finishes
	 * the activity when there is none; cancel just closes.
	 */
	public static void AppWillBeReturnHome(final Activity act, final boolean[] askFlag, String message, final DialogInterface.OnClickListener yesListener) {
		CheckBox notAsk = new CheckBox(act);
		notAsk.setText(act.getString(R.string.label_not_ask_again));
		notAsk.setChecked(!askFlag[0]);
		notAsk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				askFlag[0] = !checked;
			}
		});
		int pad = (int) (16 * act.getResources().getDisplayMetrics().density);
		notAsk.setPadding(notAsk.getPaddingLeft() + pad, pad, pad, 0);

		new AlertDialog.Builder(act)
			.setMessage(message != null ? message : act.getString(R.string.message_is_app_return_home))
			.setView(notAsk)
			.setPositiveButton(act.getString(R.string.label_return_home), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (yesListener != null) yesListener.onClick(dialog, which);
					else act.finish();
				}
			})
			.setNegativeButton(act.getString(R.string.label_return_home_cancel), null)
			.show();
	}
}
