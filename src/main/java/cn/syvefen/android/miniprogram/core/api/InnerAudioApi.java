/*
 * Manages audio players for JavaScript, one per "taskId", and reports their progress back as
 * service messages. createInnerAudio puts an AudioRecorderUtil in recorderUtilMap; setSrc attaches
 * a listener that forwards player callbacks as "inneraudio.*" events and starts loading. play,
 * pause, seek and stop act on the map entry and emit the matching event; destroy removes and
 * releases it. These changing calls are run through RxUtils.runOnUiThread, while the getters and
 * the setAutoplay, setLoop and setObeyMuteSwitch setters read the map on the calling thread, which
 * the ConcurrentHashMap allows. A taskId used before createInnerAudio finds no player: getters
 * return 0 or false and the other calls change nothing.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.webkit.JavascriptInterface;

import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorderUtil;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.constant.Constants;
import cn.syvefen.android.miniprogram.core.interfaces.OnServiceListener;
import cn.syvefen.android.net.utils.rxjava.RxUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerAudioApi {

	private OnServiceListener onServiceListener;

	/**
	 * Players keyed by taskId; a concurrent map because UI-thread tasks and bridge-thread getters
	 * both access it.
	 */
	Map<String, AudioRecorderUtil> recorderUtilMap = new ConcurrentHashMap<>();

	public InnerAudioApi(OnServiceListener onServiceListener) {
		this.onServiceListener = onServiceListener;
	}

	/**
	 * Sends e.g. {"taskId":"t1"} under the given event name through onServiceMessage.
	 */
	private void onServiceEvent(String eventName, String taskId) {
		JSONObject object = new JSONObject();
		try {
			object.put("taskId", taskId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		onServiceListener.onServiceMessage(eventName, object);
	}

	/**
	 * 为 taskId 创建内部音频播放器（已存在则不重复创建）
	 */
	@JavascriptInterface
	public void createInnerAudio(final Object optionsObj,  final CompletionHandler completionHandler) {
		// The body runs through RxUtils.runOnUiThread, so the player is created there.
		RxUtils.runOnUiThread(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean aBoolean) throws Exception {
				final JSONObject options = (JSONObject) optionsObj;
				final String taskId = options.optString("taskId");
				// A repeated taskId keeps the existing player instead of replacing it.
				if (!recorderUtilMap.containsKey(taskId)) {
					final AudioRecorderUtil recorderUtil = new AudioRecorderUtil(true);
					recorderUtilMap.put(taskId, recorderUtil);
				}
			}
		});
	}

	@JavascriptInterface
	public void destroy(final Object optionsObj, final CompletionHandler completionHandler) {
		RxUtils.runOnUiThread(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean aBoolean) throws Exception {
				JSONObject options = (JSONObject) optionsObj;
				String taskId = options.optString("taskId");
				// The entry is removed before destroy, so later calls with this taskId find no
				// player.
				if (recorderUtilMap.containsKey(taskId)) {
					AudioRecorderUtil recorderUtil = recorderUtilMap.remove(taskId);
					recorderUtil.destroy();
				}
			}
		});
	}

	@JavascriptInterface
	public int getBuffered(Object optionsObj) {
		JSONObject options = (JSONObject) optionsObj;
		String taskId = options.optString("taskId");
		AudioRecorderUtil recorderUtil = recorderUtilMap.get(taskId);
		if (recorderUtil != null) {
			return recorderUtil.getBuffered();
		}
		return 0;
	}

	@JavascriptInterface
	public int getCurrentTime(Object optionsObj) {
		JSONObject options = (JSONObject) optionsObj;
		String taskId = options.optString("taskId");
		AudioRecorderUtil recorderUtil = recorderUtilMap.get(taskId);
		if (recorderUtil != null) {
			// Passes the player's current position through unchanged; unlike getDuration it is not
			// divided.
			return recorderUtil.getCurrentDuration();
		}
		return 0;
	}

	@JavascriptInterface
	public int getDuration(Object optionsObj) {
		JSONObject options = (JSONObject) optionsObj;
		String taskId = options.optString("taskId");
		AudioRecorderUtil recorderUtil = recorderUtilMap.get(taskId);
		if (recorderUtil != null) {
			// Integer division truncates, e.g. 125400 / 1000 = 125.
			return recorderUtil.getPlayerDuration() / 1000;
		}
		return 0;
	}

	@JavascriptInterface
	public boolean getPaused(Object optionsObj) {
		JSONObject options = (JSONObject) optionsObj;
		String taskId = options.optString("taskId");
		AudioRecorderUtil recorderUtil = recorderUtilMap.get(taskId);
		if (recorderUtil != null) {
			// Paused means not playing; an unknown taskId reports false.
			return !recorderUtil.isPlaying();
		}
		return false;
	}

	@JavascriptInterface
	public int getVolume(Object optionsObj) {
		JSONObject options = (JSONObject) optionsObj;
		String taskId = options.optString("taskId");
		AudioRecorderUtil recorderUtil = recorderUtilMap.get(taskId);
		if (recorderUtil != null) {
			return recorderUtil.getVolume();
		}
		return 0;
	}

	@JavascriptInterface
	public void pause(final Object optionsObj, final CompletionHandler completionHandler) {
		RxUtils.runOnUiThread(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean aBoolean) throws Exception {
				JSONObject options = (JSONObject) optionsObj;
				String taskId = options.optString("taskId");
				// Both branches pause; a player marked stopped stays marked, so a later play
				// restarts from 0, while a plain pause resumes where it left off.
				if (recorderUtilMap.containsKey(taskId)) {
					AudioRecorderUtil recorderUtil = recorderUtilMap.get(taskId);
					if (recorderUtil.isStopped()) {
						recorderUtil.pausePlay();
					} else {
						recorderUtil.setStopped(false);
						recorderUtil.pausePlay();
					}
				}
				// The pause event is emitted even when no player exists for the taskId.
				onServiceEvent("inneraudio.onPause", taskId);
			}
		});

	}

	@JavascriptInterface
	public void play(final Object optionsObj, final CompletionHandler completionHandler) {
		RxUtils.runOnUiThread(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean aBoolean) throws Exception {
				JSONObject options = (JSONObject) optionsObj;
				String taskId = options.optString("taskId");
				if (recorderUtilMap.containsKey(taskId)) {
					AudioRecorderUtil recorderUtil = recorderUtilMap.get(taskId);
					// A prepared player starts at once, seeking to 0 first if it was stopped;
					// otherwise setAutoPlay(true) is requested instead of starting.
					if (recorderUtil.isPrepared()) {
						if (recorderUtil.isStopped()) {
							recorderUtil.seek(0);
						}
						recorderUtil.start();
						recorderUtil.setStopped(false);
					} else {
						recorderUtil.setAutoPlay(true);
					}
				}
				// onPlay is emitted even when only autoplay was requested or the taskId is
				// unknown.
				onServiceEvent("inneraudio.onPlay", taskId);
			}
		});
	}

	@JavascriptInterface
	public void seek(final Object optionsObj, final CompletionHandler completionHandler) {
		RxUtils.runOnUiThread(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean aBoolean) throws Exception {
				JSONObject options = (JSONObject) optionsObj;
				String taskId = options.optString("taskId");
				// optInt gives 0 for a missing "position"; the value is passed to seek as is.
				int position = options.optInt("position");
				if (recorderUtilMap.containsKey(taskId)) {
					recorderUtilMap.get(taskId).seek(position);
				}
				// onSeeking is sent here right away; onSeeked comes later from the listener set in
				// setSrc.
				onServiceEvent("inneraudio.onSeeking", taskId);
			}
		});
	}

	@JavascriptInterface
	public void setAutoplay(Object optionsObj, CompletionHandler completionHandler) {
		JSONObject options = (JSONObject) optionsObj;
		String taskId = options.optString("taskId");
		// Runs on the calling thread, not through the UI thread; a missing "autoplay" key reads as
		// false.
		boolean autoplay = options.optBoolean("autoplay");
		AudioRecorderUtil recorderUtil = recorderUtilMap.get(taskId);
		if (recorderUtil != null) {
			recorderUtil.setAutoPlay(autoplay);
		}
	}

	@JavascriptInterface
	public void setLoop(Object optionsObj, CompletionHandler completionHandler) {
		JSONObject options = (JSONObject) optionsObj;
		String taskId = options.optString("taskId");
		boolean loop = options.optBoolean("loop");
		AudioRecorderUtil recorderUtil = recorderUtilMap.get(taskId);
		if (recorderUtil != null) {
			recorderUtil.setLoop(loop);
		}
	}

	@JavascriptInterface
	public void setObeyMuteSwitch(Object optionsObj, CompletionHandler completionHandler) {
		JSONObject options = (JSONObject) optionsObj;
		String taskId = options.optString("taskId");
		// The option key read is "setObeyMuteSwitch", and a missing key yields false.
		boolean obeyMuteSwitch = options.optBoolean("setObeyMuteSwitch");
		AudioRecorderUtil recorderUtil = recorderUtilMap.get(taskId);
		if (recorderUtil != null) {
			recorderUtil.setSetObeyMuteSwitch(obeyMuteSwitch);
		}
	}

	@JavascriptInterface
	public void setSrc(final Object optionsObj, final CompletionHandler completionHandler) {
		RxUtils.runOnUiThread(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean aBoolean) throws Exception {
				JSONObject options = (JSONObject) optionsObj;
				final String taskId = options.optString("taskId");
				String src = options.optString("src");
				if (recorderUtilMap.containsKey(taskId)) {
					AudioRecorderUtil recorderUtil = recorderUtilMap.get(taskId);
					recorderUtil.setNeedAutoStop(false);
					// replace removes every occurrence of the scheme, not only a leading one, e.g.
					// scheme + "audio/a.mp3" becomes "audio/a.mp3".
					if (src.startsWith(Constants.RESOURCE_FILE_SCHEME)) {
						src = src.replace(Constants.RESOURCE_FILE_SCHEME, "");
					}
					// Each setSrc replaces the listener; starPlay and stopPlay emit nothing, and
					// each other callback maps to one "inneraudio.*" event.
					recorderUtil.setCompleteListener(new AudioRecorderUtil.OnPlayCompleteListener() {
						@Override
						public void starPlay() {
						}

						@Override
						public void stopPlay() {
						}

						@Override
						public void onPlayEnd() {
							onServiceEvent("inneraudio.onEnded", taskId);
						}

						@Override
						public void onError(int how) {
							onServiceEvent("inneraudio.onError", taskId);
						}

						@Override
						public void onPrepared() {
							onServiceEvent("inneraudio.onCanplay", taskId);
						}

						@Override
						public void onTimeUpdate() {
							onServiceEvent("inneraudio.onTimeUpdate", taskId);
						}

						@Override
						public void onSeeked() {
							onServiceEvent("inneraudio.onSeeked", taskId);
						}
					});
					// Loading is asynchronous; readiness arrives later as onPrepared, sent on as
					// "inneraudio.onCanplay". An unknown taskId makes setSrc do nothing and emit
					// nothing.
					recorderUtil.startPlayAsync(src, null);
				}
			}
		});
	}

	@JavascriptInterface
	public void stop(final Object optionsObj, final CompletionHandler completionHandler) {
		RxUtils.runOnUiThread(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean aBoolean) throws Exception {
				JSONObject options = (JSONObject) optionsObj;
				String taskId = options.optString("taskId");
				if (recorderUtilMap.containsKey(taskId)) {
					AudioRecorderUtil recorderUtil = recorderUtilMap.get(taskId);
					// Stop is a pause plus the stopped flag, which play reads to restart from
					// position 0.
					recorderUtil.pausePlay();
					recorderUtil.setStopped(true);
				}
				// The stop event is emitted even when no player exists for the taskId.
				onServiceEvent("inneraudio.onStop", taskId);
			}
		});
	}
}
