package cn.syvefen.lib.sensetime.ui.page.editfunc.view;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;
import java.util.List;

import cn.syvefen.android.mediaedit.entity.CameraDataProvider;
import cn.syvefen.android.mediaedit.entity.CameraFilterTypeIndex;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.lib.sensetime.ui.page.editfunc.adapter.EditFuncFilterAdapter;

/**
 * The filter panel: filter types as tabs (CameraDataProvider's type names and start indexes) over
 * all filters.
 */
public class FilterScrollSwitchTabView extends ScrollSwitchTabView<FilterParams> {

    private EditFuncFilterAdapter adapter;

    public FilterScrollSwitchTabView(Context context) {
        super(context, 6, "滤镜");
    }

    @Override
    protected BaseQuickAdapter<FilterParams, ?> getItemAdapter() {
        if (adapter == null) {
            adapter = new EditFuncFilterAdapter();
        }
        return adapter;
    }

    @Override
    protected void setAdapterSelection(int position) {
        adapter.setCurrentPosition(position);
    }

    @Override
    protected String nameOf(FilterParams item) {
        return item == null ? null : item.nameCN;
    }

    public void bindData(String selectedName, List<FilterParams> filters) {
        String[] types = CameraDataProvider.cameraFilterType;
        CameraFilterTypeIndex[] indexes = CameraDataProvider.filterTypesIndex;
        int count = types == null || indexes == null ? 0 : Math.min(types.length, indexes.length);
        int[] starts = new int[count];
        for (int i = 0; i < count; i++) {
            starts[i] = indexes[i] == null ? 0 : indexes[i].filterIdex;
        }
        bind(count == 0 ? null : Arrays.asList(types).subList(0, count), starts, filters, selectedName);
    }
}
