/*
 * Shows a bottom dialog with wheel pickers chosen by the "mode" in a JSON params object (a single
 * list, a date, a three-level region, several columns, or hour and minute) and reports the user's
 * choices as JSON strings through OnEventListener, tagged with viewId. Callers set params, the
 * listener and the view id before the view is built, because initView reads params and every wheel
 * callback uses the listener. initView builds the picker for one mode. It wires each wheel's
 * settled selection to an event, and wires the confirm button to send picker.onPickerChange with
 * the final value. Every dismissal then sends picker.onPickerCancel, whose isCancel flag is false
 * only after a confirm click set clickConfirm. changePickerRange refills the multi-column picker
 * in place from new params.
 */
package cn.syvefen.android.miniprogram.core.widget;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment;
import cn.syvefen.android.miniprogram.R;
import cn.syvefen.android.miniprogram.core.bean.CityEntity;
import cn.syvefen.android.miniprogram.core.interfaces.OnEventListener;
import cn.syvefen.android.miniprogram.core.widget.picker.DatePickerView;
import cn.syvefen.android.miniprogram.core.widget.picker.OptionsPickerView;
import cn.syvefen.android.miniprogram.core.widget.picker.WheelView;
import cn.syvefen.android.miniprogram.utils.ParseHelper;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择器dialog
 */
public class PickerDialog extends BaseKotlinDialogFragment {
    /**
     * 是否通过点击确定退出dialog
     */
    private boolean clickConfirm;

    /**
     * Container that the selector, time and multi-column wheels are added to at runtime; the date
     * and region pickers are found in the layout and only made visible.
     */
    private LinearLayout rootLayout;
    /**
     * tvConfirm gets a mode-specific click listener in initView or setMultiSelector. A view holds
     * one click listener, so a later setMultiSelector call replaces the earlier handler.
     */
    private TextView tvCancel, tvConfirm;

    /**
     * 事件接口
     */
    public OnEventListener onEventListener;
    /**
     * 选择器所依赖的参数
     */
    private JSONObject params;

    /**
     * Sent as the only element of the id array with every event, so the receiving page can tell
     * which picker fired.
     */
    private String viewId;

    /**
     * Kept in a field so that changePickerRange can refill the same multi-column picker instead of
     * adding a second one; it is null until setMultiSelector first runs.
     */
    OptionsPickerView multiPickerView;

    @Override
    protected int gravity() {

        return Gravity.BOTTOM;
    }

