/*
 * Builds the list of tappable reply options under an assistant message. Each bind rebuilds the
 * option views from item.options. A tap either opens the H5 feedback page or posts an
 * OptionClickEvent on MartianEvent for other code to handle.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.setting.assistant.bean.AssistantMessage;
import cn.syvefen.android.component.setting.assistant.bean.Option;
import cn.syvefen.android.component.setting.assistant.event.OptionClickEvent;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.belnonor.lightadapter.multiType.ItemProvider;

@ClassExposed
public class ReplyOption extends ItemProvider<AssistantMessage, ReplyOption.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AssistantMessage item) {
        // Clears the views left from the holder's previous item before this item's options are
        // added.
        holder.container.removeAllViews();

        if (!ListUtils.isEmpty(item.options)) {
            for (int i = 0; i < item.options.size(); i++) {
                // Options with empty or null content are skipped, so the container can end up
                // empty; a null or empty options list also leaves it empty.
                if (!TextUtils.isEmpty(item.options.get(i).content)) {
                    Option option = item.options.get(i);
                    String content = option.content;
                    int type = option.type;

                    // The view is inflated without a parent, so addView gives it the container's
                    // default layout params rather than the layout attributes of the item layout's
                    // root.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_text_option, null);
                    TextView textView = view.findViewById(R.id.text);
                    textView.setText(content);
                    holder.container.addView(view);

                    // The lambda captures this option's own content, type and option object. For
                    // types other than 4, the event carries the content, the type and whether
                    // targetUid is positive; a targetUid of 0 gives false.
                    view.setOnClickListener(v -> {
                        // type 4 opens the feedback page instead of posting the option
                        if (type == 4) {
                            RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(Const.H5URL.FEEDBACK+"?log=1", null)).withBoolean("isShare", false).navigate();
                        } else {
                            MartianEvent.post(new OptionClickEvent(content, type, option.targetUid > 0 ? true : false));
                        }
                    });
                }
            }
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new ViewHolder(inflater.inflate(R.layout.c_ct_item_assistant_option, container, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.option_container);
        }
    }
}
