/*
 * A bottom sheet for the same follow-list visibility setting, drawn as a two-row single-select
 * list. launchForAB decides whether this sheet or the older SettingFollowShowDialog is shown.
 * initViews starts fetching the current setting, builds the adapter and maps showFollowCount true
 * to row 0 and false to row 1. Choosing the other row selects it and sends the matching value to
 * the server. On failure it shows a toast and moves the selection back; on success it posts
 * SetFollowShowEvent and dismisses. An item decoration reserves a thin strip under each row and
 * draws an inset divider line in it.
 */
package cn.syvefen.android.component.setting.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.bean.PMSSetting;
import cn.syvefen.android.client.component.middle.platform.event.SetFollowShowEvent;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeService;
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;

public class WatchListSettingDialog extends BaseBottomSheetDialogFragment {

    /**
     * Assigned inside the setAdapter call. The status callback registered before it reads this
     * field, so the field must be set by the time that callback runs.
     */
    private BaseSingleSelectAdapter<Item, EasyViewHolder> mAdapter;

    public static void launchForAB(AppCompatActivity activity) {
        // Any relationship value other than 'b' gets the older dialog; only 'b' gets this sheet.
        if (LoginABTestUtils.relationship != 'b') {
            new SettingFollowShowDialog(activity).show();
        } else {
            WatchListSettingDialog dialog = WatchListSettingDialog.newInstance();
            dialog.show(activity.getSupportFragmentManager(), "");
        }
    }

    public static WatchListSettingDialog newInstance() {
        WatchListSettingDialog dialog = new WatchListSettingDialog();
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_st_dialog_bottom_watching_setting;
    }



    @Override
    protected void initViews(View v) {
        if (getContext() == null) {
            return;
        }
        RecyclerView recyclerView=v.findViewById(R.id.recycler);
        // Index mapping: true selects row 0 and false selects row 1, matching the order in
        // getDataList.
        NoticeService.getSwitchPushMsgShowStatus(new SimpleHttpCallback<PMSSetting>() {
            @Override
            public void onNext(PMSSetting pmsSetting) {
                mAdapter.setSelectionIndex(pmsSetting.showFollowCount ? 0 : 1);
            }
        });
        recyclerView.setAdapter(mAdapter=new BaseSingleSelectAdapter<Item, EasyViewHolder>(getContext(),R.layout.c_st_item_watching_setting_item,getDataList()){
            @Override
            protected EasyViewHolder onCreateViewHolder(View v) {
                return EasyViewHolder.newInstance(v);
            }

            @Override
            protected void onItemSelected(EasyViewHolder holder, int position) {
                // bindView always draws the unselected icon; this override draws the check only on
                // the selected row.
                holder.obtainImageView(R.id.check).setImageResource(R.drawable.c_st_icon_setup_select);
            }

            @Override
            public void bindView(@NonNull EasyViewHolder holder, Item item, int position, @NonNull List<Object> payloads) {
                holder.setText(R.id.title,item.title);
                holder.setText(R.id.desc,item.desc);
                holder.obtainImageView(R.id.check).setImageResource(R.drawable.c_st_icon_setup_unselect);
            }

            @Override
            protected void onSingleItemClick(View v, EasyViewHolder holder, Item item, int position) {
                // Tapping the row that is already selected sends no request.
                if (position == getSelectedIndex()) {
                    return;
                }
                super.onSingleItemClick(v, holder, item, position);
                // The row index becomes the new value: tapping row 0 sends true and row 1 sends
                // false.
                NoticeService.switchFollowCountShow(position == 0, new SimpleHttpCallback<Object>() {

                    @Override
                    public void onError(int errCode, String errMessage) {
                        ToastUtils.show("切换失败");
                        // Restores the other row. With only two rows and same-row taps filtered
                        // out above, the other row is the one that was selected before the tap.
                        mAdapter.setSelectionIndex(position == 0 ? 1 :0);
                    }

                    @Override
                    public void onNext(Object o) {
                        MartianEvent.post(new SetFollowShowEvent(position == 0));
                        dismiss();
                    }
                });
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));

        v.findViewById(R.id.cancel).setOnClickListener(v_c->{
            dismiss();
        });
        // The same width is used as the bottom offset in getItemOffsets and as the paint's stroke,
        // so each line fills the strip reserved for it.
        int strokeWidth = dpToPx(0.5f);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_s_04));
        mPaint.setStrokeWidth(strokeWidth);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, 0, 0, strokeWidth);
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                drawVertical(c, parent);
            }

            private void drawVertical(Canvas c, RecyclerView parent) {
                // The line is inset 24dp from each side inside the RecyclerView's padding.
                final int left = parent.getPaddingLeft()+dpToPx(24);
                final int right = parent.getWidth() - parent.getPaddingRight()-dpToPx(24);
                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // Skips the last attached child, so no line is drawn under the bottom visible
                    // row.
                    if(i==childCount-1){
                        continue;
                    }
                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The line's center sits halfway into the reserved strip. With a 2px stroke it
                    // is drawn 1px below the child's bottom plus its bottom margin.
                    final float top = child.getBottom() + params.bottomMargin + mPaint.getStrokeWidth() / 2f;
                    c.drawLine(left, top, right, top, mPaint);
                }
            }
        });
    }

    /**
     * Order matters: row 0 means showFollowCount true and row 1 means false, both in initViews and
     * in the click handler.
     */
    private List<Item> getDataList() {
        ArrayList<Item> items = new ArrayList<>();
        items.add(new Item("所有人", "他人可以看到我的关注数和被关注数，也可以进入我的关注列表和被关注列表"));
        items.add(new Item("仅自己", "他人可以看到我的关注数和被关注数，但不能进入我的关注列表和被关注列表"));
        return items;
    }

    private static class Item {
        String title;
        String desc;

        Item(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }
    }
}
