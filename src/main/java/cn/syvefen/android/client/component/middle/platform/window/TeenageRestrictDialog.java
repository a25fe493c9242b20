/*
 * Blocking dialog fragment, built through newInstance with a message and a URL and tracked in
 * DialogManager under key 2 rather than in ExposeWindow. It records an exposure with the tag
 * teenager when its views are set up, and it cannot be closed by back, an outside tap or cancel.
 * The link opens the given URL and records a click. The confirm button finishes every activity in
 * the tracked stack and then ends the process.
 */
package cn.syvefen.android.client.component.middle.platform.window;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueueUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.lib.common.base.BaseDialogFragment;
import cn.syvefen.android.utils.DialogManager;

import com.syvefen.android.client.component.middle.platform.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TeenageRestrictDialog extends BaseDialogFragment {

    private String content;
    private String teenageModelUrl;

    /**
     * The values travel in the arguments bundle, which fragments keep across recreation;
     * initParams reads them back.
     */
    public static TeenageRestrictDialog newInstance(String content, String teenageModelUrl){
        TeenageRestrictDialog restrictDialog = new TeenageRestrictDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("teenageModelUrl", teenageModelUrl);
        restrictDialog.setArguments(bundle);

        return restrictDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_teenage_restrict;
    }

    @Override
    protected void initParams(Bundle bundle) {
        // getString with a default returns the default when the key is missing or holds null, so
        // newInstance(null, null) gives two empty strings.
        content = bundle.getString("content", "");
        teenageModelUrl = bundle.getString("teenageModelUrl", "");
    }

    @Override
    protected void initViews(View root) {
        WindowQueueUtils.exposureOverall("teenager");
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Returns true only for the back key, which consumes it; other keys return false and are
        // handled normally.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        ((TextView) root.findViewById(R.id.text_desc)).setText(content);
        root.findViewById(R.id.to_webview).setOnClickListener(v -> {
            RingRouter.instance()
                    .route("/H5/H5Activity")
                    .withString("url", H5Helper.buildUrl(teenageModelUrl, new HashMap<>()))
                    .withBoolean("isShare", false)
                    .navigate();
            WindowQueueUtils.clickOverall("teenager");
        });
        root.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            List<Activity> activityStacks = AppListenerHelper.getActivityStacks();
            Iterator<Activity> iterator = activityStacks.iterator();
            while (iterator.hasNext()) {
                Activity next = iterator.next();
                next.finish();
            }
            // Runs after every listed activity has been asked to finish; System.exit ends the
            // process with status 1, so nothing after it runs.
            System.exit(1);
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Key 2 is removed only after the superclass dismiss.
        DialogManager.INSTANCE.removeDialog(2);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Key 2 is added after the superclass show, so the two overrides keep the add and the
        // remove in pairs.
        DialogManager.INSTANCE.addDialog(2);
    }


}
