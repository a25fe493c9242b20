/*
 * Hosts the square camera edit screen. The static launch methods pack the caller's media path,
 * type and editing options into Intent extras. init then reads those extras to build either a
 * PaintCardFragment (when fromPaintCard is true) or a SquareEditFragment into fl_content. The
 * chosen fragment is kept in editFragment, and onActivityResult and onBackPressed delegate to it,
 * so both rely on init having run first. The same extras later feed exit tracking (type) and the
 * page analytics parameters (source).
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity;
import cn.syvefen.android.client.component.middle.platform.event.planet.LoveBellViewEvent;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.mediaedit.redit.AbsEditFuc;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.LaunchCameraModel;
import cn.syvefen.lib.sensetime.ui.page.launch.Presenter;

import com.sinping.iosdialog.dialog.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc 广场的相机编辑页
 */
@Router(path = "/camera/SquareCameraEditActivity")
@StatusBar(show = false)
public class SquareCameraEditActivity extends BasePlatformActivity implements IPageParams {
    /**
     * Set once in init, either reused from the restored FragmentManager state or newly created;
     * every later call from the activity reaches the editor through this reference.
     */
    SquareEditFragment editFragment;
    /**
     * Fragment manager used by init for both the restore lookup and the add transaction.
     */
    final FragmentManager fm = getSupportFragmentManager();

    /**
     * Builds the intent from the application instance and starts it only when context is non-null,
     * so a null caller launches nothing. Unlike the Activity overloads it sets no transition
     * animation, and fromPaintCard here decides which fragment init creates.
     */
    public static void launch(Context context, String type, int cardResId, String path, String bgmPath, String userInputTextImage, ArrayList<String> tags, boolean isFromPaintCard) {
        Intent i = new Intent(MartianApp.getInstance(), SquareCameraEditActivity.class);
        i.putExtra("type", type);
        i.putExtra("cardResId", cardResId);
        i.putExtra("path", path);
        i.putExtra("bgmPath", bgmPath);
        i.putExtra("userInputTextImage", userInputTextImage);
        i.putStringArrayListExtra("tags", tags);
        i.putExtra("fromPaintCard", isFromPaintCard);
        if (context != null) {
            context.startActivity(i);
        }
    }

