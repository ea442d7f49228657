package ir.pelrozo.lib.notification;

public class NotificationPayload
{
	public NotificationPayload()
	{}
}
