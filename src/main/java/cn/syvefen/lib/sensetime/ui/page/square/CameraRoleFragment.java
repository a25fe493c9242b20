/*
 * Shows a bottom slide-up dialog with a rule title and description from a SpreadInfoDtoBean.
 * newInstance stores the bean in the fragment arguments, and initViews reads it back to fill the
 * text views and make the join button close the dialog.
 */
package cn.syvefen.lib.sensetime.ui.page.square;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.SpreadInfoDtoBean;

/**
 * 相机弹窗
 */
public class CameraRoleFragment extends BottomTouchSlideDialogFragment {

    private static final String KEY_DATA = "KEY_DATA";

    public static CameraRoleFragment newInstance(SpreadInfoDtoBean spreadInfoDtoBean) {
        Bundle bundle = new Bundle();
        // Keeping the bean in the arguments rather than a field lets Android restore it when the
        // fragment is recreated.
        bundle.putSerializable(KEY_DATA, spreadInfoDtoBean);
        CameraRoleFragment fragment = new CameraRoleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_camera_role;
    }

    @Override
    protected void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        SpreadInfoDtoBean data = (SpreadInfoDtoBean) bundle.getSerializable(KEY_DATA);
        // If there are no arguments or bean, or no context, the views keep their layout text and
        // the join button gets no listener.
        if (data == null || getContext() == null) {
            return;
        }

        // Null or empty strings leave the layout's own text in place instead of blanking it.
        if (!TextUtils.isEmpty(data.ruleTitle)) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(data.ruleTitle);
        }
        if (!TextUtils.isEmpty(data.ruleDescribe)) {
            ((TextView) view.findViewById(R.id.tv_content)).setText(data.ruleDescribe);
        }
        view.findViewById(R.id.tv_join).setOnClickListener(v -> dismiss());
    }
}
