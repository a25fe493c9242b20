/*
 * Lets the user pick a nearby place on a map screen and send it as a chat location message.
 * bindEvent wires the views, and the presenter then drives the list, map size, loading animation
 * and Send button through the PoiChatView callbacks below. Typing in the search box hides the map
 * and shows the search adapter; empty text brings back the map and the nearby POI adapter. Send
 * builds a PositionMsg from the POI selected in presenter.adapter. With source 1 it posts the
 * message as an event; otherwise it sends it through ChatService to toChatUserId. The window sits
 * at the bottom, and the map view's lifecycle is forwarded from the activity.
 */
package cn.syvefen.android.component.chat.poi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.android.client.component.middle.platform.utils.DialogUtil;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.lib.common.annotation.AnimationSwitch;
import cn.syvefen.android.lib.common.tool.RecycleViewDivider;
import cn.syvefen.android.lib.location.ILocationService;
import cn.syvefen.android.view.DropFinishLayout;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.imlib.msg.chat.PositionMsg;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher;
import cn.syvefen.lib.basic.utils.KeyboardUtil;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.Tools;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.search.core.PoiInfo;

@Router(path = "/poi/poiChat")
@AnimationSwitch(enable = false)
@StatusBar(show = false)
public class PoiChatActivity extends BaseActivity<PoiChatPresenter> implements PoiChatView {

    /**
     * View references filled in bindEvent. mTexturemap and ivMLPLoading are set to null in
     * onDestroy, which is why later callbacks check them before use.
     */
    DropFinishLayout finishLayout;
    TextureMapView mTexturemap;
    LottieAnimationView ivMLPLoading;
    ImageView ivLocationTip;
    FrameLayout flMap;
    RecyclerView recyclerView;
    EditText editText;
    TextView tvSend;
    ImageView ivSearchClose;
    /**
     * Intent extra key for the chat partner's user id; launchForResult(Activity, String, int)
     * writes it and init reads it.
     */
    public static String TO_CHAT_USER_ID = "TO_CHAT_USER_ID";
    /**
     * 聊天对象的用户 id
     */
    private String toChatUserId;
    /**
     * Read from the "source" extra, default 0. The value 1 makes Send post the message as an event
     * instead of sending it to a user.
     */
    private int source;

