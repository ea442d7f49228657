package ir.pelrozo.ramezan.app.dailyverse;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A page transformer that rotates the VersesFragment pages
 * around the Y axis during page transitions.
 */
final class PageTransformer implements ViewPager.PageTransformer {
    /**
     * Apply a transformation for current page.
     *
     * @param view View to transform
     * @param position Current position of page
     */
    @Override
    public final void transformPage(View view, float position) {
        // Rotation is linear in position: 0 gives 0°, 0.5 gives -15°, 1 gives -30°, and -1 gives
        // 30°.
        view.setRotationY((-30.0f * position));
    }
}
