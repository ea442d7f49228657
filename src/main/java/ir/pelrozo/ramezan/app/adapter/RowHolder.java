/*
 * View holder kept in a text row's tag, caching its TextView.
 */
package ir.pelrozo.ramezan.app.adapter;

import android.widget.TextView;

class RowHolder {
	TextView textView;
}
