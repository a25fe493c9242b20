/*
 * Shows a list of EaseEmojicon items in a RecyclerView, with one row layout picked by the
 * adapter's fixed emojiconType, and turns taps into events. Binding chooses between a bundled
 * drawable, special add tiles keyed by iconPath, and remote images loaded through Glide, whose
 * file-not-found failures are reported once per URL. Each bound view is tagged with its item so
 * the holder's click and long-click handlers can read it back. A tap either opens the doodle page
 * (TUYA add tile) or posts the item through MartianEvent, and the enable flag covers every cell
 * with a shadow that blocks those taps.
 */
package cn.syvefen.android.square.publish;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.publish.tracks.EventTracks;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class EmojiconAdapter extends RecyclerView.Adapter<EmojiconAdapter.EmojiVH> implements ISubEmotionAdapter<List<EaseEmojicon>> {
    private List<EaseEmojicon> data;
    public Activity activity;
    private LayoutInflater inflater;
    private EaseEmojicon.Type emojiconType;
    private boolean enable = true;
    /**
     * Cell edge in pixels: a quarter of the screen width minus 20dp; with a 1080px screen at
     * density 3 this gives (1080 - 60) / 4 = 255.
     */
    private int width = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(20)) / 4);
    private GiftPopupWindow giftPopupWindow;
    private boolean mutualFollow = true;
    private boolean isMusicStoryMode = false;
    private boolean mFromComment;
    /**
     * URLs already reported as missing, so each is sent to ExpressionNet only once per adapter.
     */
    private Set<String> loadErrorUrls = new HashSet<>();
    private boolean isPublish;

    /**
     * The inflater uses the global context, not the activity; one popup window is built here and
     * shared by every holder of this adapter.
     */
    EmojiconAdapter(Activity activity, List<EaseEmojicon> data, EaseEmojicon.Type type) {
        this.emojiconType = type;
        this.data = data;
        this.activity = activity;
        inflater = LayoutInflater.from(CornerStone.getContext());
        giftPopupWindow = new GiftPopupWindow().getBuilder(activity);
    }

    EmojiconAdapter(Activity activity, List<EaseEmojicon> data, EaseEmojicon.Type type, boolean mutualFollow) {
        this.emojiconType = type;
        this.data = data;
        this.activity = activity;
        this.mutualFollow = mutualFollow;
        inflater = LayoutInflater.from(CornerStone.getContext());
        giftPopupWindow = new GiftPopupWindow().getBuilder(activity);
    }

    /**
     * A list that ListUtils.isEmpty rejects is replaced by a new ArrayList first, so in that case
     * position must be 0 or add throws.
     */
    public void addData(EaseEmojicon data, int position) {
        if (ListUtils.isEmpty(this.data)) {
            this.data = new ArrayList<>();
        }
        this.data.add(position, data);
        notifyItemInserted(position);
    }

    public List<EaseEmojicon> getDatas() {
        return data;
    }

    public EaseEmojicon.Type getEmojiconType() {
        return emojiconType;
    }

    @Override
    public EmojiVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with a null parent, so the root layout params from the XML are not
        // applied; any type other than the three named ones reuses the normal row.
        if (emojiconType == EaseEmojicon.Type.CUSTOM_EXPRESSION){
            return new EmojiVH(inflater.inflate(R.layout.ease_row_custom_expression,null,false));
        }else if(emojiconType == EaseEmojicon.Type.NORMAL){
            return new EmojiVH(inflater.inflate(R.layout.ease_row_expression,null,false));
        }else if(emojiconType == EaseEmojicon.Type.TUYA){
            return new EmojiVH(inflater.inflate(R.layout.ease_row_tuya_expression,null,false));
        }else {
            return new EmojiVH(inflater.inflate(R.layout.ease_row_expression,null,false));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void setData(@NotNull List<?> list) {
        // Unchecked cast: the list must hold only EaseEmojicon, or the failure appears later in
        // onBindViewHolder.
        data = (List<EaseEmojicon>) list;
        notifyDataSetChanged();
    }

    @Override
    public void setEnable(boolean enable) {
        // Skipping an unchanged value avoids a full rebind of every visible cell.
        if (this.enable == enable){
            return;
        }
        this.enable = enable;
        notifyDataSetChanged();
    }

    public void setFromComment(boolean fromComment) {
        mFromComment = fromComment;
    }

    public void setIsFromPublish(boolean isPublish) {
        this.isPublish = isPublish;
    }

    public void setMusicStoryMode(boolean musicStoryMode) {
        isMusicStoryMode = musicStoryMode;
    }

    @Override
    public void setMutualFollow(boolean mutual) {
        this.mutualFollow = mutual;
    }


    @Override
    public void trySetEnable(boolean enable) {
        // NORMAL adapters ignore the request, so plain emoji stay usable while the other panels
        // are disabled.
        if (getEmojiconType() != EaseEmojicon.Type.NORMAL){
            setEnable(enable);
        }
    }

    @Override
    public void trySetMusicStoryMode(boolean musicStoryMode) {
        if (getEmojiconType() != EaseEmojicon.Type.NORMAL){
            setMusicStoryMode(musicStoryMode);
        }
    }

    @Override
    public void onBindViewHolder(EmojiVH holder, int position) {
        final EaseEmojicon emojicon = data.get(position);
        // When disabled, the shadow covers the cell and takes its taps; its listener only shows a
        // toast, and only in music story mode, so other taps do nothing.
        holder.selectedShadow.setVisibility(enable ? View.GONE : View.VISIBLE);
        holder.selectedShadow.setOnClickListener(v -> {
            if(isMusicStoryMode){
                ToastUtils.show("不支持音乐和其他媒体同时上传哦~");
            }
        });
        // emojiconType never changes, so once a TUYA adapter binds, the field stays at 75dp for
        // all its cells.
        if (emojiconType == EaseEmojicon.Type.TUYA ){
            width = (int) ScreenUtils.dpToPx(75);
        }
        FrameLayout.LayoutParams emojiParam = new FrameLayout.LayoutParams(width,width);
        FrameLayout.LayoutParams shadowParam = new FrameLayout.LayoutParams(width,width);
        FrameLayout.LayoutParams tuyaParam = new FrameLayout.LayoutParams((int) ScreenUtils.dpToPx(94),(int) ScreenUtils.dpToPx(94));
        // A nonzero icon is a bundled drawable; image and shadow then fill the parent (-1 is
        // MATCH_PARENT).
        if (emojicon.getIcon() != 0) {
            holder.ivExpression.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
            holder.selectedShadow.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
            holder.ivExpression.setImageResource(emojicon.getIcon());
        } else if(emojicon.getIconPath() != null){
            switch (emojicon.getIconPath()) {
                // Add tile for custom expressions: the Lottie view inside cdCustomExpression
                // replaces the image, and the background follows the night-mode preference.
                case "custom_expression_add":
                    holder.ivExpression.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    holder.ivExpression.setImageResource(R.drawable.chat_icon_photo_emoji);
                    holder.ivCustomExpression.playAnimation();
                    holder.cdCustomExpression.setVisibility(View.VISIBLE);
                    holder.gifMark.setVisibility(View.GONE);
                    holder.ivExpression.setVisibility(View.GONE);
                    holder.cdCustomExpression.setLayoutParams(emojiParam);
                    holder.cdCustomExpression.setBackgroundResource(!SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.shape_retangle_custom_expression: R.drawable.shape_retangle_custom_expression_night);
                    holder.selectedShadow.setLayoutParams(shadowParam);
                    break;
                // Add tile for doodles: colors follow night mode and the review badge is hidden;
                // layout params are left as inflated.
                case "tuya_expression_add":
                    boolean isDayMode = !SPUtils.getBoolean(R.string.sp_night_mode);
                    holder.flFrame.setBackground(activity.getDrawable(isDayMode ? R.drawable.bg_tuya_frame:R.drawable.bg_tuya_frame_night));
                    holder.tvTuya.setTextColor(Color.parseColor(isDayMode ? "#BABABA" : "#686881"));
                    holder.cdCustomExpression.setVisibility(View.VISIBLE);
                    holder.ivExpression.setVisibility(View.GONE);
                    holder.flState.setVisibility(View.GONE);
                    holder.ivExpression.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    holder.ivExpression.setImageResource(R.drawable.chat_icon_photo_emoji);
                    holder.ivCustomExpression.playAnimation();
                    holder.cdCustomExpression.setBackgroundResource(!SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.shape_retangle_custom_expression: R.drawable.shape_retangle_custom_expression_night);
                    break;
                // These two tiles change nothing, so the holder keeps whatever state the views
                // were inflated or last bound with.
                case "custom_expression_dice":
                case "custom_expression_finger":
                    break;
                // Any other path is treated as a remote image URL.
                default:
                    holder.cdCustomExpression.setVisibility(View.GONE);
                    holder.ivExpression.setVisibility(View.VISIBLE);
                    if (emojiconType != EaseEmojicon.Type.TUYA){
                        holder.ivExpression.setLayoutParams(emojiParam);
                        holder.selectedShadow.setLayoutParams(shadowParam);
                    }else {
                        // Doodle images keep their inflated size; only the shadow is set to 94dp.
                        holder.selectedShadow.setLayoutParams(tuyaParam);
                        /*涂鸦特殊处理正在审核*/
                        if (isPublish) {
                            holder.flState.setVisibility(View.GONE);
                        } else {
                            // Outside publishing, a review state of 0 shows the badge over the
                            // doodle.
                            holder.flState.setVisibility(emojicon.getReviewState() == 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                    Glide.with(holder.ivExpression)
                            .asBitmap()
                            .load(CDNSwitchUtils.preHandleUrl(emojicon.getIconPath()))
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                   // Reports only when the sole root cause is
                                   // FileNotFoundException, so network or decode failures never
                                   // mark a URL as missing.
                                   if (!loadErrorUrls.contains(emojicon.getIconPath()) && e != null && e.getRootCauses().size() == 1 && e.getRootCauses().get(0) instanceof FileNotFoundException){
                                       loadErrorUrls.add(emojicon.getIconPath());
                                       ExpressionNet.addExpressionErrorUrls(emojicon.getIconPath());
                                   }
                                   // Returning false lets Glide go on with its normal failure
                                   // handling for the target.
                                   return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .centerCrop()
                            .into(holder.ivExpression);
                    // Paths ending in "gif" show a badge; the image itself is loaded as a still
                    // bitmap.
                    holder.gifMark.setVisibility(emojicon.getIconPath().endsWith("gif") ? View.VISIBLE : View.GONE);
                    break;
            }
        }
        // Both views carry the item so OnClick and the long-click handler can read it from
        // whichever view was touched.
        holder.ivExpression.setTag(R.id.key_data,emojicon);
        holder.cdCustomExpression.setTag(R.id.key_data,emojicon);
    }

    class EmojiVH extends RecyclerView.ViewHolder {

        ImageView ivExpression;
        LottieAnimationView ivCustomExpression;
        RelativeLayout cdCustomExpression;
        ImageView selectedShadow;
        private TextView gifMark;
        private FrameLayout flFrame;
        private TextView tvTuya;
        private FrameLayout flState;
        final String RESOURCE = "android.resource://";

        /**
         * ButterKnife binds first, then each view is looked up explicitly, so the fields are set
         * even if no annotated bindings exist.
         */
        EmojiVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            gifMark = view.findViewById(R.id.gif_mark);
            flFrame = view.findViewById(R.id.fl_frame);
            tvTuya = view.findViewById(R.id.tv_tuya);
            flState = view.findViewById(R.id.fl_state);
            ivExpression = view.findViewById(R.id.iv_expression);
            ivCustomExpression = view.findViewById(R.id.iv_custom_expression);
            cdCustomExpression = view.findViewById(R.id.cd_custome_expression);
            selectedShadow = view.findViewById(R.id.selected_shadow);
            ivExpression.setOnClickListener(this::OnClick);
            cdCustomExpression.setOnClickListener(this::OnClick);
            // Only CUSTOM_EXPRESSION items other than the add tile open the preview popup;
            // returning true consumes the long press, so no click follows it.
            ivExpression.setOnLongClickListener(v -> {
                EaseEmojicon easEmojicon = (EaseEmojicon) v.getTag(R.id.key_data);
                if (!"custom_expression_add".equals(easEmojicon.getIconPath()) && easEmojicon.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION){
                    giftPopupWindow.showWindow(v, Uri.parse(easEmojicon.getIconPath()));
                }
                return true;
            });
        }

        /**
         * A tap on cdCustomExpression comes from an add tile or a dice/finger item, and a tap on
         * ivExpression from a normal item.
         */
        void OnClick(View v) {
            // For TUYA the add tile only tracks and routes, with source 2 when publishing and 3
            // otherwise, and posts no event.
            if (cdCustomExpression == v ){
                //查看是否正在聊天室，涂鸦不需要该判断
                if (emojiconType == EaseEmojicon.Type.TUYA){
                    //进入涂鸦页 ga 埋点
                    if(isPublish){
                        EventTracks.trackPostPublish_EmojiRecordDoodle();
                    }else {
                        EventTracks.trackChatDetail_EmojiRecordDoodle();
                    }
                    RingRouter.instance().build("/tool/tuyaActivity")
                            .withInt("source", isPublish ? 2 : 3)
                            .navigate();
                    return;
                }
                // Other tiles in cdCustomExpression are refused while a running audio holder is a
                // chat room.
                IAudioService iAudioService = AudioServiceManager.findRunningAudioHolder();
                if (iAudioService != null && iAudioService.isRunning() && iAudioService.getHolderType() == HolderType.ChatRoom) {
                    ToastUtils.show("正在聊天室中，无法使用该功能");
                    return;
                }
            }
            // Reached by image taps on doodles, or by cdCustomExpression taps in other adapter
            // types, which are never TUYA.
            if (emojiconType == EaseEmojicon.Type.TUYA) {
                if (isPublish){
                    EventTracks.trackPostPublish_EmojiSelectDoodle();
                }else {
                    EventTracks.trackChatDetail_EmojiSendDoodle();
                }
            }
            EaseEmojicon easEmojicon = (EaseEmojicon) v.getTag(R.id.key_data);
            // The item object itself is changed and posted, so subscribers see the comment flag
            // that was current at tap time; the add tile's item is posted like any other.
            easEmojicon.fromComment = mFromComment;
            MartianEvent.post(easEmojicon);
        }


    }
}
