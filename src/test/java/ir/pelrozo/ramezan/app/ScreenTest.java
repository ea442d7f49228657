/*
 * Robolectric tests of MainActivity's screen, built on AppScreen: the four title groups, group
 * expansion, opening a page from the list, moving between pages with the strip titles, the Arabic
 * and Persian lists and the translate flip, back handling, and rotation. On launch the push
 * service must start and a 10-hour poll alarm must be set. The last test checks the framed, padded
 * text form of a Properties object against the platform line separator.
 */
package ir.pelrozo.ramezan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ir.pelrozo.lib.notification.PushService;
import ir.pelrozo.ramezan.app.dailyverse.SplashFragment;
import ir.pelrozo.ramezan.app.dailyverse.VersesFragment;

import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest extends AppScreen {
	@Test
	public void startShowsGroupsSplashAndStartsNotifications() {
		// All four groups start collapsed, so only their titles show, one a line.
		assertEquals("دعای روزهای ماه مبارک رمضان\nادعیه ماه مبارک رمضان\nاعمال شب قدر\nاحکام ماه مبارک\n", Device.texts(list));
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PANE_RIGHT") instanceof SplashFragment);
		assertTrue(activity.slidingPane.isOpen());
		assertEquals(PushService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// 36000000 ms is the 10-hour poll interval.
		assertEquals(36000000L, shadowOf(alarms).getNextScheduledAlarm().interval);
		controller.recreate();
		// After recreation the restored fragments must not be added a second time, so exactly two
		// remain.
		assertEquals(2, controller.get().getSupportFragmentManager().getFragments().size());
	}

	@Test
	public void expandingAGroupCollapsesTheOthers() {
		clickGroup(0);
		assertTrue(list.isGroupExpanded(0));
		clickGroup(1);
		assertTrue(list.isGroupExpanded(1));
		assertFalse(list.isGroupExpanded(0));
		clickGroup(3);
		assertTrue(list.isGroupExpanded(3));
		assertFalse(list.isGroupExpanded(1));
		assertTrue(Device.texts(list).contains("احکام کلی ماه مبارک"));
	}

	@Test
	public void tappingATitleShowsItsPageAndShutsThePane() {
		VersesFragment verses = openPage(1, 3);
		// Item 3 of group 1 opens pager page 3 and shuts the pane.
		assertEquals(3, pager(verses).getCurrentItem());
		assertEquals("دعای سحر", title(verses, 1).getText().toString());
		assertFalse(activity.slidingPane.isOpen());
	}

	@Test
	public void previousAndNextTitlesMoveOnePage() {
		VersesFragment verses = openPage(0, 4);
		assertEquals("دعای روز چهارم", title(verses, 0).getText().toString());
		assertEquals("دعای روز ششم", title(verses, 2).getText().toString());
		int start = pager(verses).getScrollX();
		title(verses, 2).performClick();
		frames(2);
		// Two frames let the scroll start, so distances are measured from a moving pager.
		int first = pager(verses).getScrollX();
		frames(5);
		int second = pager(verses).getScrollX();
		frames(5);
		// The fixed-duration scroller moves linearly: the same distance in the same number of frames.
		assertEquals(second - first, pager(verses).getScrollX() - second, 2);
		settle();
		// One next-title click moves the pager by exactly one page width, from page 4 to page 5.
		assertEquals(start + pager(verses).getWidth(), pager(verses).getScrollX());
		assertEquals(5, pager(verses).getCurrentItem());
		assertEquals("دعای روز ششم", title(verses, 1).getText().toString());
		// Two previous-title clicks, each settled, go from page 5 back to 3.
		title(verses, 0).performClick();
		settle();
		title(verses, 0).performClick();
		settle();
		assertEquals(3, pager(verses).getCurrentItem());
		assertEquals("دعای روز چهارم", title(verses, 1).getText().toString());
		assertEquals(0.0f, currentPage(verses).getRotationY(), 0.01f);
		// The page next to the current one stays turned by -30 degrees about the Y axis while the
		// current page lies flat.
		assertEquals(-30.0f, page(verses, 4).getView().getRotationY(), 0.01f);
	}

	@Test
	public void aPageListsItsOwnTextsAndTranslateFlipsThem() {
		View page = currentPage(openPage(1, 3));
		assertEquals("دعای سحر\nمتن عربی\nverse_1_3_a\n", rows(page, R.id.fragmentDailyVerse_LV_arabicText));
		assertEquals("دعای سحر\nترجمه فارسی\nverse_1_3_p\n", rows(page, R.id.fragmentDailyVerse_LV_persianText));
		assertEquals(View.VISIBLE, page.findViewById(R.id.btns).getVisibility());
		ViewFlipper flipper = page.findViewById(R.id.fragmentDailyVerse_VF_flipper);
		TextView translate = page.findViewById(R.id.fragmentDailyVerse_TV_translate);
		assertEquals("ترجمه فارسی", translate.getText().toString());
		translate.performClick();
		// The flipper shows child 1 for the Persian text, and the button then offers the Arabic
		// one.
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals("ترجمه عربی", translate.getText().toString());
		translate.performClick();
		assertEquals(0, flipper.getDisplayedChild());
		assertEquals("ترجمه فارسی", translate.getText().toString());
	}

	@Test
	public void rulingsPageHidesTheAudioButtonsAndShowsItsTitle() {
		VersesFragment verses = openPage(3, 0);
		assertEquals("احکام کلی ماه مبارک", title(verses, 1).getText().toString());
		View page = currentPage(verses);
		assertEquals(View.GONE, page.findViewById(R.id.btns).getVisibility());
		// On a rulings page the first list shows only the Persian text, under the Persian heading.
		assertEquals("احکام کلی ماه مبارک\nترجمه فارسی\nverse_3_0_p\n", rows(page, R.id.fragmentDailyVerse_LV_arabicText));
	}

	@Test
	public void backExitsFromTheListElseSlidesTheListBack() {
		openPage(2, 1);
		// The first back slides the list pane open again without finishing the activity; only a
		// second back with the list showing finishes it.
		activity.onBackPressed();
		settle();
		assertTrue(activity.slidingPane.isOpen());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rotationPutsTheSplashBackOnlyBeforeAPageWasOpened() {
		Fragment splash = activity.getSupportFragmentManager().findFragmentByTag("PANE_RIGHT");
		// Before any page opens, a configuration change puts a new splash instance in the right
		// pane.
		activity.onConfigurationChanged(new Configuration());
		ShadowLooper.idleMainLooper();
		Fragment again = activity.getSupportFragmentManager().findFragmentByTag("PANE_RIGHT");
		assertTrue(again instanceof SplashFragment);
		assertNotSame(splash, again);
		VersesFragment verses = openPage(0, 0);
		activity.onConfigurationChanged(new Configuration());
		ShadowLooper.idleMainLooper();
		// Once a page is open, the same verses fragment stays in the right pane after a
		// configuration change.
		assertSame(verses, activity.getSupportFragmentManager().findFragmentById(R.id.activityMain_FL_right));
	}

	@Test
	public void propertyDumpIsFramedAndPadded() {
		Properties props = new Properties();
		props.setProperty("serverURI", "tcp://push-broker.example");
		// The expected text is built with the platform line separator so that it matches on any
		// OS.
		String nl = System.getProperty("line.separator");
		assertEquals(nl + "============== Client ==============" + nl
				+ "serverURI                   :  tcp://push-broker.example" + nl
				+ "==========================================" + nl,
				b.b.a.a.a.b.a_2.a(props, "Client"));
	}
}
