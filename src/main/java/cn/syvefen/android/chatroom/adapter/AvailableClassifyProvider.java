/*
 * Keeps a single-choice list of room types shown as RadioButton rows. Binding checks the row whose
 * bean is the current choice, and seeds that choice from initChoosedID() at the first match. A
 * click moves the check from the last button to the tapped one and reports the bean through
 * onDataClick. Binding and clicks share mLastCheckedView and mLastMode, and a click relies on the
 * bean that binding stored as the button's tag.
 */
package cn.syvefen.android.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.bean.RoomTypeBean;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.belnonor.lightadapter.multiType.ItemProvider;

public abstract class AvailableClassifyProvider extends ItemProvider<RoomTypeBean, AvailableClassifyProvider.VHolder> implements View.OnClickListener {
    /**
     * The button that shows the current choice, kept so a later click can uncheck it. It is null
     * once that button is rebound to another bean.
     */
    private RadioButton mLastCheckedView;
    private RoomTypeBean mLastMode;

    public RoomTypeBean getCurrentBean() {
        return mLastMode;
    }

    /**
     * 初始化bean的Id，用于设置默认值
     */
    protected abstract int initChoosedID();

    @Override
    public void onClick(View view) {
        // Tapping the button that is already checked changes nothing and fires no callback.
        if (view == mLastCheckedView) {
            return;
        }
        if (mLastCheckedView != null) {
            mLastCheckedView.setChecked(false);
        }
        if (view instanceof RadioButton) {
            mLastCheckedView = (RadioButton) view;
            if (view.getTag() != null || !(view.getTag() instanceof RoomTypeBean)) {
                mLastMode = (RoomTypeBean) view.getTag();
                onDataClick(mLastMode);
                return;
            }
            return;
        }
    }


    protected void onDataClick(RoomTypeBean bean) {

    }


    @Override
    public void onBindViewHolder(Context context, RoomTypeBean mode, VHolder holder, int position) {
        holder.setData(mode);
        // The default is seeded only once. After any choice exists, a later row with the same id
        // does not take over, and the check below compares by reference, so only that seeded
        // instance stays checked.
        if (initChoosedID() == mode.id && mLastMode == null) {
            mLastMode = mode;
        }
        // A reused button shows the state of the row it is bound to now.
        holder.rv.setChecked(mode == mLastMode);
        if (mode == mLastMode) {
            mLastCheckedView = holder.rv;
        } else if (mLastCheckedView == holder.rv) {
            mLastCheckedView = null;
        }
        holder.rv.setTag(mode);
    }

    @Override
    public VHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        VHolder holder = new VHolder(inflater.inflate(R.layout.item_chat_classify_tag, parent, false));
        // One listener serves every row, and onClick tells the rows apart by the view and its tag.
        holder.rv.setOnClickListener(this);
        return holder;
    }

    class VHolder extends MartianAdapterViewHolder<RoomTypeBean> {
        private RadioButton rv;

        public VHolder(View itemView) {
            super(itemView);
            rv = (RadioButton) itemView;
        }

        @Override
        public void setData(RoomTypeBean mode) {
            rv.setText(mode.classifyName);
        }

    }


}