    /**
     * Minimal entry with only path and type; source stays unset, so params later reports
     * activity_id -100.
     */
    public static void launch(Activity context, String path, String type) {
        Intent i = new Intent(MartianApp.getInstance(), SquareCameraEditActivity.class);
        i.putExtra("path", path);
        i.putExtra("type", type);
        context.startActivity(i);
        context.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * Copies the model's fields into extras. Sticker, filter and avatar extras are added only when
     * present, so those keys are absent from the intent rather than null. The filter is passed
     * twice, as the object and as GSON JSON under filterParamsJson.
     */
    public static void launchFromRingCamera(Activity context, LaunchCameraModel model) {
        Intent i = new Intent(context, SquareCameraEditActivity.class);
        i.putExtra("path", model.getPath());
        i.putExtra("type", model.getType());
        i.putExtra("RingCamera", model.isRingCamera());
        i.putExtra("source", model.getSource());
        i.putStringArrayListExtra("tags", model.getTags());
        i.putExtra("isApplyBeauty", model.isApplyBeauty());
        i.putExtra("material_info_key", model.getMaterialInfos());
        if (model.getStickerParams() != null) {
            i.putExtra("stickerParams", model.getStickerParams());
        }
        if (model.getFilterParams() != null) {
            i.putExtra("filterParams", model.getFilterParams());
            i.putExtra("filterParamsJson", GsonTool.entityToJson(model.getFilterParams()));
        }
        if (model.getAvatarMo() != null) {
            i.putExtra("videoChatAvatarBean", model.getAvatarMo());
        }
        context.startActivity(i);
        context.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * Field-by-field variant of the model overload; it sets no isApplyBeauty, material or avatar
     * extras.
     */
    public static void launchFromRingCamera(Activity context, String path, String type,
                                            boolean isFromRingCamera, StickerParams stickerParams,
                                            FilterParams filterParams, String materialIdStr,
                                            int source, ArrayList<String> tags
    ) {
        Intent i = new Intent(context, SquareCameraEditActivity.class);
        i.putExtra("path", path);
        i.putExtra("type", type);
        i.putExtra("RingCamera", isFromRingCamera);
        i.putExtra("source", source);
        if (stickerParams != null) {
            i.putExtra("stickerParams", stickerParams);
        }
        if (filterParams != null) {
            i.putExtra("filterParams", filterParams);
            i.putExtra("filterParamsJson", GsonTool.entityToJson(filterParams));
        }
        i.putStringArrayListExtra("tags", tags);
        context.startActivity(i);
        context.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * Marks the media as clipped with fromClip true and passes the start and end durations as
     * floats.
     */
    public static void launch(Activity context, String path, String type, float startDuration, float endDuration) {
        Intent i = new Intent(MartianApp.getInstance(), SquareCameraEditActivity.class);
        i.putExtra("path", path);
        i.putExtra("type", type);
        i.putExtra("fromClip", true);
        i.putExtra("startDuration", startDuration);
        i.putExtra("endDuration", endDuration);
        context.startActivity(i);
        context.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * Same as the clip overload above plus totalDuration, stored as a long extra.
     */
    public static void launch(Activity context, String path, String type, float startDuration, float endDuration, long totalDuration) {
        Intent i = new Intent(MartianApp.getInstance(), SquareCameraEditActivity.class);
        i.putExtra("path", path);
        i.putExtra("type", type);
        i.putExtra("fromClip", true);
        i.putExtra("startDuration", startDuration);
        i.putExtra("endDuration", endDuration);
        i.putExtra("totalDuration", totalDuration);
        context.startActivity(i);
        context.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    protected void exitEditPage() {
        // Calling equals on the literal gives false rather than throwing when the type extra is
        // missing, so only video edits record an exit event.
        if ("video".equals(getIntent().getStringExtra("type"))) {
            CameraEventUtilsV3.trackVideoEditExit();
        }
        finish();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.act_new_edit);
        // Steps on the transaction from fm; a new fragment is added to fl_content and the
        // transaction committed at the end.
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        // Only after recreation can fl_content already hold a fragment re-added by the
        // FragmentManager; on a fresh start savedInstanceState is null and the lookup is skipped.
        Fragment restored = savedInstanceState != null ? fm.findFragmentById(R.id.fl_content) : null;

        // A restored PaintCardFragment passes this check too, since newInstance results are
        // assignable to SquareEditFragment, so a restored paint card editor is kept as is.
        if (restored instanceof SquareEditFragment) {
            editFragment = (SquareEditFragment) restored;
        } else if (getIntent().getBooleanExtra("fromPaintCard", false)) {
            editFragment = PaintCardFragment.newInstance(getIntent().getExtras());
        } else {
            editFragment = SquareEditFragment.newInstance(getIntent().getExtras());
        }
        // Adding only a newly built fragment prevents a second editor from being stacked over the
        // restored one after rotation; on a fresh launch restored is null and the add always
        // happens.
        if (editFragment != restored) {
            transaction.add(R.id.fl_content, editFragment);
        }

        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded to the editor after the base class
        // has handled it.
        editFragment.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // Back first leaves thumbnail mode and keeps the page open; only outside that mode can it
        // exit.
        if (editFragment.getNowFuncType() == AbsEditFuc.FuncName.ThumbMode) {
            editFragment.quitThumbMode();
        } else {
            // With edits present, the exit waits for the confirm button; cancel leaves the page
            // untouched.
            if (editFragment.hasEdited()) {
                DialogUtils.D(getContext(), "", "取消", "确认", "返回上一步会丢失当前效果，确认返回？", new DialogUtils.OnBtnClick() {
                    @Override
                    public void sure() {
                        exitEditPage();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            } else {
                exitEditPage();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 关闭夜间模式
        getDelegate().setLocalNightMode(1);
        // The night mode override is set before this call, so the activity is created with it
        // already in place.
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // Posted on every creation, including recreations.
        MartianEvent.post(new LoveBellViewEvent(0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume counts as a page start and sends one exposure event for edit_page with an
        // empty parameter map.
        RingAnalyticsV2.getInstance().onPageStart(this);
        RingAnalyticsV2.getInstance().onEvent("exp","edit_page",new HashMap<>());
    }

    @Override
    public String id() {
        // Fixed page id reported to analytics alongside params.
        return "Camera_ImageVideoEdit";
    }

    @Override
    public Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        // A missing source reads as 0, as with launch(Activity, path, type), and falls to the -100
        // branch; only source 1 maps to activity_id 1.
        int source = getIntent().getIntExtra("source", 0);
        if (source == 1) {
            params.put("activity_id", 1);
        } else {
            // 其他入口统一用 -100
            params.put("activity_id", -100);
        }
        return params;
    }

}
