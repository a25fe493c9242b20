/*
 * Drives a place-picking screen for chat: it locates the device, centers a map on it and fills a
 * nearby-place list by reverse geocoding, either through the map SDK's GeoCoder or, when
 * canRequestCN is false, through an HTTP geocoding call. Typing a keyword runs a suggestion search
 * split the same way and fills searchPois for a second adapter. Picking a suggestion moves the
 * map, and the next refresh puts that place first in pois. Map touch and status listeners share
 * the isCanUpdateMap flag, which decides whether the end of a map move reloads pois around the new
 * center. init must run first, since it builds the animators, adapters and map handle that later
 * calls use.
 */
package cn.syvefen.android.component.chat.poi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.TextHighLightUtil;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.lib.common.location.api.LocationApi;
import cn.syvefen.android.lib.common.location.bean.BDForeignGeocodPoi;
import cn.syvefen.android.lib.common.location.bean.BDForeignSearchPoi;
import cn.syvefen.android.lib.location.ILocationService;
import cn.syvefen.android.lib.location.LocationListener;
import cn.syvefen.android.lib.location.model.LocationData;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.quadavan.android.starringpower.StarringPowerful;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view is cast to PoiChatActivity in many places, so the view handed to the constructor must
 * be that activity.
 */
public class PoiChatPresenter extends MartianPresenter<PoiChatView, PoiModel> {
    public PoiChatAdapter adapter;

    /**
     * Handed to the nearby-place adapter in initRecycleView, then cleared and refilled in place
     * and never reassigned.
     */
    public List<PoiInfo> pois = new ArrayList<>();
    public List<PoiInfo> searchPois = new ArrayList<>();
    private TextHighLightUtil.Matcher matcher;

    /**
     * These two flags follow one touch gesture on the map, from down to up, so that a pinch can be
     * told apart from a one-finger drag.
     */
    private boolean isDown;
    private boolean isDoubleTouch;
    /**
     * When true, the next finished map move reloads pois around the new map center. Tapping a
     * nearby item sets it false, so the move to that item keeps the current list.
     */
    private boolean isCanUpdateMap = true;
    public BaiduMap mBaiduMap;
    private Point mCenterPoint = null;
    public ValueAnimator vaBig;//最大的动画
    public ValueAnimator va;//收缩的动画
    /**
     * Pixel endpoints for the two map-height animators, set in initSizeAnim.
     */
    public int height316;
    public int height120;

    /**
     * Seeded from the map's initial target in initLocationAndMap and replaced by the device fix in
     * onLocated. backToLocation and requestSuggest read it.
     */
    public LatLng mLoactionLatLng;
    private TextHighLightUtil textHighLightUtil;
    public PoiChatSearchAdapter searchAdapter;
    public SuggestionSearch suggestionSearch;
    private String mLocationValue;
    /**
     * The last picked suggestion. Together with isClickSearchAdapter, refreshPoiData inserts it at
     * the head of pois once.
     */
    private PoiInfo blurSearchPoi;
    private boolean isClickSearchAdapter = false;
    private String searchStr;
    //用户当前定位
    public LocationData location;
    //反地理编码
    public GeoCoder reverseGeoCode;

    public PoiChatPresenter(PoiChatView iView) {
        super(iView);

    }

    /**
     * Adapters are created before location starts, because a location fix leads to refreshPoiData,
     * which uses adapter.
     */
    void init() {
        initSizeAnim();
        initRecycleView();
        initLocationAndMap();
    }

    private void initLocationAndMap() {
        startLocation();
        mBaiduMap = ((PoiChatActivity) iView).mTexturemap.getMap();
        ((PoiChatActivity) iView).mTexturemap.showScaleControl(false);
        ((PoiChatActivity) iView).mTexturemap.showZoomControls(false);
        BaiduMapUtil.goneMapViewChild(((PoiChatActivity) iView).mTexturemap, true, true);
        mCenterPoint = mBaiduMap.getMapStatus().targetScreen;
        // Gives mLoactionLatLng a value before the first fix arrives, so setMapPoint and
        // backToLocation have coordinates to read.
        mLoactionLatLng = mBaiduMap.getMapStatus().target;
        reverseGeoCode = GeoCoder.newInstance();
        // Domestic reverse-geocode results arrive in onGetGeoCoderResultListener, which rebuilds
        // pois.
        reverseGeoCode.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
    }

