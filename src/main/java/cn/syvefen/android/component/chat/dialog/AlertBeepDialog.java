/*
 * Shows a full-width bottom dialog listing the alert tones from ConcernAlertUtils, with the tone
 * whose name equals the constructor's etName marked as selected. onCreateView builds the list,
 * wraps it in an AlertBeepAdapter that forwards item clicks to the listener given to
 * setOnItemClickListener, then binds the RecyclerView and the dismissing rl_music row. The
 * listener is read only when an item is tapped, so it can be set at any time before the user taps.
 */
package cn.syvefen.android.component.chat.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.bean.ConcernAlert;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.adapter.AlertBeepAdapter;
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils;
import cn.syvefen.lib.basic.mvp.MartianPresenter;

import com.sinping.iosdialog.dialog.widget.base.BottomBaseDialog;

import java.util.List;

/**
 * 提示音弹框
 */
public class AlertBeepDialog extends BottomBaseDialog {
    private LayoutInflater inflater;
    private RecyclerView rvStyle;
    private RelativeLayout rlMusic;
    private List<ConcernAlert> concernAlerts;
    /**
     * Name compared with each alert's getAlertName to decide which entry starts out selected.
     */
    private String etName;
    private AlertBeepAdapter AlertBeepAdapter;
    private OnItemClickListener onItemClickListener;

    public AlertBeepDialog(Context context, String etName) {
        super(context);
        this.etName = etName;
        // 初始化
        init(context);
    }

    /**
     * Stretches the dialog to the full screen width and keeps an inflater for onCreateView to use.
     */
    private void init(Context context) {
        widthScale(1f);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Fetches the alert list and flags every entry whose name equals etName, so duplicates are all
     * flagged and no match leaves nothing flagged; a null etName matches nothing because
     * String.equals(null) is false.
     */
    private void initList(){
        concernAlerts = ConcernAlertUtils.getAlertList();
        for (ConcernAlert concernAlert:concernAlerts){
            if (concernAlert.getAlertName().equals(etName)){
                concernAlert.setSelected(true);
            }
        }
    }

    /**
     * setAdapter reads the AlertBeepAdapter field as it is at this moment, so this must run after
     * that field is assigned, as onCreateView does.
     */
    public void initViewAndClick(View view) {
        rvStyle = view.findViewById(R.id.rv_style);
        rlMusic = view.findViewById(R.id.rl_music);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        rvStyle.setLayoutManager(layoutManager);
        rvStyle.setAdapter(AlertBeepAdapter);
        // Tapping this row only closes the dialog and calls no listener.
        rlMusic.setOnClickListener(v -> dismiss());
    }


    protected void init() {
        setContentView(R.layout.c_ct_dialog_alert_beep);
    }

    protected MartianPresenter createPresenter() {
        return null;
    }

    @Override
    public View onCreateView() {
        // Order matters: initList fills concernAlerts before the adapter is built from it, and the
        // adapter exists before initViewAndClick attaches it.
        View view = inflater.inflate(R.layout.c_ct_dialog_alert_beep, null);
        initList();
        AlertBeepAdapter = new AlertBeepAdapter(concernAlerts, (view1, data) -> onItemClickListener.onItemClick(view1,data));
        initViewAndClick(view);
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setUiBeforeShow() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    public interface OnItemClickListener {
        void onItemClick(View v,ConcernAlert concernAlert);
    }

}
