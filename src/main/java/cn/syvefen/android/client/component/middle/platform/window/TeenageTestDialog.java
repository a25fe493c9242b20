/*
 * Full-height bottom dialog, non-cancellable, with two links. The test link opens the FBI_QUESTION
 * H5 page. The standard link opens a fixed external article address. Neither link closes the
 * dialog. The instance registers with MartianEvent in show and unregisters in dismiss, so it
 * receives events only while shown.
 */
package cn.syvefen.android.client.component.middle.platform.window;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.syvefen.android.client.component.middle.platform.R;
import com.sinping.iosdialog.dialog.widget.base.BottomBaseDialog;

import java.util.HashMap;

public class TeenageTestDialog extends BottomBaseDialog {

    private LayoutInflater inflater;
    private TextView tvGoTest;
    private TextView tvSeeStandard;

    /**
     * onCreateView depends on the inflater that init sets here.
     */
    public TeenageTestDialog(Context context) {
        super(context);
        init(context);
    }


    private void init(Context context) {
        widthScale(1.0f);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        MartianEvent.unregister(this);
    }

    @Override
    public void setUiBeforeShow() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // Back and outside taps are ignored, so the dialog closes only when code calls dismiss.
        setCancelable(false);
    }

    @Override
    public View onCreateView() {
        View view = inflater.inflate(R.layout.dialog_teenage_test, null);
        //防止点击弹窗背后的控件
        view.setOnTouchListener((v, event) -> true);
        tvGoTest = view.findViewById(R.id.tv_go_test);
        tvSeeStandard = view.findViewById(R.id.tv_see_standard);
        RxUtils.clicks(view1 -> {
            RingRouter.instance()
                    .route("/H5/H5Activity")
                    .withString("url",H5Helper.buildUrl(Const.H5URL.FBI_QUESTION,new HashMap<>()))
                    .withBoolean("isShare",false)
                    .navigate();
        },tvGoTest);
        RxUtils.clicks(view1 -> {
            RingRouter.instance()
                    .route("/H5/H5Activity")
                    .withString("url",H5Helper.buildUrl("https://mp.weixin.qq.com/s/Z_jY_8-jqIJO7e9udqkhDg?deviceId=00000000-0000-0000-0000-000000000000&userId=10000001&mode=daytime&anonymous=false&userIdEcpt=USER_ID_ECPT_PLACEHOLDER&version=3.8.28&token=TOKEN_PLACEHOLDER",new HashMap<>()))
                    .withBoolean("isShare",false)
                    .navigate();
        },tvSeeStandard);
        return view;
    }

    @Override
    public void show() {
        super.show();
        // Registration follows super.show and is undone in dismiss; a show without a dismiss
        // leaves this instance registered.
        MartianEvent.register(this);
    }

}
