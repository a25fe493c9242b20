/*
 * Binds each EmojiDto4UserBean to an image view loaded with Glide and reports taps through
 * onImgClickListener. Which source is loaded depends on the isPack flag, which applies to every
 * item. Pack items load getPicUrl with rounded corners. Other items prefer a local file under
 * ReflectEmojiManager's root directory and fall back to the resource URL. setPack and
 * setSearchWord only store values; isPack is read both when binding and inside the click handler.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.android.chat.utils.ReflectEmojiManager;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.io.File;
import java.util.List;

/**
 * 反射表情Adapter
 */
public class ReflectEmojiAdapter extends BaseAdapter<EmojiDto4UserBean, EasyViewHolder> {
    private final Context mContext;
    private onImgClickListener onImgClickListener;
    /**
     * Read at tap time as well as at bind time, so changing it without rebinding changes what a
     * tap marks but not what is shown.
     */
    private boolean isPack;
    private String searchWord;

    public ReflectEmojiAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public void setOnImgClickListener(onImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    public void setPack(boolean pack) {
        isPack = pack;
    }

    public void setSearchWord(String searchWord){
        this.searchWord = searchWord;
    }

    @Override
    public void bindView(@NonNull EasyViewHolder helper, EmojiDto4UserBean emojiDto4UserBean, int i, @NonNull List<Object> payloads) {
        ImageView mImageView = helper.obtainImageView(R.id.iv_emoji);
        // In pack mode the tapped bean is marked as pack before it is handed on; the listener is
        // called without a null check, so it must be set before any tap.
        mImageView.setOnClickListener(view -> {
            if (isPack) {
                emojiDto4UserBean.setPack(true);
            }
            onImgClickListener.onImgClick(emojiDto4UserBean);
        });

        if (isPack) {
            // With an empty pack picture URL the view is cleared.
            if (!TextUtils.isEmpty(emojiDto4UserBean.getPicUrl())) {
                Glide.with(mContext).load(emojiDto4UserBean.getPicUrl())
                        .transform(new GlideRoundTransform(6))
                        .placeholder(R.drawable.em_empty_photo)
                        .into(mImageView);
            } else {
                // Clearing cancels any Glide load still pending for this recycled view, so an
                // earlier row's image cannot arrive later; the null drawable then blanks it.
                Glide.with(mContext).clear(mImageView);
                mImageView.setImageDrawable(null);
            }
        } else {
            // The local path is the root directory joined directly with the resource file name,
            // e.g. "/emoji/" and "a.gif" give "/emoji/a.gif"; if that file does not exist the
            // remote URL is used instead.
            String emPath = ReflectEmojiManager.Companion.getMInstance().getEMojiRootDir() + emojiDto4UserBean.getEmojiResourceFile();
            File emFile = new File(emPath);
            if (!emFile.exists()) {
                emPath = emojiDto4UserBean.getEmojiResourceUrl();
            }
            if (!TextUtils.isEmpty(emPath)) {
                // CenterCrop runs before the rounding so the corners are cut on the cropped image.
                Glide.with(mContext).load(emPath)
                        .placeholder(R.drawable.em_empty_photo)
                        .transform(new CenterCrop(), new GlideRoundTransform(6))
                        .into(mImageView);
            } else {
                Glide.with(mContext).clear(mImageView);
                mImageView.setImageDrawable(null);
            }
        }
    }

    @NonNull
    @Override
    public EasyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new EasyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_reflect_emoji, viewGroup, false));
    }


    public interface onImgClickListener {

        void onImgClick(EmojiDto4UserBean emoji);
    }


}
