package ir.pelrozo.ramezan.app.utility;

import android.content.DialogInterface;

final class InstallCloseListener implements DialogInterface.OnClickListener {

	InstallCloseListener(InstallDialog owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
