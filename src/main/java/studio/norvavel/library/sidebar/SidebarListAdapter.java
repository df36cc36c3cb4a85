/*
 * Builds drawer rows by reading the four lists at the same position. The row count is the size of
 * the names list, so the other three lists must be at least that long. Recycled rows are refilled
 * completely on each call.
 */
package studio.norvavel.library.sidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import studio.norvavel.library.R;

/**
 * Drawer rows: icon, name, description and a right-hand icon, read in parallel from the four
 * lists. An icon id of 0 hides that picture.
 */
public class SidebarListAdapter extends BaseAdapter {
	private final LayoutInflater gInflater;
	private final List<String> gNames, gDescs;
	private final List<Integer> gIcons, gRightIcons;

	public SidebarListAdapter(Context context, List<String> names, List<String> descs, List<Integer> icons, List<Integer> rightIcons) {
		gInflater = LayoutInflater.from(context);
		gNames = names;
		gDescs = descs;
		gIcons = icons;
		gRightIcons = rightIcons;
	}

	@Override
	public int getCount() {
		return gNames.size();
	}

	@Override
	public Object getItem(int position) {
		return gNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView != null ? convertView : gInflater.inflate(R.layout.sidebar_list, parent, false);
		// A missing left icon leaves blank space (INVISIBLE), which keeps the names aligned, while
		// a missing right icon is removed (GONE). A null entry in either icon list fails when
		// unboxed to int.
		setIcon((ImageView) v.findViewById(R.id.sidebarlistIcon), gIcons.get(position), View.INVISIBLE);
		setIcon((ImageView) v.findViewById(R.id.sidebarlistIconForRight), gRightIcons.get(position), View.GONE);
		((TextView) v.findViewById(R.id.sidebarlistText)).setText(gNames.get(position));
		TextView desc = (TextView) v.findViewById(R.id.sidebarlistTextDesc);
		String s = gDescs.get(position);
		desc.setText(s);
		// A null or empty description is removed so the row closes up around the name.
		desc.setVisibility(s == null || s.length() == 0 ? View.GONE : View.VISIBLE);
		return v;
	}

	/**
	 * An id of 0 clears the drawable as well as hiding the view, so a reused row shows no stale
	 * icon.
	 */
	private static void setIcon(ImageView icon, int resId, int hidden) {
		if (resId == 0) {
			icon.setImageDrawable(null);
			icon.setVisibility(hidden);
		} else {
			icon.setImageResource(resId);
			icon.setVisibility(View.VISIBLE);
		}
	}
}
