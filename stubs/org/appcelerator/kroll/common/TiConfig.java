// Stand-in for the Titanium SDK: the app's debug setting, on as in a development build.
package org.appcelerator.kroll.common;

public class TiConfig
{
	public static boolean LOGD = true;
}
