/*
 * Drives three linked wheels for province, city and county over a tree of CityWheelModel entries.
 * setPicker finds the wheels in the given view, fills them from the first province and its first
 * city, and builds one selection listener per wheel. Each listener reloads the wheels below it and
 * reports the resulting names to optPickerListener. With linkage set, setCurrentItems rebuilds the
 * lower adapters before moving the wheels, so the indices point into the right lists. The wheel
 * fields stay null until setPicker gets a non-empty list.
 */
package cn.syvefen.android.client.component.middle.platform.view.iosdatepicker;

import android.view.View;

import cn.syvefen.android.client.component.middle.platform.view.adapter.ArrayWheelAdapter;
import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.lib.WheelView;
import cn.syvefen.android.lib.common.bean.CityWheelModel;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.syvefen.android.client.component.middle.platform.R;

import java.util.Collections;
import java.util.List;
import logging.Logger2;


public class CityWheelOptions {
    /**
     * When true, the selection listeners are attached and setCurrentItems reloads the lower
     * adapters first. When false, the wheels move independently and nothing is reported.
     */
    private boolean linkage = false;
    private View view;
    private List<CityWheelModel> provinces;
    private WheelView wheelView1;//province
    private WheelView wheelView2;//city
    private WheelView wheelView3;//county

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public CityWheelOptions(View view) {
        setView(view);
    }

    /**
     * Returns the indices in province, city, county order.
     */
    public int[] getCurrentItems() {
        int[] currentItems = new int[3];
        currentItems[0] = wheelView1.getCurrentItem();
        currentItems[1] = wheelView2.getCurrentItem();
        currentItems[2] = wheelView3.getCurrentItem();
        return currentItems;
    }

    /**
     * For example, (3, 1, 0) with linkage loads province 3's cities and city 1's counties before
     * selecting those indices. An index outside a list makes List.get throw there.
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        if (linkage) {
            linkSelect(option1, option2);
        }
        wheelView1.setCurrentItem(option1);
        wheelView2.setCurrentItem(option2);
        wheelView3.setCurrentItem(option3);
    }

    public void setCyclic(boolean cyclic) {
        wheelView1.setCyclic(cyclic);
        wheelView2.setCyclic(cyclic);
        wheelView3.setCyclic(cyclic);
    }

    /**
     * 分别设置第一二三级的标签文字
     */
    public void setLabels(String label1, String label2, String label3) {
        if (label1 != null) {
            wheelView1.setLabel(label1);
        }
        if (label2 != null) {
            wheelView2.setLabel(label2);
        }
        if (label3 != null) {
            wheelView3.setLabel(label3);
        }
    }

    private void linkSelect(int value1, int value2) {
        wheelView2.setAdapter(new ArrayWheelAdapter(provinces.get(value1).getNextModel()));
        wheelView3.setAdapter(new ArrayWheelAdapter(((CityWheelModel) provinces.get(value1).getNextModel().get(value2)).getNextModel()));
    }

    private OnItemSelectedListener onItemSelectedListener1, onItemSelectedListener2, onItemSelectedListener3;
    private CityPickerView.OptPickerListener optPickerListener;

    public void setOptPickerListener(CityPickerView.OptPickerListener optPickerListener) {
        this.optPickerListener = optPickerListener;
    }

