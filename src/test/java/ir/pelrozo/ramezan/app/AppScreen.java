/*
 * Shared base for screen tests: each test gets a fresh Device and a MainActivity brought up by
 * Robolectric, with the tree list of titles at hand. Subclasses override intent() to change the
 * launch intent. Since Robolectric never draws, frames advances the main looper 16 ms at a time
 * and calls computeScroll on every view so that scrollers and animations move. openPage expands a
 * group, scrolls the child row into view and clicks it, then settles and returns the verses
 * fragment. The helpers that follow read pager titles, pages by their "verse" argument, and list
 * rows.
 */
package ir.pelrozo.ramezan.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import ir.pelrozo.ramezan.app.dailyverse.VersesFragment;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Starts MainActivity on the device and drives its screen as a person would. */
public abstract class AppScreen {
	protected Device device;
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected ExpandableListView list;

	@Before
	public void start() throws Exception {
		device = new Device();
		// setup() takes the activity through create, start, resume and becoming visible, so views
		// exist when the list is looked up.
		controller = Robolectric.buildActivity(MainActivity.class, intent()).setup();
		activity = controller.get();
		list = activity.findViewById(R.id.fragmentMain_ELV_tree);
	}

	/** The intent that starts MainActivity: none, as from the launcher. */
	protected Intent intent() {
		return null;
	}

	@After
	public void stopHosts() {
		device.stop();
	}

	/** Runs the host's frames, which scroll each view, until the animations have settled. */
	protected void settle() {
		frames(60);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			// One 16 ms step per frame; settle's 60 frames advance about 960 ms.
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			scroll(activity.getWindow().getDecorView());
		}
	}

	/**
	 * computeScroll is what moves a scroller one step, so it is called on every view in the tree,
	 * depth first.
	 */
	static void scroll(View view) {
		view.computeScroll();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				scroll(((ViewGroup) view).getChildAt(i));
	}

	void clickGroup(int group) {
		int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
		// getChildAt counts only on-screen rows, so the flat position is offset by the first
		// visible one.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
		ShadowLooper.idleMainLooper();
	}

	protected VersesFragment openPage(int group, int item) {
		clickGroup(group);
		int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, item));
		// Scrolls the child row on screen first, otherwise getChildAt would not find it.
		list.setSelection(position);
		ShadowLooper.idleMainLooper();
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
		ShadowLooper.idleMainLooper();
		settle();
		return (VersesFragment) activity.getSupportFragmentManager().findFragmentByTag("SAHAR_VERSES");
	}

	static ViewPager pager(VersesFragment verses) {
		return verses.getView().findViewById(R.id.fragmentVerses_VP_pager);
	}

	static TextView title(VersesFragment verses, int index) {
		// The strip's children are the previous, current and next titles at indexes 0, 1 and 2, as
		// the screen tests use them.
		return (TextView) ((PagerTitleStrip) verses.getView().findViewById(R.id.fragmentVerses_PTS_tabStrip)).getChildAt(index);
	}

	protected static View currentPage(VersesFragment verses) {
		return page(verses, pager(verses).getCurrentItem()).getView();
	}

	protected static Fragment page(VersesFragment verses, int current) {
		// Pages are matched by their "verse" argument, not by pager order; if no page is loaded
		// for that index an AssertionError is thrown.
		for (Fragment page : verses.getChildFragmentManager().getFragments())
			if (page.getArguments().getInt("verse") == current)
				return page;
		throw new AssertionError("no page " + current);
	}

	static String rows(View page, int listId) {
		ListView rows = page.findViewById(listId);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < rows.getAdapter().getCount(); i++)
			out.append(((TextView) rows.getAdapter().getView(i, null, rows)).getText()).append('\n');
		return out.toString();
	}
}
