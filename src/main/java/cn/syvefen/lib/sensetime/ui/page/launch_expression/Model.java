/*
 * Holds a working path and a filter list requested from CameraDataProvider in the constructor. The
 * list is set only on the success callback; before that, or after a failure, it is null and the
 * filter getters cannot be used. currentFilterIndex moves around the list as a ring.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.utils.CameraDataProvider;

import java.util.List;

class Model implements IModel {
    private String path;
    private List<FilterParams> filters;
    public int currentFilterIndex;
    public int isFromFaceMatch;

    Model() {
        CameraDataProvider dataProvider = new CameraDataProvider();
        dataProvider.initFilter(new CallBackObject() {
            @Override
            public <T> void callSuc(T data) {
                filters = dataProvider.filters;
            }

            @Override
            public <T> void callFailure(T data) {

            }
        });
    }

    public FilterParams getCurrentFilter() {
        return filters.get(currentFilterIndex);
    }

    /**
     * Steps back one and wraps to the end: index 0 in a list of 5 becomes 4. The modulo keeps
     * in-range values and needs a non-empty list.
     */
    public FilterParams getLastFilter() {
        currentFilterIndex -= 1;
        if (currentFilterIndex < 0) {
            currentFilterIndex = filters.size() - 1;
        }
        currentFilterIndex %= filters.size();
        return filters.get(currentFilterIndex);
    }

    /**
     * Steps forward and wraps: index 4 in a list of 5 becomes 0.
     */
    public FilterParams getNextFilter() {
        currentFilterIndex += 1;
        if (currentFilterIndex >= filters.size()) {
            currentFilterIndex = 0;
        }
        currentFilterIndex %= filters.size();
        return filters.get(currentFilterIndex);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
