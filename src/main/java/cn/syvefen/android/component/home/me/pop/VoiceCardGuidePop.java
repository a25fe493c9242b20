/*
 * Shows a bottom-gravity guide popup that plays a Lottie animation loaded from a zip asset and
 * closes itself when the animation ends. onViewCreated binds the animation view, sets the asset
 * and registers the end listener. showPopupWindow then starts playback after the superclass has
 * shown the window.
 */
package cn.syvefen.android.component.home.me.pop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.home.R;

import com.airbnb.lottie.LottieAnimationView;

import razerdp.basepopup.BaseLazyPopupWindow;

/**
 * 语音名片相关的引导PopupWindow弹窗
 */
public class VoiceCardGuidePop extends BaseLazyPopupWindow {

    //lottie引导动效，动画资源在zip包里
    private LottieAnimationView guideLottieView;

    public VoiceCardGuidePop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.c_usr_pop_voice_card_guide);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        setBackground(null);//不使用默认背景
        setPopupGravity(Gravity.BOTTOM);
        setOutSideTouchable(true);
        // Outside taps reach the views beneath but do not close the popup, so within this class
        // only the animation-end listener dismisses it.
        setOutSideDismiss(false);

        guideLottieView = contentView.findViewById(R.id.guideLottieView);
        guideLottieView.setAnimation("usr_lottie_voice_card_guide.zip");
        guideLottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isShowing()) {//动画播放完成后若弹窗仍在显示，则停止动画并关闭
                    guideLottieView.cancelAnimation();
                    dismiss();
                }
            }
        });
    }

    @Override
    public void showPopupWindow(View target) {
        super.showPopupWindow(target);
        // guideLottieView is assigned only in onViewCreated, so this check skips playback if that
        // callback has not run yet.
        if(guideLottieView != null){
            guideLottieView.playAnimation();
        }
    }
}
