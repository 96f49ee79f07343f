// Stand-in for the Titanium SDK: a module's entry for the V8 runtime.
package org.appcelerator.kroll;

public interface KrollExternalModule
{
	void bootstrap();
}
