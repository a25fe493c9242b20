/*
 * Bottom sheet dialog that shows a reach-strategy scene from a SceneResult: a title, body text, an
 * image and a row of action buttons. Callers set sceneResult and the public iTraceLog before
 * showing. setUiBeforeShow then fills the views bound in onCreateView, adds one button per usable
 * ButtonVO and reports an exposure. Button taps navigate, report a click and dismiss, while the
 * close icon reports a close and dismisses.
 */
package cn.syvefen.android.component.home.me.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.middle.scene.ButtonVO;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.sinping.iosdialog.dialog.widget.base.BottomBaseDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadNewToolDialog extends BottomBaseDialog {

    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivImage;
    private ImageView ivClose;
    private LinearLayout llButtonContainer;
    private LayoutInflater inflater;

    private SceneResult sceneResult;

    /**
     * Used without a null check on exposure, button click and close click, so it must be assigned
     * before the dialog is shown with a non-null scene result.
     */
    public BaseGlobalWindowTask.ITraceLog iTraceLog;
    public HeadNewToolDialog(Context context) {
        super(context);
        init(context);
    }

    public HeadNewToolDialog(Context context, View clickView) {
        super(context, clickView);
        init(context);
    }

    private void init(Context context) {
        widthScale(1f);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public View onCreateView() {
        View dialogView = inflater.inflate(R.layout.c_usr_dialog_new_tool, null);
        // 拦截弹窗内容区域的触摸事件
        dialogView.setOnTouchListener((view, motionEvent) -> {
            return true;
        });
        tvTitle = dialogView.findViewById(R.id.tv_title);
        tvContent = dialogView.findViewById(R.id.tv_content);
        ivImage = dialogView.findViewById(R.id.img_head);
        ivClose = dialogView.findViewById(R.id.ivClose);
        llButtonContainer = dialogView.findViewById(R.id.llButtonContainer);
        return dialogView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    public void setSceneResult(SceneResult sceneResult) {
        this.sceneResult = sceneResult;
    }

    @Override
    public void setUiBeforeShow() {
        // Without a scene result the inflated layout is shown unchanged, and no exposure is
        // reported.
        if (sceneResult == null) {
            return;
        }
        tvTitle.setText(sceneResult.getTitle());
        tvContent.setText(sceneResult.getContent());

        List<ButtonVO> buttonVOS = sceneResult.getButtonList();
        if (buttonVOS != null ) {
            for (ButtonVO buttonVO : buttonVOS ) {
                // An entry is skipped when it is null, its jump type is -1 or its label is empty.
                // For example, three entries where one has an empty message produce two buttons.
                if (buttonVO == null || buttonVO.getJumpType() == -1 || TextUtils.isEmpty(buttonVO.getButtonMessage())) {
                    continue;
                }
                TextView textView = new TextView(getContext());
                textView.setText(buttonVO.getButtonMessage());
                textView.setOnClickListener(v -> {
                    RingRouter.instance().build(buttonVO.getJumpUrl()).navigate(getContext());
                    // This also calls iTraceLog.traceSuccessClick, so each button tap reaches both
                    // the analytics event and the trace log before dismiss.
                    trackClick_Reach_Strategy_Position_Click(sceneResult);
                    dismiss();
                });
                // Each button is 40 dp high with 8 dp start and end margins, and weight 1 gives
                // every button an equal share of any space the container distributes by weight.
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ScreenUtils.dpToPx(40));
                listParams.weight = 1;
                listParams.setMarginStart((int) ScreenUtils.dpToPx(8));
                listParams.setMarginEnd((int) ScreenUtils.dpToPx(8));
                // Jump type 0 gets the cancel-style colours and type 1 the blue ones; any other
                // type keeps the default TextView colour and no background.
                if (buttonVO.getJumpType() == 0) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_01));
                    textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.c_usr_shape_rect_cancel_no_night));
                } else if (buttonVO.getJumpType() == 1) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_00));
                    textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rect_blue_no_night));
                }
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                llButtonContainer.addView(textView, listParams);
            }
        }

        // The close icon is shown only when the scene asks for it; otherwise it is hidden and no
        // click listener is set here.
        if (sceneResult.isShowCloseBtn()) {
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(v -> {
                iTraceLog.traceCloseClick();
                dismiss();
            });
        } else {
            ivClose.setVisibility(View.GONE);
        }

        Glide.with(CornerStone.getContext())
                .load(CDNSwitchUtils.preHandleUrl(sceneResult.getShowImage()))
                .into(ivImage);

        // Reported last, after every view is filled, and only for a non-null scene result because
        // of the early return above.
        trackExpo_Reach_Strategy_Position_Expose(sceneResult);
    }

    /**
     * Sends positionDetailCode and the strategy id as a click event, then notifies iTraceLog of a
     * successful click.
     */
    public void trackClick_Reach_Strategy_Position_Click(SceneResult result) {
        Map<String, Object> map = new HashMap<>();
        map.put("positionDetailCode", result.getPositionDetailCode());
        map.put("reach_strategy_id", result.getId());
        RingAnalyticsV2.getInstance().onEvent("clk", "Reach_Strategy_Position_Click", map);
        iTraceLog.traceSuccessClick();
    }

    /**
     * Uses the same properties as the click event but sends them as an exposure, followed by
     * iTraceLog.traceExpose.
     */
    public void trackExpo_Reach_Strategy_Position_Expose(SceneResult result) {
        Map<String, Object> map = new HashMap<>();
        map.put("positionDetailCode", result.getPositionDetailCode());
        map.put("reach_strategy_id", result.getId());
        RingAnalyticsV2.getInstance().onEvent("exp", "Reach_Strategy_Position_Expose", map);
        iTraceLog.traceExpose();
    }
}
