/*
 * Holds a filter list loaded through CameraDataProvider, a cursor into it that wraps in both
 * directions, and a stored path. filters is assigned only in the success callback of initFilter,
 * so it stays null until that runs and stays null after a failure.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_expression;

import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.utils.CameraDataProvider;

import java.util.List;

class Model implements IModel {
    private List<FilterParams> filters;
    private String path;
    public int currentFilterIndex; //当前滤镜下标
    public int isFromFaceMatch;


    /**
     * Needs filters loaded and currentFilterIndex within 0 to size-1, since the index is used as
     * is.
     */
    public FilterParams getCurrentFilter() {
        return filters.get(currentFilterIndex);
    }


    /**
     * Steps back with wrap-around. With 3 filters, index 0 becomes -1 and then 2; the modulo
     * leaves an in-range index unchanged.
     */
    public FilterParams getLastFilter() {
        currentFilterIndex--;
        if (currentFilterIndex < 0) {
            currentFilterIndex = filters.size() - 1;
        }
        currentFilterIndex = currentFilterIndex % filters.size();
        return filters.get(currentFilterIndex);
    }

    /**
     * Steps forward with wrap-around. With 3 filters, index 2 becomes 3 and then 0.
     */
    public FilterParams getNextFilter() {
        currentFilterIndex++;
        if (currentFilterIndex >= filters.size()) {
            currentFilterIndex = 0;
        }
        currentFilterIndex = currentFilterIndex % filters.size();
        return filters.get(currentFilterIndex);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Starts filter loading as soon as the model is built; the failure callback is empty.
     */
    Model() {
        CameraDataProvider cameraDataProvider = new CameraDataProvider();
        cameraDataProvider.initFilter(new CallBackObject() {
            @Override
            public <T> void callSuc(T result) {
                filters = cameraDataProvider.filters;
            }

            @Override
            public <T> void callFailure(T result) {

            }
        });
    }
}
