/*
 * Drives an ExpandableListView whose group titles come from a String array and whose children come
 * from one String array per group. Children use a cached holder with the dinar.ttf font. Group
 * headers are rebuilt on each bind, in bold with alternating tints. onGroupExpanded collapses the
 * other groups through the list view passed in the constructor.
 */
package ir.pelrozo.ramezan.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import ir.pelrozo.ramezan.app.R;

import java.util.ArrayList;

public final class TreeAdapter extends BaseExpandableListAdapter {
	private Context context;
	private String[] groups;
	/**
	 * A raw list holding one String[] per group, indexed like groups; getChildrenCount and
	 * getChildView cast each element to String[].
	 */
	private ArrayList children;
	/**
	 * Kept so that onGroupExpanded can collapse sibling groups.
	 */
	private ExpandableListView listView;
	
	public TreeAdapter(Context mContext, ExpandableListView mListView, String[] item, ArrayList son) {
		this.context = mContext;
		this.listView = mListView;
		this.groups = item;
		this.children = son;
	}
	
	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		// getChild and getGroup return null and every id is 0, so click handling has to rely on
		// positions.
		return null;
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return 0;
	}


	@Override
	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ChildRowHolder rowHolder;

		// Child rows cache their TextView and font in a ChildRowHolder on the first inflation;
		// recycled rows only get new text.
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.row_child_tree, null);

			rowHolder = new ChildRowHolder();
			rowHolder.textView = (TextView) rowView.findViewById(R.id.rowParentTree_TV_title);
			Typeface tf = Typeface.createFromAsset(this.context.getAssets(),
					"dinar.ttf");
			rowHolder.textView.setTypeface(tf);
			rowView.setTag(rowHolder);

		} else {
			rowHolder = (ChildRowHolder) rowView.getTag();
		}
		rowHolder.textView.setText("" + ((String[]) children.get(groupPosition))[childPosition]);
		return rowView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		return ((String[]) this.children.get(groupPosition)).length;
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public final int getGroupCount() {
		return groups.length;
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Group rows keep no holder: the title view is looked up, and the font created and
		// applied, again on every bind.
		View rowView = convertView;

		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.row_parent_tree, null);
		}

		TextView textView = (TextView) rowView.findViewById(R.id.rowParentTree_TV_title);
		textView.setText("" + groups[groupPosition]);
		Typeface tf = Typeface.createFromAsset(this.context.getAssets(),
				"dinar.ttf");
		textView.setTypeface(tf, Typeface.BOLD);

		// Even groups (0, 2, …) get black at alpha 0x1E and odd groups a fainter alpha 0x07, so
		// adjacent headers differ.
		if (groupPosition % 2 == 0) {
			rowView.setBackgroundColor(Color.parseColor("#1E000000"));
		} else {
			rowView.setBackgroundColor(Color.parseColor("#07000000"));
		}

		return rowView;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	@Override
	public final void onGroupExpanded(int groupPosition) {
		// Code to collapse the other groups
		super.onGroupExpanded(groupPosition);

		// Only groups 0 to 3 collapse the others here; expanding group 4 or later collapses none
		// through this switch.
		switch (groupPosition) {
		case 0:
			listView.collapseGroup(1);
			listView.collapseGroup(2);
			listView.collapseGroup(3);
			break;
		case 1:
			listView.collapseGroup(0);
			listView.collapseGroup(2);
			listView.collapseGroup(3);
			break;
		case 2:
			listView.collapseGroup(1);
			listView.collapseGroup(0);
			listView.collapseGroup(3);
			break;
		case 3:
			listView.collapseGroup(1);
			listView.collapseGroup(2);
			listView.collapseGroup(0);
			break;
		default:
			break;
		}

		listView.collapseGroup(1 - groupPosition);
	}
}
