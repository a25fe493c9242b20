/*
 * Plays Lottie animations in a ChatLottieDialog shown through a fragment's child fragment manager.
 * One method plays a fixed animation tagged CloseFriend, and the other plays a caller-supplied
 * animation tagged HiExpression.
 */
package cn.syvefen.android.component.chat.utils;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.syvefen.android.component.chat.dialog.ChatLottieDialog;

public class ChatDialogUtils {

    public static void playCloseFriendLottie(Fragment fragment) {
        if (fragment == null || fragment.getChildFragmentManager() == null) return;
        String lottieUrl = "https://img.cdn.example/app-source-prod/app-1/38/c_ct_close_friend_lottie.zip";
        ChatLottieDialog chatLottieDialog = (ChatLottieDialog) ChatLottieDialog.Companion.newInstance(lottieUrl);
        chatLottieDialog.show(fragment.getChildFragmentManager(), "CloseFriend");
    }


    public static void playHiExpressionLottie(Fragment fragment, String lottieUrl) {
        // A null fragment, or a URL that is null or "", shows nothing.
        if (fragment == null || fragment.getChildFragmentManager() == null || TextUtils.isEmpty(lottieUrl))
            return;
        ChatLottieDialog chatLottieDialog = (ChatLottieDialog) ChatLottieDialog.Companion.newInstance(lottieUrl);
        chatLottieDialog.show(fragment.getChildFragmentManager(), "HiExpression");
    }
}
