/*
 * Registers the prototype class as the script binding for the module's fully qualified Java class
 * name.
 */
package uk.me.thepotters.atf.sys;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class atfsysGeneratedBindings
{
	public static void init() {
		KrollBindings.addExternalBinding("uk.me.thepotters.atf.sys.AtfsysModule", AtfsysModulePrototype.class);
	}
}
