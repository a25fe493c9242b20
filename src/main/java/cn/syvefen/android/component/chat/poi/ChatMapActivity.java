/*
 * Shows one shared position on a Baidu map. init inflates the layout, wires the back button and
 * hides the map's logo and zoom buttons, then reads the "POI" extra. When the extra is present,
 * init fills in the title and address, centres the map on the point at zoom 15 and places a single
 * marker. The map view is resumed, paused and destroyed from the matching activity callbacks, so
 * it follows the activity's lifecycle.
 */
package cn.syvefen.android.component.chat.poi;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.databinding.CCtActChatMapBinding;
import cn.syvefen.imlib.msg.chat.PositionMsg;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * Shows a shared position (the "POI" extra, a PositionMsg of a private or group chat message) on the
 * map, marked as the location page marks its point, with its title and address below.
 */
@Router(path = "/chat/chatMapActivity")
public class ChatMapActivity extends BaseActivity {

    private CCtActChatMapBinding binding;

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = CCtActChatMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.detailBack.setOnClickListener(v -> finish());
        // The logo and zoom buttons are hidden before the extra is checked, so they stay hidden
        // even when no position arrives.
        BaiduMapUtil.goneMapViewChild(binding.mTexturemap, true, true);
        PositionMsg poi = (PositionMsg) getIntent().getSerializableExtra("POI");
        // Without a position, the page keeps empty texts and the map's default view; the back
        // button still works because it was wired above.
        if (poi == null) {
            return;
        }
        binding.tvLocationTitle.setText(poi.title);
        binding.tvLocationAddress.setText(poi.address);
        LatLng point = new LatLng(poi.lat, poi.lng);
        BaiduMap map = binding.mTexturemap.getMap();
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(15.0f).build()));
        // Clearing first leaves the map with just this one marker.
        map.clear();
        map.addOverlay(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.c_ct_pic_location_me_chat)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mTexturemap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mTexturemap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.mTexturemap.onDestroy();
        }
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {

    }
}
