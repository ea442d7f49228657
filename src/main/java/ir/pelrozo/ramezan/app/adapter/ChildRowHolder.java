/*
 * View holder kept in a child row's tag, caching its TextView.
 */
package ir.pelrozo.ramezan.app.adapter;

import android.widget.TextView;

final class ChildRowHolder {
	TextView textView;
}
