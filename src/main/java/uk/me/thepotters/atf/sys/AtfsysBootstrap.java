/*
 * Passes the module's bootstrap call straight to a native method and does no work in Java itself.
 */
package uk.me.thepotters.atf.sys;

import org.appcelerator.kroll.KrollExternalModule;

public class AtfsysBootstrap implements KrollExternalModule
{
	public void bootstrap() {
		nativeBootstrap();
	}
	
	private native void nativeBootstrap();
}
