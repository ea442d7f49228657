/*
 * Plain Gson target for the JSON notification payload; field names must match the JSON keys.
 */
package ir.pelrozo.lib.notification;

public class NotificationPayload
{
	public int id;
	public int kind;
	public String title;
	public String message;
	public String url;
	
	public NotificationPayload()
	{}
}
