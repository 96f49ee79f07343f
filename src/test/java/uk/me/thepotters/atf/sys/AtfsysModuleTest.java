/*
 * Runs app scripts through ExampleApp.run, each starting with a require of the module, and checks
 * three things: what the module exposes to JavaScript, how often OptimiseMemory really collects,
 * and whether KillMyProcess asks Android to kill the process. Robolectric's ShadowProcess records
 * the kill requests, so no real process ends.
 */
package uk.me.thepotters.atf.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.management.GarbageCollectionNotificationInfo;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.concurrent.atomic.AtomicInteger;
import javax.management.NotificationEmitter;
import javax.management.openmbean.CompositeData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.RhinoException;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AtfsysModuleTest
{
	/**
	 * The trailing space lets each test append its script directly. The value of the script's last
	 * expression becomes the value that run returns.
	 */
	private static final String REQUIRE = "var atfsys = require('uk.me.thepotters.atf.sys'); ";

	@Test
	public void requireGivesTheModuleFunctionsAndTheRuntimeEndDisposesIt() throws Exception {
		// The misspelt third name must give undefined, so the module exposes only the names it
		// defines.
		assertEquals("function function undefined", ExampleApp.run(REQUIRE
				+ "typeof atfsys.OptimiseMemory + ' ' + typeof atfsys.KillMyProcess + ' ' + typeof atfsys.KillMyProcesZ"));
		// run's finally disposes the used prototype classes, so after a run this static prototype
		// is expected to be cleared.
		assertNull(AtfsysModulePrototype.getProxyPrototype());
	}

	@Test
	public void optimiseMemoryGivesFewerCollectionsThanCalls() throws Exception {
		AtomicInteger collections = new AtomicInteger();
		for (GarbageCollectorMXBean bean : ManagementFactory.getGarbageCollectorMXBeans()) {
			((NotificationEmitter) bean).addNotificationListener((notification, handback) -> {
				// Only collections caused by System.gc() are counted, so collections from ordinary
				// allocation do not count.
				if ("System.gc()".equals(GarbageCollectionNotificationInfo.from((CompositeData) notification.getUserData()).getGcCause())) {
					collections.incrementAndGet();
				}
			}, null, null);
		}
		ExampleApp.run(REQUIRE + "for (var i = 0; i < 6; i++) atfsys.OptimiseMemory();");
		// Collection notifications arrive on another thread, so the loop waits up to 100 × 50 ms =
		// 5 s for the first one.
		for (int i = 0; i < 100 && collections.get() == 0; i++) {
			Thread.sleep(50);
		}
		Thread.sleep(500); // time for the rest of the burst to be collected, were it not dropped
		// At least one collection means a call took effect. Fewer than six means some of the six
		// calls were dropped.
		assertTrue(collections.get() >= 1 && collections.get() < 6);
	}

	@Test
	public void killMyProcessAsksAndroidToKillThisProcess() throws Exception {
		// With this pid set, ShadowProcess records a kill of 4321 when the module kills its own
		// pid.
		ShadowProcess.setPid(4321);
		ExampleApp.run(REQUIRE + "atfsys.KillMyProcess();");
		assertTrue(ShadowProcess.wasKilled(4321));
	}

	@Test
	public void killMyProcessOnAnotherObjectFailsInTheScriptAndKillsNothing() {
		// Calling the function with a plain object as this must throw out of evaluateString as a
		// RhinoException.
		assertThrows(RhinoException.class, () -> ExampleApp.run(REQUIRE + "atfsys.KillMyProcess.call({});"));
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
