/*
 * Copies a named asset into memory through the context's AssetManager in reads of up to 4096
 * bytes, then decodes all of it as UTF-8; any I/O error prints its trace and yields an empty
 * string.
 */
package android.support.v4.d;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole text asset as UTF-8.
 */
public final class a_2 {
	public static String a(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1)
				out.write(buffer, 0, count);
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
