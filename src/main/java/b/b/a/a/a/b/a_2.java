/*
 * Formats a Properties object as a bordered text block: a header line with the message between
 * borders, one line per property name with the key padded to a fixed width, and a closing line of
 * three borders.
 */
package b.b.a.a.a.b;

import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.paho.client.mqttv3.internal.ClientComms;

public final class a_2
{
	private static String border;
	private static String lineSeparator;
	
	static
	{
      ClientComms.class.getName();		
      border = "==============";
      
      lineSeparator = System.getProperty("line.separator", "\n");
	}
	
	/**
	 * Pads on the right with padChar up to length characters; a string already that long or longer
	 * comes back unchanged, e.g. "ab" padded to 5 with '.' gives "ab...".
	 */
	private static String padRight(String originalString, int length, char padChar)
	{
		if(originalString.length() < length)
		{
			StringBuffer buffer = new StringBuffer(length);
			
			buffer.append(originalString);
			
			int i = length - originalString.length();
			
			while (--i >= 0) buffer.append(padChar);
			
			return buffer.toString();
		}
		else
		{
			return originalString;
		}
	}
	
	public static String a(Properties props, String msg)
	{
		StringBuffer out = new StringBuffer();
		Enumeration en = props.propertyNames();	
		
		out.append(lineSeparator + border + " " + msg + " " + border + lineSeparator);

		while ( en.hasMoreElements() ) 
		{
			String key = (String)en.nextElement();
			
			// Keys are padded to 28 columns so the values line up; propertyNames also lists keys
			// found only in the defaults, which get() does not see, so getProperty is used for
			// those.
			out.append(padRight(key, 28, ' ') + ":  " + (props.containsKey(key) ? props.get(key) : props.getProperty(key)) + lineSeparator);
		}		
		
		out.append(border + border + border + lineSeparator);
		
		return out.toString();
	}
}
