/*
 * Previews a captured expression image from a file path, lets the user edit a caption over it, and
 * uploads a finished GIF. launch checks that the file exists before starting the activity with
 * type, content, path and saveImg extras. init then reads content and path, fills the caption
 * views and loads the image with Glide. Tapping the caption label swaps it for an edit field under
 * a gray overlay, and tapping the overlay copies the edited text back. When the presenter reports
 * a saved GIF through onGifSaveSuccess, the file is uploaded; on success it is passed to
 * MediaUtils.insertImage, announced by two events, and the activity closes.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_expression;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.MediaUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.ImageInsertEvent;
import cn.syvefen.lib.sensetime.bean.TakeExpressionFinishEvent;
import cn.syvefen.lib.sensetime.utils.CallBack;
import cn.syvefen.lib.sensetime.utils.STLicenseUtils;
import cn.syvefen.lib.sensetime.utils.Tools;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.widget.toast.MateToast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

@StatusBar(show = false)
public class EditExpressionActivity extends BasePlatformActivity<Presenter> implements IView {
    /**
     * Caption text taken from the "content" extra in init. It is not updated when the user edits
     * the caption; the edited text lives only in the label and the edit field.
     */
    private String content;
    private TextView tvGifAddText;
    private FrameLayout flGray;

    /**
     * A path that FileHelper reports as missing ends here with a toast and no activity start. The
     * fromFaceMatch flag travels under the key "saveImg", not under its own name.
     */
    public static void launch(String type, String path, String content, boolean fromFaceMatch) {
        if (!FileHelper.isFileExists(CornerStone.getContext(), path)) {
            ToastUtils.show("预览文件失败，请重新拍摄或录制");
            return;
        }
        ActivityUtils.jump(EditExpressionActivity.class, intent -> {
            intent.putExtra("type", type);
            intent.putExtra("content", content);
            intent.putExtra("path", path);
            intent.putExtra("saveImg", fromFaceMatch);
        });
    }

    @Override
    protected void bindEvent() {
        // Both the close and the download buttons only finish the activity.
        $clicks(R.id.close, v -> finish());
        $clicks(R.id.download_to_col, v -> finish());

        // Enters edit mode by showing the overlay and edit field and hiding the label. Focus and
        // the soft keyboard are requested 300 ms later, posted on the edit text itself, rather
        // than straight after the visibility change.
        $clicks(R.id.tvGifAddText, v -> {
            flGray.setVisibility(View.VISIBLE);
            vh.setVisible(R.id.etGifAddText, true);
            vh.setVisible(R.id.tvGifAddText, false);
            EditText editText = vh.getView(R.id.etGifAddText);
            editText.postDelayed(() -> {
                editText.requestFocus();
                Tools.showSoftInput(EditExpressionActivity.this, true);
            }, 300);
        });

        // Leaves edit mode, which is the only step that copies the edited text into the label
        // before the keyboard is hidden.
        $clicks(R.id.flGray, v -> {
            flGray.setVisibility(View.INVISIBLE);
            vh.setVisible(R.id.etGifAddText, false);
            vh.setVisible(R.id.tvGifAddText, true);
            EditText editText = vh.getView(R.id.etGifAddText);
            vh.setText(R.id.tvGifAddText, editText.getText().toString());
            Tools.showSoftInput(editText, false);
        });

    }

    @Override
    protected void init(Bundle bundle) {
        setContentView(R.layout.act_edit_expression);
        content = getIntent().getStringExtra("content");
        tvGifAddText = vh.getView(R.id.tvGifAddText);
        flGray = vh.getView(R.id.flGray);
        // StringUtils.isEmpty is true for both null and "", so either case leaves both views with
        // their layout text.
        if (!StringUtils.isEmpty(content)) {
            tvGifAddText.setText(content);
            vh.setText(R.id.etGifAddText, content);
        }
        vh.setVisible(R.id.gifLayout, true);
        Glide.with(this).asDrawable().transition(new DrawableTransitionOptions().crossFade())
                .load(getIntent().getStringExtra("path"))
                .into((ImageView) vh.getView(R.id.gif));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1101, non-null data and a non-empty "picker_result"
        // list reaches addExpression; any other result returns silently.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1101) {
            if (data == null) {
                return;
            }
            ArrayList<String> imageList = data.getStringArrayListExtra("picker_result");
            if (ListUtils.isEmpty(imageList)) {
                return;
            }
            StApp.getInstance().getCall().addExpression(EditExpressionActivity.this, imageList, false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failed license check only shows a toast; the activity keeps running.
        if (!STLicenseUtils.checkLicense(this)) {
            runOnUiThread(() -> MateToast.showToast("请检查License授权！"));
        }
    }

    /**
     * The loading dialog shown here is dismissed by both callbacks. On error the message is shown
     * and the activity stays open. On success the same path goes to the media insert and to both
     * events, in that order, before finish.
     */
    @Override
    public void onGifSaveSuccess(String path, boolean fromFaceDetect, boolean fromFaceMatch) {
        StApp.getInstance().getCall().showLoading(this);
        StApp.getInstance().getCall().uploadExpression(this, path, new CallBack() {
            @Override
            public void onError(String err, Throwable throwable) {
                ToastUtils.show(err);
                StApp.getInstance().getCall().dismissLoading();
            }

            @Override
            public void onSuccess() {
                StApp.getInstance().getCall().dismissLoading();
                MediaUtils.insertImage(path);
                MartianEvent.post(new TakeExpressionFinishEvent(path));
                MartianEvent.post(new ImageInsertEvent(path));
                finish();
            }
        });
    }

    @Override
    protected Presenter createPresenter() {
        // Presenter casts this view to Activity when showing its loading dialog, so the view must
        // be an Activity.
        return new Presenter(this);
    }

}
