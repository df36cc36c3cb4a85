package studio.norvavel.library.item;

import android.graphics.drawable.Drawable;
import android.view.View;

/** A row with a delete button; a null listener means the row has no button. */
public class IconItemWithDelete {
	public String text;
	public Drawable icon;
	public View.OnClickListener listener;

	public IconItemWithDelete(String text, Drawable icon, View.OnClickListener listener) {
		this.text = text;
		this.icon = icon;
		this.listener = listener;
	}
}