    private void initRecycleView() {
        textHighLightUtil = new TextHighLightUtil()
                .setForegroundColor(((PoiChatActivity) iView).getResources().getColor(R.color.color_post_name));
        // Keywords are matched regardless of case when suggestion text is highlighted.
        matcher = TextHighLightUtil.CASE_INSENSITIVE_MATCHER;
        blurSearchPoi = null;
        adapter = new PoiChatAdapter(pois);
        // Only selects and centers on the tapped item. Because the flag is cleared, the move's
        // finish does not reload the list, so the selection stays.
        adapter.setListener(poiInfo -> {
            isCanUpdateMap = false;
            adapter.setSelectedPoi(poiInfo);
            LatLng location = poiInfo.location;
            moveToLantLng(location.latitude, location.longitude);
        });

        searchAdapter = new PoiChatSearchAdapter(((PoiChatActivity) iView), searchPois, textHighLightUtil, matcher);
        // Switches back to the nearby list. The flag is set so that the move's finish reloads
        // around the picked point, and blurSearchPoi plus isClickSearchAdapter make that reload
        // put the suggestion first.
        searchAdapter.setListener(poiInfo -> {
            iView.changeToPoiData(adapter);
            isClickSearchAdapter = true;
            isCanUpdateMap = true;
            blurSearchPoi = poiInfo;
            LatLng location = poiInfo.location;
            moveToLantLng(location.latitude, location.longitude);

            iView.searchAdapterClickViewChange();

        });

        iView.setAdapterAndListener(adapter);
    }

    /**
     * Recenters twice: the animated move, and setMapPoint, which sets the status at once and
     * redraws the marker. It then reloads the list around the device position.
     */
    public void backToLocation() {
        iView.scroolToPos(0);
        moveToLantLng(mLoactionLatLng.latitude, mLoactionLatLng.longitude);
        setMapPoint();
        requestListByLocation(mLoactionLatLng.latitude, mLoactionLatLng.longitude);
    }

    /**
     * An empty keyword hides the result state and sends no request. searchAdapter.loaded runs in
     * both cases, so the cleared list shows at once while callbacks fill it later.
     */
    public void doBlurSearch(String str) {
        searchPois.clear();
        if (str.isEmpty()) {
            iView.setShowState(false);
        } else {
            suggestSearch(str);
        }
        searchAdapter.loaded();
    }

