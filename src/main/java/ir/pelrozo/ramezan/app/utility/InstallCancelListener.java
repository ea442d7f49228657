/*
 * Dismisses the no-external-storage notice shown from the install prompt.
 */
package ir.pelrozo.ramezan.app.utility;

import android.content.DialogInterface;

final class InstallCancelListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
