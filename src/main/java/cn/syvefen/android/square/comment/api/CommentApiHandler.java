/*
 * Static helpers for the friendly-comment agreement and the warning dialogs.
 * requestFriendlyCommentAgreementInfo fetches the agreement state through CommentApiService and
 * stores it in SquareDataCenter. The IfNeed variant skips the request once a non-null value is
 * stored. The two show methods build a dialog, show it on the given FragmentManager, and then log
 * an "exp" analytics event.
 */
package cn.syvefen.android.square.comment.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.comment.bean.FriendlyCommentAgreementBean;
import cn.syvefen.android.square.comment.bean.FriendlyCommentProtocolBean;
import cn.syvefen.android.square.data.SquareDataCenter;
import cn.syvefen.android.square.view.FriendlyCommentAgreementDialog;
import cn.syvefen.android.square.view.FriendlyCommentAgreementListener;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;

public class CommentApiHandler {


    public static void requestFriendlyCommentAgreementInfo() {
        CommentApiService.isNeedSignFriendlyCommentAgreement(new SimpleHttpCallback<FriendlyCommentAgreementBean>() {
            @Override
            public void onNext(FriendlyCommentAgreementBean data) {
                SquareDataCenter.INSTANCE.setFriendlyCommentAgreement(data);
            }

            // Errors only get the default handling and nothing is stored, so the next IfNeed call
            // will request again.
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }

    public static void requestFriendlyCommentAgreementInfoIfNeed() {
        if (SquareDataCenter.INSTANCE.getFriendlyCommentAgreement() != null) {
            return;
        }
        requestFriendlyCommentAgreementInfo();
    }

    public static void showCommentFriendlyWarnDialog(Context context, String title, String msg, String btnText, FragmentManager fragmentManager) {
        // Without a message no dialog is shown and no analytics event is sent. A missing title or
        // button text instead falls back to a string resource.
        if (context == null || fragmentManager == null || TextUtils.isEmpty(msg)) {
            return;
        }
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setDialogType(RingDialogType.P9);
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.c_sq_comment_firendly_warn_title);
        }
        config.setTitle(title);
        if (TextUtils.isEmpty(btnText)) {
            btnText = context.getString(R.string.c_sq_comment_friendly_warn_btn);
        }
        config.setConfirmText(btnText);
        config.setContent(msg);

        // The exposure event fires as soon as show is called, not when the user dismisses the
        // dialog.
        RingDialog.build(config).show(fragmentManager, "Friendly_Comment_Warn");
        RingAnalyticsV2.getInstance().onEvent("exp", "Comment_Sensitive", new HashMap<>());
    }


    /**
     * Returns the dialog so the caller can keep or dismiss it. The protocol bean and listener are
     * set before show, so the dialog already has them when the fragment manager attaches it.
     */
    public static FriendlyCommentAgreementDialog showFriendCommentAgreementDialog(FragmentManager fragmentManager, FriendlyCommentProtocolBean friendlyCommentProtocolBean, FriendlyCommentAgreementListener listener) {
        FriendlyCommentAgreementDialog dialog = new FriendlyCommentAgreementDialog();
        dialog.setFriendlyCommentProtocolBean(friendlyCommentProtocolBean);
        dialog.setListener(listener);
        dialog.show(fragmentManager, "Friendly_Comment_Agreement");
        RingAnalyticsV2.getInstance().onEvent("exp", "Comment_Agree", new HashMap<>());
        return dialog;
    }
}
