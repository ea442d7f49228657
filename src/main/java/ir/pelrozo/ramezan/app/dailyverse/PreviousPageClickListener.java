package ir.pelrozo.ramezan.app.dailyverse;

import android.view.View;

/**
 * Keeps the fragment, not its pager, so each click uses whatever pager the fragment holds at that
 * moment.
 */
final class PreviousPageClickListener implements View.OnClickListener {
    private VersesFragment fragment;

    /**
     * The constructor of {@link PreviousPageClickListener}
     *
     * @param fragment {@link ir.pelrozo.ramezan.app.dailyverse.VersesFragment} owner of this.
     */
    PreviousPageClickListener(VersesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        // Show previous page to current one
        fragment.pager.setCurrentItem((fragment.pager.getCurrentItem() - 1), true);
    }
}
