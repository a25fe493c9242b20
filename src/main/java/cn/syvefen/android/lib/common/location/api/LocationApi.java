/*
 * Retrofit declarations for three place lookups. Each @GET holds a full URL, which Retrofit uses
 * in place of the base URL, and the @Query parameters are appended after the fixed ones.
 */
package cn.syvefen.android.lib.common.location.api;

import cn.syvefen.android.lib.common.location.bean.BDForeignGeocodPoi;
import cn.syvefen.android.lib.common.location.bean.BDForeignSearchPoi;
import cn.syvefen.android.lib.common.location.bean.GSearchPoi;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LocationApi {

    @GET("https://api.map.baidu.com/reverse_geocoding/v3/?output=json&extensions_poi=1")
    Call<BDForeignGeocodPoi> reverseForeignGeocoding(@Query("ak") String ak,
                                                     @Query("location") String location);


    /**
     * The paging values are fixed, so only the first page comes back, with at most 10 results.
     */
    @GET("https://api.map.baidu.com/place_abroad/v1/search?page_size=10&page_num=0&scope=1&output=json")
    Call<BDForeignSearchPoi> searchForeignPoi(@Query("ak") String ak,
                                              @Query("query") String query,
                                              @Query("region") String region);


    /**
     * The key is part of the URL, so callers supply only location and radius.
     */
    @GET("https://maps.googleapis.com/maps/api/place/nearbysearch/json?key=YOUR_GOOGLE_MAPS_API_KEY")
    Call<GSearchPoi> searchNearbyPoi(@Query("location") String location,
                                     @Query("radius") int radius);


}
