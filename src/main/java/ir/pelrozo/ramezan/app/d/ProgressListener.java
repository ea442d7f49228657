/*
 * Callback reporting progress as a group id and an item id.
 */
package ir.pelrozo.ramezan.app.d;

public interface ProgressListener {
	void onProgress(int groupId, int itemId);
}
