/*
 * Shows a picture message in a room row: the sender's nickname with a colon, then the image from
 * the ImgMsg content. Glide loads the image from the local path when there is one, and otherwise
 * from imageUrl after CDNSwitchUtils.preHandleUrl. Click and long click on the image go to the
 * nested BubbleClickListener with the URL, while the second constructor listener goes to the base
 * RowChatRoom.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;

import com.bumptech.glide.Glide;

/**
 * 房间-图片的显示
 */
public class RowChatRoomPic extends RowChatRoom<RowChatRoomPic.ViewHolder> {


    public RowChatRoomPic(BubbleClickListener bubbleClickListener, cn.syvefen.cpnt_voiceparty.widget.RowChatRoom.BubbleClickListener listener) {
        super(listener);
        // Field initializers run before this body, so the placeholder already exists and its paint
        // can be colored here. The one ShapeDrawable is shared by every bind of this row instance.
        placeholder.getPaint().setColor(Color.parseColor("#eeeeee"));
        this.bubbleClickListener = bubbleClickListener;
    }

    public interface BubbleClickListener {
        /**
         * 图片点击监听
         *
         * @param v
         * @param path
         */
        void onRoomImgClick(View v, String path, ImMessage message);

        void onRoomImgLongClick(View v, String path, ImMessage message);
    }

    private ShapeDrawable placeholder = new ShapeDrawable(new RectShape());
    private BubbleClickListener bubbleClickListener;

    /**
     * Sets the intrinsic size on the shared drawable and returns that same instance, so each call
     * changes the size that every earlier caller sees.
     */
    private Drawable createPlaceholder(int width, int height) {
        placeholder.setIntrinsicHeight(height);
        placeholder.setIntrinsicWidth(width);
        return placeholder;
    }

    @Override
    public int getItemLayout() {
        return R.layout.c_vp_ease_row_received_room_picture;
    }

    @Override
    public RowChatRoomPic.ViewHolder onCreateViewHolder(View view) {
        return new RowChatRoomPic.ViewHolder(view);
    }


    @Override
    protected void onSetUpView(ImMessage imMessage, RowChatRoomPic.ViewHolder holder, final int position) {
        try {
            holder.tvSignatureName.setText(imMessage.getRoomMsg().nickName + ":");

            // A non-empty local path is preferred. The remote URL is used only when that path is
            // null or empty.
            if(!TextUtils.isEmpty(((ImgMsg) imMessage.getRoomMsg().getMsgContent()).imageLocalPath)) {
                Glide.with(context)
                        .load(((ImgMsg) imMessage.getRoomMsg().getMsgContent()).imageLocalPath)
                        .into( holder.roundImageView);
            }else{
                // preHandleUrl adjusts the URL for loading only; the listeners below receive the
                // raw imageUrl.
                Glide.with(context)
                        .load(CDNSwitchUtils.preHandleUrl(((ImgMsg) imMessage.getRoomMsg().getMsgContent()).imageUrl))
                        .into( holder.roundImageView);
            }
            holder.roundImageView.setOnClickListener(v -> {
                // When only the local path is known, it is written into imageUrl on the message
                // content itself. This click and any later long click then pass that path instead
                // of an empty URL.
                if (TextUtils.isEmpty(((ImgMsg) imMessage.getRoomMsg().getMsgContent()).imageUrl)
                        && !TextUtils.isEmpty(((ImgMsg) imMessage.getRoomMsg().getMsgContent()).imageLocalPath)) {
                    ((ImgMsg) imMessage.getRoomMsg().getMsgContent()).imageUrl = ((ImgMsg) imMessage.getRoomMsg().getMsgContent()).imageLocalPath;
                }
                bubbleClickListener.onRoomImgClick(v, ((ImgMsg) imMessage.getRoomMsg().getMsgContent()).imageUrl, imMessage);
            });
            holder.roundImageView.setOnLongClickListener(v -> {

                bubbleClickListener.onRoomImgLongClick(v, ((ImgMsg) imMessage.getRoomMsg().getMsgContent()).imageUrl, imMessage);
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            });
        } catch (Exception e) {
        }
    }


    /**
     * Holds the nickname label and the rounded image view, looked up once by id through
     * obtainView.
     */
    static class ViewHolder extends RowChatRoom.ViewHolder {

        RelativeLayout llSend;

        TextView tvSignatureName;

        RoundImageView roundImageView;

        ViewHolder(@NonNull View view) {
            super(view);
            llSend = obtainView(R.id.ll_send);
            tvSignatureName = obtainView(R.id.tv_signature_name);
            roundImageView = obtainView(R.id.image);
        }

    }
}
