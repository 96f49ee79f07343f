// Stand-in for the Titanium SDK: the base of a module's Rhino prototype.
package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.mozilla.javascript.Scriptable;

public abstract class KrollModulePrototype extends Proxy
{
	// The stand-in has no prototype of its own above a module's.
	public static Scriptable getProxyPrototype() {
		return null;
	}
}