    /**
     * findViewById here needs the layout that init set with setContentView. presenter.init runs
     * last, after the list already has its layout manager and divider.
     */
    @Override
    protected void bindEvent() {
        flMap = findViewById(R.id.fl_map);
        finishLayout = findViewById(R.id.finish_layout);
        editText = findViewById(R.id.edit_search);
        ivMLPLoading = findViewById(R.id.ivMLPLoading);
        ivLocationTip = findViewById(R.id.ivLocationTip);
        recyclerView = findViewById(R.id.poi_list_view);
        mTexturemap = findViewById(R.id.mTexturemap);
        tvSend = findViewById(R.id.poi_send);
        ivSearchClose = findViewById(R.id.iv_search_close);
        findViewById(R.id.poi_cancle).setOnClickListener(v -> PoiChatActivity.this.finish());
        // Posted to the title view's queue, so the 70dp drop height (converted to px) is set after
        // the current setup step returns.
        findViewById(R.id.title_poichat).post(() -> finishLayout.setDropHeight(Dp2pxUtils.dip2px(70.0F)));
        // Dragging the layout down past its drop height closes the screen; scroll offsets are
        // ignored.
        finishLayout.setOnFinishListener(new DropFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                finish();
            }

            @Override
            public void onScroll(int top) {
            }
        });
        $clicks(R.id.ivLocationBack, o -> {
            presenter.backToLocation();
        });
        // convertToPositionMsg gives null when no POI is selected. With source 1 and a message, it
        // posts the message and closes. When there is no user id or no message, nothing happens
        // and the screen stays open. Otherwise it sends to the chat partner.
        $clicks(R.id.poi_send, o -> {
            PositionMsg msg = convertToPositionMsg();
            if (source == 1 && msg != null) {
                MartianEvent.post(msg);
                finish();
            } else if (TextUtils.isEmpty(toChatUserId) || msg == null) {// 参数确认
            } else {// 发送位置消息给聊天对象

                // If no ChatService is registered, nothing is sent, but the refresh event is still
                // posted and the screen still closes.
                ChatService service = RingRouter.instance().service(ChatService.class);
                if (service != null) {
                    service.sendPositionMessage(msg, toChatUserId);
                }
                MartianEvent.post(new EventRefreshChat());
                finish();
            }
        });
        $clicks(R.id.cancelBtn, o -> change2Map());
        $clicks(R.id.iv_search_close, o -> {
            editText.setText("");
        });

        // The send action only hides the keyboard. Returning true marks every editor action as
        // handled, so no other default action runs.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId){
                case EditorInfo.IME_ACTION_SEND:
                    Tools.showSoftInput(PoiChatActivity.this, false);// 收起键盘
                    break;
            }
            return true;
        });
        // Every change to non-empty text starts a new blur search with the full text. Clearing the
        // text, including through cancleEditText, takes the empty branch and restores the map and
        // POI list.
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ivSearchClose.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
                if (s.toString().length() > 0) {// 搜索
                    change2Search();
                    presenter.doBlurSearch(s.toString());
                } else {//地图Poi
                    setCancleAndMapState(true);
                    changeToPoiData(presenter.adapter);
                }
            }
        });
        // Vertical list; the divider is 2 thick and uses color_7.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.color_7)));
        presenter.init();
    }

    /**
     * Setting empty text fires the watcher's empty branch, which also puts the POI adapter back on
     * the list.
     */
    public void cancleEditText() {
        editText.setText("");
        editText.clearFocus();
        hideSoftinput();
    }

    private void change2Map() {
        setCancleAndMapState(true);
        cancleEditText();
        changeToPoiData(presenter.adapter);
    }

    /**
     * Stops any running loading animation and shows the list, so search results are not hidden
     * behind it.
     */
    private void change2Search() {
        setCancleAndMapState(false);
        ivMLPLoading.setVisibility(View.GONE);
        ivMLPLoading.cancelAnimation();
        recyclerView.setVisibility(View.VISIBLE);
        changeToSearchData(presenter.searchAdapter);
    }

    /**
     * true shows the map and hides the cancel button; false hides the map and shows cancel, for
     * search mode.
     */
    private void setCancleAndMapState(boolean isCancle) {
        vh.getView(R.id.cancelBtn).setVisibility(isCancle ? View.GONE : View.VISIBLE);
        flMap.setVisibility(isCancle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void scroolToPos(int position) {
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void setCanDragLayoutState(boolean isCanDrag) {
        finishLayout.setCanFinishByDrop(isCanDrag);
    }

    /**
     * Enabled and clickable change together, and the text color marks the state.
     */
    @Override
    public void setSendBtnState(boolean isCanSend) {
        tvSend.setEnabled(isCanSend);
        tvSend.setClickable(isCanSend);
        tvSend.setTextColor(isCanSend ? getResources().getColor(R.color.col_25d4d0) : getResources().getColor(R.color.color_010));
    }

    /**
     * The height is applied 100 ms later. The null check is repeated inside because onDestroy may
     * null mTexturemap before the delay ends.
     */
    @Override
    public void changeMapHeight(int heightmap) {
        if (mTexturemap == null) {
            return;
        }
        mTexturemap.postDelayed(() -> {
            if (mTexturemap != null) {
                mTexturemap.getLayoutParams().height = heightmap;
                mTexturemap.requestLayout();
            }
        }, 100);
    }

    /**
     * Resizes the map's container immediately, in px; the list scroll listener compares its
     * measured height against the presenter's heights.
     */
    @Override
    public void changeMapLayout(int height) {
        flMap.getLayoutParams().height = height;
        flMap.requestLayout();
    }

    @Override
    public void changeToPoiData(PoiChatAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void changeToSearchData(PoiChatSearchAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setShowState(boolean isShow) {
        vh.getView(R.id.tv_no_result).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The exit animation is set after super.finish, so every close path, including the drag,
     * slides the screen out at the bottom.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.act_bottom_in, R.anim.act_bottom_out);
    }

    @Override
    protected PoiChatPresenter createPresenter() {
        return new PoiChatPresenter(this);
    }

    /**
     * Location service is initialized before the layout is set. The extras read here decide the
     * Send behavior.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        ILocationService service = RingRouter.instance().service(ILocationService.class);
        if (service != null) {
            service.initLocationService();
        }
        setContentView(R.layout.c_ct_act_poi_chat);
        toChatUserId = getIntent().getStringExtra(TO_CHAT_USER_ID);
        source = getIntent().getIntExtra("source", 0);
    }

    /**
     * The enter animation is set before super.onCreate. A width of -1 equals MATCH_PARENT. The
     * height is the screen height minus the status bar, e.g. 2340 - 80 = 2260 px, with the window
     * pinned to the bottom.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.push_bottom_in, 0);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        int screenWidth = -1;
        wl.width = screenWidth;
        wl.gravity = Gravity.BOTTOM;
        //设置高度
        wl.height = KeyboardUtil.getScreenHeight(this) - ScreenUtils.getStatusBarHeight();
        wl.alpha = 1.0f;
        window.setAttributes(wl);
    }

    /**
     * The map view gets the activity's pause and resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mTexturemap.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTexturemap.onResume();
    }


    /**
     * The map is destroyed and then nulled so a pending changeMapHeight callback skips it. The
     * presenter's reverse-geocode and suggestion-search objects are destroyed and cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTexturemap.onDestroy();
        mTexturemap = null;
        if (ivMLPLoading != null) {
            ivMLPLoading.clearAnimation();
            ivMLPLoading = null;
        }
        if (presenter != null && presenter.reverseGeoCode != null) {
            presenter.reverseGeoCode.destroy();
            presenter.reverseGeoCode = null;
        }
        if (presenter != null && presenter.suggestionSearch != null) {
            presenter.suggestionSearch.destroy();
            presenter.suggestionSearch = null;
        }
    }

    @Override
    public void hideSoftinput() {
        presenter.hideSoftinput(this, editText);
    }

    /**
     * The loading animation and the list are never visible together; start reloads the animation
     * resource each time.
     */
    @Override
    public void startLoadingView() {
        if (ivMLPLoading != null) {
            ivMLPLoading.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivMLPLoading.setAnimation(R.raw.common_loading);
            ivMLPLoading.playAnimation();
        }
    }

    @Override
    public void pauseLoadingView() {
        if (ivMLPLoading != null) {
            recyclerView.setVisibility(View.VISIBLE);
            ivMLPLoading.setVisibility(View.GONE);
            ivMLPLoading.pauseAnimation();
        }
    }

    @Override
    public void resumeLoadingView() {
        if (ivMLPLoading != null) {
            recyclerView.setVisibility(View.GONE);
            ivMLPLoading.setVisibility(View.VISIBLE);
            ivMLPLoading.resumeAnimation();
        }
    }

    /**
     * After a search result is picked, the map comes back and the search text is cleared. The
     * watcher's empty branch then restores the POI adapter.
     */
    @Override
    public void searchAdapterClickViewChange() {
        setCancleAndMapState(true);
        cancleEditText();
    }

    /**
     * Returns null when the presenter, its adapter or a selection is missing. Only
     * presenter.adapter's selection is read; searchAdapter's is not.
     */
    private PositionMsg convertToPositionMsg() {
        PositionMsg msg = null;
        if (presenter == null) {
            return null;
        }
        if (presenter.adapter == null) {
            return null;
        }
        if (presenter.adapter.getSelectedPoi() == null) {
            return null;
        }
        PoiInfo poi = presenter.adapter.getSelectedPoi();
        msg = new PositionMsg();
        msg.title = poi.name;
        msg.address = poi.address;
        msg.lat = poi.location.latitude;
        msg.lng = poi.location.longitude;
        return msg;
    }

    /**
     * Sets only the user id, so source stays 0 and Send goes to that user.
     */
    public static void launchForResult(Activity activity, String userId, int requestCode) {
        Intent i = new Intent(activity, PoiChatActivity.class);
        i.putExtra(TO_CHAT_USER_ID, userId);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Sets only source; without a user id, Send works only when source is 1.
     */
    public static void launchForResult(Activity activity, int source, int requestCode) {
        Intent i = new Intent(activity, PoiChatActivity.class);
        i.putExtra("source", source);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * which 1 closes the screen. which 2 retries: with a successful location it searches again at
     * its latitude and longitude, otherwise it starts locating. Any other value only dismisses the
     * dialog.
     */
    @Override
    public void showFailDialog() {
        DialogUtil.showDialog(this, getResources().getString(R.string.search_nearby_poi_failed),
                getString(R.string.is_retry_only), getResources().getString(R.string.fou_only),
                getResources().getString(R.string.yes_only), (which, dialog) -> {
                    dialog.dismiss();
                    switch (which) {
                        case 1:
                            PoiChatActivity.this.finish();
                            break;
                        case 2:
                            // 这里需要判断 下 是否有 定位对象 如果 有 且 检测到位置 则 重新搜索 如果没有对象则 开启 下地图 拉取 定位
                            if (presenter.location != null && presenter.location.isSuccess()) {
                                presenter.requestListByLocation(presenter.location.getDoubleLatitude(), presenter.location.getDoubleLongitude());
                            } else {
                                presenter.startLocation();
                            }

                            break;
                        default:
                            break;
                    }
                });
    }

    @Override
    public void setAdapterAndListener(PoiChatAdapter adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Expands the map when scrolling stops with the list at its top and the map within
                // 10 px of height120. For example, a map 6 px off triggers it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1) && (Math.abs(flMap.getMeasuredHeight() - presenter.height120) <= 10)) {
                    presenter.doMapChangeBigAnim();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means the list content moves up; if the map is within 10 px of height316,
                // it shrinks.
                if (dy > 0 && (Math.abs(flMap.getMeasuredHeight() - presenter.height316) <= 10)) {// 列表向上滚动时 触发收缩动画
                    presenter.doMapChangeSmallAnim();
                }
            }
        });
    }
}
