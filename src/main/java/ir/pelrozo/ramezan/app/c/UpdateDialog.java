/*
 * Holds the state shared by the update download flow: prompt builder, context, URL, file name and
 * path, and callback. The constructor wires the download and cancel buttons, and createDialog
 * stores the callback that DownloadTask calls on success.
 */
package ir.pelrozo.ramezan.app.c;

import android.app.AlertDialog;
import android.content.Context;

public final class UpdateDialog {
	String filePath;
	String url;
	String fileName;
	AlertDialog.Builder builder;
	Context context;
	DownloadCallback callback;

	public UpdateDialog(Context context, String dialogMessage, String downloadUrl, String fileName) {
		this.context = context;
		this.url = downloadUrl;
		this.fileName = fileName;

		builder = new AlertDialog.Builder(context);
		builder.setMessage(dialogMessage);
		builder.setPositiveButton("دانلود", new DownloadClickListener(this, context));
		builder.setNegativeButton("انصراف", new DismissClickListener());
	}

	/**
	 * Must be called before the download button is pressed, since DownloadTask reads callback when
	 * the file arrives.
	 */
	public final AlertDialog createDialog(DownloadCallback callback) {
		this.callback = callback;
		return builder.create();
	}
}
