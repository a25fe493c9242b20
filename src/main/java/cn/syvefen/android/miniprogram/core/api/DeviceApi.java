/*
 * Exposes device facilities to JavaScript as bridge methods: clipboard, vibration, network type
 * and change events, system info, location, dialing and a scan stub. The constructor registers a
 * connectivity broadcast receiver. It also takes one snapshot of display, status bar, app version
 * and OS values, which getSystemInfo and getSystemInfoSync serialize. Each connectivity broadcast
 * runs updateAndSendConnectionType, which recomputes the type and, only on a change, pushes
 * {isConnected, networkType} to every handler added through onNetworkStatusChange. mConnectivity
 * is shared by that receiver path and getNetworkType, so getNetworkType reports the type from the
 * last broadcast, or "none" before any arrives.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.utils.LocationUtils;
import cn.syvefen.android.miniprogram.utils.DensityUtil;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceApi {

	private Context mContext;
	/**
	 * Set to "0.1" in the constructor and reported by both system-info methods.
	 */
	public String SDKVersion;
	/**
	 * Copy-on-write, so sendConnectivityChangedEvent iterates a snapshot while bridge calls may
	 * add handlers on another thread.
	 */
	private Set<CompletionHandler> mCallbacks;
	private final ConnectivityManager mConnectivityManager;
	private final ConnectivityBroadcastReceiver mConnectivityBroadcastReceiver;
	private static final String TYPE_GCJ02 = "gcj02";
	/**
	 * Default for the "type" option read in getLocation.
	 */
	private static final String TYPE_WGS84 = "wgs84";
	/** 网络状态类型：未联网-none，未知-unknown */
	private static final String CONNECTION_TYPE_NONE = "none";
	private static final String CONNECTION_TYPE_UNKNOWN = "unknown";
	/** 是否在线 */
	private boolean mIsConnected = false;

	/** 网络类型 */
	private String mConnectivity = CONNECTION_TYPE_NONE;

	/**
	 * Height in pixels; it stays 0 when the platform "status_bar_height" dimen is not found.
	 */
	private int statusBarHeight;

	private String model;
	private float pixelRatio;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Window size is the screen width, and the screen height minus the status bar and action bar
	 * heights.
	 */
	private int windowWidth;
	private int windowHeight;
	private String language;
	private String version;
	private String system;
	private String platform;

	public DeviceApi(Context context) {
		mContext = context;
		mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		mConnectivityBroadcastReceiver = new ConnectivityBroadcastReceiver();
		mCallbacks = new CopyOnWriteArraySet<>();
		registerReceiver();

		Resources resources = context.getResources();
		// getIdentifier returns 0 when no such resource exists, which the > 0 check excludes.
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = resources.getDimensionPixelSize(resourceId);
		}

		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		model = android.os.Build.MODEL;
		pixelRatio = displayMetrics.density;
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		windowWidth = screenWidth;
		// Example: screenHeight 2340, status bar 63 and action bar 147 give a windowHeight of 2340
		// - 63 - 147 = 2130.
		windowHeight = screenHeight - statusBarHeight - getActionBarSize(context);
		language = "zh-CN";
		try {
			// Reads the versionName of the host package; on NameNotFoundException the reported
			// version becomes "1.0.0".
			version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			version = "1.0.0";
		}
		system = Build.VERSION.RELEASE;
		platform = "android";
		SDKVersion = "0.1";
	}

	/**
	 * Reads android:actionBarSize from the context's theme; when the theme does not define it,
	 * 56dp converted to pixels by DensityUtil is used instead. The TypedArray is recycled in
	 * finally, so it is released even if the lookup throws.
	 */
	private int getActionBarSize(Context context) {
		final int abSizeAttr = android.R.attr.actionBarSize;
		int abSize = 0;
		TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{abSizeAttr});
		try {
			abSize = a.getDimensionPixelSize(0, DensityUtil.dip2px(context,56f));
		} finally {
			a.recycle();
		}
		return abSize;
	}

	/**
	 * 获取当前网络类型。
	 * @return 当前网络类型名（小写），无法识别时为 unknown，若未能联网则为 none。
	 */
	private String getCurrentConnectionType() {
		// Stays "none" when there is no active network or it is not connected.
		String connectionType = CONNECTION_TYPE_NONE;
		try {
			NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {// 处于联网状态
				// A valid type yields its lowercased name, e.g. "WIFI" becomes "wifi" and "MOBILE"
				// becomes "mobile"; otherwise the result is "unknown", still counted as connected.
				if (ConnectivityManager.isNetworkTypeValid(networkInfo.getType())) {
					// Besides returning the type, this updates mIsConnected, which
					// sendConnectivityChangedEvent later reads; updateAndSendConnectionType calls
					// this first for that reason.
					mIsConnected = true;
					connectionType = networkInfo.getTypeName().toLowerCase();
				} else {
					mIsConnected = true;
					connectionType = CONNECTION_TYPE_UNKNOWN;
				}
			} else {
				mIsConnected = false;
			}
		} catch (SecurityException se) {
			mIsConnected = false;
			connectionType = CONNECTION_TYPE_UNKNOWN;
		}
		return connectionType;
	}

	/**
	 * Register listener to receive network change intents.
	 */
	private void registerReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// The flag set next lets unregisterReceiver skip a second unregister, which Android
		// rejects with IllegalArgumentException.
		mContext.registerReceiver(mConnectivityBroadcastReceiver, intentFilter);
		mConnectivityBroadcastReceiver.setRegistered(true);
	}

	/**
	 * Dispatches a CONNECTIVITY_CHANGE event with proper connection type.
	 */
	private void sendConnectivityChangedEvent() {
		// Builds one payload, e.g. {"isConnected":true,"networkType":"wifi"}, and passes the same
		// instance to each registered handler.
		JSONObject object = new JSONObject();
		try {
			object.put("isConnected", mIsConnected);
			object.put("networkType", mConnectivity);
		} catch (JSONException ignore) {}
		for (CompletionHandler callback : mCallbacks) {
			callback.complete(object);
		}
	}

	/**
	 * 绑定一个网络连接的JS回调。
	 * @param options 网络连接的选项。
	 * @param completionHandler 连接回调函数。
	 */
	@JavascriptInterface
	public void onNetworkStatusChange(Object options, CompletionHandler completionHandler) {
		// Null handlers are ignored, and adding the same handler instance twice keeps one entry
		// because the store is a set.
		if (completionHandler != null) {
			mCallbacks.add(completionHandler);
		}
	}

	/**
	 * 停止对网络变化的广播监听。
	 */
	private void unregisterReceiver() {
		if (mConnectivityBroadcastReceiver.isRegistered()) {
			mContext.unregisterReceiver(mConnectivityBroadcastReceiver);
			mConnectivityBroadcastReceiver.setRegistered(false);
		}
	}

	private void updateAndSendConnectionType() {
		String newConnectionType = getCurrentConnectionType();
		// Compared case-insensitively, so only a type change fires the event: "wifi" to "mobile"
		// notifies, "wifi" to "wifi" does not, though mIsConnected is still refreshed.
		if (!newConnectionType.equalsIgnoreCase(mConnectivity)) {
			mConnectivity = newConnectionType;
			sendConnectivityChangedEvent();
		}
	}

	/**
	 * 获取剪贴板的内容。
	 * @param options 设置参数
	 * @param completionHandler 回调函数。
	 */
	@JavascriptInterface
	public void getClipboardData(Object options, CompletionHandler completionHandler) {
		ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
		// getPrimaryClip is null when the clipboard is empty; otherwise only the first item is
		// used, coerced to text so non-text items still yield a string, and an empty clipboard
		// answers "".
		ClipData clip = clipboardManager.getPrimaryClip();
		if (clip != null && clip.getItemCount() > 0) {
			completionHandler.complete(clip.getItemAt(0).coerceToText(mContext));
		} else {
			completionHandler.complete("");
		}
	}

	/**
	 * 设置剪贴板的内容。
	 * @param optionsObj 设置剪贴板的参数
	 * @param completionHandler 回调函数。
	 */
	@JavascriptInterface
	public void setClipboardData(Object optionsObj, CompletionHandler completionHandler) {
		ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
		// optionsObj must be a JSONObject or the cast throws; optString gives "" for a missing
		// "data" key.
		JSONObject options = (JSONObject) optionsObj;
		String data = options.optString("data");
		ClipData clip = ClipData.newPlainText(null, data == null ? "" : data);
		clipboardManager.setPrimaryClip(clip);
		completionHandler.complete();
	}

	/**
	 * 在支持的平台上使得设备产生短震动。
	 * @param options 设置震动的选项。
	 * @param completionHandler 震动回调函数。
	 */
	@JavascriptInterface
	public void vibrateShort(Object options, CompletionHandler completionHandler) {
		Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		// Short vibration is 60 ms; vibrateLong uses 400 ms.
		vibrator.vibrate(60);
		completionHandler.complete();
	}

	@JavascriptInterface
	public void getNetworkType(Object optionsObj, CompletionHandler completionHandler) {
		JSONObject object = new JSONObject();
		try {
			// Reports the cached type from the last broadcast rather than querying
			// ConnectivityManager.
			object.put("networkType", mConnectivity);
			completionHandler.complete(object);
		} catch (JSONException e) {
			completionHandler.fail();
		}
	}

	@JavascriptInterface
	public void getSystemInfo(Object optionsObj, CompletionHandler completionHandler) {
		// Theme is read at call time from night mode, while the other values come from the
		// constructor snapshot.
		try {
			JSONObject object = new JSONObject();
			object.put("model", model);
			object.put("pixelRatio", pixelRatio);
			object.put("screenWidth", screenWidth);
			object.put("screenHeight", screenHeight);
			object.put("windowWidth", windowWidth);
			object.put("windowHeight", windowHeight);
			object.put("language", language);
			object.put("version", version);
			object.put("system", system);
			object.put("platform", platform);
			object.put("SDKVersion", SDKVersion);
			object.put("statusBarHeight", statusBarHeight);
			object.put("theme", SMPManager.isNightMode() ? "dark" : "light");
			completionHandler.complete(object);
		} catch (JSONException e) {
			completionHandler.fail();
		}
	}

	@JavascriptInterface
	public JSONObject getSystemInfoSync(Object optionsObj) {
		try {
			JSONObject object = new JSONObject();
			object.put("model", model);
			object.put("pixelRatio", pixelRatio);
			object.put("screenWidth", screenWidth);
			object.put("screenHeight", screenHeight);
			object.put("windowWidth", windowWidth);
			object.put("windowHeight", windowHeight);
			object.put("language", language);
			object.put("version", version);
			object.put("system", system);
			object.put("platform", platform);
			object.put("statusBarHeight", statusBarHeight);
			object.put("SDKVersion", SDKVersion);
			object.put("theme", SMPManager.isNightMode() ? "dark" : "light");
			return object;
		} catch (JSONException e) {
			return null;
		}
	}

	@JavascriptInterface
	public void vibrateLong(Object options, CompletionHandler completionHandler) {
		Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(400);
		completionHandler.complete();
	}

	@JavascriptInterface
	public void scanCode(Object param, CompletionHandler completionHandler) {
		// 未真正扫码，返回固定结果
		JSONObject data = new JSONObject();
		try {
		    data.put("result", "123");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		completionHandler.complete(data);
	}

	@JavascriptInterface
	public void getLocation(Object optionObj, CompletionHandler handler) {
		try {
			// Any exception in this block, including a failed cast of optionObj, ends in
			// handler.fail().
			JSONObject options = (JSONObject) optionObj;
			String type = options.optString("type", TYPE_WGS84);
			// With location services off, a toast is shown and the call fails without asking for a
			// location.
			if (!LocationUtils.isLocationEnabled(mContext)) {
				Toast.makeText(mContext, "请打开定位服务", Toast.LENGTH_SHORT).show();
				handler.fail();
				return;
			}
			// A null location fails the call.
			Location location = LocationUtils.getLocation(mContext, false);
			if (location != null) {
				try {
					JSONObject data = new JSONObject();
					data.put("latitude", location.getLatitude());
					data.put("longitude", location.getLongitude());
					data.put("speed", location.getSpeed());
					data.put("accuracy", location.getAccuracy());
					data.put("altitude", location.getAltitude());
					// Both extra accuracy fields are reported as 0; "accuracy" carries the
					// Location value in meters.
					data.put("verticalAccuracy", 0);
					data.put("horizontalAccuracy", 0);
					handler.complete(data);
				} catch (JSONException ignore) {}
			} else {
				handler.fail();
			}
		} catch (Exception e) {
			handler.fail();
		}
	}

	@JavascriptInterface
	public void makePhoneCall(Object optionsObj, CompletionHandler completionHandler) {
		JSONObject jsonObject = (JSONObject) optionsObj;
		String phone = jsonObject.optString("phoneNumber");
		try {
			// An empty or missing phoneNumber skips dialing and calls neither complete nor fail.
			if (!TextUtils.isEmpty(phone)) {
				Intent intent = new Intent();
				// ACTION_DIAL opens the dialer with the number filled in, e.g. "tel:10086",
				// without placing the call. FLAG_ACTIVITY_NEW_TASK is required when startActivity
				// is called from a context that is not an Activity.
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + phone));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
				completionHandler.complete();
			}
		} catch (Exception e) {
			completionHandler.fail();
		}
	}


	/**
	 * A wrapper around the registered network connectivity receiver.
	 */
	private class ConnectivityBroadcastReceiver extends BroadcastReceiver {
		/**
		 * Tracks registration so unregisterReceiver unregisters only once.
		 */
		private boolean isRegistered = false;
		public ConnectivityBroadcastReceiver() {}
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The filter registers only this action; the check keeps other intents from triggering
			// an update.
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				updateAndSendConnectionType();
			}
		}
		public void setRegistered(boolean registerState) {
			isRegistered = registerState;
		}
		public boolean isRegistered() {
			return isRegistered;
		}
	}
}
