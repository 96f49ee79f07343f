// Stand-in for the Titanium SDK: the modules that require() can look up.
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class KrollBindings
{
	private static final Map<String, Class<? extends Proxy>> externalBindings = new HashMap<>();

	public static void addExternalBinding(String name, Class<? extends Proxy> prototypeClass) {
		externalBindings.put(name, prototypeClass);
	}

	public static Object getExternalBinding(String name, Scriptable scope) {
		try {
			Proxy prototype = externalBindings.get(name).getDeclaredConstructor().newInstance();
			prototype.setParentScope(scope);
			prototype.activatePrototypeMap(prototype.getMaxPrototypeId());
			return prototype.jsConstructor(scope, new Object[0]);
		} catch (ReflectiveOperationException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}
}
