/*
 * Binds a list of MyItem to rows of the given layout and sets each row's icon and name from its
 * item. The adapter keeps the caller's own list, so whatever the caller adds or removes is what
 * getCount and getView see.
 */
package chois.xpointer.remote.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import chois.xpointer.remote.R;

import java.util.ArrayList;

/**
 * Adapter of the dongle list: each row shows its item's icon and name. The row view's id is its
 * position, which DongleListActivity.getDevicenameViewPos reads back.
 */
public class MyListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private int layout;
	private ArrayList<MyItem> list;

	public MyListAdapter(Context context, int aLayout, ArrayList<MyItem> aList) {
		inflater = LayoutInflater.from(context);
		layout = aLayout;
		list = aList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates only when the list offers no recycled row; otherwise the old view is bound
			// again.
			convertView = inflater.inflate(layout, parent, false);
		}
		MyItem item = list.get(position);
		((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.getIcon());
		((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
		// Rewritten on every bind, so a recycled row never keeps the position it had before.
		convertView.setId(position);
		return convertView;
	}
}
