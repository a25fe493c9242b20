/*
 * Hosts a three-level wheel picker inside a view inflated from the options layout, and hands all
 * wheel work to one CityWheelOptions built from that view. Callers pass the province list to
 * setPicker, which always turns on linked wheels, and then set labels, cyclic mode or the
 * selection.
 */
package cn.syvefen.android.client.component.middle.platform.view.iosdatepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.lib.common.bean.CityWheelModel;

import com.syvefen.android.client.component.middle.platform.R;

import java.util.List;

public class CityPickerView<T> extends BasePickerView {
    private CityWheelOptions wheelOptions;

    public CityWheelOptions getWheelOptions() {
        return wheelOptions;
    }

    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic);
    }

    public CityPickerView(Context context, ViewGroup rootViewGroup) {
        super(context, rootViewGroup);
        LayoutInflater.from(context).inflate(R.layout.pickerview_options, contentContainer);
        View optionspicker = findViewById(R.id.optionspicker);

        // The wheels are looked up only in setPicker, so setPicker must run with a non-empty list
        // before any setter here that touches the wheels.
        wheelOptions = new CityWheelOptions(optionspicker);


    }

    public void setLabels(String label1) {
        wheelOptions.setLabels(label1, null, null);
    }

    public void setOptPickerListener(OptPickerListener optPickerListener) {
        wheelOptions.setOptPickerListener(optPickerListener);
    }

    /**
     * Linkage is always true here, so choosing a province reloads the city and county wheels and
     * reports the names to the listener.
     */
    public void setPicker(List<CityWheelModel> provinces) {
        wheelOptions.setPicker(provinces, true);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheelOptions.setCurrentItems(option1, option2, option3);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheelOptions.setCyclic(cyclic1, cyclic2, cyclic3);
    }

    public void setLabels(String label1, String label2, String label3) {
        wheelOptions.setLabels(label1, label2, label3);
    }

    /**
     * 选项选中事件
     */
    public interface OptPickerListener {

        void onGetCurrent(String province, String city, String county);
    }
}
