/*
 * Robolectric tests of the dialog that offers to download and install the store app when
 * MainActivity is opened from a notification. Each test launches the activity with the
 * notification extra, reads the newest AlertDialog, and presses its positive button. The download
 * runs as an AsyncTask on the device's paused executor, so clickAndRun drains that executor
 * between two main-looper idles. A successful run must leave the served apk byte-for-byte in
 * external Download and start a VIEW intent for it. Failures must show the error and start
 * nothing.
 */
package ir.pelrozo.lib.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import ir.pelrozo.ramezan.app.AppScreen;
import ir.pelrozo.ramezan.app.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InstallDialogTest extends AppScreen {
	static final File SERVED = new File("src/test/resources/serve");
	static final String OFFER = "با نصب فروشگاه نرم افزاری ایران اپس می توانید به جدیدترین اپلیکیشن های داخلی و خارجی دسترسی داشته باشید.";

	@Override
	protected Intent intent() {
		// AppScreen.start calls this before building the activity, so the static shown flag is
		// cleared here and the offer appears again in every test.
		NotificationHelper.shown = false;
		return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("iranapps_notify_extra", true);
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	void download() {
		assertEquals(OFFER, message());
		clickAndRun();
	}

	void clickAndRun() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Posts the click's work, then runs the queued background task, then idles again so its
		// result reaches the UI thread.
		ShadowLooper.idleMainLooper();
		device.background.runAll();
		ShadowLooper.idleMainLooper();
	}

	void assertInstallerStarted() throws Exception {
		File apk = new File(Environment.getExternalStorageDirectory(), "Download/IranApps.apk");
		assertArrayEquals(Files.readAllBytes(new File(SERVED, "IranApps.apk").toPath()), Files.readAllBytes(apk.toPath()));
		Intent install = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The installer gets a file: URI built from the saved apk's absolute path, not a content
		// URI.
		assertEquals(Uri.parse("file://" + apk.getPath()), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void downloadingTheStoreAppStartsItsInstaller() throws Exception {
		device.startHttp(SERVED);
		download();
		assertInstallerStarted();
	}

	@Test
	public void aFailedDownloadOffersARetry() throws Exception {
		// No server runs yet in this test, so the first download must fail with the error message.
		download();
		assertEquals("خطا در دریافت ایران اپس...", message());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		// A server rooted one folder up is running, but the apk is not at its path under SERVED
		// there, so the retry fails too.
		device.startHttp(SERVED.getParentFile());
		clickAndRun();
		assertEquals("خطا در دریافت ایران اپس...", message());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		device.http.stop();
		device.startHttp(SERVED);
		clickAndRun();
		assertInstallerStarted();
	}

	@Test
	public void withoutExternalStorageTheDownloadIsNotOffered() {
		// Storage is marked removed before the offer is accepted; the offer still shows first, and
		// only the button press reports the missing storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		download();
		assertEquals("دستگاه شما فاقد حافظه جانبی می باشد.", message());
	}
}
