// Stand-in for the Titanium SDK: the base of a module's Java side.
package org.appcelerator.kroll;

public class KrollModule extends KrollProxy
{
}
