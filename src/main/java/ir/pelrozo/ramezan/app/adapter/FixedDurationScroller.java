/*
 * Scroller whose scrolls last a fixed 500 milliseconds, whatever duration the caller asks for.
 * Both startScroll forms pass the duration field to the base class.
 */
package ir.pelrozo.ramezan.app.adapter;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller {
    private int duration;

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        duration = 500;
    }

    public final void resetDuration(int durationScale) {
        duration = 500;
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    // The requested duration is ignored in favour of the fixed one
    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int requestedDuration) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
