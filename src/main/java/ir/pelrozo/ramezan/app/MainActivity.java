/*
 * Hosts a SlidingPaneLayout with a MainFragment in the left frame and a SplashFragment in the
 * right one. When onProgress reports a pick, it swaps a VersesFragment into the right frame and
 * posts OpenPaneTask to close the pane. Configuration changes post ShowRightPaneTask to put the
 * splash back, but only until the first onProgress call. While the pane is closed, Back reopens it
 * instead of leaving.
 */
package ir.pelrozo.ramezan.app;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SlidingPaneLayout;

import ir.pelrozo.lib.notification.NotificationHelper;
import ir.pelrozo.ramezan.app.d.ProgressListener;
import ir.pelrozo.ramezan.app.dailyverse.MainFragment;
import ir.pelrozo.ramezan.app.dailyverse.SplashFragment;
import ir.pelrozo.ramezan.app.dailyverse.VersesFragment;

public class MainActivity extends FragmentActivity implements ProgressListener {

	/**
	 * Package-private so the posted pane tasks can reach them; onCreate sets both, so it must run
	 * before either task.
	 */
	FragmentManager fragmentManager;
	SlidingPaneLayout slidingPane;
	/**
	 * Starts true and only onProgress clears it; nothing sets it back for the life of this
	 * activity.
	 */
	private boolean canRestorePane = true;

	@Override
	public final void onProgress(int groupId, int itemId) {

		fragmentManager
		.beginTransaction().replace(R.id.activityMain_FL_right,
				VersesFragment.newInstance(groupId, itemId), "SAHAR_VERSES").commit();

		// Posting defers the close until after this callback returns to the main loop.
		new Handler().post(new OpenPaneTask(this));

        // We can't load Original Pane Layout Automatically on screen orientation change
        canRestorePane = false;
	}

	@Override
	public void onBackPressed() {
		// Only an open pane lets Back take its default path.
		if (slidingPane.isOpen())
			super.onBackPressed();
		else
			slidingPane.openPane();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if (canRestorePane) {
			// restore right pane
			new Handler().post(new ShowRightPaneTask(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getActionBar().setDisplayShowTitleEnabled(false);
		setContentView(R.layout.activity_main);

		slidingPane = (SlidingPaneLayout) findViewById(R.id.activityMain_SPL_root);

        slidingPane.setParallaxDistance(150);
		slidingPane.openPane();
		slidingPane.setSliderFadeColor(Color.TRANSPARENT);

		fragmentManager = getSupportFragmentManager();

		// The right-hand tags differ: "PANE_RIGHT" here and in ShowRightPaneTask, "SAHAR_VERSES"
		// in onProgress. Lookups by tag must use the matching string. Fragments restored from a
		// saved state are already in their panes.
		if (savedInstanceState == null) {
			fragmentManager
					.beginTransaction().add(R.id.activityMain_FL_left, new MainFragment(), "PANE_LEFT")
					.commit();
			fragmentManager
					.beginTransaction().add(R.id.activityMain_FL_right, new SplashFragment(), "PANE_RIGHT")
					.commit();
		}

        NotificationHelper.startPushService(this);
        NotificationHelper.startPolling(this);
        NotificationHelper.showNotificationDialog(getIntent(), this);
	}
}
