/*
 * Fills one chat post card from a Post: the author header, the location label, the body text with
 * mentions and emoji, and the attachment container. bindPost is the entry point. It first stores
 * the Post on the item view, because each thumbnail click later finds the Post by walking up its
 * parents. The attachment container is a FrameLayout, so grid thumbnails are placed by left and
 * top margins rather than by a row layout. When isConversationBackUp is set, the header, location,
 * tag, audio and image click handlers return early. The static cardObservers map is shared by
 * every helper instance and tracks the lifecycle observer for each container.
 */
package cn.syvefen.android.component.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import cn.melvono.lib.ring_entity.square.PostRoomProfileModel;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.chatroom.view.PublishVoicePartyView;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView;
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewManager;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.AssistantAudioPostView;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper;
import cn.syvefen.android.square.immerse.BrowseParams;
import cn.syvefen.android.square.post.PostElementImpl;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.android.square.utils.SquareABUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ResUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.sensetime.StApp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

@ClassExposed
public class PostViewHelper {
    private final Context context;
    private final LayoutInflater layoutInflater;
    /**
     * Gap between grid thumbnails in pixels, converted from 3 dp. It is added to the thumbnail
     * side to get each column or row offset.
     */
    private static final int margins5dp = Dp2pxUtils.dip2px(3);
    /**
     * Side length in pixels of each square grid thumbnail, from 64 dp. The play-button centring in
     * setVideoBtnLayout also assumes this size.
     */
    private static final int mulImgWidth = Dp2pxUtils.dip2px(64);
    /**
     * Right margin in pixels between tag text views, from 14 dp.
     */
    private static final int margins14dp = Dp2pxUtils.dip2px(14);
    /**
     * Size in pixels of the play button drawn over a video thumbnail in the grid, from 45 dp.
     */
    private final int dp45 = (int) ScreenUtils.dpToPx(45);
    /**
     * The card last registered for each attachment container. Static because callers make a new
     * helper for every bind; both sides are weak so a closed screen is not kept.
     */
    private static final Map<View, WeakReference<LifecycleObserver>> cardObservers = new WeakHashMap<>();
    /**
     * Read by the click handlers when the click happens, not when they are built. Setting it at
     * any time before a tap makes the card display-only.
     */
    private boolean isConversationBackUp;

