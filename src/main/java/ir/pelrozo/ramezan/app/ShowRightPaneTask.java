/*
 * Runnable that MainActivity.onConfigurationChanged posts, through the activity's fragment
 * manager, to replace the right frame's fragment with a new SplashFragment tagged "PANE_RIGHT".
 */
package ir.pelrozo.ramezan.app;

import ir.pelrozo.ramezan.app.dailyverse.SplashFragment;

final class ShowRightPaneTask implements Runnable {
    private MainActivity activity;

    ShowRightPaneTask(MainActivity act) {
        activity = act;
    }

    @Override
    public final void run() {
        activity.fragmentManager
                .beginTransaction()
                .replace(R.id.activityMain_FL_right, new SplashFragment(), "PANE_RIGHT")
                .commit();
    }
}
