/*
 * A full-area view that inflates the common loading layout and plays a Lottie spinner, with an
 * optional message. The camera flag is read in init, so only the two-argument constructor can turn
 * camera mode on. Camera mode stretches the root to the screen, adds a translucent white
 * background and loads the animation from assets instead of a raw resource. setMsg and setLottie
 * change the animation only when none is playing, and every touch is consumed.
 */
package cn.syvefen.android.client.component.middle.platform.base.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.airbnb.lottie.LottieAnimationView;

import cn.syvefen.android.square.utils.PrologueLottiePlayKt;
import com.syvefen.android.client.component.middle.platform.R;

import java.io.File;

public class LoadingView extends FrameLayout {
    private TextView msgView;
    private LottieAnimationView lotLoading;
    private FrameLayout rootLayout;
    private int rawId;
    boolean isCamera;

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public LoadingView(Context context, boolean isCamera) {
        super(context);
        // Assigned before init is called, because init reads it to choose the layout size and the
        // animation source.
        this.isCamera = isCamera;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_common_loading, this);
        msgView = findViewById(R.id.loading_msg);
        lotLoading = findViewById(R.id.lotLoading);
        rootLayout = findViewById(R.id.rootLayout);
        if (isCamera){
            // Fixed screen-size params, with the navigation bar left out, replace whatever size
            // the layout gave the root.
            rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(),ScreenUtils.getScreenHeightWithoutNav(context)));
            rootLayout.setBackgroundColor(Color.parseColor("#66FFFFFF"));
        }
        if (isCamera){
            lotLoading.setImageAssetsFolder("icon_loading/");
            lotLoading.setAnimation("lot_loading.json");
            lotLoading.playAnimation();
        }else {
            lotLoading.setAnimation(R.raw.lot_loading);
            lotLoading.playAnimation();
        }
    }

    public void pause(){
        lotLoading.pauseAnimation();
    }

    public void play(){
        lotLoading.playAnimation();
    }

    public void setLotLoadingWidth(int width){
        // Expects lotLoading's parent in the inflated layout to be a LinearLayout, or the cast
        // fails; width is used for both sides, so the animation stays square.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lotLoading.getLayoutParams();
        params.width = width;
        params.height = width;
        lotLoading.setLayoutParams(params);
    }

    public void setLottie(Object lottie){
        // Does nothing while an animation is playing. A String is an asset name, a File is passed
        // to a helper, and an Integer is a raw resource id; any other value, null included, just
        // replays the current animation.
        if (!lotLoading.isAnimating()){
            if (lottie  instanceof String){
                lotLoading.setAnimation((String) lottie);
            }else if(lottie instanceof File){
                PrologueLottiePlayKt.setAnimation(lotLoading, (File) lottie);
            }else if(lottie instanceof Integer){
                lotLoading.setAnimation((Integer) lottie);
            }
            lotLoading.playAnimation();
        }
    }

    public void setMsg(String msg) {
        msgView.setText(msg);
        if (!lotLoading.isAnimating()) {
            if (isCamera){
                lotLoading.setImageAssetsFolder("icon_loading/");
                lotLoading.setAnimation("lot_loading.json");
                lotLoading.playAnimation();
            } else {
                // Picks the plain spinner when there is no text and the progress variant
                // otherwise; for example, setMsg("") uses lot_loading.
                lotLoading.setAnimation(TextUtils.isEmpty(msg) ? R.raw.lot_loading : R.raw.lot_loading_progress);
                lotLoading.playAnimation();
            }
        }
    }

    public void setMsgColor(int color) {
        msgView.setTextColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event, so touches on the loading area never reach the views
        // behind it.
        return true;
    }
}
