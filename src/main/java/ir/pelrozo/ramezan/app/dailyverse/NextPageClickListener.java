package ir.pelrozo.ramezan.app.dailyverse;

import android.view.View;

/**
 * Keeps the fragment, not its pager, so each click uses whatever pager the fragment holds at that
 * moment.
 */
final class NextPageClickListener implements View.OnClickListener {
    private VersesFragment fragment;

    /**
     * The Constructor of {@link NextPageClickListener}
     *
     * @param fragment {@link ir.pelrozo.ramezan.app.dailyverse.VersesFragment} owner of this.
     */
    NextPageClickListener(VersesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        // Show page next to current one
        fragment.pager.setCurrentItem((fragment.pager.getCurrentItem() + 1), true);
    }
}
