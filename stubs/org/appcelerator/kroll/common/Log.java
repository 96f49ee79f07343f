// Stand-in for the Titanium SDK: its log, handed on to Android's.
package org.appcelerator.kroll.common;

public class Log
{
	public static int d(String tag, String msg) {
		return android.util.Log.d(tag, msg);
	}
}
