/*
 * Routes JavaScript trace logs and messages to service or page listeners and runs JavaScript
 * timers natively. The OnServiceListener constructor also creates the Handler used by setTimeout;
 * traceLog, onMasterMessage and both timer calls use that listener, while onViewMessage needs the
 * page constructor's listener. Timers are stored by the JavaScript "callbackId" and cancelled by
 * the same number passed as "timerId". When a timer fires, onPageEvent receives {"callbackId": id}
 * so the script side can find its callback.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.interfaces.OnPageListener;
import cn.syvefen.android.miniprogram.core.interfaces.OnServiceListener;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class EngineApi {

	private OnServiceListener onServiceListener;
	private OnPageListener onPageListener;
	private Handler handler;

	/**
	 * Pending timeouts and running intervals, keyed by callbackId so the clear calls can find
	 * them.
	 */
	private HashMap<Integer, Runnable> timeoutMaps = new HashMap<>();
	private HashMap<Integer, Disposable> intervalMaps = new HashMap<>();

	public EngineApi(OnServiceListener onServiceListener) {
		this.onServiceListener = onServiceListener;
		// A Handler built with no arguments binds to the constructing thread's looper, so that
		// thread needs a Looper and is where timeouts run.
		this.handler = new Handler();
	}

	public EngineApi(OnPageListener onPageListener) {
		this.onPageListener = onPageListener;
	}

	@JavascriptInterface
	public void traceLog(Object options) {
		options.toString();
		onServiceListener.traceLog((JSONObject) options);
	}

	@JavascriptInterface
	public void onViewMessage(Object options) {
		onPageListener.onViewMessage((JSONObject) options);
	}

	@JavascriptInterface
	public void onMasterMessage(Object options) {
		onServiceListener.onMasterMessage((JSONObject) options);
	}

	@JavascriptInterface
	public void setTimeout(Object optionsObj, final CompletionHandler completionHandler) {
		JSONObject options = (JSONObject) optionsObj;
		final int callbackId = options.optInt("callbackId");
		// optInt gives 0 for a missing key, and a delay of 0 runs the timeout as soon as the
		// looper is free.
		int timer = options.optInt("timer");
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				JSONObject object = new JSONObject();
				try {
					object.put("callbackId", callbackId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				onServiceListener.onPageEvent("setTimeout", object, completionHandler);
			}
		};
		this.handler.postDelayed(runnable, timer);
		timeoutMaps.put(callbackId, runnable);
	}

	@JavascriptInterface
	public void clearTimeout(Object optionsObj, CompletionHandler handler) {
		JSONObject options = (JSONObject) optionsObj;
		int timerId = options.optInt("timerId");
		// An unknown timerId finds nothing and the call does nothing.
		Runnable runnable = timeoutMaps.get(timerId);
		if (runnable != null) {
			this.handler.removeCallbacks(runnable);
		}
	}

	@JavascriptInterface
	public void setInterval(Object optionsObj, CompletionHandler completionHandler) {
		JSONObject options = (JSONObject) optionsObj;
		final int callbackId = options.optInt("callbackId");
		int timer = options.optInt("timer");
		// Each tick sends a "setInterval" page event with the callbackId; the period is timer
		// milliseconds.
		Disposable disposable = RxUtils.intervalUINoDelay(aLong -> {
			JSONObject object = new JSONObject();
			try {
				object.put("callbackId", callbackId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			onServiceListener.onPageEvent("setInterval", object, completionHandler);
		}, timer, TimeUnit.MILLISECONDS);
		intervalMaps.put(callbackId, disposable);
	}

	@JavascriptInterface
	public void clearInterval(Object optionsObj, CompletionHandler completionHandler) {
		JSONObject options = (JSONObject) optionsObj;
		int timerId = options.optInt("timerId");
		Disposable disposable = intervalMaps.get(timerId);
		// Only an interval that is still running is disposed; unknown or already cleared ids are
		// ignored.
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
	}
}
