/*
 * Shows a paged, pull-to-refresh list of official system notices and lets the user delete them,
 * working with OfficialNoticesPresenter. requestData and the refresh and load-more listeners all
 * go through loadNotices, which passes the stored paging flag to the presenter. The presenter
 * answers with onLoadNoticesSuccess or onLoadNoticesFail, which update flag, the adapter data and
 * the empty or error views. Each SystemNotice is drawn by one of three item providers, chosen from
 * its type by MClassLinker. A delete starts from either the long-press popup or the warning item's
 * dialog; both store the target id in noticeId before asking the presenter, and onNoticeDeleted
 * later removes the row with that id.
 */
package cn.syvefen.android.component.bell.newnotice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.notice.bean.OfficialNotices;
import cn.syvefen.android.client.component.middle.platform.window.IdentityCommonGuideDialog;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.sytemnotice.SystemItemNormal;
import cn.syvefen.android.component.bell.sytemnotice.SystemItemWarn;
import cn.syvefen.android.component.bell.sytemnotice.SystemNoticeItemLottery;
import cn.syvefen.android.lib.common.bean.SystemNotice;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.square.view.NetErrorView;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.belnonor.lightadapter.LightAdapter;
import com.belnonor.lightadapter.multiType.ClassLinker;
import com.belnonor.lightadapter.multiType.ItemProvider;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.vanniktech.emoji.TextViewFixTouchConsume;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class OfficialNoticesFragment extends PageFragment<OfficialNoticesPresenter> {
    /**
     * Only SystemNotice lists are added to its data, and onNoticeDeleted relies on this by casting
     * every entry to SystemNotice.
     */
    LightAdapter<Object> adapter;

    FrameLayout contentLayout;

    EasyRecyclerView listNotice;

    /**
     * Paging cursor taken from each server response. Empty requests the first page, and a refresh
     * resets it to empty; null makes loadNotices skip the request.
     */
    private String flag = "";

    /**
     * Id of the notice targeted for deletion, shared between showPopupWindow, the warning item's
     * dialog and onNoticeDeleted. It must be set before the presenter reports a delete.
     */
    private long noticeId;
    /**
     * Built on the first long press and reused after that; any showing instance is dismissed
     * before it is shown again.
     */
    private PopupWindow popupWindow;

    /**
     * Builds the list's empty view, whose text has one coloured, clickable range that opens the
     * publish screen.
     */
    private void initEmptyView() {
        View view = View.inflate(getContext(), R.layout.c_bl_layout_empty_new_notice, null);
        String rawString = getResources().getStringArray(R.array.c_bl_notice_empty_description)[3];
        SpannableStringBuilder builder = new SpannableStringBuilder(rawString);
        // The click span and the colour span use the same range, counted back from the end of the
        // text. For a 40-character string that is indices 15 to 18, because the end index 19 is
        // exclusive.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RingRouter.instance().route("/publish/NewPublishActivity").navigate();
            }
        }, builder.length() - 25, builder.length() - 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color_s_01));
        builder.setSpan(colorSpan, builder.length() - 25, builder.length() - 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) view.findViewById(R.id.header_empty)).setText(builder);
        ((TextView) view.findViewById(R.id.header_empty)).setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());

        // Shown later by listNotice.showEmpty when a first page or a delete leaves no notices.
        listNotice.setEmptyView(view);
    }

    /**
     * A refresh clears the cursor so the first page is requested again. A load-more reuses the
     * cursor from the last response.
     */
    private void loadNotices(boolean isRefresh) {
        if (isRefresh) {
            flag = "";
        }
        // A null cursor sends no request, so load-more stops here.
        if (flag == null) {
            try {
                adapter.notifyItemRangeChanged(0, 0);
            } catch (Exception e) {
                e.toString();
            }
        } else {
            presenter.getOfficialNotices(flag, isRefresh);
        }
    }

    public static OfficialNoticesFragment newInstance() {
        return new OfficialNoticesFragment();
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_bl_c_bl_;
    }

    @Override
    protected void initData() {
    }

    @NotNull
    private SystemItemWarn newSystemItemWarn(final Context context) {
        return new SystemItemWarn(view1 -> {
            // The warning notice uses Long.MIN_VALUE as its id, so this lets onNoticeDeleted find
            // and remove that row.
            noticeId = Long.MIN_VALUE;
            CommonGuideDialog dlg = new IdentityCommonGuideDialog(context,
                    R.layout.c_bl_dialog_delete_ring_warn) {
                @Override
                public int getIdentity() {
                    return 9;
                }
            }.setConfig(commonDialog -> {
                commonDialog.findViewById(R.id.yes).setOnClickListener(v -> {
                    presenter.deleteSystemNotice(Long.MIN_VALUE);
                    commonDialog.dismiss();
                });
                commonDialog.findViewById(R.id.no).setOnClickListener(v -> {
                    commonDialog.dismiss();
                });
            },true);
            dlg.setBgTransparent();
            dlg.show();
        });
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        listNotice = rootView.findViewById(R.id.list_notice);
        contentLayout = rootView.findViewById(R.id.contentLayout);

        initEmptyView();

        // The adapter must exist before the load-more listener and the provider registration below
        // use it.
        adapter = new LightAdapter<>(getContext(), true);
        listNotice.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        listNotice.setRefreshListener(() -> this.loadNotices(true));
        this.adapter.setLoadMoreListener((itemCount, maxLastVisiblePosition) -> this.loadNotices(false));

        SystemItemNormal itemNormal = new SystemItemNormal();

        SystemItemWarn itemWarn = newSystemItemWarn(rootView.getContext());
        // Every SystemNotice maps to one of these three providers. MClassLinker picks the provider
        // and also attaches the long-press popup to normal text items.
        this.adapter.register(SystemNotice.class)
                .to(itemNormal, new SystemNoticeItemLottery(getContext()), itemWarn)
                .withClassLinker(new MClassLinker(itemNormal, v -> showPopupWindow(v)));

        listNotice.setAdapter(adapter);

        $clicks(R.id.setting_back_ivbtn, v -> finish());

        // Swaps the feedback icon before routing to the assistant screen.
        $clicks(R.id.feedbackLayout, v -> {
            ((ImageView)rootView.findViewById(R.id.feedback_title_img)).setImageResource(R.drawable.c_bl_icon_ring_off_robot);
            RingRouter.instance().route("/setting/AssistantActivity").navigate();
        });
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
    }

    /**
     * Only error code 100010 with an empty list shows the error page. Load-more is always closed
     * as failed, so the footer stops waiting.
     */
    public void onLoadNoticesFail(int errCode, String msg) {
        if (errCode == 100010 && adapter.getDatas().size() <= 0) {
            // 首次加载失败显示网络错误页
            this.showNetErrorView();
        }
        adapter.loadMoreFinish(false);
    }

    /**
     * Stores the new cursor first, so the next loadNotices call uses it.
     */
    public void onLoadNoticesSuccess(OfficialNotices officialNotices, boolean isRefresh) {
        flag = officialNotices.flag;
        List<SystemNotice> newNotices = officialNotices.notices;
        if (ListUtils.isEmpty(newNotices)) {
            if ("".equals(flag))// 接口返回值为空，在下拉刷新时设置 flag = ""
            {
                listNotice.showEmpty();
            } else {
                // An empty page with a non-empty or null cursor only ends load-more; it does not
                // show the empty view.
                adapter.loadMoreFinish(false);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (isRefresh) {
                adapter.getDatas().clear();
                adapter.getDatas().addAll(newNotices);
                adapter.notifyDataSetChanged();
            } else {
                // Appends after the current items, for example 20 existing and 10 new gives
                // notifyItemRangeInserted(20, 10).
                int insertStartingIndex = adapter.getDatas().size();
                adapter.getDatas().addAll(newNotices);
                adapter.notifyItemRangeInserted(insertStartingIndex, newNotices.size());
            }
            // More pages are offered only while the returned cursor is non-empty.
            adapter.loadMoreFinish(!StringUtils.isEmpty(flag));
        }
    }

    /**
     * Removes the first item whose id matches noticeId, then shows the empty view if nothing is
     * left. If no item matches, it does nothing.
     */
    void onNoticeDeleted() {
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            long delNoticeId = ((SystemNotice) adapter.getDatas().get(i)).id;

            if (delNoticeId != noticeId) {
                continue;
            }

            adapter.getDatas().remove(i);
            adapter.notifyDataSetChanged();
            if (ListUtils.isEmpty(adapter.getDatas())) {
                listNotice.showEmpty();
            }
            // Stops after the one removal, so the shifted indexes are never read.
            break;
        }
    }

    @Override
    protected OfficialNoticesPresenter createPresenter() {
        return new OfficialNoticesPresenter(this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Each data request starts as a refresh from the first page.
        loadNotices(true);
    }

    /**
     * Lays a full-size error view over contentLayout; its reload action removes that view and
     * refreshes the list.
     */
    void showNetErrorView() {
        final NetErrorView netErrorView = new NetErrorView(getContext());
        netErrorView.setOnReloadListener(() -> {
            contentLayout.removeView(netErrorView);
            loadNotices(true);
        });

        contentLayout.addView(netErrorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Chooses the provider class for each notice from its type. It holds the shared normal
     * provider so it can attach the long-press callback.
     */
    private static class MClassLinker implements ClassLinker<SystemNotice> {
        private SystemItemNormal mSystemItemNormal;
        SystemItemNormal.onTextLongClick mOnTextLongClick;

        public MClassLinker(SystemItemNormal systemItemNormal, SystemItemNormal.onTextLongClick onTextLongClick) {
            mSystemItemNormal = systemItemNormal;
            mOnTextLongClick = onTextLongClick;
        }

        @Override
        public @NonNull
        Class<? extends ItemProvider<SystemNotice, ?>> index(@NonNull SystemNotice systemNotice) {
            // Any type other than TEXT, WARN or ACTV_LOTT falls back to the normal text provider.
            Class cls = SystemItemNormal.class;
            switch (systemNotice.type) {
                case TEXT:
                    // The callback is set on the shared provider each time a text item is indexed.
                    mSystemItemNormal.setOnTextLongClick(mOnTextLongClick);
                    cls = SystemItemNormal.class;
                    break;
                case WARN:
                    cls = SystemItemWarn.class;
                    break;
                case ACTV_LOTT:
                    cls = SystemNoticeItemLottery.class;
                    break;
                default:
                    break;
            }
            return cls;
        }
    }




    /**
     * Records the pressed notice's id and shows a small delete popup centred under the pressed
     * view.
     */
    private void showPopupWindow(View view) {
        int location[] = new int[2];
        // The pressed view must carry its SystemNotice under R.id.key_data.
        noticeId = ((SystemNotice) view.getTag(R.id.key_data)).id;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        view.getLocationOnScreen(location);
        @SuppressLint("InflateParams") View popupView = LayoutInflater.from(getContext()).inflate(R.layout.c_bl_dialog_delete_report, null);
        TextView deleteTv = popupView.findViewById(R.id.deleteTv);
        deleteTv.setOnClickListener(view1 -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // The confirm callback reads the noticeId field when sure runs, so it deletes the most
            // recently long-pressed notice.
            DialogUtils.A(getActivity(), getString(R.string.c_bl_has_delete_confirm), new DialogUtils.OnBtnClick() {
                @Override
                public void sure() {
                    presenter.deleteSystemNotice(noticeId);
                }

                @Override
                public void cancel() {
                }
            });

        });
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, (int) ScreenUtils.dpToPx(120), (int) ScreenUtils.dpToPx((50)), true);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.popupWindowBottomAnim);
        // 计算x坐标偏移量
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredWidth = popupView.getMeasuredWidth();
        // Centres the popup horizontally, for example a 300px view with a 120px popup gives an
        // offset of 90.
        int offsetX = (view.getWidth() - measuredWidth) / 2;
        popupWindow.showAsDropDown(view, offsetX, 0);
    }
}
