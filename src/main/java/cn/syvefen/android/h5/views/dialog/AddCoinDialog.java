/*
 * A non-cancellable dialog placed near the top of the screen, with the background fully dimmed,
 * that plays a Lottie coin animation over a reward message. The message and amount depend on
 * `type`: sign-in shows `signInCoin`, invite shows a fixed 10 and email binding a fixed 5. The
 * constructor styles the window, and `onCreate` inflates the layout and binds views through
 * `initView`. `show` starts the animation, and when it ends the dialog closes 100 ms later. On
 * sign-in, it also posts a one-time guide event guarded by a stored preference.
 */
package cn.syvefen.android.h5.views.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import logging.Logger2;


public class AddCoinDialog extends Dialog {

    Context context;
    LottieAnimationView ivLot;
    TextView tvCount,ivCount;
    /**
     * One of the `Type` constants. It is read both for the texts and for the guide check after the
     * animation.
     */
    int type;
    /**
     * Only the three-argument constructor sets this. With the two-argument one it stays 0, so a
     * sign-in dialog would show 0.
     */
    int signInCoin;

    public AddCoinDialog(@NonNull Context context,int type) {
        super(context);
        this.context = context;
        this.type = type;
        setDialogTheme();
    }

    public AddCoinDialog(@NonNull Context context,int type,int signInCoin) {
        super(context);
        this.context = context;
        this.type = type;
        this.signInCoin= signInCoin;
        setDialogTheme();
    }

    private void initView(){
        tvCount = findViewById(R.id.tv_count);
        ivCount = findViewById(R.id.iv_count);
        ivLot = findViewById(R.id.iv_lot);
        ivLot.setImageAssetsFolder("icon_add_coin/");
        ivLot.setAnimation("lot_add_coin.json");
        // `setType` writes into the text views, so it only works once `onCreate` has bound them
        // here.
        setType(type);
        ivLot.addAnimatorListener(new SimpleAnimatorListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The Handler runs on the thread that handles the animation-end callback. Any
                // exception from dismissing or posting is only printed.
                new Handler().postDelayed(()->{
                    try {
                        dismiss();
                        // The preference flag is written right after posting, so the guide event
                        // goes out only on the first sign-in reward that finds the flag unset.
                        if (type == Type.TYPE_SIGNIN && !SPUtils.getBoolean("sp_show_to_userhome_guide")) {
                            MartianEvent.post(new EventMessage(EventAction.ACTION_SHOW_SQUARE_USERHOME_GUIDE));
                            SPUtils.put("sp_show_to_userhome_guide", Boolean.TRUE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                },100);
            }
        });
    }

    /**
     * Runs from the constructor. `requestWindowFeature` must come before any content is set, which
     * is why it is done here rather than in `onCreate`.
     */
    private void setDialogTheme(){
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉对话框默认标题栏
        final Window mWindow = getWindow();
        WindowManager.LayoutParams mParam = mWindow.getAttributes();

        mParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; // 以顶部居中定位，以绝对像素的单位变化
        // With TOP gravity, y is the offset from the top edge: 157 dp converted to pixels.
        mParam.y =  Dp2pxUtils.dip2px(157);

        // A dim amount of 1.0 makes the area behind the dialog fully dark. The dim only applies
        // because `FLAG_DIM_BEHIND` is added below.
        mParam.dimAmount = 1.0f;
        mWindow.setAttributes(mParam);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_h5_dialog_add_coin);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    public void setType(int type) {
        this.type = type;
        // A value outside the three cases leaves both text views as the layout defines them.
        switch (type){
            case Type.TYPE_SIGNIN:
                Logger2.d("-------hahfahhfa----------"+signInCoin);
                ivCount.setText(String.valueOf(signInCoin));
                tvCount.setText("恭喜你获得 "+signInCoin+" 金币奖励！");
                break;
            case Type.TYPE_INVITE:
                ivCount.setText("10");
                tvCount.setText("您已成功邀请一位好友加入Ring！\n恭喜您获得 10 金币奖励！");
                break;
            case Type.TYPE_BINDEMAIL:
                ivCount.setText("5");
                tvCount.setText("您已成功绑定邮箱!\n恭喜您获得 5 金币奖励！");
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        ivLot.playAnimation();
    }

    /**
     * Source-retention IntDef: it only lets lint check the int arguments and does not exist at
     * runtime.
     */
    @IntDef({Type.TYPE_SIGNIN,Type.TYPE_INVITE,Type.TYPE_BINDEMAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{
        int TYPE_SIGNIN = 1;
        int TYPE_INVITE = 2;
        int TYPE_BINDEMAIL = 3;
    }
}