    @Override
    protected int windowMode() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_picker_dialog;
    }

    /**
     * Builds the picker for the mode in params and wires its events. setParams must have been
     * called first, because params is dereferenced at once.
     */
    @Override
    protected void initView() {
        super.initView();
        rootLayout = (LinearLayout) mRootView.findViewById(R.id.rootLayout);
        // Both layout pickers are looked up for every mode, but each is made visible only in its
        // own mode (date or region).
        final DatePickerView datePickerView = (DatePickerView) mRootView.findViewById(R.id.dpv_year_month);
        final OptionsPickerView cityPickerView = (OptionsPickerView) mRootView.findViewById(R.id.opv_city);
        tvCancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) mRootView.findViewById(R.id.tv_confirm);

        // optString gives an empty string when mode is missing, which matches no branch, so no
        // picker is built and only the cancel wiring below applies.
        String mode = params.optString("mode");
        if (mode.equals("selector")) {
            // Selector mode uses one wheel over the range strings; every value it reports is an
            // index into range, not the string itself.
            WheelView wheelView = new WheelView(getContext());
            tvConfirm.setOnClickListener(v -> {
                JSONObject jsonObject = new JSONObject();
                try {
                    // Confirm sends the selected index: with range ["A","B","C"] and the middle
                    // row chosen, the payload is {"value":1}.
                    jsonObject.put("value", wheelView.getSelectedItemPosition());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each event is sent as a name, the JSON payload as a string, and a one-element
                // array holding viewId.
                onEventListener.notifyPageSubscribeHandler("picker.onPickerChange",
                        jsonObject.toString(),
                        new String[]{viewId}
                );
                // clickConfirm must be set before dismiss so that onDismiss, which reads it,
                // reports isCancel false for this close.
                clickConfirm = true;
                onConfirm();
                dismiss();
            });
            // params must carry a range array. Each entry is read with getString, and an entry
            // that fails is logged and left out, so later entries move down one index relative to
            // range.
            List<String> regions = new ArrayList<>();
            JSONArray rangeArray = params.optJSONArray("range");
            for (int i = 0; i < rangeArray.length(); i++) {
                try {
                    regions.add(rangeArray.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            wheelView.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onWheelScroll(int offset) {

                }

                @Override
                public void onWheelItemChanged(int oldPosition, int newPosition) {

                }

                @Override
                public void onWheelSelected(int newPosition) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("value", newPosition);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onEventListener.notifyPageSubscribeHandler("picker.onPickerChange",
                            jsonObject.toString(),
                            new String[]{viewId}
                    );
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });
            wheelView.setLineSpacing(ScreenUtils.dpToPx(10), true);
            wheelView.setTextSize(17, true);
            wheelView.setData(regions);
            // LinearLayout converts these RelativeLayout params into its own type, keeping the
            // match-parent width and height.
            rootLayout.addView(wheelView, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // value is the starting index; optInt gives 0 when it is missing, so the first entry
            // is selected.
            wheelView.setSelectedItemPosition(params.optInt("value"));
        } else if (mode.equals("date")) {
            // fields sets the precision: "year" or "month"; anything else, including an empty
            // string, means year, month and day.
            String fields = params.optString("fields");

            datePickerView.setLineSpacing(ScreenUtils.dpToPx(10), true);
            datePickerView.setTextSize(17, true);
            datePickerView.setVisibility(View.VISIBLE);

            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The confirm value joins the selected item data of the wheels that fields
                        // leaves visible with "-": year alone, year-month, or year-month-day.
                        if (fields.equals("year")) {
                            jsonObject.put("value", datePickerView.getYearWv().getSelectedItemData());
                        } else if (fields.equals("month")) {
                            jsonObject.put("value", datePickerView.getYearWv().getSelectedItemData() + "-" + datePickerView.getMonthWv().getSelectedItemData());
                        } else {
                            jsonObject.put("value", datePickerView.getYearWv().getSelectedItemData() + "-" +
                                    datePickerView.getMonthWv().getSelectedItemData() + "-" + datePickerView.getDayWv().getSelectedItemData());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onEventListener.notifyPageSubscribeHandler("picker.onPickerChange",
                            jsonObject.toString(),
                            new String[]{viewId}
                    );
                    clickConfirm = true;
                    onConfirm();
                    dismiss();
                }
            });

            // Each date column reports its column index (0 year, 1 month, 2 day) and its selected
            // item data as picker.onPickerColumnChange; only the confirm button sends the combined
            // value.
            datePickerView.getYearWv().setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onWheelScroll(int offset) {

                }

                @Override
                public void onWheelItemChanged(int oldPosition, int newPosition) {

                }

                @Override
                public void onWheelSelected(int newPosition) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("column", 0);
                        jsonObject.put("value", datePickerView.getYearWv().getSelectedItemData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onEventListener.notifyPageSubscribeHandler("picker.onPickerColumnChange",
                            jsonObject.toString(),
                            new String[]{viewId}
                    );
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });

            datePickerView.getMonthWv().setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onWheelScroll(int offset) {

                }

                @Override
                public void onWheelItemChanged(int oldPosition, int newPosition) {

                }

                @Override
                public void onWheelSelected(int newPosition) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("column", 1);
                        jsonObject.put("value", datePickerView.getMonthWv().getSelectedItemData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onEventListener.notifyPageSubscribeHandler("picker.onPickerColumnChange",
                            jsonObject.toString(),
                            new String[]{viewId}
                    );
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });

            datePickerView.getDayWv().setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onWheelScroll(int offset) {

                }

                @Override
                public void onWheelItemChanged(int oldPosition, int newPosition) {

                }

                @Override
                public void onWheelSelected(int newPosition) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("column", 2);
                        jsonObject.put("value", datePickerView.getDayWv().getSelectedItemData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onEventListener.notifyPageSubscribeHandler("picker.onPickerColumnChange",
                            jsonObject.toString(),
                            new String[]{viewId}
                    );
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });

            // Hiding the columns must agree with the confirm branches above, which read only the
            // wheels that stay visible for the same fields value.
            if (fields.equals("year")) {
                datePickerView.hideDayItem();
                datePickerView.hideMonthItem();
            } else if (fields.equals("month")) {
                datePickerView.hideDayItem();
            }
            // value, start and end are dash-separated. start and end contribute only their year,
            // so start "2000-01-01" and end "2030-12-31" give years 2000 to 2030. Both must begin
            // with a number, because these parseInt calls are outside the try below.
            String[] destDate = params.optString("value").split("-");
            String start = params.optString("start");
            String end = params.optString("end");
            int startDate = Integer.parseInt(start.split("-")[0]);
            int endDate = Integer.parseInt(end.split("-")[0]);
            datePickerView.setYearRange(startDate, endDate);
            datePickerView.getYearWv().setMaxYear(endDate);
            datePickerView.getYearWv().setMinYear(startDate);
            try {
                // Year, month and day are set in that order inside one try. "2021-06-15" selects
                // 2021, 6 and 15. A shorter value such as "2021" for fields "year" sets the year
                // and then stops at destDate[1]; the exception is only logged.
                datePickerView.getYearWv().setSelectedYear(Integer.parseInt(destDate[0]), false, 1);
                datePickerView.setSelectedMonth(Integer.parseInt(destDate[1]));
                datePickerView.setSelectedDay(Integer.parseInt(destDate[2]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mode.equals("region")) {
            cityPickerView.setVisibility(View.VISIBLE);
            cityPickerView.setLineSpacing(ScreenUtils.dpToPx(10), true);
            cityPickerView.setTextSize(17, true);

            cityPickerView.setVisibility(View.VISIBLE);

            // ParseHelper fills the three lists in place, and they are parallel: cityList.get(p)
            // holds the cities of province p, and countyList.get(p).get(c) holds the counties of
            // city c in it. The initial lookup below indexes them in that shape.
            List<CityEntity> provinceList = new ArrayList<>(1);
            List<List<CityEntity>> cityList = new ArrayList<>(1);
            List<List<List<CityEntity>>> countyList = new ArrayList<>(1);
            ParseHelper.initThreeLevelCityList(getActivity(), provinceList, cityList, countyList);
            cityPickerView.setLinkageData(provinceList, cityList, countyList);

            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmed value is the three selected names, as {"value":[province,
                    // city, county]}; each wheel's item data is cast to CityEntity to read its
                    // name.
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    try {
                        jsonArray.put(0, ((CityEntity) cityPickerView.getOptionsWv1().getSelectedItemData()).getName());
                        jsonArray.put(1, ((CityEntity) cityPickerView.getOptionsWv2().getSelectedItemData()).getName());
                        jsonArray.put(2, ((CityEntity) cityPickerView.getOptionsWv3().getSelectedItemData()).getName());
                        jsonObject.put("value", jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onEventListener.notifyPageSubscribeHandler("picker.onPickerChange",
                            jsonObject.toString(),
                            new String[]{viewId}
                    );
                    clickConfirm = true;
                    onConfirm();
                    dismiss();
                }
            });

            // Region column changes send the column index and the selected wheel item data itself,
            // not its position.
            cityPickerView.getOptionsWv1().setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onWheelScroll(int offset) {

                }

                @Override
                public void onWheelItemChanged(int oldPosition, int newPosition) {

                }

                @Override
                public void onWheelSelected(int newPosition) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("column", 0);
                        jsonObject.put("value", cityPickerView.getOptionsWv1().getSelectedItemData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onEventListener.notifyPageSubscribeHandler("picker.onPickerColumnChange",
                            jsonObject.toString(),
                            new String[]{viewId}
                    );
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });
            cityPickerView.getOptionsWv2().setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onWheelScroll(int offset) {

                }

                @Override
                public void onWheelItemChanged(int oldPosition, int newPosition) {

                }

                @Override
                public void onWheelSelected(int newPosition) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("column", 1);
                        jsonObject.put("value", cityPickerView.getOptionsWv2().getSelectedItemData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onEventListener.notifyPageSubscribeHandler("picker.onPickerColumnChange",
                            jsonObject.toString(),
                            new String[]{viewId}
                    );
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });
            cityPickerView.getOptionsWv3().setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onWheelScroll(int offset) {

                }

                @Override
                public void onWheelItemChanged(int oldPosition, int newPosition) {

                }

                @Override
                public void onWheelSelected(int newPosition) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("column", 2);
                        jsonObject.put("value", cityPickerView.getOptionsWv3().getSelectedItemData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onEventListener.notifyPageSubscribeHandler("picker.onPickerColumnChange",
                            jsonObject.toString(),
                            new String[]{viewId}
                    );
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });

            // value must be an array of three names. When it is missing, selectValue is null and
            // getString throws a NullPointerException, which the catch stops, so the wheels keep
            // their default selection.
            JSONArray selectValue = params.optJSONArray("value");
            try {
                // The initial selection is looked up by name through CityEntity equality. An
                // unknown province gives -1, and then cityList.get(-1) throws
                // IndexOutOfBoundsException, which the catch below stops.
                int provinceOption = provinceList.indexOf(new CityEntity(selectValue.getString(0)));
                int cityOption = cityList.get(provinceOption).indexOf(new CityEntity(selectValue.getString(1)));
                int countyOption = countyList.get(provinceOption).get(cityOption).indexOf(new CityEntity(selectValue.getString(2)));
                // Positions are applied province, then city, then county, in the order the indexes
                // were found.
                cityPickerView.getOptionsWv1().setSelectedItemPosition(provinceOption);
                cityPickerView.getOptionsWv2().setSelectedItemPosition(cityOption);
                cityPickerView.getOptionsWv3().setSelectedItemPosition(countyOption);
            } catch (JSONException | NullPointerException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        } else if (mode.equals("multiSelector")) {
            // Built by setMultiSelector, which changePickerRange also calls to refresh the same
            // picker.
            setMultiSelector();
        } else if (mode.equals("time")) {
            String start = params.optString("start");
            String end = params.optString("end");
            // Only the hours of start and end are used, and the end hour is excluded: start
            // "09:00" and end "18:00" give hours "9" to "17", without leading zeros, and the
            // minutes of both are ignored.
            int startHour = Integer.parseInt(start.split(":")[0]);
            int endHour = Integer.parseInt(end.split(":")[0]);
            List<String> hour = new ArrayList<>();
            List<String> minutes = new ArrayList<>();
            for (int i = startHour; i < endHour; i++) {
                hour.add(i + "");
            }
            // Minutes always run from "00" to "59" and are zero-padded below 10, so 5 becomes
            // "05".
            for (int j = 0; j < 60; j++) {
                if (j >= 0 && j < 10) {
                    minutes.add("0" + String.valueOf(j));
                } else {
                    minutes.add(String.valueOf(j));
                }
            }
            // A new two-column picker is created and added for each build of this mode; unlike the
            // multi-column picker, it is not kept in a field.
            OptionsPickerView<String> optionsPickerView = new OptionsPickerView<>(getContext());
            optionsPickerView.setData(hour, minutes);
            optionsPickerView.setLineSpacing(ScreenUtils.dpToPx(10), true);
            optionsPickerView.setTextSize(17, true);
            rootLayout.addView(optionsPickerView, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The confirm value is the hour item, ":" and the minute item, so hour "9"
                        // and minute "05" give "9:05"; an hour below 10 comes back without
                        // padding.
                        jsonObject.put("value", optionsPickerView.getOptionsWv1().getSelectedItemData() + ":" + optionsPickerView.getOptionsWv2().getSelectedItemData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onEventListener.notifyPageSubscribeHandler("picker.onPickerChange",
                            jsonObject.toString(),
                            new String[]{viewId}
                    );
                    clickConfirm = true;
                    onConfirm();
                    dismiss();
                }
            });
            optionsPickerView.getOptionsWv1().setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onWheelScroll(int offset) {

                }

                @Override
                public void onWheelItemChanged(int oldPosition, int newPosition) {

                }

                @Override
                public void onWheelSelected(int newPosition) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("column", 0);
                        jsonObject.put("value", optionsPickerView.getOptionsWv1().getSelectedItemData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onEventListener.notifyPageSubscribeHandler("picker.onPickerColumnChange",
                            jsonObject.toString(),
                            new String[]{viewId}
                    );
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });

            optionsPickerView.getOptionsWv2().setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onWheelScroll(int offset) {

                }

                @Override
                public void onWheelItemChanged(int oldPosition, int newPosition) {

                }

                @Override
                public void onWheelSelected(int newPosition) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("column", 1);
                        jsonObject.put("value", optionsPickerView.getOptionsWv2().getSelectedItemData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onEventListener.notifyPageSubscribeHandler("picker.onPickerColumnChange",
                            jsonObject.toString(),
                            new String[]{viewId}
                    );
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });
            // value must have the shape hour:minute with numeric parts, because nothing here
            // catches a parse failure. An hour outside the list, such as 8 with start "09:00",
            // makes indexOf return -1, which is passed to the wheel as it is.
            String value = params.optString("value");
            // The hour is parsed first, so a padded "08" matches the "8" held in the list.
            optionsPickerView.getOptionsWv1().setSelectedItemPosition(hour.indexOf(String.valueOf(Integer.parseInt(value.split(":")[0]))));
            // The minute is parsed and re-padded the same way the list was built, so "5" and "05"
            // both become "05", which is at index 5.
            String select = (Integer.parseInt(value.split(":")[1])) >= 0 && (Integer.parseInt(value.split(":")[1])) < 10 ? ("0" + String.valueOf((Integer.parseInt(value.split(":")[1])))) : String.valueOf(Integer.parseInt(value.split(":")[1]));
            optionsPickerView.getOptionsWv2().setSelectedItemPosition(minutes.indexOf(select));
        }

        // Cancel only dismisses. clickConfirm stays false, so onDismiss reports isCancel true.
        tvCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Runs on every close of the dialog (confirm, cancel or any other dismissal) and sends
     * picker.onPickerCancel. After a confirm, the page receives onPickerChange first and then this
     * event with isCancel false.
     */
    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isCancel", !clickConfirm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onEventListener.notifyPageSubscribeHandler("picker.onPickerCancel",
                jsonObject.toString(),
                new String[]{viewId}
        );
    }

    private void onConfirm() {

    }

    /**
     * Must be set before the dialog shows, because every event path calls onEventListener without
     * a null check.
     */
    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    /**
     * initView reads this, so it must be set before the view is built; changePickerRange replaces
     * it later.
     */
    public void setParams(JSONObject params) {
        this.params = params;
    }

    /**
     * 更新picker数据
     */
    public void changePickerRange(JSONObject params) {
        // initView must already have run, since setMultiSelector uses rootLayout and tvConfirm.
        // The new params need the multi-column shape of range and value whatever mode the dialog
        // was opened with.
        this.params = params;
        setMultiSelector();
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    /**
     * Builds or refills the multi-column picker from params. range is an array of string arrays,
     * one per column, and value is an array of starting indexes. Both initView and
     * changePickerRange call it, so it reuses multiPickerView and registers the listeners and the
     * confirm handler again on each call.
     */
    private void setMultiSelector() {
        if (multiPickerView == null) {
            multiPickerView = new OptionsPickerView<>(getContext());
        }
        multiPickerView.setLineSpacing(ScreenUtils.dpToPx(10), true);
        multiPickerView.setTextSize(17, true);

        // params must carry a range array, because its length is read without a null check.
        JSONArray jsonArray = params.optJSONArray("range");
        List<String> firstVal = new ArrayList<>();
        List<String> secondVal = new ArrayList<>();
        List<String> thirdVal = new ArrayList<>();

        // col counts the columns. A count of 2 takes the two-wheel branch; any other count takes
        // the three-wheel branch, where a single column leaves the second and third lists empty
        // and columns past the third are read but dropped.
        int col = jsonArray.length();

        for (int j = 0; j < jsonArray.length(); j++) {
            try {
                // Each inner array fills the list for its column; a column that is not an array is
                // logged and left empty.
                JSONArray array = jsonArray.getJSONArray(j);
                for (int i = 0; i < array.length(); i++) {
                    if (j == 0) {
                        firstVal.add(array.getString(i));
                    }
                    if (j == 1) {
                        secondVal.add(array.getString(i));
                    }
                    if (j == 2) {
                        thirdVal.add(array.getString(i).toString());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        multiPickerView.getOptionsWv1().setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelScroll(int offset) {

            }

            @Override
            public void onWheelItemChanged(int oldPosition, int newPosition) {

            }

            @Override
            public void onWheelSelected(int newPosition) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("column", 0);
                    jsonObject.put("value", newPosition);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onEventListener.notifyPageSubscribeHandler("picker.onPickerColumnChange",
                        jsonObject.toString(),
                        new String[]{viewId}
                );
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        multiPickerView.getOptionsWv2().setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelScroll(int offset) {

            }

            @Override
            public void onWheelItemChanged(int oldPosition, int newPosition) {

            }

            @Override
            public void onWheelSelected(int newPosition) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("column", 1);
                    jsonObject.put("value", newPosition);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onEventListener.notifyPageSubscribeHandler("picker.onPickerColumnChange",
                        jsonObject.toString(),
                        new String[]{viewId}
                );
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        if (col == 2) {
            // Confirm sends the selected positions, e.g. {"value":[1,0]} for the second row of
            // column 0 and the first row of column 1.
            multiPickerView.setData(firstVal, secondVal);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    try {
                        jsonArray.put(0, multiPickerView.getOptionsWv1().getSelectedItemPosition());
                        jsonArray.put(1, multiPickerView.getOptionsWv2().getSelectedItemPosition());
                        jsonObject.put("value", jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onEventListener.notifyPageSubscribeHandler("picker.onPickerChange",
                            jsonObject.toString(),
                            new String[]{viewId}
                    );
                    clickConfirm = true;
                    onConfirm();
                    dismiss();
                }
            });
            // value entries must be JSON integers, because they are cast to Integer. A missing
            // value array or a missing entry throws an exception that the catch below logs, and
            // the remaining wheels keep their default selection.
            JSONArray selectArray = params.optJSONArray("value");
            try {
                multiPickerView.getOptionsWv1().setSelectedItemPosition((Integer) selectArray.get(0));
                multiPickerView.getOptionsWv2().setSelectedItemPosition((Integer) selectArray.get(1));
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            // Confirm sends three positions, e.g. {"value":[2,0,1]}, in column order.
            multiPickerView.setData(firstVal, secondVal, thirdVal);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    try {
                        jsonArray.put(0, multiPickerView.getOptionsWv1().getSelectedItemPosition());
                        jsonArray.put(1, multiPickerView.getOptionsWv2().getSelectedItemPosition());
                        jsonArray.put(2, multiPickerView.getOptionsWv3().getSelectedItemPosition());
                        jsonObject.put("value", jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onEventListener.notifyPageSubscribeHandler("picker.onPickerChange",
                            jsonObject.toString(),
                            new String[]{viewId}
                    );
                    clickConfirm = true;
                    onConfirm();
                    dismiss();
                }
            });
            // The third wheel's listener is registered only in this branch, and it reports the new
            // position like the other two.
            multiPickerView.getOptionsWv3().setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onWheelScroll(int offset) {

                }

                @Override
                public void onWheelItemChanged(int oldPosition, int newPosition) {

                }

                @Override
                public void onWheelSelected(int newPosition) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("column", 2);
                        jsonObject.put("value", newPosition);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onEventListener.notifyPageSubscribeHandler("picker.onPickerColumnChange",
                            jsonObject.toString(),
                            new String[]{viewId}
                    );
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });
            JSONArray selectArray = params.optJSONArray("value");
            try {
                // The three starting positions are applied in column order; a failure partway
                // leaves the earlier columns set.
                multiPickerView.getOptionsWv1().setSelectedItemPosition((Integer) selectArray.get(0));
                multiPickerView.getOptionsWv2().setSelectedItemPosition((Integer) selectArray.get(1));
                multiPickerView.getOptionsWv3().setSelectedItemPosition((Integer) selectArray.get(2));
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        // 复用的picker在更新数据时已挂在布局上,不能重复添加
        if (multiPickerView.getParent() == null) {
            rootLayout.addView(multiPickerView, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
