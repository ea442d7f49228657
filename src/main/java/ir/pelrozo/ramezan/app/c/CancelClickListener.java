/*
 * Closes the dialog it is attached to when its button is clicked.
 */
package ir.pelrozo.ramezan.app.c;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
