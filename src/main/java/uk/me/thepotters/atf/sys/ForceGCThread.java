/*
 * Coalesces garbage-collection requests onto one daemon thread, which is created lazily on the
 * first request. Each request adds a semaphore permit, and the thread wakes on a permit and calls
 * System.gc once per wake-up, so five requests in quick succession usually produce a single
 * collection.
 */
package uk.me.thepotters.atf.sys;

import java.util.concurrent.Semaphore;

public final class ForceGCThread implements Runnable {

    private static ForceGCThread instance = null;
    private static Semaphore semSignal = null;
    
    private ForceGCThread() {
    }
    
    public static synchronized void RequestGC() {
    	// Because the method is synchronized, the semaphore and thread are created only once and
    	// always exist before the release below.
    	if (instance == null) {
    		semSignal = new Semaphore(0, false);
    		
    		instance = new ForceGCThread();
    		Thread t = new Thread(instance);
    		t.setDaemon(true);
    		t.setName("AtfSysForceGC");
    		t.start();
    	}
    	semSignal.release();
    }
    
   public void run() {
    	while (true) {
    		try {
    			semSignal.acquire();
    			// Wait briefly and drop pending requests so a burst of calls yields a single GC
   	    		Thread.sleep(25);
   	    		semSignal.drainPermits();
   	    		System.gc();
   	    	}
   			catch (InterruptedException ex) {
   			}
   	    }
    }

}
