package cn.syvefen.android.miniprogram.utils;

import android.content.Context;

import cn.syvefen.android.miniprogram.core.bean.CityEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ParseHelper {
    /** The regions in the app's assets: [{name, districts: [{name, districts: [{name}]}]}]. */
    private static final String CITY_DATA = "city.json";

    /**
     * Fills the three parallel lists of the region picker: provinces, the cities of each province
     * and the counties of each city. They stay empty when the region data cannot be read.
     */
    public static void initThreeLevelCityList(Context context, List<CityEntity> provinceList,
                                              List<List<CityEntity>> cityList,
                                              List<List<List<CityEntity>>> countyList) {
        List<CityEntity> provinces;
        try (InputStream in = context.getAssets().open(CITY_DATA)) {
            provinces = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<List<CityEntity>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (provinces == null) {
            return;
        }
        for (CityEntity province : provinces) {
            provinceList.add(province);
            List<CityEntity> cities = new ArrayList<>(province.getDistricts());
            cityList.add(cities);
            List<List<CityEntity>> counties = new ArrayList<>();
            for (CityEntity city : cities) {
                counties.add(new ArrayList<>(city.getDistricts()));
            }
            countyList.add(counties);
        }
    }
}
