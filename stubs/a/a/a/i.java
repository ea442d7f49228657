// Stand-in for the shortened JSON mapper: hands on to Gson.
package a.a.a;

import com.google.gson.Gson;

public final class i {
	private final Gson gson = new Gson();

	public final <T> T a(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}
}
