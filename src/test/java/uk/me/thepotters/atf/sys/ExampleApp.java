/*
 * Runs a JavaScript script under Rhino with a require function that resolves this module's id to
 * its binding, then disposes every prototype class used. start runs a script file named by the
 * system property app, or example/app.js by default. It sends Android log output to standard
 * output and prints whether a kill of this process was requested.
 */
package uk.me.thepotters.atf.sys;

import java.nio.file.Files;
import java.nio.file.Paths;
import org.appcelerator.kroll.runtime.rhino.KrollBindings;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.Scriptable;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

// Stands in for the Titanium host, under Robolectric, and runs an app's script with this module.
@RunWith(RobolectricTestRunner.class)
public class ExampleApp
{
	private static final String MODULE_ID = "uk.me.thepotters.atf.sys";

	public static Object run(String script) throws ReflectiveOperationException {
		atfsysGeneratedBindings.init();
		Context cx = Context.enter();
		try {
			Scriptable scope = cx.initStandardObjects();
			scope.put("require", scope, new LambdaFunction(scope, "require", 1, (c, s, thisObj, args) -> {
				String id = Context.toString(args[0]);
				// Only this module's own id is rewritten to its AtfsysModule binding name; any
				// other id is looked up unchanged.
				return KrollBindings.getExternalBinding(MODULE_ID.equals(id) ? MODULE_ID + ".AtfsysModule" : id, s);
			}));
			return cx.evaluateString(scope, script, "app.js", 1, null);
		} finally {
			Context.exit();
			// This sits in finally, so disposal happens even when the script throws, and the next
			// run starts with no prototype classes registered.
			KrollGeneratedBindings.dispose();
		}
	}

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		// Matching the shadow pid to the JVM's real pid makes the printed result refer to this
		// process.
		ShadowProcess.setPid((int) ProcessHandle.current().pid());
		run(new String(Files.readAllBytes(Paths.get(System.getProperty("app", "example/app.js")))));
		System.out.println("Android asked to kill this process: " + ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
