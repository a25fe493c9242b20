/*
 * Hosts the image and video edit screen. Each static launcher packs the path, media type and
 * origin flags into Intent extras, starts this activity, and, except the video-clip launchers,
 * applies a fade transition. init reads some of those extras and hosts the whole extras bundle in
 * one of two fragments, CommonImageEditFragment or CommonEditFragmentNew. After a state restore it
 * instead reattaches whichever of the two the FragmentManager already holds. The two fragment
 * fields are checked in the same order, editFragment first, to route back presses and activity
 * results to the hosted fragment.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity;
import cn.syvefen.android.client.component.middle.platform.utils.ABConsts;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.mediaedit.redit.AbsEditFuc;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.page.editfunc.CommonImageEditFragment;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.LaunchCameraModel;
import cn.syvefen.lib.sensetime.ui.page.launch.Presenter;

import com.sinping.iosdialog.dialog.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于处理视频、图片的裁剪、滤镜、表情、特效等操作
 *
 */
@StatusBar(show = false)
@Router(path = "/edit/commonEditActivity")
public class NewEditActivity extends BasePlatformActivity implements IPageParams {
    /**
     * Each pass through init sets at most one of editFragment and imageEditFragment. When neither
     * is set, back presses and forwarded results are ignored.
     */
    CommonEditFragmentNew editFragment;
    private CommonImageEditFragment imageEditFragment;
    /**
     * Read from the fromGroupChat extra in init. The LaunchCameraModel launcher writes that extra
     * only when it is true. The flag decides the analytics page id returned by id().
     */
    private boolean fromGroupChat;
    private boolean fromVote;
    /**
     * Defaults to -1 when the Intent carries no source extra.
     */
    private int source;

    /**
     * Taken once at construction and reused by init for both the restore lookup and the add
     * transaction.
     */
    final FragmentManager fm = getSupportFragmentManager();

