/*
 * Embeds a province, city and county picker in a FrameLayout and keeps the names that are
 * currently chosen. init loads the province tree through CityHelper, builds a CityPickerView
 * rooted in this view and registers itself as the picker listener. The picker then writes the
 * stored names through onGetCurrent as its wheels change. setSelected moves the wheels to given
 * names and then reloads the stored names from the wheel positions, so the getters always reflect
 * what the wheels show.
 */
package cn.syvefen.android.client.component.middle.platform.view.iosdatepicker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.syvefen.android.lib.common.bean.CityInfo;
import cn.syvefen.android.lib.common.bean.County;
import cn.syvefen.android.lib.common.bean.Province;
import cn.syvefen.android.lib.common.utils.CityHelper;

import java.util.ArrayList;
import java.util.List;

public class CitySelectorView extends FrameLayout implements CityPickerView.OptPickerListener {
    private List<Province> citys;
    private String provinceName;
    private String cityName;
    private String county;
    private CityPickerView cityPickerView;

    public CitySelectorView(@NonNull Context context) {
        super(context);
        init(context, null);
    }


    public CitySelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CitySelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CitySelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        citys = CityHelper.getPros(context);
        // A null result becomes an empty list, so the size loops in setSelected run zero times.
        if (citys == null) {
            citys = new ArrayList<>();
        }

        cityPickerView = new CityPickerView(context, this);
        cityPickerView.setPicker(citys);

        cityPickerView.setCyclic(false, false, false);
        // Wheel changes reach setData through onGetCurrent, so the getters follow the user's
        // scrolling.
        cityPickerView.setOptPickerListener(this);
        cityPickerView.show();
    }

    private void setData(String provinceName, String cityName, String county) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.county = county;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return county;
    }

    public String getProvinceName() {
        return provinceName;
    }

    @Override
    public void onGetCurrent(String province, String city, String county) {
        setData(province, city, county);
    }

    /**
     * Matches names level by level. A null name below a matched level selects index 0 for the
     * rest; for example, province found at 3 with cityName null gives (3, 0, 0). A name that is
     * not found leaves that level and the ones below it unchanged.
     */
    public void setSelected(String provinceName, String cityName, String countyName) {
        if (provinceName != null) {
            for (int i = 0; i < citys.size(); i++) {
                Province province = citys.get(i);
                if (province.getName().equals(provinceName)) {
                    if (cityName != null) {
                        for (int j = 0; j < province.city.size(); j++) {
                            CityInfo city = province.city.get(j);
                            if (city.getName().equals(cityName)) {
                                if (countyName != null) {
                                    for (int k = 0; k < city.area.size(); k++) {
                                        County county = city.getNextModel().get(k);
                                        if (county.getName().equals(countyName)) {
                                            cityPickerView.setSelectOptions(i, j, k);
                                            break;
                                        }
                                    }
                                } else {
                                    cityPickerView.setSelectOptions(i, j, 0);
                                }
                                break;
                            }
                        }
                    }else{
                        cityPickerView.setSelectOptions(i, 0, 0);
                    }
                    break;
                }

            }
        }
        // The indices are read back from the wheels, so the stored names match the display even
        // when no name matched.
        int[] currentItems = cityPickerView.getWheelOptions().getCurrentItems();
        Province province = citys.get(currentItems[0]);
        CityInfo cityInfo = province.city.get(currentItems[1]);
        County county = cityInfo.area.get(currentItems[2]);
        setData(province.getName(), cityInfo.getName(), county.getName());
    }

}
