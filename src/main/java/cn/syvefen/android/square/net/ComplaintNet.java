/*
 * Sends a Complaint through ComplaintService.report and reports success or failure as a boolean
 * through NetCallback. Both methods send the same request. complaintExpression also shows a
 * success toast, built from the app's string resources, once the request succeeds. A null callback
 * is skipped, but the request is still sent and, in complaintExpression, the toast still shows.
 */
package cn.syvefen.android.square.net;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.complaint.ComplaintService;
import cn.syvefen.android.square.complaint.bean.Complaint;
import cn.syvefen.lib.widget.toast.MateToast;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class ComplaintNet {
    public interface NetCallback {
        void onCallback(boolean isSuccess);
    }

    public void complaint(Complaint complaint, NetCallback callback) {
        ComplaintService.report(complaint, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int i, String errorMessage) {
                super.onError(i, errorMessage);
                if (callback != null) {
                    callback.onCallback(false);
                }
            }

            @Override
            public void onNext(Object data) {
                if (callback != null) {
                    callback.onCallback(true);
                }
            }
        });
    }

    public void complaintExpression(Complaint complaint, NetCallback callback) {
        ComplaintService.report(complaint, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int i, String errorMessage) {
                super.onError(i, errorMessage);
                if (callback != null) {
                    callback.onCallback(false);
                }
            }

            @Override
            public void onNext(Object data) {
                if (callback != null) {
                    callback.onCallback(true);
                }
                // Runs after the callback and even when the callback is null. The error path only
                // calls super.onError and shows no toast here.
                MateToast.showToast(CornerStone.getContext().getString(R.string.square_report_suc));
            }
        });
    }
}
