package studio.norvavel.library.item;

import android.graphics.drawable.Drawable;

/** A row of a choice dialog: text, sample picture and state (1 current, 0 open, -1 locked). */
public class PrizeIconItem {
	public String text;
	public Drawable icon;
	// 1 shows the sample picture
	public int showIcon;
	public int state;

	public PrizeIconItem(String text, Drawable icon, int showIcon, int state) {
		this.text = text;
		this.icon = icon;
		this.showIcon = showIcon;
		this.state = state;
	}
}
