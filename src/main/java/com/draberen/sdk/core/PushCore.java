/*
 * Singleton that finds the push service through the package manager, binds to it, and sends each
 * request as a raw binder transaction from one background thread. Requests queue on the executor.
 * There, RequestTask waits on the shared lock until handleBinder publishes a binder and notifies.
 * Connects, deaths and dead-object failures become messages on the service handler thread, which
 * calls reconnect or handleBinder. Results come back through the message callback binder and are
 * dispatched on the main thread to the callbacks kept per action in callbacksByAction. The static
 * accessors give the package's helper classes access to this shared state.
 */
package com.draberen.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.draberen.sdk.aidl.DefaultCallbackResult;
import com.draberen.sdk.aidl.ICallbackResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushCore {
	private static PushCore instance;
	// Actions whose callbacks stay registered after a result has been delivered
	private static final List<String> pushActions = new ArrayList();

	static {
		pushActions.add("com.getui.vendor.action.payload");
		pushActions.add("com.getui.vendor.action.heartbeat");
		pushActions.add("com.getui.vendor.action.onlineState");
		pushActions.add("com.getui.vendor.action.chcidChanged");
		pushActions.add("com.getui.vendor.action.notification");
	}

	public static PushCore getInstance() {
		if (instance == null) {
			instance = new PushCore();
		}
		return instance;
	}

	private PushCore() {
	}

	private Context appContext;
	/**
	 * Component of the resolved service. It is stored statically after the first successful
	 * lookup, so later requests skip the package query.
	 */
	public static String servicePackage;
	public static String serviceClass;
	private DefaultCallbackResult chcidCallback;
	/**
	 * Null until the service connects. It is volatile so the executor thread sees the value set on
	 * the service handler thread.
	 */
	private volatile BinderHolder serviceBinder;
	/**
	 * Monitor that RequestTask waits on until handleBinder publishes a binder and calls notifyAll.
	 */
	private final Object lock = new Object();
	private Handler handler;
	/**
	 * A single thread runs the tasks in order, so a task blocked waiting for the binder holds back
	 * every later request.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Result of the last bindService call. reconnect binds again only while this is false.
	 */
	private volatile boolean bound = false;
	/**
	 * Callback lists keyed by action name. RequestTask adds to them and CallbackHandler reads and
	 * clears them, both while holding the PushCore class lock.
	 */
	private final Map<String, List<ICallbackResult>> callbacksByAction = new HashMap();
	private MessageCallbacks messageCallback;

	// Service连接监听
	private ServiceConnection serviceConnection = new PushServiceConnection(this);
	private IBinder.DeathRecipient deathRecipient = new ServiceDeathRecipient(this);

	private ServiceHandlerHolder handlerHolder = new ServiceHandlerHolder(this);

	/**
	 * Every request carries the stored token from the private push preferences (empty when none is
	 * saved) and the caller's package name. Extras are merged after these, so an extra with the
	 * same key replaces them.
	 */
	public final void sendRequest(final Context context, final String action, final Bundle extras,
						   final ICallbackResult callback) {
		// resolveService also posts a bind message, so binding starts before the task is queued.
		if (!resolveService(context)) {

			sendResult(callback, 1, "ups service is not installed! ");
			return;
		}
		final Intent intent = new Intent();
		intent.setAction(action);
		SharedPreferences prefs = context.getSharedPreferences("push", Context.MODE_PRIVATE);
		intent.putExtra("token", prefs.getString("token", ""));
		intent.putExtra("pkg", context.getPackageName());
		if (extras != null) {
			intent.putExtras(extras);
		}
		executor.execute(new RequestTask(this, callback, action, intent, context));
	}

	/**
	 * Reports the result on the caller's thread, and a null callback drops it. appContext is set
	 * only by resolveService, so a result sent before any request passes a null context.
	 */
	public final void sendResult(ICallbackResult callback, int resultCode, String reason) {
		if (callback == null) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("resultCode", resultCode);
		intent.putExtra("reason", reason);
		callback.onResult(appContext, intent);
	}

	/**
	 * Returns true once a service component is known. Before returning, it posts message 2 with
	 * arg1 1, so the handler thread binds without first dropping an existing binder. Only the
	 * first match from the package query is used. An empty result returns false and nothing is
	 * bound.
	 */
	private boolean resolveService(Context context) {
		if (appContext == null) {
			appContext = context.getApplicationContext();
		}
		if (!TextUtils.isEmpty(servicePackage) && !TextUtils.isEmpty(serviceClass)) {
			Message.obtain(handlerHolder.handler, 2, 1, 0, context).sendToTarget();
			return true;
		}
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> list = pm.queryIntentServices(new Intent("com.getui.vendor.action.push"), PackageManager.GET_RESOLVED_FILTER);
		Iterator<ResolveInfo> iterator = list.iterator();
		while ((iterator).hasNext()) {
			ServiceInfo info = iterator.next().serviceInfo;
			servicePackage = info.packageName;
			serviceClass = info.name;
			Message.obtain(handlerHolder.handler, 2, 1, 0, context).sendToTarget();
			return true;
		}
		return false;
	}

	/**
	 * Runs on the service handler thread. When isDeadObject is true, it unlinks and forgets the
	 * old binder so a fresh one can be accepted. It then binds only if not already bound, storing
	 * whether bindService succeeded.
	 */
	public static void reconnect(PushCore core, Context context, boolean isDeadObject) {
		if (isDeadObject && core.serviceBinder != null) {
			try {
				core.serviceBinder.binder.unlinkToDeath(core.deathRecipient, 0);
			} catch (Throwable ignored) {
			}
			core.serviceBinder = null;
			core.bound = false;
		}
		if (!core.bound) {
			Intent intent = new Intent();
			// The caller's package name is carried as the intent type.
			intent.setType(context.getPackageName());
			intent.setClassName(servicePackage, serviceClass);
			core.bound = context.bindService(intent, core.serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * Accepts only a non-null binder while none is held, and returns false otherwise, so the
	 * handler leaves pending messages alone. Publishing under the lock wakes every RequestTask
	 * waiting for a connection.
	 */
	private boolean handleBinder(IBinder binder) {
		if (binder == null || serviceBinder != null) {
			return false;
		}
		try {
			synchronized (lock) {
				serviceBinder = new BinderHolder(binder);
				lock.notifyAll();
			}
			binder.linkToDeath(deathRecipient, 0);
		} catch (Throwable ignored) {
		}
		// On a new connection, if no chcidChanged callback list exists yet, a default callback is
		// registered by sending that request. Because the action is persistent, the list survives
		// deliveries and later connections skip this step.
		if (!this.callbacksByAction.containsKey("com.getui.vendor.action.chcidChanged")) {
			if (this.chcidCallback == null) {
				this.chcidCallback = new DefaultCallbackResult();
			}
			Bundle bundle = new Bundle();
			bundle.putString("pkg", this.appContext.getPackageName());
			sendRequest(this.appContext, "com.getui.vendor.action.chcidChanged", bundle, this.chcidCallback);
		}
		return true;
	}

	// Lazily creates the main-thread handler and the callback binder handed to the service
	public static MessageCallbacks getMessageCallback(PushCore core) {
		// The handler and this callback are created together on the first request, so getHandler
		// returns null until a RequestTask has reached this point.
		if (core.messageCallback != null) {
			return core.messageCallback;
		}
		core.handler = new CallbackHandler(core, Looper.getMainLooper());
		return core.messageCallback = new ServiceIntentCallback(core);
	}

	public static BinderHolder getServiceBinder(PushCore core) {
		return core.serviceBinder;
	}

	public static Object getLock(PushCore core) {
		return core.lock;
	}

	public static Map<String, List<ICallbackResult>> getCallbacks(PushCore core) {
		return core.callbacksByAction;
	}

	public static ServiceHandlerHolder getHandlerHolder(PushCore core) {
		return core.handlerHolder;
	}

	public static Context getAppContext(PushCore core) {
		return core.appContext;
	}

	public static Handler getHandler(PushCore core) {
		return core.handler;
	}

	public static List<String> getPushActions() {
		return pushActions;
	}

	public static boolean handleBinderFor(PushCore core, IBinder binder) {
		return core.handleBinder(binder);
	}
}
