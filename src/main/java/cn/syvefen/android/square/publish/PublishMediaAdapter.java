/*
 * Backs an Android grid for picking media to publish or send in chat. It draws each Photo's
 * thumbnail, video length, GIF mark, edit button, selection number and grey overlay. Entry tiles
 * for camera, custom expression and doodle sit at the front of the list and are told apart from
 * real media by sentinel path strings. A tap on a checkmark changes selectList, and each change is
 * posted as an event and, outside temp-publish mode, handed to PublishMediaManager. Other taps
 * open the camera, doodle, editor or preview screens through RingRouter. setDataAndSelected or
 * setmDatas must fill the data before anything is drawn.
 */
package cn.syvefen.android.square.publish;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.AnimUtil;
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.StartChatLaunchBean;
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper;
import cn.syvefen.android.square.photopicker.adapter.PhotoAdapter;
import cn.syvefen.android.square.photopicker.bean.PhotoList;
import cn.syvefen.android.square.publish.event.CancelSelectedMedia;
import cn.syvefen.android.square.publish.event.EventMediaSelect;
import cn.syvefen.android.square.publish.event.EventOpenPublishCamera;
import cn.syvefen.android.square.publish.event.MediaPostListEvent;
import cn.syvefen.android.square.publish.event.TempMediaSelect;
import cn.syvefen.android.square.publish.manager.PublishMediaManager;
import cn.syvefen.android.square.publish.tracks.EventTracks;
import cn.syvefen.android.square.utils.CameraUtils;
import cn.syvefen.android.utils.ExpressionTool;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.proxy.SingleClickListener;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.ViewTools;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.storage.helper.PathHelper;
import cn.syvefen.lib.utils.ext.ResourceExtensionKt;
import cn.syvefen.lib.widget.floatlayer.viewer.DurationFloatWindow;
import cn.syvefen.lib.widget.floatlayer.viewer.TipFloatWindow;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.utils.VideoProcessUtil;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RegisterEventBus
public class PublishMediaAdapter extends BaseAdapter {
    /**
     * Rows as drawn, with any entry tiles (paths "custom_open_camera", "custom_expression_add",
     * "custom_open_tuya") inserted at index 0 ahead of the real media.
     */
    private List<Photo> datas = new ArrayList();
    /**
     * 选中的对象
     */
    private ArrayList<Photo> selectList = new ArrayList<>(9);
    /**
     * The constructor casts any Context to Activity, so it must be given an Activity or
     * construction throws ClassCastException.
     */
    private Activity context;
    private boolean mediaEnable = true;
    /**
     * Selection cap. getView and onItemClick also use it as a mode switch: 9 lifts the long-video
     * exclusivity rules, and onItemClick turns it into the preview "source" value.
     */
    private int maxCount = 4;
    private int width = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(20.0F)) / 4.0F);

    /**
     * These three flags record which entry tiles sit ahead of the media, so onItemClick can turn
     * an adapter position into a media index.
     */
    private boolean mIsTuYaEntryShow = false;
    private boolean mIsCustomExPressEntryShow = false;
    private boolean mIsOpenCameraEntryShow = false;
    private boolean isHideFlash = true;
    private boolean isShowCustomer = true;
    private boolean mutualFollow = true;
    private boolean fromVote = false;
    public boolean hideEdit = false;
    public boolean isChat;
    public boolean isFromPublish;
    public boolean isFromTempPublic;
    private boolean isShowOpenCamera;
    /**
     * Fallback publish id, used wherever a Photo's own publishId is 0.
     */
    private long publishId;
    private String mToChatIdEcpt;
    /**
     * Shared by every cell, so the 500 ms guard in the checkmark handler also blocks quick taps on
     * different cells.
     */
    private long lastClickTime;
    private boolean fromRoom;
    private boolean mFromComment;
    public boolean fromGroupChat;
    /**
     * Number of graffiti-tip callbacks posted but not yet run. It lets only the last of a burst
     * act.
     */
    private int count = 0;
    /**
     * -1 until a storage-deny event arrives, then 1, which stops the graffiti tip from ever
     * showing again.
     */
    private int denyFlag = -1;

    /**
     * Only this constructor registers with EventBus, so only adapters built this way receive
     * handleEvent. unregister() must be called to release them.
     */
    PublishMediaAdapter(Context context) {
        this.context = (Activity) context;
        EventBus.getDefault().register(this);
    }

    /**
     * Does not register with EventBus, so the deny-storage event never reaches an adapter built
     * this way.
     */
    public PublishMediaAdapter(Context context, boolean isFromTempPublic) {
        this.context = (Activity) context;
        this.isFromTempPublic = isFromTempPublic;
    }

    // 已展示过的最大位置
    private int lastPosition = -1;

    /**
     * 记录已展示过的最大条目位置
     *
     * @param view
     * @param pos
     */
    private void setAnimator(View view, int pos) {
        // Only raises the high-water mark. Scrolling back to an earlier position leaves it
        // unchanged.
        if (pos > lastPosition) {
            lastPosition = pos;
        }
    }

    @Override
    public int getCount() {
        // Size of datas, counting the entry tiles.
        return ListUtils.isEmpty(datas) ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A null row gets id 0, otherwise the Photo's own id.
        return datas.get(position) == null ? 0 : datas.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Standard view recycling: views are looked up once and cached in a ViewHolder stored as
        // the view's tag. Because a recycled view keeps earlier state, each branch below sets
        // visibilities explicitly.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_publish_photo_layout, null);
            holder.rlCamera = convertView.findViewById(R.id.rlCamera);
            holder.photoImageView = convertView.findViewById(R.id.imageview_photo);
            holder.photoCustomExpression = convertView.findViewById(R.id.iv_custom_expression);
            holder.photoTuyaExpression = convertView.findViewById(R.id.iv_tuya_expression);
            holder.ivTuyaNew = convertView.findViewById(R.id.iv_new);
            holder.cdCustomExpression = convertView.findViewById(R.id.cd_custome_expression);
            holder.rlTuyaExpression = convertView.findViewById(R.id.cd_tuya_expression);
            holder.checkmarkLayout = convertView.findViewById(R.id.checkmarkLayout);
            holder.flEdit = convertView.findViewById(R.id.fl_edit);
            holder.flShaddow = convertView.findViewById(R.id.fl_shaddow);
            holder.selectedShadow = convertView.findViewById(R.id.selected_shadow);
            holder.selectView = convertView.findViewById(R.id.checkmark);
            holder.videoMark = convertView.findViewById(R.id.videoMark);
            holder.videoPlayMark = convertView.findViewById(R.id.video_play_mark);
            holder.gifMark = convertView.findViewById(R.id.gif_mark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setAnimator(convertView, position);
        // A cell may be asked for while datas is empty. It is then returned without binding, so it
        // keeps whatever a previous row put in it.
        if (ListUtils.isEmpty(datas)) {
            return convertView;
        }
        Photo photo = datas.get(position);
        //视频时间
        holder.videoMark.setVisibility(photo.getType() == MediaType.VIDEO ? View.VISIBLE : View.GONE);
        if (photo.getType() == MediaType.VIDEO && photo.getVideoEntity() != null) {
            // A duration of 0 means it was never filled in. It is read from the file once, divided
            // by 1000, and written back into the Photo so later binds and the selection limits
            // reuse it.
            if (photo.getVideoEntity().duration == 0) {
                photo.getVideoEntity().duration = (int) VideoProcessUtil.getDuration(photo.getPath()) / 1000;
            }
            holder.videoMark.setText(DateUtils.getTimeFromInt(photo.getVideoEntity().duration));
        } else {
            holder.videoMark.setText("00:00");
        }
        /* 编辑视频 start */
        holder.flEdit.setOnClickListener(v -> {
            if (isChat) {
                EventTracks.trackChatDetail_ImageVideoEdit(mToChatIdEcpt);
            }
            if (isFromPublish || isFromTempPublic) {
                EventTracks.trackPostPublish_ImageVideoEdit();
            }
            if (photo.getType() == MediaType.VIDEO) {
                // The index is the photo's place in selectList, which is -1 if it is not selected.
                // source is 0 in chat and 1 elsewhere.
                RingRouter.instance().build("/edit/videoClipActivity")
                        .withString("videoFilePath", photo.getPath())
                        .withInt("source", isChat ? 0 : 1)
                        .withInt("index", selectList.indexOf(photo))
                        .withLong("publicId", photo.publishId == 0 ? publishId : photo.publishId)
                        .navigate();
            } else {
                RingRouter.instance().build("/edit/commonEditActivity")
                        .withString("path", photo.getPath())
                        .withString("type", "image")
                        .withInt("source", isChat ? 0 : 1)
                        .withBoolean("fromVote", false)
                        .withBoolean("fromChat", isChat)
                        .withBoolean("fromGroupChat", fromGroupChat)
                        .withBoolean("fromPreview", true)
                        .navigate();
            }
        });
        /* 编辑视频 end */
        boolean isGifMediaType = cn.syvefen.lib_input.util.PhotoUtils.isGif(photo);
        // The play mark shows on videos by default. In chat, publish or temp-publish mode, a
        // selected non-GIF item swaps it for the edit button.
        holder.videoPlayMark.setVisibility(photo.getType() == MediaType.VIDEO ? View.VISIBLE : View.GONE);
        if ((isChat || isFromPublish || isFromTempPublic) && selectList.contains(photo) && !isGifMediaType) {
            holder.videoPlayMark.setVisibility(View.GONE);
            holder.flEdit.setVisibility(View.VISIBLE);
        }
        // The edit button stays only on selected items that are neither GIFs nor EXPRESSION type,
        // whatever the mode set above.
        if (!(selectList.contains(photo) && !isGifMediaType && photo.getType() != MediaType.EXPRESSION)) {
            holder.flEdit.setVisibility(View.GONE);
        }
        holder.gifMark.setVisibility(photo.getType() == MediaType.IMAGE && isGifMediaType ? View.VISIBLE : View.GONE);
        boolean isShowFlShaddow = (photo.getType() == MediaType.IMAGE && isGifMediaType) || photo.getType() == MediaType.VIDEO;
        holder.flShaddow.setVisibility(isShowFlShaddow ? View.VISIBLE : View.GONE);
        // The empty listener makes the overlay clickable, so taps on a greyed cell are consumed by
        // the overlay and go no further.
        holder.selectedShadow.setOnClickListener(v -> {
        });

        //根据已选数量、长视频和可选状态设置置灰遮罩
        if (!ListUtils.isEmpty(selectList) && selectList.size() >= maxCount) {
            holder.selectedShadow.setVisibility((TextUtils.equals("custom_expression_add", photo.getPath())
                    || TextUtils.equals("custom_open_tuya", photo.getPath())
                    || TextUtils.equals("custom_open_camera", photo.getPath())
                    || selectList.contains(photo))
                    ? View.GONE : View.VISIBLE);
        } else {
            // Below the cap and with maxCount other than 9, a long video must be the only item. If
            // the first selected item is a long video, everything else is greyed except the
            // expression and camera tiles. Otherwise only long videos are greyed.
            if (maxCount != 9) {
                if (!ListUtils.isEmpty(selectList)) {
                    if (PhotoUtils.isLongVideo(selectList.get(0))) {
                        holder.selectedShadow.setVisibility((TextUtils.equals("custom_expression_add", photo.getPath()) || TextUtils.equals("custom_open_camera", photo.getPath()) || selectList.contains(photo)) ? View.GONE : View.VISIBLE);
                    } else {
                        boolean isIntentVideo = PhotoUtils.isLongVideo(photo);
                        holder.selectedShadow.setVisibility((TextUtils.equals("custom_expression_add", photo.getPath()) || TextUtils.equals("custom_open_camera", photo.getPath()) || !isIntentVideo) ? View.GONE : View.VISIBLE);
                    }
                } else {
                    // With nothing selected, the overlay depends only on mediaEnable.
                    holder.selectedShadow.setVisibility(mediaEnable ? View.GONE : View.VISIBLE);
                }
            } else {
                // With maxCount 9 and room left, only unselected real media are greyed, and only
                // while mediaEnable is false.
                holder.selectedShadow.setVisibility((TextUtils.equals("custom_expression_add", photo.getPath())
                        || TextUtils.equals("custom_open_camera", photo.getPath())
                        || mediaEnable
                        || selectList.contains(photo)
                        || isCustomImage(photo.getPath()))
                        ? View.GONE : View.VISIBLE);
            }
        }
        // Entry tiles never show a checkmark. Media rows show their 1-based selection number, or
        // an empty label when unselected.
        holder.selectView.setVisibility(isCustomImage(photo.getPath()) ? View.GONE : View.VISIBLE);
        final boolean isSelexted = selectList.contains(photo);
        holder.selectView.setSelected(isSelexted);
        holder.selectView.setText(selectList.contains(photo) ? String.valueOf(selectList.indexOf(photo) + 1) : "");
        holder.checkmarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the Activity is finishing, taps are ignored so no events or toasts come
                // from a dead screen.
                if (GlideUtils.isActivityFinished(context)) {
                    return;
                }
                /**
                 * 防止快速点击
                 */
                if (System.currentTimeMillis() - lastClickTime <= 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Deselect path. The other cells are renumbered by notifyDataSetChanged, because
                // removing an item moves later items down one place in selectList.
                if (selectList.contains(photo)) {
                    //取消选中的数据、
                    MartianEvent.post(new CancelSelectedMedia(photo));
                    AnimUtil.imageClickAnim(holder.photoImageView, () -> {
                    });
                    holder.flEdit.setVisibility(View.GONE);
                    holder.selectView.setSelected(false);
                    holder.selectView.setText("");
                    selectList.remove(photo);
                    // In temp-publish mode a deselect posts EventMediaSelect and updates
                    // PublishMediaManager here. It then falls through to the shared tail, which
                    // also posts TempMediaSelect.
                    if (isFromTempPublic) {
                        if (1 == selectList.size() && (selectList.get(0).getPath().equals("custom_expression_add")
                                || TextUtils.equals("custom_open_camera", photo.getPath()))) {
                            selectList.clear();
                        }
                        new EventMediaSelect(selectList).formComment = mFromComment;
                        PublishMediaManager.getInstance().chooseCameraMedia(selectList);
                        MartianEvent.post(new EventMediaSelect(selectList));
                    }
                    if (photo.getType() == MediaType.VIDEO) {
                        holder.videoPlayMark.setVisibility(View.VISIBLE);
                    }
                    notifyDataSetChanged();
                } else {
                    //未选中的数据
                    if (selectList.size() == 1 && PhotoUtils.isLongVideo(selectList.get(0))) {
                        return;
                    }
                    if (photo.getType() == MediaType.VIDEO) {
                        // Limits are checked against videoEntity.duration. In chat anything above
                        // 300999 is refused with the 5-minute toast, above 600999 is refused
                        // everywhere, and below 1000 is refused as too short. So 300999 passes in
                        // chat and 301000 does not.
                        if (isChat && photo.getVideoEntity().duration > 300999) {
                            ToastUtils.show("不支持超过5分钟的视频");
                            return;
                        }
                        if (photo.getVideoEntity().duration > 600999) {
                            ToastUtils.show("不支持超过10分钟的视频");
                            return;
                        }
                        if (photo.getVideoEntity().duration < 1000) {
                            ToastUtils.show("不支持分享小于1s的视频");
                            return;
                        }
                        // A long video may not join an existing selection unless maxCount is 9.
                        if (selectList.size() > 0 && PhotoUtils.isLongVideo(photo) && maxCount != 9) {
                            ToastUtils.show("不支持长视频和其他媒体同时上传哦～");
                            return;
                        }
                        //视频太长引导开通超级星球
                        if (!isChat && photo.getVideoEntity().duration > 300000 && !DataCenter.getVIP() && !DataCenter.getUser().ssr) {
                            DialogUtils.A(context, String.format(ViewTools.getResourceStr(R.string.video_too_long_opening_super_star_tips), 5), new DialogUtils.OnBtnClick() {
                                @Override
                                public void sure() {
                                    CameraUtils.INSTANCE.getCameraService().launchFromPreview(context, photo.getPath(), 1, position, photo.publishId == 0 ? publishId : photo.publishId);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            return;
                        }
                    }
                    // The cap is checked after the video rules, so an over-long video gets its own
                    // toast even when the selection is full.
                    if (selectList.size() >= maxCount) {
                        ToastUtils.show("超过最大数量限制啦~");
                        return;
                    }
                    // The GIF size check applies only in single-pick mode: a file above 1024*1024
                    // = 1048576 bytes is refused.
                    if (photo.getType() == MediaType.IMAGE && photo.getPath().contains(".gif")) {
                        if (maxCount == 1 && new File(photo.getPath()).length() > 1024 * 1024) {
                            ToastUtils.show("图片过大");
                            return;
                        }
                    }
                    AnimUtil.imageClickAnim(holder.photoImageView, () -> {
                    });
                    holder.selectView.setSelected(true);
                    // The number is set before the add, so size()+1 equals the item's new 1-based
                    // position. For example, with two already selected it shows "3".
                    holder.selectView.setText(String.valueOf(selectList.size() + 1));
                    selectList.add(photo);
                    notifyDataSetChanged();
                    if (fromVote) {
                        EventTracks.trackPostPublish_SelectPic();
                    }
                }
                // When the only item left is the expression sentinel, or the tapped item is the
                // camera sentinel, the list is cleared so no sentinel is reported as selected
                // media.
                if (1 == selectList.size() && (selectList.get(0).getPath().equals("custom_expression_add")
                        || TextUtils.equals("custom_open_camera", photo.getPath()))) {
                    selectList.clear();
                }
                // Posting always follows the list change. Outside temp-publish mode the full list
                // goes to PublishMediaManager and EventMediaSelect. In temp mode only
                // TempMediaSelect is posted.
                if (!isFromTempPublic) {
                    new EventMediaSelect(selectList).formComment = mFromComment;
                    PublishMediaManager.getInstance().chooseCameraMedia(selectList);
                    MartianEvent.post(new EventMediaSelect(selectList));
                } else {
                    new TempMediaSelect(selectList).formComment = mFromComment;
                    MartianEvent.post(new TempMediaSelect(selectList));
                }
            }
        });
        // Entry tiles are chosen by path. Each branch shows one container and hides the others,
        // because a recycled cell may have shown a different kind before.
        if ("custom_expression_add".equals(photo.getPath())) {
            if (holder.photoCustomExpression.getTag() == null) {
                holder.photoCustomExpression.setTag("animationsource");
            }
            if (!holder.photoCustomExpression.isAnimating()) {
                holder.photoCustomExpression.playAnimation();
            }
            holder.photoTuyaExpression.cancelAnimation();
            holder.cdCustomExpression.setVisibility(View.VISIBLE);
            holder.photoImageView.setVisibility(View.GONE);
            holder.rlTuyaExpression.setVisibility(View.GONE);
            holder.rlCamera.setVisibility(View.GONE);
            holder.ivTuyaNew.setVisibility(View.GONE);
        } else if (TextUtils.equals("custom_open_camera", photo.getPath())) {
            holder.photoCustomExpression.clearAnimation();
            holder.photoTuyaExpression.clearAnimation();
            holder.cdCustomExpression.setVisibility(View.GONE);
            holder.rlTuyaExpression.setVisibility(View.GONE);
            holder.photoImageView.setVisibility(View.GONE);
            holder.rlCamera.setVisibility(View.VISIBLE);
            holder.ivTuyaNew.setVisibility(View.GONE);
        } else if (TextUtils.equals("custom_open_tuya", photo.getPath())) {
            if (holder.photoTuyaExpression.getTag() == null) {
                holder.photoTuyaExpression.setTag("animationsource");
            }
            if (!holder.photoTuyaExpression.isAnimating()) {
                holder.photoTuyaExpression.playAnimation();
            }
            holder.photoCustomExpression.clearAnimation();
            holder.cdCustomExpression.setVisibility(View.GONE);
            holder.photoImageView.setVisibility(View.GONE);
            holder.rlCamera.setVisibility(View.GONE);
            holder.rlTuyaExpression.setVisibility(View.VISIBLE);
            // The "new" badge on the doodle tile shows until the per-user TUYA_NEW flag is set,
            // which happens when the tile is tapped.
            if (!SPUtils.getBoolean("TUYA_NEW" + DataCenter.getUserIdEcpt(), false)) {
                holder.ivTuyaNew.setVisibility(View.VISIBLE);
            } else {
                holder.ivTuyaNew.setVisibility(View.GONE);
            }
            // Called on every bind of the doodle tile. showGraffitiTip collapses repeated calls
            // and shows the tip at most once per user.
            showGraffitiTip(holder.rlTuyaExpression);
        } else {
            if (photo.getType() == MediaType.VIDEO) {
                holder.photoImageView.setContentDescription("视频");
                if (isSelexted) {
                    // The accessibility text uses the raw adapter position, so entry tiles ahead
                    // of the item are counted in the number.
                    holder.checkmarkLayout.setContentDescription("视频第" + position + "个" + "已选中");
                } else {
                    holder.checkmarkLayout.setContentDescription("视频第" + position + "个" + "未选中");
                }
            } else {
                holder.photoImageView.setContentDescription("图片");
                if (isSelexted) {
                    holder.checkmarkLayout.setContentDescription("图片第" + position + "个" + "已选中");
                } else {
                    holder.checkmarkLayout.setContentDescription("图片第" + position + "个" + "未选中");
                }
            }
            holder.ivTuyaNew.setVisibility(View.GONE);
            holder.photoImageView.setVisibility(View.VISIBLE);
            holder.photoCustomExpression.clearAnimation();
            holder.photoTuyaExpression.clearAnimation();
            holder.cdCustomExpression.setVisibility(View.GONE);
            holder.rlTuyaExpression.setVisibility(View.GONE);
            holder.rlCamera.setVisibility(View.GONE);
            // Glide.with rejects a destroyed Activity, so loading is skipped once it has finished.
            if (!GlideUtils.isActivityFinished(context)) {
                //处理content scheme问题
                if (PathHelper.isContentUri(photo.getPath())) {
                    Glide.with(context)
                            .asDrawable()
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .load(photo.getPath())
                            .apply(new RequestOptions()
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .placeholder(R.drawable.placeholder_loading_corner8)
                                    .error(R.drawable.placeholder_loading_corner8)
                                    .centerCrop()
                                    .dontAnimate())
                            .into(holder.photoImageView);
                } else {
                    Glide.with(context)
                            .asDrawable()
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .load(photo.getPath())
                            .apply(new RequestOptions()
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .placeholder(R.drawable.placeholder_loading_corner8)
                                    .error(R.drawable.placeholder_loading_corner8)
                                    .centerCrop()
                                    .dontAnimate())
                            .into(holder.photoImageView);
                }
            }
        }
        holder.cdCustomExpression.setOnClickListener(v -> onItemClick(photo, position, v));
        holder.rlCamera.setOnClickListener(new SingleClickListener(1500) {
            @Override
            public void onSingleClick(View v) {
                onItemClick(photo, position, v);
            }
        });
        // Tapping the doodle tile clears its badge at once and stores the flag, so later binds
        // keep it hidden.
        holder.rlTuyaExpression.setOnClickListener(new SingleClickListener(1500) {
            @Override
            public void onSingleClick(View v) {
                holder.ivTuyaNew.setVisibility(View.GONE);
                SPUtils.put("TUYA_NEW" + DataCenter.getUserIdEcpt(), true);
                onItemClick(photo, position, v);
            }
        });
        // A tap on a thumbnail opens the preview. A video is first checked against a running
        // chat-room audio session and the duration limits.
        holder.photoImageView.setOnClickListener(v -> {
            if (photo.getType() == MediaType.VIDEO) {
                IAudioService audioService = AudioServiceManager.findRunningAudioHolder();
                if (audioService != null && audioService.isRunning() && audioService.getHolderType() == HolderType.ChatRoom) {
                    ToastUtils.show("正在聊天室中");
                    return;
                }
                if (isChat && photo.getVideoEntity().duration > 300999) {
                    ToastUtils.show("不支持超过5分钟的视频");
                    return;
                }
                // Outside chat, VIP or ssr users are capped only at 600999. Other users get the
                // 10-minute refusal, and above 300999 they are offered the camera preview dialog
                // instead.
                if (!isChat) {
                    if (DataCenter.getUser().ssr || DataCenter.getVIP()) {
                        if (photo.getVideoEntity().duration > 600999) {
                            ToastUtils.show("不支持超过10分钟的视频");
                            return;
                        }
                    } else {
                        if (photo.getVideoEntity().duration > 600999) {
                            ToastUtils.show("不支持超过10分钟的视频");
                            return;
                        }
                        //视频太长引导开通超级星球
                        if (photo.getVideoEntity().duration > 300999) {
                            DialogUtils.A(context, CornerStone.getContext().getString(R.string.video_too_long_opening_super_star_tips, 5), new DialogUtils.OnBtnClick() {
                                @Override
                                public void sure() {
                                    CameraUtils.INSTANCE.getCameraService().launchFromPreview(context, photo.getPath(), 1, position, photo.publishId == 0 ? publishId : photo.publishId);
                                }

                                @Override
                                public void cancel() {}
                            });
                            return;
                        }
                    }
                }
            }
            onItemClick(photo, position, v);
        });
        return convertView;
    }

    /**
     * True for any of the three entry-tile sentinel paths.
     */
    private boolean isCustomImage(String path) {
        return TextUtils.equals("custom_expression_add", path) || TextUtils.equals("custom_open_camera", path) || TextUtils.equals("custom_open_tuya", path);
    }

    private void onItemClick(Photo photo, int position, View v) {
        // By operator precedence the in-call guard covers audio and video items plus the
        // expression and camera tiles, but not plain images. It is skipped entirely when fromRoom
        // is set. While VoiceRtcEngine reports an active call, the tap is dropped.
        if (!fromRoom && (photo.getType() == MediaType.AUDIO
                || photo.getType() == MediaType.VIDEO
                || photo.getType() == MediaType.IMAGE
                && (TextUtils.equals("custom_expression_add", photo.getPath())
                || TextUtils.equals("custom_open_camera", photo.getPath())))) {
            if (VoiceRtcEngine.getInstance().checkInChat()) {
                return;
            }
        }
        if (TextUtils.equals("custom_expression_add", photo.getPath())) {
            // In chat these entry tiles ignore the count cap, but a selected long video still
            // blocks them.
            if (selectList.size() >= maxCount && !isChat) {
                ToastUtils.show("超过最大数量限制啦~");
                return;
            }
            if (!selectList.isEmpty() && PhotoUtils.isLongVideo(selectList.get(0))) {
                ToastUtils.show("最多添加1个长视频");
                return;
            }
            // The camera work runs only through shouldDownloadSo's callback, so nothing opens
            // until that step calls back.
            StableSolibUtils.shouldDownloadSo(context, true, () -> {
                EventTracks.trackPublishRecordEmotion();
                CameraUtils.INSTANCE.getCameraService().launchFromVote(context, isChat ? CameraUtils.CHAT_PHOTO : CameraUtils.PUBLISH_PHOTO, fromVote);
            });
        }
        //打开相机
        else if (TextUtils.equals("custom_open_camera", photo.getPath())) {
            if (isChat) {
                EventTracks.trackChatDetail_Photo();
            }
            if (selectList.size() >= maxCount && !isChat) {
                ToastUtils.show("超过最大数量限制啦~");
                return;
            }
            if (!selectList.isEmpty() && PhotoUtils.isLongVideo(selectList.get(0))) {
                ToastUtils.show("最多添加1个长视频");
                return;
            }
            StableSolibUtils.shouldDownloadSo(context, true, () -> {
                MartianEvent.post(new EventOpenPublishCamera());
                if (isFromPublish) {
                    EventTracks.trackPublishTakePhoto();
                }
                // The new capture is indexed at the end of the current selection. For example,
                // with two items selected it is sent as index 2.
                int index = ListUtils.isEmpty(selectList) ? 0 : selectList.size();
                if (isChat) {
                    MartianEvent.post(new StartChatLaunchBean());
                } else {
                    RingRouter.instance().build("/camera/publishCameraActivity")
                            .withInt("type", 1)
                            .withInt("takeType", 0)
                            .withLong("publishId", publishId)
                            .withInt("index", index)
                            .withInt("fromFunction", CameraUtils.PHOTO_SOURCE_PRIVATE_CHAT)
                            .navigate();
                }
            });
        }
        //打开涂鸦
        else if (TextUtils.equals("custom_open_tuya", photo.getPath())) {
            if (!isChat) {
                EventTracks.trackClickPostPublish_RecordDoodle();
            } else {
                EventTracks.trackClickChatDetail_RecordDoodle();
            }
            RingRouter.instance().route("/tool/tuyaActivity")
                    .withInt("source", isChat ? 1 : 0)
                    .navigate();
        } else {
            // Each entry tile shown ahead of the media shifts positions by one. With camera,
            // expression and doodle tiles all shown, a tap at position 5 becomes index 2.
            int currentPosition = position;
            //减去列表顶部入口占用的位置
            if (mIsOpenCameraEntryShow) {
                currentPosition = currentPosition - 1;
            }
            if (mIsCustomExPressEntryShow) {
                currentPosition = currentPosition - 1;
            }
            if (mIsTuYaEntryShow) {
                currentPosition = currentPosition - 1;
            }
            if (!isFromTempPublic) {
                MartianEvent.post(new MediaPostListEvent(selectList));
            }
            if (fromVote) {
                EventTracks.trackClickPostPublish_PhotoIcon_clk();
            }
            // source is the integer square root of maxCount minus one. For example, maxCount 9
            // gives 2, 4 gives 1, and 1 gives 0.
            RingRouter.instance().route("/publish/imPreviewActivity")
                    .withSerializable("photos", new PhotoList(selectList))
                    .withInt("index", currentPosition)
                    .withBoolean("fromVote", fromVote)
                    .withBoolean("isVideo", photo.getType() == MediaType.VIDEO)
                    .withParcelable("startRect", ImagePreviewHelper.getViewRect(v))
                    .withInt("source", (int) Math.sqrt(maxCount) - 1)
                    .withBoolean("mutualFollow", mutualFollow)
                    .withBoolean("isHideFlash", isHideFlash)
                    .withBoolean("fromRoom", fromRoom)
                    .withLong("publishId", publishId)
                    .withBoolean("hide_edit", hideEdit)
                    .navigate();
        }
    }

    /*
        涂鸦入口的提示浮窗
     */
    private DurationFloatWindow<View> durationFloatWindow;

    /**
     * 只显示一次的key
     */
    private String genGraffitiKey() {
        Mine mine = DataCenter.getUser();
        String key = "pubGraffitiKey";
        if (mine != null) {
            return mine.userId + "-" + key;
        }
        return key;
    }

    /**
     * Per-user key for the open count that gates the graffiti tip. It is only read in this class.
     */
    private String genOpenTimeKey() {
        Mine mine = DataCenter.getUser();
        String key = "pubOpenTime";
        if (mine != null) {
            return mine.userId + "-" + key;
        }
        return key;
    }

    private void showGraffitiTip(@Nullable View cdTuya) {
        if (cdTuya == null) {
            return;
        }
        // The tip needs an open count of at least 3, no storage denial and no earlier showing.
        int openTime = MMKV.defaultMMKV().getInt(genOpenTimeKey(), 0);
        if (openTime < 3) {
            return;
        }
        if (denyFlag == 1) {
            return;
        }
        boolean occurred = MMKV.defaultMMKV().getBoolean(genGraffitiKey(), false);
        if (occurred) {
            return;
        }
        // Each call adds a pending callback and each callback subtracts one on running. Only the
        // callback that brings count to 0 goes on. For example, three binds within 500 ms give
        // counts 2, 1, 0, and only the third acts.
        count += 1;
        cdTuya.postDelayed(() -> {
            count -= 1;
            if (denyFlag == 1) {
                return;
            }
            if (count > 0) {
                return;
            }
            // The shown flag is saved before the window is built, so even a tip that is never seen
            // is not offered again. If a window already exists, a later callback hides and
            // destroys it instead.
            if (durationFloatWindow == null) {
                MMKV.defaultMMKV().putBoolean(genGraffitiKey(), true);
                durationFloatWindow = new TipFloatWindow.Builder<>(cdTuya, "graffiti_tip")
                        .anchor(4)
                        .floatAnimation()
                        .foreverGoneCallback(viewTag -> cdTuya.postDelayed(() -> durationFloatWindow.destroy(), 1000L))
                        .actionByAnim()
                        .times(1)
                        .shadow(false)
                        .outsideTouchable(true)
                        .content(R.string.ring_graffiti_tip)
                        .textColor(android.R.color.white)
                        .color(0xC7282828)
                        .radius(16)
                        .dy(-ResourceExtensionKt.getDp(40))
                        .create();
                durationFloatWindow.show(5);
            } else {
                durationFloatWindow.hide();
                durationFloatWindow.destroy();
            }
        }, 500L);
    }

    @Subscribe
    public void handleEvent(EventMessage message) {
        // Hides any visible tip and sets denyFlag, which both the entry checks and the delayed
        // callback in showGraffitiTip honour.
        if (message.action == EventAction.ACTION_PUBLISH_DENY_STORAGE) {
            if (durationFloatWindow != null) {
                durationFloatWindow.hide();
            }
            denyFlag = 1;
        }
    }

    /**
     * Chat mode changes source values, tracking, the 5-minute video limit and whether entry tiles
     * skip the cap.
     */
    public void setChat(boolean chat, String mToChatIdEcpt) {
        isChat = chat;
        this.mToChatIdEcpt = mToChatIdEcpt;
    }

    /**
     * Replaces the rows and the selection in one step. The static PhotoAdapter.mDatas also
     * receives the raw list, without entry tiles. selected must not be null, since
     * ArrayList.addAll throws on null.
     */
    public void setDataAndSelected(List<Photo> list, List<Photo> selected) {
        if (PhotoAdapter.mDatas == null) {
            PhotoAdapter.mDatas = new ArrayList<>();
        }
        PhotoAdapter.mDatas.clear();
        if (!ListUtils.isEmpty(list)) {
            PhotoAdapter.mDatas.addAll(list);
        }
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }

        // Each tile is inserted at index 0, so the doodle tile, added first, ends up last. The
        // final order is camera, expression, doodle, then media.
        if (datas != null && !fromRoom && isShowCustomer && !fromVote) {
            Photo customTuya = new Photo("custom_open_tuya");
            customTuya.setType(MediaType.IMAGE);
            datas.add(0, customTuya);
            mIsTuYaEntryShow = true;
        } else {
            mIsTuYaEntryShow = false;
        }

        // The expression tile depends only on isShowCustomer. Unlike the doodle tile, it still
        // appears in vote and room modes.
        if (datas != null && isShowCustomer) {
            Photo custom = new Photo("custom_expression_add");
            custom.setType(MediaType.IMAGE);
            datas.add(0, custom);
            mIsCustomExPressEntryShow = true;
        } else {
            mIsCustomExPressEntryShow = false;
        }

        // isShowOpenCamera is set only by setmDatas, so this method reuses the value from its last
        // call.
        if (datas != null && isShowOpenCamera) {
            Photo openCameraEntry = new Photo("custom_open_camera");
            // The camera entry copies the publishId of the last item. When datas is empty, it keeps
            // its default.
            if (!datas.isEmpty()) {
                openCameraEntry.publishId = datas.get(datas.size() - 1).publishId;
            }
            openCameraEntry.setType(MediaType.IMAGE);
            datas.add(0, openCameraEntry);
            mIsOpenCameraEntryShow = true;
        } else {
            mIsOpenCameraEntryShow = false;
        }
        selectList.clear();
        selectList.addAll(selected);
        // Replaces the selection contents in place, so the same ArrayList keeps being passed in
        // posted events.
        notifyDataSetChanged();
    }

    public void setFromComment(boolean fromComment) {
        mFromComment = fromComment;
    }

    public void setFromGroupChat(boolean fromGroupChat) {
        this.fromGroupChat = fromGroupChat;
    }

    public void setFromPublish(boolean fromPublish) {
        isFromPublish = fromPublish;
    }

    public void setFromRoom(boolean fromRoom) {
        this.fromRoom = fromRoom;
    }

    public void setFromVote(boolean fromVote) {
        this.fromVote = fromVote;
    }

    void setHideFlash(boolean hideFlash) {
        isHideFlash = hideFlash;
    }

    /**
     * Does not redraw. Call it before setting data so overlays and numbers use the new cap.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 是否可以选中媒资
     *
     * @param mediaEnable
     */
    void setMediaEnable(boolean mediaEnable) {
        // Redraws at once because overlay visibility depends on this flag.
        this.mediaEnable = mediaEnable;
        notifyDataSetChanged();
    }

    public void setMutualFollow(boolean mutualFollow) {
        this.mutualFollow = mutualFollow;
    }

    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }

    /**
     * Copies into the existing list, so later changes to the caller's list do not reach the
     * adapter.
     */
    public void setSelectList(List<Photo> selectList) {
        this.selectList.clear();
        this.selectList.addAll(selectList);
        notifyDataSetChanged();
    }

    /**
     * Must be set before data is loaded, since tile insertion reads it only at that point.
     */
    void setShowCustomer(boolean showCustomer) {
        isShowCustomer = showCustomer;
    }

    /**
     * Like setDataAndSelected, but keeps the current selection and stores isShowOpenCamera. The
     * doodle and expression tiles are added only when album expressions are enabled.
     */
    public void setmDatas(List<Photo> list, boolean isShowOpenCamera) {
        this.isShowOpenCamera = isShowOpenCamera;
        if (PhotoAdapter.mDatas == null) {
            PhotoAdapter.mDatas = new ArrayList<>();
        }
        PhotoAdapter.mDatas.clear();
        if (!ListUtils.isEmpty(list)) {
            PhotoAdapter.mDatas.addAll(list);
        }
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        if (ExpressionTool.Companion.isOpenAlbumExpression()) {
            if (datas != null && !fromRoom && isShowCustomer && !fromVote) {
                Photo customTuya = new Photo("custom_open_tuya");
                customTuya.setType(MediaType.IMAGE);
                datas.add(0, customTuya);
                mIsTuYaEntryShow = true;
            } else {
                mIsTuYaEntryShow = false;
            }

            if (datas != null && isShowCustomer) {
                Photo custom = new Photo("custom_expression_add");
                custom.setType(MediaType.IMAGE);
                datas.add(0, custom);
                mIsCustomExPressEntryShow = true;
            } else {
                mIsCustomExPressEntryShow = false;
            }
        }


        // Unlike setDataAndSelected, the camera tile here does not copy a publishId from the last
        // item.
        if (datas != null && isShowOpenCamera) {
            Photo openCameraEntry = new Photo("custom_open_camera");
            openCameraEntry.setType(MediaType.IMAGE);
            datas.add(0, openCameraEntry);
            mIsOpenCameraEntryShow = true;
        } else {
            mIsOpenCameraEntryShow = false;
        }

        notifyDataSetChanged();
    }

    /**
     * Cache of one cell's child views, stored as the cell's tag so recycled cells skip
     * findViewById.
     */
    private class ViewHolder {
        private RelativeLayout checkmarkLayout;
        private ImageView selectedShadow;
        private FrameLayout flEdit;
        private FrameLayout flShaddow;
        private TextView selectView;
        private LottieAnimationView photoCustomExpression;
        private LottieAnimationView photoTuyaExpression;
        private ImageView ivTuyaNew;
        private RelativeLayout cdCustomExpression;
        private RelativeLayout rlTuyaExpression;
        private ImageView photoImageView;
        private TextView videoMark;
        private TextView videoPlayMark;
        private TextView gifMark;
        private RelativeLayout rlCamera;
    }

    /**
     * Releases the EventBus registration made by the one-argument constructor.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
