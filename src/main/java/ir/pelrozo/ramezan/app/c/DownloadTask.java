/*
 * Downloads owner.url into the app's external files directory in the background while a progress
 * dialog shows the percentage. onPreExecute builds the dialog and fixes owner.filePath, and
 * downloadFile streams the response to that path on the worker thread. onProgressUpdate drives the
 * bar, and onPostExecute hands the file to owner.callback or shows a retry dialog.
 * CancelDownloadListener sets the cancelled flag on the UI thread and the copy loop reads it on
 * the worker thread, which is why the flag is volatile.
 */
package ir.pelrozo.ramezan.app.c;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class DownloadTask extends AsyncTask {
	final UpdateDialog owner;
	private ProgressDialog progressDialog;
	/**
	 * Set when downloadFile gets past the copy without an exception; onPostExecute uses it, not
	 * the returned file, to choose between the callback and the error dialog.
	 */
	private boolean downloaded = false;
	volatile boolean cancelled;

	DownloadTask(UpdateDialog owner) {
		this.owner = owner;
	}

	private File downloadFile() {
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet request = new HttpGet(owner.url);
			HttpResponse response = httpClient.execute(request);

			// A null response gets one more attempt with the same request. A second null or any
			// non-200 status becomes an exception caught below, leaving downloaded false.
			if (response == null) {
				response = httpClient.execute(request);
				if (response == null)
					throw new TimeoutException();
			}

			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
				throw new TimeoutException();

			InputStream in = new BufferedInputStream(response.getEntity().getContent());
			// Content length is -1 when the server sends none; the loop then skips percentage
			// updates and the bar stays at 0.
			long size = response.getEntity().getContentLength();

			File file = new File(owner.filePath);
			file.mkdirs();

			if (file.exists())
				file.delete();

			OutputStream out = new BufferedOutputStream(new FileOutputStream(owner.filePath));

			// download the file
			byte data[] = new byte[4096];
			int count;
			long total = 0;
			// This first update of 0 switches the dialog from indeterminate to a determinate bar;
			// see onProgressUpdate.
			publishProgress(new Integer[]{0}); // Update progress dialog
			while ((count = in.read(data)) != -1) {
				// Percentage example: 204800 of 409600 bytes gives 204800 * 100 / 409600 = 50.
				// Long arithmetic keeps total * 100 from overflowing on large files.
				total += count;
				// publishing the progress....
				if (size > 0)
					publishProgress(new Integer[]{(int) (total * 100 / size)});
				out.write(data, 0, count);
				// Checked after each write, so cancellation takes effect at most one 4096-byte
				// chunk late.
				if (cancelled)
					break;
			}

			// close streams, or abort the request (so the rest is not read) and drop the partial
			// file when cancelled
			if (cancelled) {
				out.close();
				request.abort();
				file.delete();
			} else {
				out.close();
				in.close();
			}
			downloaded = true;
			return file;
		} catch (Exception e) {
			// Any failure, including I/O errors during the copy, ends here; the method returns
			// null with downloaded still false, so onPostExecute shows the retry dialog.
			e.printStackTrace();
		}

		return null; // something goes wrong!
	}

	/**
	 * Runs on the worker thread; its return value becomes the result passed to onPostExecute.
	 */
	@Override
	protected final Object doInBackground(Object[] params) {
		return downloadFile();
	}

	@Override
	protected final void onPostExecute(Object result) {
		File file = (File) result;

		// Returns without touching the progress dialog because CancelDownloadListener has already
		// dismissed it, and no callback or error is shown for a cancelled download.
		if (cancelled)
			return;

		progressDialog.dismiss();

		// Dialog results
		if (downloaded)
			owner.callback.onDownloaded(file);
		else {
			// The retry button starts a fresh DownloadTask, because an AsyncTask instance can be
			// executed only once.
			owner.builder = new AlertDialog.Builder(owner.context);
			owner.builder.setMessage("خطا در دریافت فایل");
			owner.builder.setPositiveButton("تلاش مجدد", new RetryDownloadListener(this));
			owner.builder.setNegativeButton("انصراف", new CloseErrorListener());
			owner.builder.create().show();
		}
	}

	/**
	 * Runs on the UI thread before doInBackground, so owner.filePath is set before downloadFile
	 * reads it. getExternalFilesDir(null) gives the app-specific external directory.
	 */
	@Override
	protected final void onPreExecute() {
		// set up the progress dialog
		progressDialog = new ProgressDialog(owner.context);
		progressDialog.setMessage("در حال بارگیری...");
		progressDialog.setIndeterminate(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		// Back press cannot close it; the only way out during a download is the negative button,
		// which sets cancelled.
		progressDialog.setCancelable(false);
		progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "انصراف", new CancelDownloadListener(this));
		progressDialog.show();

		// determine file path
		owner.filePath = owner.context.getExternalFilesDir(null) + "/" + owner.fileName;
	}

	/**
	 * Runs on the UI thread for each publishProgress call; values holds one Integer percentage
	 * from 0 to 100.
	 */
	@Override
	protected final void onProgressUpdate(Object[] values) {
		if (((Integer[]) values)[0] == 0)
			progressDialog.setIndeterminate(false);
		progressDialog.setProgress(((Integer[]) values)[0]);
	}
}
