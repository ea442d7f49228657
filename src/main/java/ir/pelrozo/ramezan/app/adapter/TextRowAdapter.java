/*
 * Shows a fixed String array as non-clickable rows of large text in a ListView. Each row uses the
 * Scheherazade.ttf asset font.
 */
package ir.pelrozo.ramezan.app.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import ir.pelrozo.ramezan.app.R;

public final class TextRowAdapter implements ListAdapter {
	private Context context;
	private String[] items;

	public TextRowAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}
	@Override
	public final boolean areAllItemsEnabled() {
		// Together with isEnabled returning false, no row can be selected or clicked.
		return false;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	@Override
	public final boolean isEmpty() {
		return false;
	}

	@Override
	public final void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public final int getCount() {
		return items.length;
	}

	@Override
	public final long getItemId(int position) {
		// Every id is 0 and getItem gives null, so callers must work from positions rather than
		// from adapter data.
		return 0;
	}

	@Override
	public final int getItemViewType(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		RowHolder rowHolder;
		// Only a fresh inflation builds the holder and loads the font; a recycled row reuses both
		// through its tag, and only its text is reset.
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.row_largtext, null);

			rowHolder = new RowHolder();
			rowHolder.textView = (TextView) rowView
					.findViewById(R.id.rowLargeText_TV_content);
			Typeface tf = Typeface.createFromAsset(this.context.getAssets(),
					"Scheherazade.ttf");
			rowHolder.textView.setTypeface(tf);
			rowView.setTag(rowHolder);
		} else {
			rowHolder = (RowHolder) rowView.getTag();
		}
		rowHolder.textView.setText(items[position]);
		return rowView;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isEnabled(int position) {
		return false;
	}
}
