/*
 * Turns location fixes into reverse-geocoded coordinates, a city Poi and a list of nearby POIs,
 * all delivered to one static OnGetLocation. startLocation(OnGetLocation) stores that callback and
 * registers the shared listener with the ILocationService looked up through RingRouter. Each
 * successful fix is reverse-geocoded with a Baidu GeoCoder, and the POIs then come either from
 * that result or from an asynchronous nearby-search call. stopLocation() unregisters the same
 * listener and clears the callback. Because the callback is a single static field, a later
 * startLocation(OnGetLocation) replaces the earlier caller's callback.
 */
package cn.syvefen.android.lib.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.lib.common.api.OnGetLocation;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.lib.common.location.api.LocationApi;
import cn.syvefen.android.lib.common.location.bean.GSearchPoi;
import cn.syvefen.android.lib.common.location.bean.Location;
import cn.syvefen.android.lib.common.location.bean.Poi;
import cn.syvefen.android.lib.location.ILocationService;
import cn.syvefen.android.lib.location.LocationListener;
import cn.syvefen.android.lib.location.model.LocationData;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationUtil {
    /**
     * Sole receiver of results. Every use checks it for null, so results that arrive after
     * stopLocation() has cleared it are dropped.
     */
    private static OnGetLocation callback;
    /**
     * One shared instance, so stopLocation() can unregister exactly the object that
     * startLocation(OnGetLocation) registered.
     */
    private static LocationListener locationListener = new LocationListener() {
        @Override
        public boolean onLocated(int state, @NotNull LocationData data) {
            // Failed fixes produce no callback at all; only successful ones start a reverse
            // geocode.
            if(data.isSuccess()) {
                // A new GeoCoder is made for each fix and destroyed inside its own result handler,
                // so overlapping fixes each hold their own instance until their answer arrives.
                final GeoCoder geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    }
                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        // Destroyed first so the instance is released on the failure path as well
                        // as on success.
                        geoCoder.destroy();
                        // A null result, any error code, a missing location or a latitude of
                        // exactly 0 all count as failure, which is reported as onGetLocation(null,
                        // "").
                        if(reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR || reverseGeoCodeResult.getLocation() == null || reverseGeoCodeResult.getLocation().latitude == 0d) {
                            if(callback != null) {
                                callback.onGetLocation(null,"");
                            }
                            return;
                        }
                        if(callback != null) {
                            // Longitude is passed before latitude.
                            callback.onGetLongitudeAndLatitude(reverseGeoCodeResult.getLocation().longitude,reverseGeoCodeResult.getLocation().latitude);
                        }
                        // 1: use the POIs of the reverse geocode result, otherwise query the Google nearby search
                        if(data.getLocationWhere() == 1){
                            parseLocationPoi(data,reverseGeoCodeResult.getPoiList());
                        } else {
                            loadNearbyPoiFromGoogle(data);
                        }
                    }
                });
                // This call is asynchronous and its answer arrives in the listener set above.
                // LatLng takes latitude first.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(
                        new LatLng(data.getDoubleLatitude(),data.getDoubleLongitude())));
            }

            // Returns true for every fix, successful or not.
            return true;
        }
    };

    /**
     * Returns null when data is null or when both country and city are null. Otherwise the name is
     * the city, falling back to the country: city null and country "X" gives Poi("X","X") with
     * country "X".
     */
    private static Poi getCityPoi(LocationData data){
        if (data == null || data.getCountry() == null && data.getCity() == null) {
            return null;
        }

        String str = data.getCity() == null ? data.getCountry() : data.getCity();
        Poi cityPoi = new Poi(str,str);
        cityPoi.country = data.getCountry();
        cityPoi.province = data.getProvince();
        cityPoi.location = new Location();
        // Longitude and latitude are stored in their matching fields: lng receives the longitude
        // and lat the latitude.
        cityPoi.location.lng = data.getDoubleLongitude();
        cityPoi.location.lat = data.getDoubleLatitude();
        cityPoi.code = data.getAdCode();
        cityPoi.bdCityCode = data.getCityCode();
        return cityPoi;
    }

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException here.
     * RxPermissions emits true to the consumer only when both fine and coarse location are
     * granted.
     */
    public static void getPermission(Consumer<Boolean> consumer, Context context){
        new RxPermissions((Activity) context)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).
                subscribe(consumer);
    }

    private static void loadNearbyPoiFromGoogle(LocationData data) {
        // Built from getLatitude and getLongitude in "lat,lng" order; 1000 is passed as the second
        // argument of the search.
        String latLng = data.getLatitude() + "," + data.getLongitude();
        Call<GSearchPoi> call = RRetrofit.create(LocationApi.class).searchNearbyPoi(latLng, 1000);
        // Runs asynchronously. On failure only the stack trace is printed and the callback is
        // never told.
        call.enqueue(new Callback<GSearchPoi>() {
            @Override
            public void onFailure(Call<GSearchPoi> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<GSearchPoi> call, Response<GSearchPoi> response) {
                // A non-successful HTTP response, a null body, a status other than "OK" (case
                // ignored) or null results all end here with no callback.
                if (response.isSuccessful()) {
                    GSearchPoi searchPoi = response.body();
                    if (searchPoi == null || !"OK".equalsIgnoreCase(searchPoi.status) || searchPoi.results == null) {
                        return;
                    }
                    parseGooglePoi(data, searchPoi.results);
                }
            }
        });
    }

    /**
     * Produces the same output shape as parseLocationPoi, but from nearby-search results. The
     * whole body sits in a try, so any exception, for example from a result without geometry,
     * stops it silently, possibly after onGetLocation has already fired.
     */
    private static void parseGooglePoi(LocationData data,List<GSearchPoi.ResultsBean> poiList){
        try{
            if(poiList != null && callback != null) {
                Poi cityPoi = getCityPoi(data);
                if (cityPoi == null) {
                    return;
                }
                // The city is reported before the list, and only when the Poi's city is non-empty.
                if(!StringUtils.isEmpty(cityPoi.city)){
                    callback.onGetLocation(cityPoi,cityPoi.city);
                }
                List<Poi> poi = new ArrayList<>();
                List<String> desc = new ArrayList<>();
                for(GSearchPoi.ResultsBean info : poiList){
                    Poi item = new Poi(getDisplayPosition(cityPoi.city,info.name));
                    // For these results the description list gets the name again, since no address
                    // is read. The poi and desc lists stay index-aligned.
                    String address = info.name;
                    Location location = new Location();
                    location.lat = info.geometry.location.lat;
                    location.lng = info.geometry.location.lng;
                    item.location = location;
                    poi.add(item);
                    desc.add(address);
                }
                callback.onGetRecommendLocationList(poi, desc);
            }
        }catch (Exception e){

        }
    }

    /**
     * Builds the city Poi and the POI list from the reverse geocode's own POIs. A null list or a
     * null callback skips everything, including the city report.
     */
    private static void parseLocationPoi(LocationData data,List<PoiInfo> poiInfoList){
        if(poiInfoList != null && callback != null) {
            Poi cityPoi = getCityPoi(data);
            if (cityPoi == null) {
                return;
            }
            if(!StringUtils.isEmpty(cityPoi.city)){
                callback.onGetLocation(cityPoi,cityPoi.city);
            }
            List<Poi> poi = new ArrayList<>();
            List<String> desc = new ArrayList<>();
            for(PoiInfo info : poiInfoList){
                Poi item = new Poi(getDisplayPosition(cityPoi.city,info.name));
                // Keeps the Baidu uid and city, which the search-result path does not set. The
                // description here is the address.
                item.bdUid = info.uid;
                String address = info.address;
                Location location = new Location();
                location.lat = info.location.latitude;
                location.lng = info.location.longitude;
                item.location = location;
                item.city = info.city;
                poi.add(item);
                desc.add(address);
            }
            // Both lists are passed even when empty: a result with zero POIs still yields
            // onGetRecommendLocationList with two empty lists.
            callback.onGetRecommendLocationList(poi, desc);
        }
    }

    /**
     * Ignores cityName and returns name unchanged.
     */
    private static String getDisplayPosition(String cityName, String name) {
        return name;
    }

    /**
     * Registers the caller's own listener and leaves callback untouched. Does nothing when
     * RingRouter has no ILocationService.
     */
    public static void startLocation(LocationListener locationListener){
        ILocationService locationService = RingRouter.instance().service(ILocationService.class);
        if(locationService != null) {
            locationService.startLocation(locationListener);
        }
    }

    /**
     * Clears callback even when no service is found, so any geocode still in flight reaches no
     * one.
     */
    public static void stopLocation(){
        ILocationService locationService = RingRouter.instance().service(ILocationService.class);
        if(locationService != null) {
            locationService.stopLocation(locationListener);
        }
        if(callback!=null){
            callback = null;
        }
    }

    /**
     * The callback is stored only when the service exists; otherwise any earlier callback stays in
     * place.
     */
    public static void startLocation(OnGetLocation onGetLocation){
        ILocationService locationService = RingRouter.instance().service(ILocationService.class);
        if(locationService != null) {
            callback = onGetLocation;
            locationService.startLocation(locationListener);
        }
    }

    /**
     * Counterpart of startLocation(LocationListener); the caller must pass the same listener
     * instance it registered.
     */
    public static void stopLocation(LocationListener locationListener){
        ILocationService locationService = RingRouter.instance().service(ILocationService.class);
        if(locationService != null) {
            locationService.stopLocation(locationListener);
        }
    }
}
