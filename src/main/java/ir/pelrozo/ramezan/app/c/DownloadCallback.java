/*
 * Receives the downloaded file once DownloadTask finishes successfully, on the UI thread.
 */
package ir.pelrozo.ramezan.app.c;

import java.io.File;

public interface DownloadCallback {
	void onDownloaded(File file);
}
