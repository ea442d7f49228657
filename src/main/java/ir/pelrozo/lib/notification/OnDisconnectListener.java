/*
 * Callback that DisconnectRunnable invokes after disconnecting a connected client or failing to.
 */
package ir.pelrozo.lib.notification;

interface OnDisconnectListener
{
	void onDisconnect();
}
