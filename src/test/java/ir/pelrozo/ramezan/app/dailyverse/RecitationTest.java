/*
 * Drives the daily-verse page's recitation player under Robolectric, checking the page's playing
 * flag, its MediaPlayer and the play/pause icon together after each click. Each test opens day
 * one's page. It then gets the recitation either by copying a test resource into the app's
 * external files folder or by accepting a download from the folder that device.startHttp serves.
 * Downloads run only when a test drains device.background and idles the main looper, so each
 * step's result can be asserted in order.
 */
package ir.pelrozo.ramezan.app.dailyverse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.ImageView;

import ir.pelrozo.ramezan.app.AppScreen;
import ir.pelrozo.ramezan.app.R;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecitationTest extends AppScreen {
	/**
	 * The download is expected to fetch RECITATION from its path below SERVED, and its bytes are
	 * compared with the saved file.
	 */
	static final File SERVED = new File("src/test/resources/serve");
	static final File RECITATION = new File(SERVED, "ziafat/final_voice/2a_roz/1/01.ogg");
	DailyVerseFragment page;
	ImageView play;
	File local;

	@Before
	public void openDayOne() {
		page = (DailyVerseFragment) page(openPage(0, 0), 0);
		play = page.getView().findViewById(R.id.fragmentDailyVerse_IV_play_pause);
		// Tests check whether this file exists to tell whether a download was kept or dropped.
		local = new File(activity.getExternalFilesDir(null), "2a_roz/1/01.ogg");
	}

	/**
	 * Copying before the first click makes play start at once instead of showing the download
	 * prompt. Files.copy fails if the file already exists.
	 */
	void putOnTheDevice() throws Exception {
		local.getParentFile().mkdirs();
		Files.copy(RECITATION.toPath(), local.toPath());
	}

	int icon() {
		return shadowOf(play.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Checking the flag, the player and the icon at once makes any of the three falling out of
	 * step with the others fail the test.
	 */
	void assertPlaying(boolean playing) {
		assertEquals(playing, page.playing);
		assertEquals(playing, page.mediaPlayer != null && page.mediaPlayer.isPlaying());
		assertEquals(playing ? R.drawable.puse : R.drawable.play, icon());
	}

	/**
	 * Idling the main looper after the click lets the button's handler, and anything it posts, run
	 * before the next assertion.
	 */
	static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * With no local file, clicking play shows the download prompt, whose exact message is
	 * asserted; the positive button accepts it.
	 */
	void download() {
		play.performClick();
		assertEquals("قرائت این دعا بر روی دستگاه شما موجود نیست. مایلید این قرائت از اینترنت دانلود شود؟",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		click(AlertDialog.BUTTON_POSITIVE);
	}

	/**
	 * Queued background work, such as the download, runs only here; the idle that follows delivers
	 * its results to the page on the main thread.
	 */
	void runDownload() {
		device.background.runAll();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void playPauseStopAndLeaveARecitationOnTheDevice() throws Exception {
		putOnTheDevice();
		play.performClick();
		assertPlaying(true);
		play.performClick();
		assertPlaying(false);
		play.performClick();
		assertPlaying(true);
		page.getView().findViewById(R.id.fragmentDailyVerse_IV_stop).performClick();
		assertPlaying(false);
		// Stop keeps the player and rewinds it to position 0 rather than releasing it.
		assertEquals(0, page.mediaPlayer.getCurrentPosition());
		play.performClick();
		assertPlaying(true);
		controller.pause();
		assertPlaying(false);
		// The player is kept before destroy so its final state can still be read from the shadow.
		MediaPlayer player = page.mediaPlayer;
		controller.stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void theEndOfTheTrackResetsTheButton() throws Exception {
		putOnTheDevice();
		play.performClick();
		// Advancing the looper two seconds is expected to run past the track's end, after which
		// the button shows play again.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertPlaying(false);
	}

	@Test
	public void firstPlayDownloadsTheRecitationAndPlaysIt() throws Exception {
		device.startHttp(SERVED);
		download();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		runDownload();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertArrayEquals(Files.readAllBytes(RECITATION.toPath()), Files.readAllBytes(local.toPath()));
		assertPlaying(true);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertPlaying(false);
	}

	@Test
	public void aDownloadThatCannotBePlayedSaysSo() throws Exception {
		device.startHttp(SERVED);
		// A null media info makes the shadow player unable to prepare any source, so the
		// downloaded file cannot be played.
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		download();
		runDownload();
		assertNull(page.mediaPlayer);
		assertEquals("اجرای دعا بر روی دستگاه شما پشتیبانی نمی شود.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancellingTheDownloadDropsThePartialFile() throws Exception {
		device.startHttp(SERVED);
		download();
		click(AlertDialog.BUTTON_NEGATIVE);
		runDownload();
		assertFalse(local.exists());
		assertNull(page.mediaPlayer);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void aFailedDownloadOffersARetry() throws Exception {
		download();
		runDownload();
		assertEquals("خطا در دریافت فایل", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(page.mediaPlayer);
		// Serving the parent of SERVED shifts every path one level, so this retry still finds no
		// file and fails again.
		device.startHttp(SERVED.getParentFile());
		click(AlertDialog.BUTTON_POSITIVE);
		runDownload();
		assertEquals("خطا در دریافت فایل", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(page.mediaPlayer);
		device.http.stop();
		device.startHttp(SERVED);
		click(AlertDialog.BUTTON_POSITIVE);
		runDownload();
		assertTrue(local.exists());
		assertPlaying(true);
	}

	@Test
	public void withoutExternalStorageTheDownloadIsNotOffered() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		download();
		assertEquals("دستگاه شما فاقد حافظه جانبی می باشد.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// No download task may be queued when there is no external storage.
		assertFalse(device.background.hasQueuedTasks());
	}
}
