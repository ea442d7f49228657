/*
 * Dismisses the progress dialog and flags the given DownloadTask as cancelled, so its read loop
 * stops after the current chunk.
 */
package ir.pelrozo.ramezan.app.c;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
	private DownloadTask task;

	CancelDownloadListener(DownloadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		task.cancelled = true;
	}
}
