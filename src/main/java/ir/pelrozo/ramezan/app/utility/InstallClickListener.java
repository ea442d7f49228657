/*
 * Handles the download button of the install prompt. When external storage is mounted it starts a
 * new IranAppsDownloadTask for the owner. Otherwise it shows a notice that the device has no
 * external storage.
 */
package ir.pelrozo.ramezan.app.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

final class InstallClickListener implements DialogInterface.OnClickListener {

	private InstallDialog owner;
	private Context context;

	InstallClickListener(InstallDialog owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		String state = Environment.getExternalStorageState();
		// if media mounted, start downloading
		if (state.equals(Environment.MEDIA_MOUNTED))
			new IranAppsDownloadTask(owner).execute();
		// else alert user about missing external storage
		else {
			// Replaces the owner's shared builder, so later reads of owner.builder see this notice
			// instead of the install prompt.
			owner.builder = new AlertDialog.Builder(context);
			owner.builder.setMessage("دستگاه شما فاقد حافظه جانبی می باشد.");
			owner.builder.setNegativeButton("انصراف", new InstallCancelListener());
			owner.builder.show();
		}
	}
}
