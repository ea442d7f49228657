/*
 * Provides process-wide app information: a lazily created singleton holding this package's version
 * code, a cached hashed device identifier, and a connectivity check. getAndroidId reads
 * Settings.Secure.ANDROID_ID once. It hashes that value with md5 into hex and keeps the result in
 * a static field for later calls.
 */
package ir.pelrozo.ramezan.app.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class AppInfo {

	private static AppInfo instance = null;
	private static String androidId;
	/**
	 * Stays 0 if the package lookup fails.
	 */
	public int versionCode = 0;

	private AppInfo(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first caller's context is used for the version lookup; later calls return the same
	 * instance and ignore their context.
	 */
	public static AppInfo getInstance(Context context) {
		if (instance == null)
			instance = new AppInfo(context);
		return instance;
	}

	private static String md5(String text) {
		String result = "";
		try {
			MessageDigest digest;
			digest = MessageDigest.getInstance("MD5");
			digest.update(text.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			// Masking with 0xFF turns each signed byte into 0..255, so a byte of -1 becomes "ff"
			// rather than "ffffffff".
			for (int i = 0; i < messageDigest.length; i++)
				hexString.append(Integer.toHexString(0xFF & messageDigest[i]));

			result = hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return result;
	}

	public static String getAndroidId(Context context) {
		// Recomputed whenever the cached value is null or empty, otherwise the cached hash is
		// returned.
		if (androidId == null || androidId.length() == 0) {
			androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			androidId = md5(androidId);
		}
		return androidId;
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// True while the active network is connecting as well as when connected; false when there
		// is no active network.
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}
}