    public PostViewHelper(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    // 得到 post detail 的文本描述
    private void setContentText(PostElementImpl holder, Post itemData, int position) {
        // A null post or null content hides the text view. Content that is empty or only
        // whitespace is also hidden, after the post has been handed to the view.
        if (itemData != null && itemData.content != null) {
            holder.getExpandableTextView().setPost(itemData);
            if (itemData.content.isEmpty() || itemData.content.trim().equals("")) {
                // 为空，不展示
                holder.getExpandableTextView().setVisibility(View.GONE);
                return;
            }
            holder.getExpandableTextView().setVisibility(View.VISIBLE);

            holder.getExpandableTextView().setText(RingSmileUtils.getAtSpannable(itemData, context, "CHAT"));
            EmojiTextWatcher watcher = new EmojiTextWatcher(holder.getExpandableTextView().getTextView());
            // Rebuilds the mention spannable and replaces emoji codes with images sized to the
            // view's text size. The result then goes through EmojiTextWatcher on a mutable builder
            // before the final setText.
            Spannable spannable = RingSmileUtils.getSmiledText(
                    CornerStone.getContext(),
                    RingSmileUtils.getAtSpannable(itemData, context, "CHAT"),
                    (int) holder.getExpandableTextView().getTextSize());
            SpannableStringBuilder builder = new SpannableStringBuilder(spannable);
            watcher.afterTextChanged(builder);
            holder.getExpandableTextView().setText(builder);
        } else {
            holder.getExpandableTextView().setVisibility(View.GONE);
        }
    }

    /**
     * Stores the avatar name, encrypted author id and officialTag on the header view as tags. An
     * officialTag of 1 marks an anonymous post: it gets the anonymous avatar and a fixed sign line
     * instead of the author's signature. Tapping the avatar opens the author's homepage only when
     * the screen is not a backup, the author id is non-empty, and the post is not anonymous.
     */
    private void setHeader(PostElementImpl holder, Post iv) {
        holder.getHeader().setTag(R.id.post_avatar_name, iv.avatarName);
        holder.getHeader().setTag(R.id.post_author_id, iv.authorIdEcpt);
        holder.getHeader().setTag(R.id.post_officialTag, iv.officialTag);

        if (iv.officialTag == 1) {
            HeadHelper.setAnymousPostUserAvatar(iv.avatarName, iv.avatarColor, holder.getHeader());
        } else {
            HeadHelper.setUserAvatar(iv.avatarName, iv.avatarColor, holder.getHeader());
        }
        //头像下面的文字
        holder.getSign().setText(iv.officialTag == 1 ? "来自隐身小助手" : iv.signature);
        holder.getHeader().setOnClickListener(v -> {

            if (isConversationBackUp) {
                return;
            }
            if (!TextUtils.isEmpty(iv.authorIdEcpt)) {
                if (iv.officialTag != 1) {
                    RingRouter.instance().build("/account/userHomepage")
                            .withString("KEY_USER_ID_ECPT", iv.authorIdEcpt)
                            .withString("KEY_SOURCE", "")
                            .navigate();
                }

            }
        });
    }

    /**
     * The listener reads geoPositionInfo when tapped and routes only when locationStr is
     * non-empty. The label text shown by setPosTag comes from position, a different field, so a
     * visible label can still be a no-op tap.
     */
    private View.OnClickListener getLocationClick(Post itemData) {
        return v -> {
            if (!TextUtils.isEmpty(itemData.geoPositionInfo.locationStr) && !isConversationBackUp) {
                RingRouter.instance().route("/post/locationPostActivity")
                        .withSerializable("position_info", itemData.geoPositionInfo)
                        .withInt("source", 0)
                        .navigate();
            }
        };

    }

    /**
     * Chooses one kind of attachment content. A card model with bizNewType above zero wins over
     * any attachments. Otherwise the first attachment's type decides: audio becomes an audio
     * player, and image or video becomes thumbnails. A post whose only attachment is a video gets
     * the large single-video thumbnail. Every other image/video mix goes to the grid, for example
     * [VIDEO, IMAGE] becomes a two-cell row. With no attachments, a voice-party profile becomes a
     * party view; otherwise the container is hidden.
     */
    private void setAttachViews(PostElementImpl holder, Post iv, int position, String from) {
        Attachment attachment = iv.getFirstAttachment();
        if (iv.globalViewModel != null && iv.globalViewModel.bizNewType > 0) {
            setGroupInviteAttachment(holder, iv);
        } else if (attachment != null) {
            switch (attachment.type) {
                case AUDIO:
                    holder.getAttachSum().setVisibility(View.VISIBLE);
                    setAttachmentAudio(holder, iv, from);
                    break;
                case IMAGE:
                case VIDEO:
                    if (Media.VIDEO == attachment.type && 1 == iv.attachments.size()) {
                        holder.getAttachSum().setVisibility(View.VISIBLE);
                        setAttachmentVideo(holder,attachment, iv,  position, true);

                        break;
                    }

                    holder.getAttachSum().setVisibility(View.VISIBLE);
                    setAttachmentImgMixVideo(holder, iv.attachments, iv);
                    break;

                default:
                    holder.getAttachSum().setVisibility(View.GONE);
                    break;
            }
        } else {
            if (iv.postRoomProfileModel != null) {
                //语音派对
                holder.getAttachSum().setVisibility(View.VISIBLE);
                setVoicePartyView(holder, iv);
            } else {
                holder.getAttachSum().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns this so it can be chained on a freshly built helper before bindPost.
     */
    public PostViewHelper setConversationBackUp(boolean conversationBackUp) {
        isConversationBackUp = conversationBackUp;
        return this;
    }

    /**
     * Checks the card condition again, so a direct call with no bizJson only hides the container.
     * When CommonViewManager returns no view for the type, the container is hidden too.
     */
    private void setGroupInviteAttachment(PostElementImpl holder, Post iv) {
        Post.GlobalViewModel globalViewModel = iv.globalViewModel;
        if (globalViewModel.bizNewType <= 0 || TextUtils.isEmpty(globalViewModel.bizJson)) {
            holder.getAttachSum().setVisibility(View.GONE);
            return;
        }
        holder.getAttachSum().setVisibility(View.VISIBLE);
        // This is the only attachment path here that clears the container before adding its view.
        CommonView commonView = CommonViewManager.getInstance().createCommonView(context, iv.globalViewModel.bizNewType, "chat", "chat");
        if (commonView != null) {
            holder.getAttachSum().removeAllViews();
            commonView.bindData(iv.globalViewModel.bizJson);
            holder.getAttachSum().addView(commonView.getView());
            if (commonView instanceof LifecycleObserver && getLifecycle() != null) {
                // Drops the observer registered earlier for this same container, so a reused
                // container does not leave an old card receiving lifecycle events. Removing the
                // current card before adding it makes the add register it afresh. The lifecycle
                // registry then brings it up to the current state again instead of ignoring a
                // duplicate add.
                WeakReference<LifecycleObserver> previous = cardObservers.remove(holder.getAttachSum());
                if (previous != null && previous.get() != null) {
                    getLifecycle().removeObserver(previous.get());
                }
                getLifecycle().removeObserver((LifecycleObserver) commonView);
                getLifecycle().addObserver((LifecycleObserver) commonView);
                cardObservers.put(holder.getAttachSum(), new WeakReference<>((LifecycleObserver) commonView));
            }
        } else {
            holder.getAttachSum().setVisibility(View.GONE);
        }
    }

    /**
     * Prefers the helper's own context. When that is not a FragmentActivity, it falls back to
     * whichever activity is on top at call time. A null result makes the card skip lifecycle
     * registration.
     */
    private Lifecycle getLifecycle() {
        if (context instanceof FragmentActivity) {
            return ((FragmentActivity) context).getLifecycle();
        } else {
            Activity topActivity = AppListenerHelper.getTopActivity();
            if (topActivity instanceof FragmentActivity) {
                return ((FragmentActivity) topActivity).getLifecycle();
            }
        }

        return null;
    }

    /**
     * Sizes the whole thumbnail to 196 by 146 dp and loads the video's preview image into it.
     * Glide is limited to that size, centre-cropped and rounded by 6. The loading placeholder
     * doubles as the error image.
     */
    private void setAttachmentVideo(PostElementImpl holder, Attachment attachment, Post iv, int position, boolean hasMainVideo) {
        View imgV = popSingleVideoView(holder);
        ViewGroup.LayoutParams params = setLayoutParams4SingVideo(imgV);
        RequestOptions options = new RequestOptions().override(params.width, params.height)
                .centerCrop()
                .placeholder(R.drawable.placeholder_loading_corner6)
                .error(R.drawable.placeholder_loading_corner6)
                .transform(new GlideRoundTransform(6));
        String fileUrl = attachment.getVideoPreviewImg();
        imgV.setTag(R.id.key_post_pre_url, fileUrl);
        Glide.with(context).asDrawable()
                .apply(options)
                .load(fileUrl)
                .into((ImageView) imgV.findViewById(R.id.img_bg));
        // These tags replace the IMAGE file type set by popSingleVideoView. The "1" flag marks
        // this as the post's main video rather than a grid cell. A tap goes through
        // onImgClickMixVideo, which for a lone video opens the video preview.
        imgV.setTag(attachment);
        imgV.setTag(R.id.key_file_type, Media.VIDEO);
        imgV.setTag(R.id.tag_single_vedio, hasMainVideo ? "1" : "0");
        holder.getAttachSum().addView(imgV);

    }

    /**
     * The player is inflated with no parent, so it takes the container's default layout params
     * when added. A tap toggles play and stop on the same view unless the screen is a backup.
     */
    private void setAttachmentAudio(PostElementImpl holder, Post iv, String s) {
        AssistantAudioPostView audioV = (AssistantAudioPostView) layoutInflater.inflate(R.layout.c_ct_item_assistant_post_audio, null);
        audioV.setId(R.id.post_audio_view);
        audioV.setOnClickListener(v -> {
            if (isConversationBackUp) {
                return;
            }
            if (audioV.isPlaying()) {
                audioV.stopPlay();
            } else {
                audioV.startPlay();
            }
        });
        // Resets any earlier playback state before binding the post's audio.
        audioV.reset();
        audioV.setAudioAttachment(iv, "", "squareRecommend");
        audioV.setLocation(CornerStone.getContext().getResources().getString(R.string.c_ct_main_tab_square));
        audioV.setTag(iv);
        audioV.setTag(R.id.key_file_type, Media.AUDIO);
        holder.getAttachSum().addView(audioV);

    }

    private String getImagePath(Post iv, Attachment image, ViewGroup.LayoutParams params) {
        String picPath;
        File file = new File(image.getFileUrl());
        if (file.exists()) {
            picPath = "file://" + image.getFileUrl();

        } else {
            picPath = image.getFileUrl().startsWith("http") ? image.getFileUrl() : CDNSwitchUtils.getImgDomainHttps() + image.getFileUrl();
        }
        return picPath;
    }

    /**
     * Fills one grid cell by attachment type; any other type leaves the cell blank. Load failures
     * are caught and printed, so one bad cell does not stop the remaining cells from loading.
     */
    private void loadImageOrVideoUrl(View imgV, Attachment image, Post iv, RequestOptions options, ViewGroup.LayoutParams params) {
        ImageView imgReal = imgV.findViewById(R.id.img_bg);
        String fileUrl;
        switch (image.type) {
            case VIDEO://多个视频
                // Runs after the caller has given img_bg its final size and margins, because the
                // play button is placed relative to them.
                setVideoBtnLayout(imgV);
                imgV.findViewById(R.id.post_video_btn).setVisibility(View.VISIBLE);
                fileUrl = image.getVideoPreviewImg();
                try {
                    RequestOptions errorOptions = options.error(R.drawable.placeholder_loading_corner6);
                    Glide.with(context).asDrawable()
                            .apply(errorOptions)
                            .load(fileUrl)
                            .into(imgReal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                imgV.setTag(image);
                imgV.setTag(R.id.key_file_type, Media.VIDEO);
                imgV.setTag(R.id.tag_single_vedio, "0");
                break;
            case IMAGE://多个图片
                try {
                    imgV.findViewById(R.id.post_video_btn).setVisibility(View.GONE);
                    fileUrl = getImagePath(iv, image, params);
                    // The cross-fade transition is used only when the device reports a memory
                    // level above 3. Otherwise the image appears without animation.
                    if (DataCenter.deviceInfo != null && DataCenter.deviceInfo.getMemoryLevel() > 3) {
                        Glide.with(context).asDrawable()
                                .apply(options)
                                .transition(new DrawableTransitionOptions().crossFade())
                                .load(fileUrl)
                                .into(imgReal);
                    } else {
                        Glide.with(context).asDrawable()
                                .apply(options)
                                .load(fileUrl)
                                .into(imgReal);
                    }
                    imgV.setTag(R.id.key_post_pre_url, fileUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the single-video thumbnail and wires its tap. The view has no parent yet, so the
     * Post is looked up through getItemViewTag only when tapped, after it is in the card. Taps are
     * ignored when no ancestor carries a Post.
     */
    private View popSingleVideoView(PostElementImpl holder) {
        View layout = layoutInflater.inflate(R.layout.c_ct_layout_post_video_thumb, null);
        layout.setId(R.id.post_detail_img);

        // Taps are ignored in backup mode, or when the walk up the parents finds no Post.
        RxUtils.clicks(o -> {
            if (isConversationBackUp) {
                return;
            }
            Object data = getItemViewTag(layout, 0);
            if (!(data instanceof Post)) {
                return;
            }

            onImgClickMixVideo(layout, (Post) data);
        }, new View[]{layout});
        // key_hold lets the click handler reach the holder's attachment container. key_data is the
        // attachment index, fixed at 0 for the lone video.
        layout.setTag(R.id.key_file_type, Media.IMAGE);
        layout.setTag(R.id.key_hold, holder);
        layout.setTag(R.id.key_data, 0);
        return layout;
    }

    /**
     * Same wiring as popSingleVideoView, but for a grid cell. position becomes the cell's
     * attachment index, which onImgClickMixVideo uses to pick the tapped item.
     */
    private View popImageView(PostElementImpl holder, int position) {
        View imgV = layoutInflater.inflate(R.layout.square_img, null);
        imgV.setId(R.id.post_detail_img);

        RxUtils.clicks(o -> {
            if (isConversationBackUp) {
                return;
            }

            Object data = getItemViewTag(imgV, 0);
            if (!(data instanceof Post)) {
                return;
            }

            onImgClickMixVideo(imgV, (Post) data);
        }, new View[]{imgV});
        imgV.setTag(R.id.key_file_type, Media.IMAGE);
        imgV.setTag(R.id.key_hold, holder);
        imgV.setTag(R.id.key_data, position);
        return imgV;
    }

    private void onImgClickMixVideo(View view, Post iv) {
        if (iv.id <= 0) {
            return;
        }
        // The index was stored as an int by popImageView or popSingleVideoView. A view without
        // that tag would fail this unboxing.
        int currentIndex = (int) view.getTag(R.id.key_data);
        ArrayList<String> picList = new ArrayList<>(iv.attachments.size());
        for (int i = 0; i < iv.attachments.size(); i++) {
            Attachment image = iv.attachments.get(i);
            if (image.type == Media.IMAGE) {
                File file = new File(image.getFileUrl());
                if (file.exists()) {
                    picList.add(image.getFileUrl());
                } else {
                    picList.add(image.getFileUrl().startsWith("http") ? image.getFileUrl() : CDNSwitchUtils.getImgDomainHttps() + image.getFileUrl());
                }
            } else if (iv.attachments.size() == 1 && image.type == Media.VIDEO) {
                //判断是否有视频匹配在激活
                if (StApp.getInstance().getCall().isVideoMatchAlive()) {
                    ToastUtils.show("正在视频匹配中");
                    return;
                }

                RingRouter.instance().route("/square/videoPlayPreviewActivity")
                        .withLong("postId", iv.id)
                        .withSerializable("post", iv)
                        .withString("pageFrom", "")
                        .withString("target", "")
                        .withInt("hot", -1)
                        .navigate(context);
                return;
            }
        }
        // Reads the holder stored on the tapped view so the preview can measure the thumbnails in
        // its attachment container.
        PostElementImpl imgHolder = (PostElementImpl) view.getTag(R.id.key_hold);
        FrameLayout frameLayout = imgHolder.getAttachSum();
        // 设置大图浏览时的背景图
        ImagePreviewHelper.setBgBitmap(((Activity) context).getWindow().getDecorView());
        Attachment image = null;
        // An index outside the attachment list leaves image null, which still opens the image
        // browser below.
        if (iv.attachments != null && currentIndex >= 0 && currentIndex < iv.attachments.size()) {
            image = iv.attachments.get(currentIndex);
        }
        /*
            沉浸式页面
        * */
        if (image == null || (image.type == Media.IMAGE || (image.type == Media.VIDEO && !SquareABUtils.isImmerseImageNewUI()))) {
            // Taken for a tapped image, an out-of-range index, or a tapped video when the new
            // immersive UI is off. It opens the browser at currentIndex with the container's
            // thumbnail rects and preview list, without an opening animation.
            BrowseParams param = new BrowseParams(iv, currentIndex, "",
                    ImagePreviewHelper.getViewRect(frameLayout),
                    ImagePreviewHelper.getPreList(frameLayout)
            );
            RingRouter.instance().route("/square/BrowseActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .withParcelable("param", param).navigate(context);
        } else {
            // Taken for a tapped video when the new immersive UI is on. For attachments [IMAGE,
            // VIDEO] with cell 1 tapped, it opens the video preview with targetIndex 1.
            RingRouter.instance().route("/square/videoPlayPreviewActivity")
                    .withLong("postId", iv.id)
                    .withSerializable("post", iv)
                    .withString("pageFrom", "")
                    .withString("target", "")
                    .withInt("hot", -1)
                    .withInt("targetIndex", currentIndex)
                    .navigate(context);
        }
    }

    /**
     * The 144 by 108 dp size goes on the inner img_bg, not on the root view passed in. A freshly
     * inflated root has no params, so new wrap-content params are made. The returned params give
     * the Glide override size.
     */
    private ViewGroup.LayoutParams setLayoutParams4Single(View imgV) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imgV.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.setMargins(0, 0, 0, 0);
        lp.height = Dp2pxUtils.dip2px(108);
        lp.width = Dp2pxUtils.dip2px(144);
        imgV.findViewById(R.id.img_bg).setLayoutParams(lp);
        return lp;
    }

    /**
     * Unlike setLayoutParams4Single, this sizes the root view itself to 196 by 146 dp.
     */
    private ViewGroup.LayoutParams setLayoutParams4SingVideo(View imgV) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imgV.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.setMargins(0, 0, 0, 0);
        lp.height = Dp2pxUtils.dip2px(146);
        lp.width = Dp2pxUtils.dip2px(196);
        imgV.setLayoutParams(lp);
        return lp;
    }

    /**
     * Lays cells in one row by left margin: index i starts at i times (side plus gap). Assuming a
     * density of 3, the side is 192 px and the gap 9 px, so index 1 starts at 201 and index 2 at
     * 402. Indexes above 2 fall through default into the index-2 position.
     */
    private ViewGroup.LayoutParams setLayoutParams4Multiple(View imgV, int index) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imgV.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        switch (index) {
            default:
            case 2:
                lp.setMargins(2 * (mulImgWidth + margins5dp), 0, 0, 0);
                break;
            case 1:
                lp.setMargins((mulImgWidth + margins5dp), 0, 0, 0);
                break;
            case 0:
                lp.setMargins(0, 0, 0, 0);
        }
        lp.height = mulImgWidth;
        lp.width = mulImgWidth;
        imgV.setLayoutParams(lp);
        return lp;
    }

    /**
     * Same row layout as setLayoutParams4Multiple, except the side comes from scaleWidth. Its only
     * caller passes mulImgWidth, so the result matches it.
     */
    private ViewGroup.LayoutParams setLayoutParams4Three(View imgV, int index, int scaleWidth) {
        int width = scaleWidth;
        int height = scaleWidth;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imgV.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        switch (index) {
            default:
            case 2:
                lp.setMargins(2 * (margins5dp + width), 0, 0, 0);
                break;
            case 1:
                lp.setMargins((margins5dp + width), 0, 0, 0);
                break;
            case 0:
                lp.setMargins(0, 0, 0, 0);
        }
        lp.width = width;
        lp.height = height;
        imgV.setLayoutParams(lp);
        return lp;
    }

    /**
     * Places four cells in a 2 by 2 grid using left and top margins: 0 top-left, 1 top-right, 2
     * bottom-left, and 3 or higher bottom-right. Unlike the other layout methods, it never reuses
     * the view's existing params.
     */
    private ViewGroup.LayoutParams setLayoutParams4Four(View imgV, int index) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (index == 0) {
            lp.setMargins(0, 0, 0, 0);
        } else if (index == 1) {
            lp.setMargins(mulImgWidth + margins5dp, 0, 0, 0);
        } else if (index == 2) {
            lp.setMargins(0, mulImgWidth + margins5dp, 0, 0);
        } else if (index == 3) {
            lp.setMargins(mulImgWidth + margins5dp, mulImgWidth + margins5dp, 0, 0);
        } else {
            lp.setMargins(mulImgWidth + margins5dp, mulImgWidth + margins5dp, 0, 0);
        }
        lp.height = mulImgWidth;
        lp.width = mulImgWidth;
        imgV.setLayoutParams(lp);
        return lp;
    }

    /**
     * Centres the play button over a mulImgWidth-sized thumbnail by adding half the size
     * difference to img_bg's margins. It returns without change when the thumbnail view or its
     * params are missing.
     */
    private void setVideoBtnLayout(View imgV) {
        if (imgV == null) {
            return;
        }
        View imgReal = imgV.findViewById(R.id.img_bg);
        if (imgReal == null) {
            return;
        }
        FrameLayout.LayoutParams imgLp = (FrameLayout.LayoutParams) imgReal.getLayoutParams();
        if (imgLp == null) {
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp45, dp45);
        // 播放按钮在缩略图中居中
        int offset = (mulImgWidth - dp45) / 2;
        // At a density of 3, the offset is (192 - 135) / 2 = 28 px, added to both the top and left
        // margins.
        lp.topMargin = imgLp.topMargin + offset;
        lp.bottomMargin = imgLp.bottomMargin;
        lp.leftMargin = imgLp.leftMargin + offset;
        lp.rightMargin = imgLp.rightMargin;
        View videoBtn = imgV.findViewById(R.id.post_video_btn);
        if (videoBtn != null) {
            videoBtn.setLayoutParams(lp);
        }
    }

    /**
     * Picks a layout from the attachment count. One attachment is loaded as a still image at the
     * single-image size. Two or three attachments form one row, and four form a 2 by 2 grid. Any
     * other count adds nothing. An exception aborts the remaining cells, though cells already
     * added stay.
     */
    private void setAttachmentImgMixVideo(PostElementImpl holder, List<Attachment> images,
                                          Post iv) {
        try {
            switch (images.size()) {
                case 1:
                    // From setAttachViews this case is reached only for a single image, because a
                    // lone video takes the single-video path.
                    Attachment mainVideo = images.get(0);
                    View imgV = popImageView(holder, 0);
                    imgV.findViewById(R.id.post_video_btn).setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = setLayoutParams4Single(imgV);
                    RequestOptions options = new RequestOptions().override(params.width, params.height)
                            .centerCrop()
                            .placeholder(R.drawable.placeholder_loading_corner6)
                            .transform(new GlideRoundTransform(6));
                    String fileUrl = getImagePath(iv, mainVideo, params);
                    imgV.setTag(R.id.key_post_pre_url, fileUrl);
                    ImageView imageView = imgV.findViewById(R.id.img_bg);
                    if (DataCenter.deviceInfo != null && DataCenter.deviceInfo.getMemoryLevel() > 3) {
                        Glide.with(context).asDrawable()
                                .apply(options)
                                .transition(new DrawableTransitionOptions().crossFade())
                                .load(fileUrl)
                                .into(imageView);
                    } else {
                        Glide.with(context).asDrawable()
                                .apply(options)
                                .load(fileUrl)
                                .into(imageView);
                    }
                    holder.getAttachSum().addView(imgV);
                    break;
                case 2:
                    // The root view gets the positioning margins. img_bg gets a fresh margin-free
                    // params of the same size, so the picture fills its cell.
                    for (int i = 0, len = images.size(); i < len; i++) {
                        View imgV2 = popImageView(holder, i);
                        ViewGroup.LayoutParams params2 = setLayoutParams4Multiple(imgV2, i);
                        imgV2.findViewById(R.id.img_bg).setLayoutParams(new FrameLayout.LayoutParams(params2.width, params2.height));
                        loadImageOrVideoUrl(imgV2, images.get(i), iv, new RequestOptions().override(params2.width, params2.height)
                                        .centerCrop()
                                        .placeholder(R.drawable.placeholder_loading_corner6)
                                        .transform(new GlideRoundTransform(6)),
                                params2);
                        holder.getAttachSum().addView(imgV2);

                    }
                    break;
                case 3:
                    // With the side fixed at mulImgWidth, three attachments produce the same row
                    // geometry as the two-attachment case.
                    int imgWidth = mulImgWidth;
                    for (int i = 0, len = images.size(); i < len; i++) {
                        View imgV3 = popImageView(holder, i);
                        ViewGroup.LayoutParams params3 = setLayoutParams4Three(imgV3, i, imgWidth);
                        imgV3.findViewById(R.id.img_bg).setLayoutParams(new FrameLayout.LayoutParams(params3.width, params3.height));
                        loadImageOrVideoUrl(imgV3, images.get(i), iv, new RequestOptions().override(params3.width, params3.height)
                                        .centerCrop()
                                        .placeholder(R.drawable.placeholder_loading_corner6)
                                        .transform(new GlideRoundTransform(6)),
                                params3);
                        holder.getAttachSum().addView(imgV3);
                    }
                    break;
                case 4:
                    for (int i = 0, len = images.size(); i < len; i++) {
                        View imgV4 = popImageView(holder, i);
                        ViewGroup.LayoutParams params4 = setLayoutParams4Four(imgV4, i);
                        imgV4.findViewById(R.id.img_bg).setLayoutParams(new FrameLayout.LayoutParams(params4.width, params4.height));
                        // Cancels any Glide request tied to the root view before loading into its
                        // img_bg.
                        Glide.with(context).clear(imgV4);
                        loadImageOrVideoUrl(imgV4, images.get(i), iv, new RequestOptions().override(params4.width, params4.height)
                                        .centerCrop()
                                        .placeholder(R.drawable.placeholder_loading_corner6)
                                        .transform(new GlideRoundTransform(6)),
                                params4);
                        // Removes any padding on the container so the 2 by 2 grid starts at its
                        // top-left corner.
                        holder.getAttachSum().setPadding(0, 0, 0, 0);
                        holder.getAttachSum().addView(imgV4);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears old tag views first, casting each child to TextView, so the tag layout must contain
     * only TextViews. A null or empty tag list hides the layout; otherwise each tag becomes a
     * "#name" view with the Tag stored under key_data.
     */
    private void setTagViews(PostElementImpl holder, Post iv) {
        while (holder.getTagLayout().getChildCount() > 0) {
            TextView tv = (TextView) holder.getTagLayout().getChildAt(0);
            holder.getTagLayout().removeView(tv);
        }
        if (!ListUtils.isEmpty(iv.tags)) {
            holder.getTagLayout().setVisibility(View.VISIBLE);
            for (Tag tag : iv.tags) {
                TextView tv = getTagView();
                tv.setText("#" + tag.name);
                tv.setTag(R.id.key_data, tag);
                holder.getTagLayout().addView(tv);
            }
        } else {
            holder.getTagLayout().setVisibility(View.GONE);
        }
    }

    /**
     * The label shows geoPositionInfo.position only when position info exists and showPosition is
     * true.
     */
    private void setPosTag(PostElementImpl holder, Post iv) {
        if (iv.geoPositionInfo != null && iv.geoPositionInfo.showPosition) {
            holder.getLocation().setVisibility(View.VISIBLE);
            holder.getLocation().setText(iv.geoPositionInfo.position);
            holder.getLocation().setOnClickListener(getLocationClick(iv));
        } else {
            holder.getLocation().setVisibility(View.GONE);
        }
    }

    /**
     * A new TextView has no layout params, so the branch below always runs: wrap-content
     * LinearLayout params with a 14 dp right margin and a 3 dp bottom margin.
     */
    private TextView getTagView() {
        TextView retView = new TextView(context);
        retView.setId(R.id.key_tag_id);
        retView.setTextColor(ResUtils.getColor(R.color.color_1));
        retView.setGravity(Gravity.CENTER);
        retView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        retView.setOnClickListener(v -> {
            if (isConversationBackUp) {
                return;
            }
            String s = ((TextView) v).getText().toString();
            // Opens the topic page with the stored Tag's name and id. If reading the Tag fails,
            // the catch opens it with only the displayed text.
            try {
                // 带Tag进话题详情页
                Tag tag = (Tag) v.getTag(R.id.key_data);
                RingRouter.instance().route("/square/tagSquareActivity")
                        .withString("topic", "#" + tag.name)
                        .withLong("tagId", tag.id)
                        .navigate();
            } catch (Exception e) {
                RingRouter.instance().route("/square/tagSquareActivity")
                        .withString("topic", s)
                        .navigate();
            }
        });
        FrameLayout.MarginLayoutParams lp = (FrameLayout.MarginLayoutParams) retView.getLayoutParams();
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = margins14dp;
            lp.bottomMargin = margins5dp;
        }
        retView.setLayoutParams(lp);
        return retView;
    }

    /**
     * Order matters: the Post tag goes on the item view before any thumbnails are built, since
     * their click handlers find it by walking up the parents. The string s is passed on to
     * setAttachViews.
     */
    public void bindPost(Post model, PostElementImpl holder, int position, String s) {
        holder.getItemView().setTag(R.id.key_item_post, model);
        setHeader(holder, model);
        setPosTag(holder, model);
        setContentText(holder, model, position);
        setAttachViews(holder, model, position, s);
    }

    /**
     * Builds a new party view on every call and appends it to the container. Its join button does
     * not check isConversationBackUp.
     */
    private void setVoicePartyView(PostElementImpl holder, Post postModel) {
        PostRoomProfileModel postRoomProfileModel = postModel.postRoomProfileModel;
        if (postRoomProfileModel != null) {
            PublishVoicePartyView voicePartyView = new PublishVoicePartyView(context);
            voicePartyView.adjustChat();
            voicePartyView.setData(postRoomProfileModel);
            voicePartyView.setOnJoinVoicePartyClickListener(new PublishVoicePartyView.OnJoinVoicePartyClickListener() {
                @Override
                public void onClick(@Nullable PostRoomProfileModel model) {
                    // A closed room goes to the room list; otherwise the room detail opens with
                    // the id converted to a string.
                    if (model.getClosed() || TextUtils.isEmpty(model.getId() + "")) {
                        // 跳转到聊天室列表：已关闭
                        RingRouter.instance()
                                .build("/chat/chatRoomList")
                                .navigate();
                    } else {
                        RingRouter.instance()
                                .build("/chat/chatRoomDetail")
                                .withString("roomId", model.getId() + "")
                                .navigate();
                    }
                }
            });
            holder.getAttachSum().addView(voicePartyView);
        }

    }

    /**
     * Looks for the Post tag on the view, then on each parent in turn. Depth i starts at 0 and the
     * walk stops when i passes 10, so at most the view and 11 ancestors are checked. It returns
     * null when none carries the tag or the chain ends first.
     */
    private Object getItemViewTag(View view, int i) {
        Object data = view.getTag(R.id.key_item_post);
        if (data == null) {
            ViewParent viewParent = view.getParent();
            if (viewParent == null || i > 10) {
                return null;
            }
            return getItemViewTag((View) viewParent, i + 1);
        }
        return data;
    }
}
