/*
 * Fills each prize row from a PrizeIconItem, reusing a recycled row when one is given. The sample
 * picture shows only when showIcon is 1. The right-hand mark is hidden for state 0, shows a hot
 * icon for state 1 and a lock for any other state.
 */
package studio.norvavel.library.iconListDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import studio.norvavel.library.R;
import studio.norvavel.library.item.PrizeIconItem;

/** Rows of the prize choice dialogs: text, sample picture, and a mark for current or locked. */
public class PrizeIconListDialogAdapter extends ArrayAdapter<PrizeIconItem> {
	public PrizeIconListDialogAdapter(Context context, int resource, List<PrizeIconItem> items, int textViewResourceId) {
		super(context, resource, textViewResourceId, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.prize_icon_list, parent, false);
		PrizeIconItem item = getItem(position);
		((TextView) v.findViewById(R.id.textView)).setText(item.text);
		ImageView sample = (ImageView) v.findViewById(R.id.imageView);
		// Every view is set on each call, nulls included, so a recycled row never keeps the
		// previous item's picture.
		sample.setImageDrawable(item.showIcon == 1 ? item.icon : null);
		ImageView mark = (ImageView) v.findViewById(R.id.rightImageView);
		if (item.state == 0) {
			mark.setImageDrawable(null);
			// INVISIBLE rather than GONE keeps the mark's space in the row.
			mark.setVisibility(View.INVISIBLE);
		} else {
			mark.setImageResource(item.state == 1 ? R.drawable.favorites_hot : R.drawable.lock);
			mark.setVisibility(View.VISIBLE);
		}
		return v;
	}
}
