/*
 * Shows a single-row gift-return message whose change button opens a gift-moji detail dialog.
 * Binding only installs the click listener. On a click, the "json" extra of the message's JsonMsg
 * is parsed into a Commodity. That Commodity goes to GiftMojiDetailDialog together with the
 * message, a gender-relation value and the chat partner's display name. The partner is fixed at
 * construction.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.dialog.GiftMojiDetailDialog;
import cn.syvefen.android.square.giftmoji.model.bean.Commodity;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.util.List;

/**
 * 送礼
 *
 */
public class RowGoodGiftReturn extends AbsChatSingleItem<RowGoodGiftReturn.ViewHolder> {
    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView tv_change = obtainView(R.id.tv_change);
        ConstraintLayout cl_main;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * The chat partner. When it is null, the dialog is never opened and getGenerByGenderelation
     * returns 1.
     */
    private ImUserBean toUser;

    public RowGoodGiftReturn(ImUserBean toUser) {
        this.toUser = toUser;
    }


    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_row_good_gift_return;
    }

    private void bind(ImMessage message, ViewHolder viewHolder) {
        // The listener captures this bind's message; rebinding a recycled row replaces it, so a
        // click always acts on the message currently shown.
        viewHolder.tv_change.setOnClickListener(view1 -> {
            JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
            if (jsonMsg == null) {
                return;
            }
            // The commodity comes from the "json" extra rather than from content. A null or
            // unparsable result means the click does nothing.
            String json = (String)jsonMsg.getExt("json");
            Commodity commodity = GsonUtils.jsonToEntity(json, Commodity.class);
            if (commodity != null) {
                showGiftMojiDetailDialog(commodity, message);
            }
        });
    }

    /**
     * 展示套装详情
     */
    private void showGiftMojiDetailDialog(Commodity commodity, ImMessage message) {
        if (toUser == null) {
            return;
        }
        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            // The keyboard call runs before the dialog is created and shown.
            KeyboardHelper.showKeyboard(fragmentActivity, false);
            // Uses the alias when it is set and falls back to the signature otherwise.
            String nickName = TextUtils.isEmpty(toUser.alias) ? toUser.signature : toUser.alias;
            GiftMojiDetailDialog giftMojiDetailDialog = GiftMojiDetailDialog.Companion.newInstance(commodity, message, getGenerByGenderelation(), nickName);

            giftMojiDetailDialog.show(fragmentActivity.getSupportFragmentManager(), "giftmoji_detail");
        }
    }

    /**
     * Returns 1 when there is no partner. For a male current user, genderelation 0 gives 0 and any
     * other value gives 1. For any other user the result is inverted: 0 gives 1 and anything else
     * gives 0.
     */
    public int getGenerByGenderelation() {
        int generByGenderelation = 1;
        if (toUser != null) {
            if (DataCenter.getUser().gender == Gender.MALE) {
                generByGenderelation = toUser.genderelation == 0 ? 0 : 1;
            } else {
                generByGenderelation = toUser.genderelation == 0 ? 1 : 0;
            }
        }
        return generByGenderelation;
    }

    @Override
    protected void bindView1(@NonNull ViewHolder viewHolder, ImMessage message, int position, List<Object> payloads) {
        bind(message, viewHolder);
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

}
