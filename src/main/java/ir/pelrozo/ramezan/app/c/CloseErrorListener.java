package ir.pelrozo.ramezan.app.c;

import android.content.DialogInterface;

final class CloseErrorListener implements DialogInterface.OnClickListener {
	CloseErrorListener(DownloadTask task) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
