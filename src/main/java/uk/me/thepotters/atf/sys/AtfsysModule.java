/*
 * Exposes two process-level actions to scripts: ending the current process by its own pid, and
 * asking a shared background thread to run a garbage collection.
 */
package uk.me.thepotters.atf.sys;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;

public class AtfsysModule extends KrollModule
{

	private static final String LCAT = "AtfsysModule";
	private static final boolean DBG = TiConfig.LOGD;
	
	public void KillMyProcess() {
		int iPid = android.os.Process.myPid();
		Log.d(LCAT, "Killing my process, pid=" + iPid);
		android.os.Process.killProcess(iPid);
	}
	
	public void OptimiseMemory() {
		ForceGCThread.RequestGC();
	}

}
