/*
 * Renders the system notice for a group-name change. When the group message type is 1001, it reads
 * the new name from dataMap and the changer from userInfoMap. It then shows either a plain
 * sentence, when the current user made the change, or a formatted sentence in which the changer's
 * name is marked up for RingSmileUtils. Any exception during binding is caught and binding stops
 * without error.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;
import java.util.Map;

public class RowUpdateGroupNameText extends AbsChatSingleItem<RowUpdateGroupNameText.ViewHolder> {

    /**
     * These markers wrap the changer's name so getGroupUpdateNameSpannable can find it in the
     * formatted text; for "Amy" the inserted part is "<P>Amy</P>".
     */
    private String TAG_START = "<P>";
    private String TAG_END = "</P>";

    private void bind(ImMessage data, ViewHolder h, int pos) {
        try {
            // 1001: group name changed
            if (data.getGroupMsg().type == 1001) {
               Map<String, String> dataMap = data.getGroupMsg().dataMap;
                //谁修改的
                String userName = "";
                String userId = "";
                Map<String, String> userInfoMap = data.getGroupMsg().userInfoMap;
                // Without userInfoMap, both userId and userName stay empty. Unless the current
                // user id is also empty, the other-user sentence is then shown with a blank name.
                if(userInfoMap !=null){
                     userId = userInfoMap.get("userId");
                     String nameKey = "groupNickName";
                     // Falls back to "signature" only when no group nickname key is present;
                     // userName falls back to an empty string when neither key has a value.
                     if(userInfoMap.get(nameKey)==null){
                         nameKey = "signature";
                     }
                     userName = userInfoMap.get(nameKey) == null ? "" : userInfoMap.get(nameKey);
                }
                String groupName = "";
                if (dataMap != null) {
                    groupName = dataMap.get("groupName");
                }
                // A change by the current user uses the single-argument template, filled with just
                // the group name.
                if (DataCenter.getUserId().equals(userId)) {
                    String changeNamePlace = CornerStone.getContext().getResources().getString(R.string.c_ct_update_group_name_place);
                    String changeName = String.format(changeNamePlace, groupName);
                    h.text.setText(changeName);
                } else {
                    String userNameContent = TAG_START + userName + TAG_END;
                    // Because of this inner try, a failure in formatting or span building leaves
                    // the text unchanged, while the timestamp below is still set.
                    try {
                        String content = CornerStone.getContext().getResources().getString(R.string.c_ct_update_group_name_place2);
                        String changeNamePlace = String.format(content, userNameContent, groupName);
                        SpannableStringBuilder span = new SpannableStringBuilder(changeNamePlace);
                        span = RingSmileUtils.getGroupUpdateNameSpannable(span, userId, TAG_START, TAG_END);
                        // LinkMovementMethod lets clickable spans in the text respond to taps.
                        h.text.setMovementMethod(new LinkMovementMethod());
                        h.text.setText(span);
                    } catch (Exception ignored) {
                    }
                }
                // Only type 1001 messages get a timestamp; other types leave the row untouched.
                setTimeStamp(pos, data, h.tvTime);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_item_group_chat_promt;
    }

    @Override
    protected void bindView1(@NonNull ViewHolder holder, @NonNull ImMessage message, int position,
                             @NonNull List<Object> payloads) {
        bind(message, holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text = obtainView(R.id.text);
        TextView tvTime = obtainView(R.id.tvTime);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
