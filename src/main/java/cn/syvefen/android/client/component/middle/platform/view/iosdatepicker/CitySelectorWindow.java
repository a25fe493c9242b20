/*
 * Shows the city selector in a bottom popup with cancel and OK buttons. Call init before show(v),
 * because init inflates the content, presets the selection and dims the activity window. OK
 * dismisses the popup and passes the selector view's current names to pickerListener. Any
 * dismissal restores the window alpha and then calls the caller's dismiss listener.
 */
package cn.syvefen.android.client.component.middle.platform.view.iosdatepicker;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.syvefen.android.client.component.middle.platform.R;

public class CitySelectorWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private LayoutInflater inflater;
    private Activity context;
    private OnDismissListener dismissListener;
    private CitySelectorView selectorView;
    private CityPickerView.OptPickerListener pickerListener;


    public CitySelectorWindow(Activity context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    //界面背景变暗
    public static void backgroundAlpha(Activity context, float a) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = a;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void init(String provinceName, String cityName, String county) {
        try {
            View inflate = inflater.inflate(R.layout.popup_city_selector, null);
            inflate.findViewById(R.id.city_selector_cancel).setOnClickListener(this);
            inflate.findViewById(R.id.city_selector_ok).setOnClickListener(this);
            selectorView = inflate.findViewById(R.id.city_selector_view);
            selectorView.setSelected(provinceName, cityName, county);
            setContentView(inflate);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setOutsideTouchable(true);
            setAnimationStyle(R.style.mypopwindow_anim_style);
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            backgroundAlpha(context, 0.5f);
            // This class registers with PopupWindow itself, because the overridden
            // setOnDismissListener only stores the caller's listener. onDismiss can then undo the
            // dimming before it notifies the caller.
            super.setOnDismissListener(this);
        } catch (Exception e) {
            Log.e("CitySelectorWindow", "init failed", e);
            // Restores full alpha so a failed setup never leaves the activity dimmed.
            backgroundAlpha(context, 1f);
        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.city_selector_cancel) {
            dismiss();
        } else if (id == R.id.city_selector_ok) {
            // Cancel only dismisses. OK also reports the names the selector view last stored.
            dismiss();
            if (pickerListener != null) {
                pickerListener.onGetCurrent(selectorView.getProvinceName(), selectorView.getCityName(), selectorView.getCountyName());
            }
        }
    }


    @Override
    public void onDismiss() {
        backgroundAlpha(context, 1f);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setPickerListener(CityPickerView.OptPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }


    public void show(View v) {
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
