/*
 * Downloads an installer package from a fixed URL to the shared Download folder behind a
 * non-cancelable progress dialog, then opens the system installer on it. onPreExecute sets
 * owner.apkPath, and downloadFile copies the response on the worker thread and sets
 * downloadSucceeded. onPostExecute then either starts the install activity or offers a retry
 * through a new task.
 */
package ir.pelrozo.ramezan.app.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class IranAppsDownloadTask extends AsyncTask {
	final InstallDialog owner;
	private ProgressDialog progressDialog;
	/**
	 * The only outcome onPostExecute reads, since downloadFile always returns null.
	 */
	private boolean downloadSucceeded = false;

	IranAppsDownloadTask(InstallDialog owner) {
		this.owner = owner;
	}

	private Void downloadFile() {
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet request = new HttpGet("http://iranapps.ir/IranApps.apk");
			HttpResponse response = httpClient.execute(request);

			// A null response gets one more attempt; a second null or a non-200 status becomes an
			// exception caught below, leaving downloadSucceeded false.
			if (response == null) {
				response = httpClient.execute(request);
				if (response == null)
					throw new TimeoutException();
			}

			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
				throw new TimeoutException();

			InputStream in = response.getEntity().getContent();

			long fileSize = response.getEntity().getContentLength();
			File apkFile = new File(owner.apkPath);
			// reuse an already downloaded file of the same size
			if (apkFile.exists()) {
				// A file whose length equals Content-Length counts as complete; the request is
				// aborted and nothing is read. Example: a 5000000-byte file with Content-Length
				// 5000000 is reused. Any other length, including a missing length of -1, deletes
				// the file and downloads it again.
				if (apkFile.length() == fileSize) {
					request.abort();
					downloadSucceeded = true;
					return null;
				} else
					apkFile.delete();
			}

			FileOutputStream fileOutput = new FileOutputStream(owner.apkPath);

			// download the file
			long totalSize = 0;
			byte[] buffer = new byte[8096];
			int bufferLength = 0;
			// This first update of 0 switches the dialog to a determinate bar before any bytes
			// arrive.
			publishProgress(new Integer[]{0}); // Update progress dialog
			while ((bufferLength = in.read(buffer)) != -1) {
				// Example: 3000000 of 6000000 bytes gives 3000000 * 100 / 6000000 = 50 percent;
				// long arithmetic keeps the product from overflowing.
				totalSize += bufferLength;
				// publishing the progress....
				if (fileSize > 0)
					publishProgress(new Integer[]{(int) (totalSize * 100 / fileSize)});
				fileOutput.write(buffer, 0, bufferLength);
			}

			// close streams
			fileOutput.flush();
			fileOutput.close();
			in.close();
			downloadSucceeded = true;
		} catch (Exception e) {
			// Any failure ends here with downloadSucceeded still false, so onPostExecute offers a
			// retry.
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return downloadFile();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Dismissed on both outcomes, since this dialog has no cancel button and the task cannot
		// end early.
		progressDialog.dismiss();

		// Dialog results
		if (downloadSucceeded) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// A file URI with the package-archive MIME type asks the system installer to open the
			// file; the cast that follows requires owner.context to be an Activity.
			intent.setDataAndType(Uri.parse("file://" + owner.apkPath), "application/vnd.android.package-archive");
			((Activity) owner.context).startActivityForResult(intent, 0);
		} else {
			owner.builder = new AlertDialog.Builder(owner.context);
			owner.builder.setMessage("خطا در دریافت ایران اپس...");
			owner.builder.setPositiveButton("تلاش مجدد", new IranAppsRetryListener(this));
			owner.builder.setNegativeButton("انصراف", new IranAppsCloseListener());
			owner.builder.create().show();
		}
	}

	/**
	 * Runs on the UI thread before doInBackground, so owner.apkPath is set before downloadFile
	 * reads it.
	 */
	@Override
	protected final void onPreExecute() {
		// set up the progress dialog
		progressDialog = new ProgressDialog(owner.context);
		progressDialog.setMessage("در حال بارگیری...");
		progressDialog.setIndeterminate(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		// Back press cannot close it, and no button is added, so the dialog stays until
		// onPostExecute.
		progressDialog.setCancelable(false);
		progressDialog.show();

		// determine file path
		owner.apkPath = Environment.getExternalStorageDirectory().getPath() + "/Download/IranApps.apk";
	}

	/**
	 * Runs on the UI thread for each publishProgress call; values holds one Integer percentage.
	 */
	@Override
	protected final void onProgressUpdate(Object[] values) {
		if (((Integer[]) values)[0] == 0)
			progressDialog.setIndeterminate(false);
		progressDialog.setProgress(((Integer[]) values)[0]);
	}
}
