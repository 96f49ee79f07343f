// Stand-in for the Titanium SDK: the Java side of a JavaScript proxy.
package org.appcelerator.kroll;

public interface KrollProxySupport
{
}
