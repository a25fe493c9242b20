/*
 * Watches the paid time left in a video call. checkRecharge runs repeatedly and only queries the
 * server when remainTime is a multiple of 5 or equals 1; otherwise it reports success right away.
 * A check first requires that the call heartbeat arrived since the previous check. The server
 * reply then either shows a recharge-tips dialog with a CountDownTimer that ends the call when it
 * runs out, ends the call, or cancels the countdown. hasDismiss, rechargeTipsDialog and
 * countDownTimer are shared by the callbacks, cancelRecharge and onDestroy.
 */
package cn.syvefen.android.component.chat.presenter;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import cn.syvefen.android.chat.bean.CallCheckData;
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.component.chat.api.ChatApiService;
import cn.syvefen.android.component.chat.dialog.CallRechargeTipsDialog;
import cn.syvefen.android.component.chat.helper.VideoChatEngine;
import cn.syvefen.android.component.chat.helper.VideoChatLog;
import cn.syvefen.android.component.chat.model.VideoChatModel;
import cn.syvefen.android.component.chat.view.VideoChatView;
import cn.syvefen.android.lib.common.base.BaseDialogFragment;
import cn.syvefen.android.middle.FunctionCallback;
import cn.syvefen.android.utils.LogWithLine;
import cn.syvefen.lib.basic.mvp.MartianPresenter;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.disposables.CompositeDisposable;

public class VideoChatPresenter extends MartianPresenter<VideoChatView, VideoChatModel> {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public VideoChatPresenter(VideoChatView iView) {
        super(iView);
    }

    /**
     * True while no recharge dialog is showing. It becomes false when the dialog is shown and true
     * again on dismiss or cancelRecharge.
     */
    boolean hasDismiss = true;
    CallRechargeTipsDialog rechargeTipsDialog;
    CountDownTimer countDownTimer = null;

    /**
     * Stops the countdown without ending the call and drops the dialog reference without
     * dismissing it.
     */
    public void cancelRecharge() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        hasDismiss = true;
        rechargeTipsDialog = null;
    }

    private void countdown() {
        // remainTime is counted in seconds (it is multiplied by 1000 below), for example 30 gives
        // a 30000 ms timer.
        long remainTimeMs = VideoChatEngine.getInstance().remainTime;
        LogWithLine.INSTANCE.d("VideoChatEngine", "countdown remainTimeInSeconds: " + remainTimeMs);

        // The old timer is cancelled so only one countdown can end the call.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(remainTimeMs * 1000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                // Integer division truncates, so 29500 ms shows as 29 seconds.
                long second = millisUntilFinished / 1000;
                if (!hasDismiss && null != rechargeTipsDialog) {
                    rechargeTipsDialog.updateSeconds((int) second);
                }
            }


            @Override
            public void onFinish() {
                LogWithLine.INSTANCE.d("VideoChatEngine", "endChat");
                VideoChatLog.addRecord("countdown_endchat");
                iView.endChat();
            }
        }.start();
    }

    /**
     * 检查余额不足的逻辑
     */
    public void checkRecharge(FunctionCallback callback) {

        StringBuilder sb = new StringBuilder();
        sb.append(" checkRecharge remainTime： ");
        sb.append(VideoChatEngine.getInstance().remainTime);


        // For example, remainTime 10 or 1 triggers a server check, while 7 calls callback.success
        // at once.
        if (VideoChatEngine.getInstance().remainTime % 5 == 0 || VideoChatEngine.getInstance().remainTime == 1) {
            //当前心跳没接到，结束通话
            if (!VideoChatEngine.getInstance().call_heartbeat) {
                LYBTrack.onPerfEvent("call_heartbeat_hangup");
                if (null != iView) {
                    iView.endChat();
                }
                // Returns without calling callback.success.
                return;
            } else {
                VideoChatEngine.getInstance().call_heartbeat = false;
                ChatApiService.callCheck(VideoChatEngine.getInstance().channelId, new SimpleHttpCallback<CallCheckData>() {
                    @Override
                    public void onError(int code, String error) {
                        // Any request failure ends the call.
                        if (null != iView) {
                            iView.endChat();
                        }
                    }

                    @Override
                    public void onNext(CallCheckData callCheckData) {
                        if (null == callCheckData) {
                            // A null reply returns without calling the callback.
                            return;
                        }
                        // A missing remainTime becomes 1, which makes the next checkRecharge run a
                        // server check again.
                        VideoChatEngine.getInstance().remainTime = callCheckData.getRemainTime() == null ? 1 : callCheckData.getRemainTime();
                        if ("20".equals(callCheckData.getCode().toString())) {
                            // Only the first "20" reply creates the dialog and starts the timer.
                            // Later "20" replies while it exists just report success and leave the
                            // timer running.
                            if (null == rechargeTipsDialog) { //余额不足弹窗不存在
                                if (null == callCheckData.getCoin()) {
                                    // A missing coin value is shown as "0".
                                    callCheckData.setCoin("0");
                                }
                                rechargeTipsDialog = CallRechargeTipsDialog.newInstance(callCheckData.getCoin());
                                rechargeTipsDialog.setOnDismissListener(new BaseDialogFragment.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        rechargeTipsDialog = null;
                                        hasDismiss = true;
                                    }
                                });
                                // iView must be a FragmentActivity for this cast to work.
                                rechargeTipsDialog.show(((FragmentActivity) iView).getSupportFragmentManager(), "CallRechargeTipsDialog");
                                hasDismiss = false;
                                // The countdown starts from the remainTime just stored above.
                                countdown();
                            } else {
                                callback.success();
                                return;
                            }
                        } else if ("10".equals(callCheckData.getCode().toString())) {
                            if (null != countDownTimer) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            rechargeTipsDialog = null;
                            iView.endChat();
                        } else {
                            if (null != countDownTimer) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                        }
                        // Reached after the "10" branch, the "other code" branch and a newly
                        // created dialog. The call then also ends if the server reported less than
                        // 1 second, for example 0.
                        callback.success();
                        if (VideoChatEngine.getInstance().remainTime < 1) {
                            iView.endChat();
                        }
                    }
                });
            }
        } else {
            callback.success();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled but its reference is kept.
        disposables.dispose();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected VideoChatModel createModel() {
        return new VideoChatModel();
    }
}
