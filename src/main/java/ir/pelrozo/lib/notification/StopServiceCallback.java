/*
 * Listener PushService passes for a stopping disconnect; it cancels the ping alarm, stops
 * PushService and disables BootReceiver through PushAlarmReceiver.cancel.
 */
package ir.pelrozo.lib.notification;

final class StopServiceCallback implements OnDisconnectListener
{
    private PushService service;

	@Override
    public final void onDisconnect()
    {
		PushAlarmReceiver.cancel(service);
    }

	StopServiceCallback(PushService service)
    {
		this.service = service;
    }
}