    /**
     * Applies the animations to whatever activity is currently on top, normally the caller that
     * just started this one. Does nothing when there is no top activity.
     */
    private static void onPendingTransition(int enterAnim, int exitAnim) {
        if (MartianApp.getInstance().getTopActivity() != null) {
            MartianApp.getInstance().getTopActivity().overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * 跳转到编辑页
     *
     * @param path     图片路径
     * @param type     类型；值为image或者video
     * @param fromChat true从聊天界面调起编辑界面
     */
    public static void launch(String path, String type, boolean fromChat) {
        // With no top activity there is nothing to start from, so the call silently does nothing.
        if (MartianApp.getInstance().getTopActivity() == null) {
            return;
        }

        Intent intent = new Intent(MartianApp.getInstance().getTopActivity(), NewEditActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("fromChat", fromChat);
        intent.putExtra("type", type);
        MartianApp.getInstance().getTopActivity().startActivity(intent);
        onPendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * 从预览界面跳转到编辑页
     *
     */
    public static void launchFromPreview(String path,
                                         String type,
                                         int source, boolean fromVote) {
        // fromChat is forced to false and fromPreview to true.
        if (MartianApp.getInstance().getTopActivity() == null) {
            return;
        }

        Intent intent = new Intent(MartianApp.getInstance().getTopActivity(), NewEditActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("fromChat", false);
        intent.putExtra("fromPreview", true);
        intent.putExtra("source", source);
        intent.putExtra("type", type);
        intent.putExtra("fromVote", fromVote);
        MartianApp.getInstance().getTopActivity().startActivity(intent);
        onPendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }


    /**
     * 从Ring的相机跳转进来
     *
     * @param path          路径
     * @param type          类型：image或者video
     * @param fromChat      是否从聊天中来
     * @param ringCamera    是否是Ring的相机
     * @param stickerParams 贴纸的信息
     */
    public static void launchFromRingCamera(String path, String type, boolean fromChat, boolean ringCamera,
                                            StickerParams stickerParams, FilterParams filterParams) {
        // filterParams, when present, is stored twice: as the object itself and as a Gson JSON
        // string under filterParamsJson. init forwards all extras, so the fragment gets both
        // forms.
        if (MartianApp.getInstance().getTopActivity() == null) {
            return;
        }

        Intent intent = new Intent(MartianApp.getInstance().getTopActivity(), NewEditActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("fromChat", fromChat);
        intent.putExtra("type", type);
        intent.putExtra("RingCamera", ringCamera);
        if (stickerParams != null) {
            intent.putExtra("stickerParams", stickerParams);
        }
        if (filterParams != null) {
            intent.putExtra("filterParams", filterParams);
            intent.putExtra("filterParamsJson", GsonTool.entityToJson(filterParams));
        }

        MartianApp.getInstance().getTopActivity().startActivity(intent);
        onPendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * 视频跳转
     */
    public static void launchFromVideoClipping(String path, int source, int index, long publicId) {
        // type is fixed to video, and fromClip and fromPreview are both set. Starting goes through
        // ActivityUtils.jump instead of the top-activity check, and no transition override
        // follows.
        ActivityUtils.jump(NewEditActivity.class, intent -> {
            intent.putExtra("path", path);
            intent.putExtra("type", "video");
            intent.putExtra("fromChat", false);
            intent.putExtra("fromClip", true);
            intent.putExtra("source", source);
            intent.putExtra("fromPreview", true);
            intent.putExtra("index", index);
            intent.putExtra("publicId", publicId);
        });
    }

    /**
     * The video exit event is recorded only when the type extra is exactly "video". Image edits
     * just finish.
     */
    public void exitEditPage() {
        if ("video".equals(getIntent().getStringExtra("type"))) {
            CameraEventUtilsV3.trackVideoEditExit();
        }
        finish();
    }

    /**
     * Sets the fade after super.finish, so every way of closing the screen fades out, including
     * exitEditPage and the direct finish in onBackPressed.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * Group-chat launches report as the camera main page; all others report as the image/video
     * edit page.
     */
    @Override
    public String id() {
        if (fromGroupChat) {
            return "Camera_Main";
        }
        return "Camera_ImageVideoEdit";
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * useNew needs all three at once: the key_use_new_edit extra, the AB switch and type "image".
     * For example, type "video" with the extra set still gets CommonEditFragmentNew.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.act_new_edit);
        fromGroupChat = getIntent().getBooleanExtra("fromGroupChat", false);
        fromVote = getIntent().getBooleanExtra("fromVote", false);
        source = getIntent().getIntExtra("source", -1);
        String mode = getIntent().getStringExtra("type");
        boolean key_use_new_edit = getIntent().getBooleanExtra("key_use_new_edit", false);
        boolean useNew = key_use_new_edit && ABConsts.INSTANCE.inNewImageEdit() && "image".equals(mode);
        // After recreation the FragmentManager has already re-added the old fragment to
        // fl_content. Keeping a reference and returning stops a second fragment being stacked on
        // top. If the restored fragment is neither type, or there is none, a fresh one is built
        // below.
        if (savedInstanceState != null) {
            Fragment restored = fm.findFragmentById(R.id.fl_content);
            if (restored instanceof CommonImageEditFragment) {
                imageEditFragment = (CommonImageEditFragment) restored;
                return;
            }
            if (restored instanceof CommonEditFragmentNew) {
                editFragment = (CommonEditFragmentNew) restored;
                return;
            }
        }
        FragmentTransaction transaction = fm.beginTransaction();
        if (useNew) {
            // The full launch extras are handed to the fragment, so every key set by the launchers
            // reaches it, not only those read here.
            imageEditFragment = CommonImageEditFragment.newInstance(getIntent().getExtras());
            transaction.add(R.id.fl_content, imageEditFragment);
        } else {
            editFragment = CommonEditFragmentNew.newInstance(getIntent().getExtras());
            transaction.add(R.id.fl_content, editFragment);
        }
        transaction.commit();
    }

    /**
     * Results are passed on by hand to whichever fragment is hosted, editFragment first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (editFragment != null) {
            editFragment.onActivityResult(requestCode, resultCode, data);
        } else if (imageEditFragment != null) {
            imageEditFragment.onActivityResult(requestCode, resultCode, data);

        }
    }

    /**
     * With CommonEditFragmentNew in ThumbMode, back finishes outright when enterThumb is set;
     * otherwise it only leaves thumb mode and stays on the page. This direct finish skips
     * exitEditPage, so no video exit event is recorded. Outside thumb mode, and for
     * CommonImageEditFragment, unsaved edits bring up a confirm dialog. Only "sure" exits; cancel
     * keeps the page open.
     */
    @Override
    public void onBackPressed() {
        if (editFragment != null) {
            if (editFragment.getNowFuncType() == AbsEditFuc.FuncName.ThumbMode) {
                if (editFragment.enterThumb) {
                    finish();
                } else {
                    editFragment.quitThumbMode();
                }
            } else {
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
        } else if (imageEditFragment != null) {
            if (imageEditFragment.hasEdited()) {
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

    /**
     * Night mode is forced off before super.onCreate, so the delegate applies the light theme
     * while the activity is created. Swipe-back is turned off so the page can only be left through
     * the back handling above.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);

    }

    /**
     * Any exception thrown by the superclass teardown is printed and swallowed rather than passed
     * on.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A page-start and an "exp"/"edit_page" exposure event with empty params are sent on every
     * resume, not just the first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
        RingAnalyticsV2.getInstance().onEvent("exp", "edit_page", new HashMap<>());
    }

    /**
     * 视频跳转
     */
    public static void launchFromVideoClipping(String path, float startDuration, float endDuration, int source, int index, long publicId) {
        ActivityUtils.jump(NewEditActivity.class, intent -> {
            intent.putExtra("path", path);
            intent.putExtra("type", "video");
            intent.putExtra("fromChat", false);
            intent.putExtra("startDuration", startDuration);
            intent.putExtra("endDuration", endDuration);
            intent.putExtra("fromPreview", true);
            intent.putExtra("fromClip", true);
            intent.putExtra("source", source);
            intent.putExtra("index", index);
            intent.putExtra("publicId", publicId);
        });
    }

    /**
     * Adds totalDuration as a long on top of the start and end durations.
     */
    public static void launchFromVideoClipping(String path, float startDuration, float endDuration, long totalDuration, int source, int index, long publicId) {
        ActivityUtils.jump(NewEditActivity.class, intent -> {
            intent.putExtra("path", path);
            intent.putExtra("type", "video");
            intent.putExtra("fromChat", false);
            intent.putExtra("startDuration", startDuration);
            intent.putExtra("endDuration", endDuration);
            intent.putExtra("totalDuration", totalDuration);
            intent.putExtra("fromPreview", true);
            intent.putExtra("fromClip", true);
            intent.putExtra("source", source);
            intent.putExtra("index", index);
            intent.putExtra("publicId", publicId);
        });
    }

    /**
     * 从预览界面跳转到编辑页
     */
    public static void launchFromPreview(String path, String type, int source, boolean fromVote, boolean fromChat) {
        if (MartianApp.getInstance().getTopActivity() == null) {
            return;
        }

        Intent intent = new Intent(MartianApp.getInstance().getTopActivity(), NewEditActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("fromChat", fromChat);
        intent.putExtra("fromPreview", true);
        intent.putExtra("source", source);
        intent.putExtra("type", type);
        intent.putExtra("fromVote", fromVote);
        MartianApp.getInstance().getTopActivity().startActivity(intent);
        onPendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * Starts from the given activity with no null check. The transition still goes through
     * onPendingTransition, so it is applied to the app's top activity, which may not be the
     * activity passed in.
     */
    public static void launchFromRingCamera(Activity activity, String path, String type, boolean fromChat, boolean ringCamera,
                                            StickerParams stickerParams, FilterParams filterParams) {
        Intent intent = new Intent(activity, NewEditActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("fromChat", fromChat);
        intent.putExtra("type", type);
        intent.putExtra("RingCamera", ringCamera);
        if (stickerParams != null) {
            intent.putExtra("stickerParams", stickerParams);
        }
        if (filterParams != null) {
            intent.putExtra("filterParams", filterParams);
            intent.putExtra("filterParamsJson", GsonTool.entityToJson(filterParams));
        }

        activity.startActivity(intent);
        onPendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }


    /**
     * Optional model fields are written only when present: fromGroupChat only when true, and
     * stickers, filters, the avatar and material infos only when non-null. Missing keys fall back
     * to the reader's defaults, such as -1 for source in init.
     */
    public static void launchFromRingCamera(Activity activity, LaunchCameraModel launchCameraModel) {
        Intent intent = new Intent(activity, NewEditActivity.class);
        intent.putExtra("path", launchCameraModel.getPath());
        if (launchCameraModel.getFromGroupChat()) {
            intent.putExtra("fromGroupChat", launchCameraModel.getFromGroupChat());
        }
        intent.putExtra("fromChat", launchCameraModel.getFromChat());
        intent.putExtra("type", launchCameraModel.getType());
        intent.putExtra("RingCamera", launchCameraModel.isRingCamera());
        intent.putExtra("isApplyBeauty", launchCameraModel.isApplyBeauty());//是否应用过美颜
        intent.putExtra("source", launchCameraModel.getSource());
        if (launchCameraModel.getStickerParams() != null) {
            intent.putExtra("stickerParams", launchCameraModel.getStickerParams());
        }
        if (launchCameraModel.getFilterParams() != null) {
            intent.putExtra("filterParams", launchCameraModel.getFilterParams());
            intent.putExtra("filterParamsJson", GsonTool.entityToJson(launchCameraModel.getFilterParams()));
        }
        if (launchCameraModel.getAvatarMo() != null) {
            intent.putExtra("videoChatAvatarBean", launchCameraModel.getAvatarMo());
        }
        if (launchCameraModel.getMaterialInfos() != null) {
            intent.putExtra("material_info_key", launchCameraModel.getMaterialInfos());
        }

        activity.startActivity(intent);
        onPendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * Adds publicId, source and index to the basic camera launch.
     */
    public static void launchFromRingCamera(String path, String type, boolean fromChat, int source, long publicId, int index, boolean ringCamera,
                                            StickerParams stickerParams, FilterParams filterParams) {
        if (MartianApp.getInstance().getTopActivity() == null) {
            return;
        }

        Intent intent = new Intent(MartianApp.getInstance().getTopActivity(), NewEditActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("path", path);
        intent.putExtra("fromChat", fromChat);
        intent.putExtra("type", type);
        intent.putExtra("publicId", publicId);
        intent.putExtra("source", source);
        intent.putExtra("index", index);
        intent.putExtra("RingCamera", ringCamera);
        if (stickerParams != null) {
            intent.putExtra("stickerParams", stickerParams);
        }
        if (filterParams != null) {
            intent.putExtra("filterParams", filterParams);
            intent.putExtra("filterParamsJson", GsonTool.entityToJson(filterParams));
        }
        intent.putExtras(bundle);
        MartianApp.getInstance().getTopActivity().startActivity(intent);
        onPendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * Same as the publicId/index camera launcher, plus a sourceFrom int.
     */
    public static void launchFromRingCamera(String path, String type, boolean fromChat, int source, long publicId, int index, boolean ringCamera,
                                            StickerParams stickerParams, FilterParams filterParams, int sourceFrom) {
        if (MartianApp.getInstance().getTopActivity() == null) {
            return;
        }

        Intent intent = new Intent(MartianApp.getInstance().getTopActivity(), NewEditActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("fromChat", fromChat);
        intent.putExtra("type", type);
        intent.putExtra("publicId", publicId);
        intent.putExtra("source", source);
        intent.putExtra("index", index);
        intent.putExtra("RingCamera", ringCamera);
        if (stickerParams != null) {
            intent.putExtra("stickerParams", stickerParams);
        }
        if (filterParams != null) {
            intent.putExtra("filterParams", filterParams);
            intent.putExtra("filterParamsJson", GsonTool.entityToJson(filterParams));
        }
        intent.putExtra("sourceFrom", sourceFrom);

        MartianApp.getInstance().getTopActivity().startActivity(intent);
        onPendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * Carries sourceFrom without publicId, source or index, so init reads source as -1.
     */
    public static void launchFromRingCamera(String path, String type, boolean fromChat, boolean ringCamera,
                                            StickerParams stickerParams, FilterParams filterParams, int sourceFrom) {
        if (MartianApp.getInstance().getTopActivity() == null) {
            return;
        }

        Intent intent = new Intent(MartianApp.getInstance().getTopActivity(), NewEditActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("fromChat", fromChat);
        intent.putExtra("type", type);
        intent.putExtra("RingCamera", ringCamera);
        if (stickerParams != null) {
            intent.putExtra("stickerParams", stickerParams);
        }
        if (filterParams != null) {
            intent.putExtra("filterParams", filterParams);
            intent.putExtra("filterParamsJson", GsonTool.entityToJson(filterParams));
        }
        intent.putExtra("sourceFrom", sourceFrom);

        MartianApp.getInstance().getTopActivity().startActivity(intent);
        onPendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }
}
