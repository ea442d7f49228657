/*
 * Dismisses the install prompt when its cancel button is pressed.
 */
package ir.pelrozo.ramezan.app.utility;

import android.content.DialogInterface;

final class InstallCloseListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
