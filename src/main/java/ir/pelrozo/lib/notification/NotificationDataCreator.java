/*
 * Parcelable.Creator used as NotificationData.CREATOR; it rebuilds instances through the
 * package-private Parcel constructor and allocates typed arrays.
 */
package ir.pelrozo.lib.notification;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationDataCreator implements Parcelable.Creator<NotificationData>
{
	@Override
	public final NotificationData createFromParcel(Parcel source)
	{
		return new NotificationData(source);
	}

	@Override
	public final NotificationData[] newArray(int size)
	{
		return new NotificationData[size];
	}
}
