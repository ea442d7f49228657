/*
 * Runnable that MainActivity.onProgress posts to close the activity's sliding pane.
 */
package ir.pelrozo.ramezan.app;

final class OpenPaneTask implements Runnable {
    private MainActivity activity;

    OpenPaneTask(MainActivity act) {
        activity = act;
    }

    @Override
    public final void run() {
        activity.slidingPane.closePane();
    }
}
