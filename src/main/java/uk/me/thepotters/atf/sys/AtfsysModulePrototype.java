/*
 * Binds the module's two Java methods into Rhino JavaScript as prototype functions with numeric
 * ids. findPrototypeId maps a property name to an id, initPrototypeId registers each id as a
 * zero-arity function tagged with the class name, and execIdCall routes a call by id to a wrapper
 * that unwraps the Java proxy and forwards the call. The first instance of this exact class serves
 * as the shared prototype until dispose clears it.
 */
package uk.me.thepotters.atf.sys;

import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class AtfsysModulePrototype extends KrollModulePrototype
{
	private static final boolean DBG = TiConfig.LOGD;
	private static final String TAG = "AtfsysModulePrototype";
	private static final String CLASS_TAG = "AtfsysModule";

	/**
	 * Shared prototype, set by the first instance of this exact class and reset to null by
	 * dispose.
	 */
	private static AtfsysModulePrototype atfsysModulePrototype;

	public static AtfsysModulePrototype getProxyPrototype() {
		return atfsysModulePrototype;
	}

	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		atfsysModulePrototype = null;
	}

	public AtfsysModulePrototype()
	{
		super();
		// The exact class check keeps subclass instances from claiming the slot, and only the
		// first instance registers the class with the generated bindings.
		if (atfsysModulePrototype == null && getClass().equals(AtfsysModulePrototype.class)) {
			atfsysModulePrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	    isModule = true;
	}

	@Override
	public Scriptable getPrototype() {
		// The shared instance chains to the base module prototype, and every other instance chains
		// to the shared one.
		if (this == atfsysModulePrototype) {
			return KrollModulePrototype.getProxyPrototype();
		}
		return atfsysModulePrototype;
	}

	@Override
	protected Class<? extends Proxy> getParent() {
		return KrollModulePrototype.class;
	}

	protected KrollProxySupport createProxy(String creationUrl, Object[] creationArgs) {
		return KrollProxy.createProxy(AtfsysModule.class, getRhinoObject(), creationArgs, creationUrl);
	}

	public void KillMyProcess(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "KillMyProcess()");
		}
		try {
			AtfsysModule proxy = (AtfsysModule) ((Proxy)thisObj).getProxy();
			proxy.KillMyProcess();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void OptimiseMemory(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "OptimiseMemory()");
		}
		try {
			AtfsysModule proxy = (AtfsysModule) ((Proxy)thisObj).getProxy();
			proxy.OptimiseMemory();
		}
		catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	private static final int Id_constructor = 1;
	private static final int Id_KillMyProcess = 2;
	private static final int Id_OptimiseMemory = 3;
	public static final int MAX_PROTOTYPE_ID = Id_OptimiseMemory;
	public static final int MAX_INSTANCE_ID = -1;

	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	protected int findPrototypeId(String s)
	{
		int id = 0;
		String X = null;
		int s_length = s.length();
		// Picks a candidate by length alone, so a 13-character name can only be KillMyProcess and
		// any other length outside 11, 13 and 14 gives id 0.
		if (s_length==11) { X="constructor";id=Id_constructor; }
		else if (s_length==13) { X="KillMyProcess";id=Id_KillMyProcess; }
		else if (s_length==14) { X="OptimiseMemory";id=Id_OptimiseMemory; }
		// The reference comparison is a fast path, and a same-length name that differs, such as
		// KillMyProcesX, is reset to 0.
		if (X!=null && X!=s && !X.equals(s)) id = 0;
	        return id;
	}

	protected void initPrototypeId(int id)
	{
		int arity;
		String s;
		switch (id) {
			case Id_constructor: arity=0; s="constructor"; break;
			case Id_KillMyProcess: arity=0; s="KillMyProcess"; break;
			case Id_OptimiseMemory: arity=0; s="OptimiseMemory"; break;
			default: super.initPrototypeId(id); return;
		}
		initPrototypeMethod(CLASS_TAG, id, s, arity);
	}

	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		// Walks up the prototype chain until it reaches an AtfsysModulePrototype, so a call made
		// on an object derived from the module still reaches it, and thisObj ends as null if none
		// is found.
		while (thisObj != null && !(thisObj instanceof AtfsysModulePrototype)) {
			thisObj = thisObj.getPrototype();
		}
		int id = f.methodId();
		switch (id) {
			case Id_constructor:
				return jsConstructor(scope, args);

			case Id_KillMyProcess:
				KillMyProcess(cx, thisObj, args);
				return Undefined.instance;

			case Id_OptimiseMemory:
				OptimiseMemory(cx, thisObj, args);
				return Undefined.instance;

		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	@Override
	public String getClassName()
	{
		return CLASS_TAG;
	}
}
