package studio.norvavel.library.iconListDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import studio.norvavel.library.R;
import studio.norvavel.library.item.IconItemWithDelete;

/**
 * Rows with a picture, text and a delete button. The button's tag is a HashMap with "id" (the
 * row text) and "position" (Integer); its click goes to the item's listener.
 */
public class IconListDialogWithDeleteAdapter extends ArrayAdapter<IconItemWithDelete> {
	public IconListDialogWithDeleteAdapter(Context context, int resource, List<IconItemWithDelete> items, int textViewResourceId) {
		super(context, resource, textViewResourceId, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.icon_list_item_with_delete, parent, false);
		IconItemWithDelete item = getItem(position);
		((ImageView) v.findViewById(R.id.imageView)).setImageDrawable(item.icon);
		((TextView) v.findViewById(R.id.iconListTextWithDelete)).setText(item.text);
		ImageButton del = (ImageButton) v.findViewById(R.id.iconListButtonWithDelete);
		// a focusable button would keep the row itself from being tapped
		del.setFocusable(false);
		if (item.listener == null) {
			del.setVisibility(View.GONE);
		} else {
			HashMap<String, Object> tag = new HashMap<String, Object>();
			tag.put("id", item.text);
			tag.put("position", position);
			del.setTag(tag);
			del.setOnClickListener(item.listener);
			del.setVisibility(View.VISIBLE);
		}
		return v;
	}
}
