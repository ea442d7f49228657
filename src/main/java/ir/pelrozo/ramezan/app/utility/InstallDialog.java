/*
 * Builds a prompt offering to download and install a separate app store, and reports the installed
 * version of that store. The builder, context and apkPath fields are shared with
 * InstallClickListener and IranAppsDownloadTask. Those classes replace builder for follow-up
 * dialogs and set apkPath before downloading.
 */
package ir.pelrozo.ramezan.app.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class InstallDialog {
	String apkPath;
	AlertDialog.Builder builder;
	Context context;

	public InstallDialog(Context context) {
		this.context = context;
		builder = new AlertDialog.Builder(context);
		builder.setMessage("با نصب فروشگاه نرم افزاری ایران اپس می توانید به جدیدترین اپلیکیشن های داخلی و خارجی دسترسی داشته باشید.");
		builder.setPositiveButton("دانلود", new InstallClickListener(this, context));
		builder.setNegativeButton("انصراف", new InstallCloseListener());
	}

	public final AlertDialog createDialog() {
		return builder.create();
	}

	/**
	 * Returns the installed version code of a fixed package name. Returns 0 when the package is
	 * not installed or the lookup throws anything else.
	 */
	public static int getInstalledVersionCode(Context context) {
		int result = 0;
		try {
			final PackageInfo packageInfo = context.getPackageManager().getPackageInfo("ir.tgbs.android.iranapp", PackageManager.GET_META_DATA);
			result = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			result = 0;
		} catch (Exception e) {
			result = 0;
		}
		return result;
	}
}
