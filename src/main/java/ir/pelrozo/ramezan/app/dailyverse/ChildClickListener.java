package ir.pelrozo.ramezan.app.dailyverse;

import android.view.View;
import android.widget.ExpandableListView;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    /**
     * The fragment is kept, not its listener, so each click reads the current value, including
     * null after detach.
     */
    private MainFragment owner;

    /**
     * The constructor of {@link ChildClickListener}
     *
     * @param owner {@link ir.pelrozo.ramezan.app.dailyverse.MainFragment} owner of this
     */
    ChildClickListener(MainFragment owner) {
        this.owner = owner;
    }

    /**
     * Callback method to be invoked when a child item has been clicked in an expandable ExpandableListView.
     *
     * @param parent The ExpandableListView where the click happened
     * @param v The child view within the expandable ExpandableListView that was clicked
     * @param groupPosition the group position of the child that was clicked
     * @param childPosition the child position within the group
     * @param id The row id of the child that was clicked
     * @return true if the callback consumed the click, false otherwise
     */
    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // listener is null before onAttach(Activity) and after onDetach(); the click is then dropped.
        if(owner.listener != null) {
            owner.listener.onProgress(groupPosition, childPosition);
        }
        // Returns true even when no listener ran, so every child click is reported as consumed.
        return true;
    }
}