    /**
     * The list and flag are stored before the empty check, so an empty or null list returns with
     * the wheels still unset. The initial fill also needs a first province that has at least one
     * city.
     */
    public void setPicker(final List<CityWheelModel> provinces, boolean linkage) {
        this.linkage = linkage;
        this.provinces = provinces;
        if (provinces == null || provinces.size() == 0) {
            return;
        }
        wheelView1 = (WheelView) view.findViewById(R.id.options1);
        wheelView1.setAdapter(new ArrayWheelAdapter(provinces));
        wheelView1.setCurrentItem(0);
        wheelView2 = (WheelView) view.findViewById(R.id.options2);
        wheelView2.setAdapter(new ArrayWheelAdapter(provinces.get(0).getNextModel()));
        wheelView2.setCurrentItem(0);
        wheelView3 = (WheelView) view.findViewById(R.id.options3);
        wheelView3.setAdapter(new ArrayWheelAdapter(((CityWheelModel) provinces.get(0).getNextModel().get(0)).getNextModel()));
        wheelView3.setCurrentItem(0);
        wheelView1.setTextSize(16f);
        wheelView2.setTextSize(16f);
        wheelView3.setTextSize(16f);
        // Reads the provinces field rather than the parameter, so it uses whatever list was stored
        // most recently.
        onItemSelectedListener1 = index -> {
            try {
                CityWheelModel provinceModel = this.provinces.get(index);
                wheelView2.setAdapter(new ArrayWheelAdapter(provinceModel.getNextModel()));
                wheelView2.setCurrentItem(0);
                // Choosing a province resets the lower wheels to index 0. A province with no
                // cities clears the county wheel and is reported with empty city and county.
                if (ListUtils.isEmpty(provinceModel.getNextModel())) {
                    wheelView3.setAdapter(new ArrayWheelAdapter(Collections.emptyList()));
                    wheelView3.setCurrentItem(0);
                    if (optPickerListener != null) {
                        optPickerListener.onGetCurrent(provinceModel.getName(), "", "");
                    }
                    return;
                }
                CityWheelModel cityModel = (CityWheelModel) provinceModel.getNextModel().get(0);
                wheelView3.setAdapter(new ArrayWheelAdapter<>(cityModel.getNextModel()));
                wheelView3.setCurrentItem(0);
                // A city without counties is reported with an empty county name.
                CityWheelModel countyModel = ListUtils.isEmpty(cityModel.getNextModel()) ? null : (CityWheelModel) cityModel.getNextModel().get(0);
                if (optPickerListener != null) {
                    optPickerListener.onGetCurrent(provinceModel.getName(), cityModel.getName(), countyModel == null ? "" : countyModel.getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        // Takes the province from the first wheel's current item, so the city index is resolved
        // against the province on display.
        onItemSelectedListener2 = (index) -> {
            try {
                // Resets the county wheel to index 0 and reports its first county, or "" when the
                // city has none.
                CityWheelModel provinceModel = (CityWheelModel) wheelView1.getArrayWheelAdapterCurrent();
                CityWheelModel cityModel = (CityWheelModel) provinceModel.getNextModel().get(index);
                wheelView3.setAdapter(new ArrayWheelAdapter<>(cityModel.getNextModel()));
                wheelView3.setCurrentItem(0);

                CityWheelModel countyModel = null;
                List nextModel = cityModel.getNextModel();
                if (nextModel != null && nextModel.size() > 0) {
                    countyModel = (CityWheelModel) nextModel.get(0);
                }
                if (optPickerListener != null) {
                    Logger2.log("onItemSelected() called with: index = [" + index + "] province = " + provinceModel + " city = " + cityModel + " county = " + countyModel);
                    optPickerListener.onGetCurrent(provinceModel.getName(), cityModel.getName(), countyModel == null ? "" : countyModel.getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        };
        // Only reports names and reloads nothing. The size check turns a missing or out-of-range
        // county into an empty name.
        onItemSelectedListener3 = (index) -> {
            try {
                CityWheelModel provinceModel = (CityWheelModel) wheelView1.getArrayWheelAdapterCurrent();
                CityWheelModel cityModel = (CityWheelModel) wheelView2.getArrayWheelAdapterCurrent();

                CityWheelModel countyModel = null;
                List nextModel = cityModel.getNextModel();
                if (nextModel != null && nextModel.size() > index) {
                    countyModel = (CityWheelModel) nextModel.get(index);
                }
                if (optPickerListener != null) {
                    Logger2.log("onItemSelected() called with: index = [" + index + "] province = " + provinceModel + " city = " + cityModel + " county = " + countyModel);
                    optPickerListener.onGetCurrent(provinceModel.getName(), cityModel.getName(), countyModel == null ? "" : countyModel.getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        };
        // The listeners are built on every call but attached only with linkage.
        if (this.linkage) {
            wheelView1.addOnItemSelectedListener(onItemSelectedListener1);
            wheelView2.addOnItemSelectedListener(onItemSelectedListener2);
            wheelView3.addOnItemSelectedListener(onItemSelectedListener3);
        }
    }

    /**
     * Sets cyclic mode for each wheel separately, in province, city, county order.
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheelView1.setCyclic(cyclic1);
        wheelView2.setCyclic(cyclic2);
        wheelView3.setCyclic(cyclic3);
    }
}
