/*
 * Non-cancellable dialog, tagged TEENAGE_REPORT_DIALOG, which IdentityDialog registers with
 * ExposeWindow.Manager while it is shown. It has three controls. One link opens the feedback H5
 * page with type FBI and leaves the dialog open. The confirm button opens the real-name
 * verification H5 page with type report and then closes the dialog. The close icon only dismisses
 * it.
 */
package cn.syvefen.android.client.component.middle.platform.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.window.ExposeWindow.Identity;

import com.syvefen.android.client.component.middle.platform.R;

import java.util.HashMap;
import java.util.Map;

public class TeenageReportDialog extends IdentityDialog {
    public TeenageReportDialog(@NonNull Context context) {
        super(context);
        // requestWindowFeature must come before setContentView, which happens in onCreate, so the
        // theme is set from the constructor.
        setDialogTheme();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_teenage_report);
        setCanceledOnTouchOutside(false);
        // Neither back nor an outside tap closes it, so only the confirm and close buttons remove
        // it and its Manager entry.
        setCancelable(false);
        initView();
    }

    private void initView() {

        findViewById(R.id.to_webview).setOnClickListener(v -> {
            Map<String, String> params = new HashMap<>();
            // The params map is passed with the base URL to H5Helper.buildUrl; this link does not
            // dismiss, so the dialog is still there after returning.
            params.put("type","FBI");
            RingRouter.instance()
                    .route("/H5/H5Activity")
                    .withString("url", H5Helper.buildUrl(Const.H5URL.FEEDBACK_NEW, params))
                    .withBoolean("isShare", false)
                    .navigate();
        });
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            Map<String, String> params = new HashMap<>();
            params.put("type","report");
            RingRouter.instance()
                    .route("/H5/H5Activity")
                    .withString("url", H5Helper.buildUrl(Const.H5URL.VERIFY_REAL_NAME, params))
                    .withBoolean("isShare", false)
                    .navigate();
            // Navigation is started first, then dismiss, which goes through IdentityDialog and
            // removes the Manager entry.
            this.dismiss();
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            this.dismiss();
        });
    }

    private void setDialogTheme() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background lets the layout's own shape show, while FLAG_DIM_BEHIND dims
        // the screen underneath.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public int getIdentity() {
        // The id recorded by ExposeWindow.Manager when this dialog is shown.
        return Identity.TEENAGE_REPORT_DIALOG;
    }
}