    public void doMapChangeBigAnim() {
        // Earlier listeners are removed first so each call leaves one update and one end listener.
        vaBig.removeAllUpdateListeners();
        vaBig.removeAllListeners();
        vaBig.addUpdateListener(animation -> {
            int currentValue = (Integer) animation.getAnimatedValue();
            iView.changeMapLayout(currentValue);
        });
        // Animates the layout value from height120 up to height316 over 100 ms. The end listener
        // then applies height316 as the final map height.
        vaBig.setDuration(100L);
        vaBig.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                iView.changeMapHeight(height316);
            }
        });
        vaBig.start();
    }

    /**
     * Mirror of doMapChangeBigAnim: it shrinks from height316 to height120, and the same listener
     * reset keeps each call down to one pair of listeners.
     */
    public void doMapChangeSmallAnim() {
        va.removeAllUpdateListeners();
        va.removeAllListeners();
        va.addUpdateListener(animation -> {
            int currentValue = (Integer) animation.getAnimatedValue();
            iView.changeMapLayout(currentValue);
        });
        va.setDuration(100L);
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                iView.changeMapHeight(height120);
            }
        });
        va.start();
    }

    /**
     * Each animator is built once here, and the two anim methods only swap its listeners and
     * duration, so init must run before either anim method is called.
     */
    private void initSizeAnim() {
        height316 = (int) ScreenUtils.dpToPx(316);
        height120 = (int) ScreenUtils.dpToPx(120);
        va = ValueAnimator.ofInt(height316, height120);
        vaBig = ValueAnimator.ofInt(height120, height316);
        // The loader started here is paused in refreshPoiData, refreshSuggestSearchData and
        // handleForeignSearchData, and resumed before each new request.
        iView.startLoadingView();
    }

    /**
     * 百度地图touch监听
     */
    private final BaiduMap.OnMapTouchListener touchListener = event -> {
        // Every touch first allows updates. ACTION_UP then sets the flag to the opposite of
        // isDoubleTouch. Trace: down, then a move with two pointers sets isDoubleTouch, then up
        // leaves isCanUpdateMap false, so a pinch zoom does not reload the list. Both gesture
        // flags reset on up.
        isCanUpdateMap = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDown = true;
                // Stops the surrounding layout from dragging while a finger is on the map.
                // ACTION_UP turns dragging back on.
                iView.setCanDragLayoutState(false);
                ((PoiChatActivity) iView).editText.clearFocus();
                hideSoftinput(((PoiChatActivity) iView), ((PoiChatActivity) iView).editText);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDown && event.getPointerCount() >= 2) {
                    isDoubleTouch = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                iView.setCanDragLayoutState(true);
                isCanUpdateMap = !isDoubleTouch;
                isDown = false;
                isDoubleTouch = false;
                break;
            default:
                break;
        }

    };

    public void hideSoftinput(Context context, EditText inputEditText) {
        InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        // The keyboard is hidden only when the input method manager reports it is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        }
    }


    /**
     * Does nothing when the router has no location service. Only a successful fix is stored,
     * recenters the map and attaches the map listeners, so map gestures before the first fix
     * cannot trigger reloads. The success flag is also returned to the service.
     */
    public void startLocation() {
        final ILocationService service = RingRouter.instance().service(ILocationService.class);
        if (service == null) {
            return;
        }
        service.startLocation(new LocationListener() {
            @Override
            public boolean onLocated(int i, @NotNull LocationData locationData) {
                if (locationData.isSuccess()) {

                    location = locationData;

                    double latitude = locationData.getDoubleLatitude();
                    double longitude = locationData.getDoubleLongitude();
                    mLoactionLatLng = new LatLng(latitude, longitude);

                    setMapPoint();
                    mBaiduMap.setOnMapTouchListener(touchListener);
                    // requestListByLocation returns early while location is null. Attaching the
                    // listeners here means status changes only start reloads once a fix exists.
                    mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);

                    mBaiduMap.setOnMapClickListener(mapOnClickListener);

                    requestListByLocation(latitude, longitude);
                }

                return locationData.isSuccess();
            }
        });
    }

    /**
     * Sets the map to the stored position at zoom 15 without animation, then redraws the marker.
     */
    public void setMapPoint() {
        MapStatus.Builder builder = new MapStatus.Builder();
        LatLng point = new LatLng(mLoactionLatLng.latitude, mLoactionLatLng.longitude);
        builder.target(point).zoom(15.0f);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.c_ct_pic_location_me_chat);
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        mBaiduMap.setMapStatus(
                MapStatusUpdateFactory.newMapStatus(builder.build()));
        // All overlays are cleared before the marker is added, so repeated calls leave a single
        // marker.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(option);
    }

    /**
     * 百度地图点击事件监听
     */
    private final BaiduMap.OnMapClickListener mapOnClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            iView.hideSoftinput();
        }

        @Override
        public void onMapPoiClick(MapPoi mapPoi) {
        }
    };

    /**
     * 百度地图状态变化监听
     */
    private final BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus arg0) {
        }

        // Every move disables sending until it finishes. A gesture-caused start clears
        // isCanUpdateMap, and the touch listener's ACTION_UP sets it again to the opposite of
        // isDoubleTouch, so the last of the two to run decides whether the finish reloads.
        @Override
        public void onMapStatusChangeStart(MapStatus MapStatus, int reason) {
            iView.setSendBtnState(false);
            if (!isCanUpdateMap) {
                return;
            }
            if (reason == BaiduMap.OnMapStatusChangeListener.REASON_GESTURE) {
                //用户手势滑动地图引引起的变化
                isCanUpdateMap = false;
            }
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Sending is re-enabled. With updates allowed, the map center is written into location
            // as strings, because the foreign geocoding path and showFailDialog read coordinates
            // from location. loaded then shows the cleared list while the request runs.
            iView.setSendBtnState(true);
            if (isCanUpdateMap) {
                pois.clear();

                if (null != location) {
                    location.setLatitude(mapStatus.target.latitude + "");
                    location.setLongitude(mapStatus.target.longitude + "");
                }

                requestListByLocation(mapStatus.target.latitude, mapStatus.target.longitude);
                iView.resumeLoadingView();
                adapter.loaded();
            }

        }

        @Override
        public void onMapStatusChange(MapStatus MapStatus) {
        }
    };

    /**
     * Example: with pois [address, A, B] and a picked suggestion S, the list becomes [S, address,
     * A, B] and S is selected. The flag is then reset so S is inserted only once. On an empty list
     * nothing is selected and sending stays as it was, but the adapter still refreshes and scrolls
     * to the top.
     */
    private void refreshPoiData() {
        iView.pauseLoadingView();
        if (null != pois && pois.size() > 0) {
            if (null != blurSearchPoi && isClickSearchAdapter) {
                pois.add(0, blurSearchPoi);
                isClickSearchAdapter = false;
            }
            adapter.setSelectedPoi(pois.get(0));
            //有地点数据才可以发送
            iView.setSendBtnState(true);
        }
        adapter.loaded();
        iView.scroolToPos(0);
    }

    /**
     * Suggestions without a point are dropped. The address string joins city, district and key
     * with " -- " and "-- " separators. This method does not call loaded; its caller does.
     */
    private void refreshSuggestSearchData(SuggestionResult suggestResult) {
        iView.pauseLoadingView();
        searchPois.clear();
        List<SuggestionResult.SuggestionInfo> suggests = suggestResult.getAllSuggestions();
        for (int i = 0; i < suggests.size(); i++) {
            if (suggests.get(i).pt != null) {
                PoiInfo poiInfo = new PoiInfo();
                poiInfo.setName(suggests.get(i).key);
                poiInfo.setAddress(suggests.get(i).city + " -- " + suggests.get(i).district + "-- " + suggests.get(i).key);
                poiInfo.setLocation(new LatLng(suggests.get(i).pt.latitude, suggests.get(i).pt.longitude));
                searchPois.add(poiInfo);
            }
        }

    }


    @Override
    protected PoiModel createModel() {
        return new PoiModel();
    }


    /**
     * Does nothing before the first fix. The domestic path hands the coordinates to the SDK
     * directly. The foreign path must first write them into location, because
     * reverseForeignGeocoding reads them from there. Each call then logs an analytics event that
     * records which path was taken.
     */
    public void requestListByLocation(double lat, double lon) {

        if (null == location) {
            return;
        }

        if (canRequestCN()) {
            if (null != reverseGeoCode) {
                reverseGeoCode.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lon)));
            }
        } else {
            location.setLatitude(lat + "");
            location.setLongitude(lon + "");
            reverseForeignGeocoding();
        }

        //定位结果
        int locationResult = 2;

        if (location != null) {
            locationResult = location.getLocationWhere();
        }

        HashMap<String, Object> params = new HashMap<>();

        params.put("where", locationResult);//定位结果
        params.put("reqWhere", canRequestCN() ? 1 : 0);//请求时返回的定位结果 0代表国外，1代表国内

        RingAnalyticsV2.getInstance().onEvent("pef", "reverseGeoCode", params);
    }


    private final OnGetSuggestionResultListener suggestionResultListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            // A null result or null suggestion list ends the request and shows the current list
            // state.
            if (null == suggestionResult || null == suggestionResult.getAllSuggestions()) {
                iView.pauseLoadingView();
                iView.setShowState(searchPois.isEmpty());
                return;
            }
            // After the list is rebuilt, the show state gets whether it is empty, and matches of
            // the latest searchStr are highlighted before the adapter refreshes.
            refreshSuggestSearchData(suggestionResult);
            iView.setShowState(searchPois.isEmpty());

            textHighLightUtil.highlight(searchStr, matcher);

            searchAdapter.loaded();
        }
    };


    /**
     * Requires a non-empty keyword, a view, a SuggestionSearch instance and a city from the
     * current fix. The request is limited to that city and uses mLoactionLatLng as its location.
     * Results arrive in suggestionResultListener.
     */
    private void requestSuggest(String searchStr) {
        if (TextUtils.isEmpty(searchStr)) {
            return;
        }
        if (iView == null) {
            return;
        }

        if (suggestionSearch == null) {
            return;
        }
        if (location == null || TextUtils.isEmpty(location.getCity())) {
            return;
        }

        iView.resumeLoadingView();
        suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                .keyword(searchStr)
                .city(location.getCity())
                .location(mLoactionLatLng));
    }


    public OnGetGeoCoderResultListener onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {

        }

        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // On failure this shows the view's fail dialog.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                iView.showFailDialog();
            } else {
                // A successful reverse geocode replaces pois through parseLocationPoi.
                parseLocationPoi(result);
            }

        }
    };


    /**
     * Retries a load: it locates again if there is no fix yet, otherwise it reloads around the
     * coordinates stored in location, which onMapStatusChangeFinish may have set to the map
     * center.
     */
    private void showFailDialog() {
        if (null == location) {
            startLocation();
        } else {
            requestListByLocation(location.getDoubleLatitude(), location.getDoubleLongitude());
        }
    }


    /**
     * Old items are cleared and the adapter notified first. A head entry named by the formatted
     * address is added only when that address is non-empty, then the SDK's nearby list is
     * appended. Example: an address plus three nearby places gives four entries, and
     * refreshPoiData selects the first.
     */
    private void parseLocationPoi(ReverseGeoCodeResult reverseGeoCodeResult) {
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.address = reverseGeoCodeResult.getAddress();
        poiInfo.location = reverseGeoCodeResult.getLocation();
        poiInfo.name = reverseGeoCodeResult.getAddress();
        mLocationValue = reverseGeoCodeResult.getAddress();
        if (pois.size() > 0) {
            pois.clear();
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
        if (!TextUtils.isEmpty(mLocationValue)) {
            pois.add(poiInfo);
        }
        if (null != reverseGeoCodeResult.getPoiList() && reverseGeoCodeResult.getPoiList().size() > 0) {
            pois.addAll(reverseGeoCodeResult.getPoiList());
        }

        refreshPoiData();
    }

    /**
     * The move is animated, so it triggers the status listener, and its finish reloads only if
     * isCanUpdateMap is true.
     */
    private void moveToLantLng(double lat, double lng) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(lat, lng));
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }


    /**
     * 是否可以使用百度，条件如下：
     * 1、来自中国
     * 2、来自国外普通对照组
     *
     * @return boolean
     */
    private boolean canRequestCN() {

        if (location == null) {
            return true;
        }

        int locationWhere = location.getLocationWhere();

        // 如果不是来自中国，但是是来自国外对照组，也是可以用百度
        return locationWhere == 1 || locationWhere == 2 || !"a".equals(ExpCompact.getValue("211487", String.class));
    }


    /**
     * 海外定位
     */
    private void reverseForeignGeocoding() {
        if (null == location) {
            return;
        }

        String where = location.getLatitude() + "," + location.getLongitude();

        RRetrofit.create(LocationApi.class).reverseForeignGeocoding(StarringPowerful.GetBaiduKey(), where).enqueue(new Callback<BDForeignGeocodPoi>() {
            @Override
            public void onResponse(Call<BDForeignGeocodPoi> call, Response<BDForeignGeocodPoi> response) {
                if (((PoiChatActivity) iView).isDestroyed()) {
                    return;
                }

                if (response.isSuccessful()) {
                    BDForeignGeocodPoi body = response.body();

                    if (body != null && body.status == 0 && body.result != null) {

                        parseForeignPoi(body.result);
                        return;
                    }
                }

                iView.showFailDialog();
            }

            @Override
            public void onFailure(Call<BDForeignGeocodPoi> call, Throwable t) {
                t.printStackTrace();

                iView.showFailDialog();
            }
        });
    }


    /**
     * Same list shape as parseLocationPoi: an optional head entry from the formatted address,
     * followed by nearby places.
     */
    private void parseForeignPoi(BDForeignGeocodPoi.GeocodPoi reverseGeoCodeResult) {
        if (pois.size() > 0) {
            pois.clear();
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }

        if (reverseGeoCodeResult.location != null && !TextUtils.isEmpty(reverseGeoCodeResult.formatted_address)) {
            PoiInfo poiInfo = new PoiInfo();
            poiInfo.address = reverseGeoCodeResult.formatted_address;
            poiInfo.location = new LatLng(reverseGeoCodeResult.location.lat, reverseGeoCodeResult.location.lng);
            poiInfo.name = reverseGeoCodeResult.formatted_address;

            pois.add(poiInfo);
        }

        if (!ListUtils.isEmpty(reverseGeoCodeResult.pois)) {
            for (BDForeignGeocodPoi.GeocodNearPoi geocodNearPoi : reverseGeoCodeResult.pois) {
                // Entries without a point are skipped, since they have no coordinate for the map.
                if (geocodNearPoi == null || geocodNearPoi.point == null) {
                    continue;
                }

                PoiInfo poiInfo = new PoiInfo();
                poiInfo.name = geocodNearPoi.name;
                poiInfo.address = geocodNearPoi.addr;
                // The point's y is taken as latitude and x as longitude.
                poiInfo.location = new LatLng(geocodNearPoi.point.y, geocodNearPoi.point.x);
                pois.add(poiInfo);
            }
        }

        // An empty result retries through showFailDialog instead of showing an empty list.
        if (ListUtils.isEmpty(pois)) {
            showFailDialog();
        } else {
            refreshPoiData();
        }
    }


    /**
     * Nothing happens before the first fix, so location is non-null for the analytics lines below.
     */
    private void suggestSearch(String str) {
        if (null == location) {
            return;
        }

        // Stored for the stale-result check and the highlight, both of which run later in callbacks.
        searchStr = str;

        // Each domestic search destroys the previous SuggestionSearch and creates a new one with
        // the listener, so only the newest instance receives results.
        if (canRequestCN()) {
            if (suggestionSearch != null) {
                suggestionSearch.destroy();
            }
            suggestionSearch = SuggestionSearch.newInstance();
            suggestionSearch.setOnGetSuggestionResultListener(suggestionResultListener);
            requestSuggest(searchStr);
        } else {
            searchForeign(str);
        }

        //定位结果
        int locationResult = 2;

        if (location != null) {
            locationResult = location.getLocationWhere();
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("where", locationResult);//定位结果
        params.put("reqWhere", canRequestCN() ? 1 : 0);//请求时返回的定位结果 0代表国外，1代表国内
        params.put("keyword", str);//搜索关键字
        params.put("city", location.getCity());//定位城市

        RingAnalyticsV2.getInstance().onEvent("pef", "poiSearch", params);
    }


    /**
     * 加载海外数据
     */
    private void searchForeign(final String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }

        if (iView == null) {
            return;
        }

        if (location == null || TextUtils.isEmpty(location.getCity())) {
            return;
        }

        iView.resumeLoadingView();

        RRetrofit.create(LocationApi.class).searchForeignPoi(StarringPowerful.GetBaiduKey(), str, location.getCity()).enqueue(new Callback<BDForeignSearchPoi>() {
            @Override
            public void onResponse(Call<BDForeignSearchPoi> call, Response<BDForeignSearchPoi> response) {
                if (((PoiChatActivity) iView).isDestroyed()) {
                    return;
                }

                // Example: typing "ca" then "caf" changes searchStr, so the late "ca" response is
                // dropped here.
                if (!str.equals(searchStr)) {
                    return;
                }

                if (response.isSuccessful()) {
                    BDForeignSearchPoi body = response.body();

                    // A result is used only on HTTP success with status 0 and a non-empty result
                    // list; everything else shows the view's fail dialog.
                    if (body != null && body.status == 0 && !ListUtils.isEmpty(body.results)) {

                        handleForeignSearchData(body.results);
                        return;
                    }
                }

                iView.showFailDialog();
            }

            @Override
            public void onFailure(Call<BDForeignSearchPoi> call, Throwable t) {
                t.printStackTrace();

                iView.showFailDialog();
            }
        });
    }


    /**
     * Entries with no location or no name are skipped, and a missing address becomes "". The show
     * state, the highlight of searchStr and the adapter refresh follow, as in
     * suggestionResultListener.
     */
    private void handleForeignSearchData(List<BDForeignSearchPoi.SearchPoi> list) {
        iView.pauseLoadingView();
        searchPois.clear();

        for (BDForeignSearchPoi.SearchPoi searchPoi : list) {
            if (searchPoi == null || searchPoi.location == null || TextUtils.isEmpty(searchPoi.name)) {
                continue;
            }

            PoiInfo poiInfo = new PoiInfo();
            poiInfo.name = searchPoi.name;
            poiInfo.address = TextUtils.isEmpty(searchPoi.address) ? "" : searchPoi.address;
            poiInfo.location = new LatLng(searchPoi.location.lat, searchPoi.location.lng);

            searchPois.add(poiInfo);
        }

        iView.setShowState(searchPois.isEmpty());

        textHighLightUtil.highlight(searchStr, matcher);

        searchAdapter.loaded();
    }
}
