/*
 * Feeds a list of notices into a multi-type list adapter. getItemType reads each notice's type and
 * maps it to one of three view-type codes. onCreateAdapterBinder turns that code into the matching
 * item binder, and each binder gets the handler supplied at construction. Gift-dispatch notices
 * use the text binder, gift-feedback notices use the image binder, and any other or missing type
 * falls back to the old binder. A separate helper shows a centered custom toast confirming that
 * thanks were sent.
 */
package cn.syvefen.android.component.bell.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.newnotice.NewNoticeHandler;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.lib.basic.utils.ToastUtils;

public class NoticeMsgAdapter extends BaseTypeAdapter<Notice> {
    /**
     * Handler given to every binder this adapter creates; set once in the constructor.
     */
    private NewNoticeHandler presenter;
    /**
     * View-type codes returned by getItemType and switched on in onCreateAdapterBinder, so a new
     * code must be added to both or binder creation throws.
     */
    public static final int OLD = 1;
    public static final int TXT = 2;
    public static final int IMG = 3;

    public NoticeMsgAdapter(Context context, NewNoticeHandler handler) {
        super(context);
        presenter = handler;
    }

    @Override
    public int getItemType(int position) {
        NoticeType type = getDataList().get(position).type;
        if (type != null) {
            switch (type) {
                case GIFT_SYS_DISPATCH:
                    return TXT;
                case RECEIVE_GIFT_FEEDBACK:
                    return IMG;
            }
        }
        return OLD;
    }

    public void showSendSuccessToast() {
        Context c = getContext();
        // Passing a throwaway FrameLayout as parent with attachToRoot false lets the inflater
        // build layout params for the root view without attaching it anywhere.
        View customView = LayoutInflater.from(c).inflate(R.layout.c_bl_layout_view_toast_send_gift_success, new FrameLayout(c), false);
        LinearLayout llWhole = customView.findViewById(R.id.llWhole);
        // The width is forced to 204 dp in a posted runnable, which runs after the inflated view
        // already holds its layout params.
        llWhole.post(() -> {
            ViewGroup.LayoutParams layoutParams = llWhole.getLayoutParams();
            layoutParams.width = Dp2pxUtils.dip2px(204);
            llWhole.setLayoutParams(layoutParams);
        });
        TextView tvMessage = customView.findViewById(R.id.tvMessage);
        tvMessage.setText("已向对方表达感谢");
        ToastUtils.show(c, customView, Gravity.CENTER);
    }

    @Override
    @NonNull
    public AdapterBinder<Notice, ? extends EasyViewHolder> onCreateAdapterBinder(Notice notice, int type) {
        switch (type) {
            case OLD:
                return new OldNoticeItemBinder(presenter);
            case TXT:
                return new TextNoticeItemBinder(presenter);
            case IMG:
                return new ImgNoticeItemBinder(presenter);
            default:
                // Reached only if getItemType returns a code other than the three above.
                throw new RuntimeException("undefined type" + type);
        }
    }
}
