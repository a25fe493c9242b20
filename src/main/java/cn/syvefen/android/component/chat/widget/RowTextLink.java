/*
 * Renders a one-row chat tip from JSON message content parsed into CommonTipTextBean, which holds
 * a title, optional link text and url, a type string and an optional head image. The list
 * framework builds a ViewHolder through onCreateViewHolder from the layout given by
 * getSingleItemLayout, and bindView1 passes each message to bind, which sets the text, link and
 * image views for it. The link's click handler branches on the bean's type string: most branches
 * record a tracking event and route to the bean's url, one opens the auto-reply settings page, one
 * opens an H5 pendant page, and any other type routes straight to the url.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.cons.Constant;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.CommonTiTypeEnum;
import cn.syvefen.android.component.chat.bean.CommonTipTextBean;
import cn.syvefen.android.component.chat.business.SmartReplyHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.widget.toast.MateToast;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.bumptech.glide.Glide;
import com.syvefen.ringgift.bean.GiftDialogConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单行会话 文字+超链接
 *
 */
public class RowTextLink extends AbsChatSingleItem<RowTextLink.ViewHolder> {
    /**
     * Listener passed in by whoever creates this item; its interface below declares no methods.
     */
    private final onBuzzLicitGuideListener mBuzzLicitGuideListener;

    public RowTextLink(onBuzzLicitGuideListener mBuzzLicitGuideListener) {
        this.mBuzzLicitGuideListener = mBuzzLicitGuideListener;
    }

    @SuppressLint("CheckResult")
    private void bind(@NonNull ImMessage message, ViewHolder viewHolder) {
        // With no chat message or empty content, bind returns before touching any view, so the row
        // keeps whatever state its views were last given.
        if (message.getChatMessage() == null) {
            return;
        }
        // The cast assumes the content is a JsonMsg; any other content type throws
        // ClassCastException here.
        JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
        if (msg == null || TextUtils.isEmpty(msg.content)) {
            return;
        }
        // Gson maps the JSON content onto the bean; the title, urlText, url, type and img fields
        // are read below.
        CommonTipTextBean bean = GsonUtils.jsonToEntity(msg.content, CommonTipTextBean.class);
        viewHolder.text.setText(bean.getTitle());
        // The link view is shown only for non-empty urlText and set to GONE otherwise, so it takes
        // no space. The click listener is replaced on each bind, so a reused view always acts on
        // the current bean.
        if (!TextUtils.isEmpty(bean.getUrlText())) {
            viewHolder.text_link.setVisibility(View.VISIBLE);
            viewHolder.text_link.setText(bean.getUrlText());
            viewHolder.text_link.setOnClickListener(v -> {
                // The enum constant's type is the receiver of equals, so a null bean type matches
                // none of these branches and falls to the final else, which routes to
                // bean.getUrl().
                if (CommonTiTypeEnum.SMART_REPLY_GUIDE.getType().equals(bean.getType())) {
                    // The guide counter is reset before the tracking event is recorded and the
                    // auto-reply settings page is opened.
                    SmartReplyHelper.INSTANCE.clearShowConversationGuideCount();
                    PlatformUBTRecorder.onClickEvent("smartreply_box_click");
                    RingRouter.instance().build(Const.H5URL.AUTOREPLY_SETTING).navigate();
                } else if (CommonTiTypeEnum.BUZZ_LICIT_GUIDE.getType().equals(bean.getType())) {
                    // nothing to open for this type
                } else if (CommonTiTypeEnum.LUCKY_STAR_COLLECT.getType().equals(bean.getType())) {
                    PlatformUBTRecorder.onClickEvent("Luckystar_Collect_clk");
                    RingRouter.instance().build(bean.getUrl()).navigate();
                } else if (CommonTiTypeEnum.LUCKY_STAR_PROCESS.getType().equals(bean.getType())) {
                    PlatformUBTRecorder.onClickEvent("Luckystar_Progress_clk");
                    RingRouter.instance().build(bean.getUrl()).navigate();
                } else if (CommonTiTypeEnum.RABBIT_ACTIVITY.getType().equals(bean.getType())) {
                    PlatformUBTRecorder.onClickEvent("IM_magicrabbit_clk");
                    RingRouter.instance().build(bean.getUrl()).navigate();
                }else if (CommonTiTypeEnum.PENDANT_GUIDE_TIP.getType().equals(bean.getType())) {
                    Avatar avatar = DataCenter.getAvatar();
                    GiftDialogConfig dialogConfig = new GiftDialogConfig(DataCenter.getUserIdEcpt(), avatar.name, avatar.color, 98);
                    dialogConfig.n("守护");
                    // A null funcSetting counts as not being in teen mode. In teen mode a toast is
                    // shown and the click ends with no navigation and no tracking event.
                    if (Constant.funcSetting != null && Constant.funcSetting.isTeenageMode) {
                        MateToast.showToast("很抱歉，青少年模式下暂不支持该功能");
                        return;
                    }
                    // These query params go to H5Helper.buildUrl together with BASE_H5_URL and the
                    // pendant page path. The result is passed as the "url" extra to the H5
                    // activity route, and the event is recorded after navigation.
                    Map<String, String> params = new HashMap<>();
                    params.put("viewport", "cover");
                    params.put("show", "1");
                    RingRouter.instance().build("/H5/H5Activity")
                            .withString("url", H5Helper.buildUrl(Const.BASE_H5_URL + "/account/#/profile/my-pendant", params))
                            .navigate();
                    PlatformUBTRecorder.onClickEvent("ChatDetail_HeadwearBuy_Clk");
                } else {
                    RingRouter.instance().build(bean.getUrl()).navigate();
                }
            });
        } else {
            viewHolder.text_link.setVisibility(View.GONE);
        }
        // A non-empty img is loaded by Glide into the head view. With no image, only the
        // BUZZ_LICIT_GUIDE type keeps the head visible, showing whatever drawable the view
        // currently holds. Every other type hides it.
        if (!TextUtils.isEmpty(bean.getImg())) {
            Glide.with(viewHolder.imgHead).load(bean.getImg()).into(viewHolder.imgHead);
            viewHolder.imgHead.setVisibility(View.VISIBLE);
        } else {
            if (CommonTiTypeEnum.BUZZ_LICIT_GUIDE.getType().equals(bean.getType())) {
                viewHolder.imgHead.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgHead.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_text_link;
    }

    @Override
    protected void bindView1(@NonNull ViewHolder holder, @NonNull ImMessage message, int position, @NonNull List<Object> payloads) {
        bind(message, holder);
    }

    /**
     * Declares no methods.
     */
    public interface onBuzzLicitGuideListener {
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Looks up the three views by id once, when the holder is created.
     */
    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;
        TextView text_link;
        ImageView imgHead;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.text);
            text_link = obtainView(R.id.text_link);
            imgHead = obtainView(R.id.img_head);
        }
    }
}
