/*
 * Builds the camera filter catalogue: a flat list of FilterParams, the category names, and for
 * each category where its entries start in that list. initFilter and initEditFilter read resource
 * "3" from RingResourcesManager, clear filters, refill both static arrays and report through
 * CallBackObject. A second private path fetches filters by type id from CameraApiService and walks
 * the response recursively with the index field. The static arrays are shared by every instance,
 * while filters and beauNature belong to one instance.
 */
package cn.syvefen.lib.sensetime.utils;

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.api.CameraApiService;
import cn.syvefen.lib.sensetime.bean.BeautifyParams;
import cn.syvefen.lib.sensetime.bean.CameraFilterTypeIndex;
import cn.syvefen.lib.sensetime.bean.FilterConvert;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.NewFilterType;
import cn.syvefen.lib.sensetime.bean.RemoteFilterParams;
import cn.syvefen.lib.sensetime.bean.RemoteFilterResources;
import cn.syvefen.lib.sensetime.bean.RemoteFilterType;
import cn.syvefen.lib.sensetime.bean.TypeFilterParams;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe filter/beauty data
 */
public class CameraDataProvider {

    /**
     * Category names, indexed like filterTypesIndex; replaced wholesale on each initFilter or
     * initEditFilter call.
     */
    public static String[] cameraFilterType;
    /**
     * Per category, the start position of its filters in filters; a category with no sources keeps
     * a null slot.
     */
    public static CameraFilterTypeIndex[] filterTypesIndex;
    public static FilterParams originFilter = new FilterParams("origin", "Normal", "原图", null, 0, R.drawable.icon_camera_filter_nature, 0);
    /**
     * Every category's filters in category order; cleared at the start of each init call.
     */
    public List<FilterParams> filters = new ArrayList<>();
    public BeautifyParams beauNature;
    /**
     * Next category position for the recursive reqFilter walk.
     */
    private int index = 0;

    public CameraDataProvider() {
        init();
    }

    private void init() {
        initBeauty();
    }

    private void initBeauty() {
        // Beauty parameters start with all eight values at zero.
        beauNature = new BeautifyParams("", "", new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f}, "");
    }

    /**
     * Buckets a type id by tens: 0-9 give 0, 10-19 give 1, and everything else, negatives
     * included, gives 2; for example 15 gives 1 and 25 gives 2.
     */
    public static int getTypeIndex(int typeId) {
        if (typeId >= 0 && typeId < 10) {
            return 0;
        }
        if (typeId >= 10 && typeId < 20) {
            return 1;
        }
        return 2;
    }

    private void initTypeArray(List<NewFilterType> filterType, CallBackObject callBack) {
        // Allocated only when absent, so an existing array of another size is kept.
        if (cameraFilterType == null) {
            cameraFilterType = new String[filterType.size()];
        }
        if (mFilterType == null) {
            mFilterType = new ArrayList<>();
        }
        // Ids are appended, so entries from an earlier call stay in mFilterType.
        for (int i = 0; i < filterType.size(); i++) {
            mFilterType.add(filterType.get(i).type);
        }
        reqFilterV4(filterType, mFilterType, callBack);
    }

    private List<Integer> mFilterType;

    private void reqFilterV4(List<NewFilterType> filterType, List<Integer> ids, CallBackObject callBack) {
        // A copy of the id list is sent, so later changes to mFilterType do not alter the request.
        CameraApiService.getFilterListV4(new ArrayList<>(ids), new SimpleHttpCallback<List<TypeFilterParams>>() {
            @Override
            public void onError(int errCode, String errorMsg) {
                // Failure only reaches the base callback; callBack is not notified.
                super.onError(errCode, errorMsg);
            }

            @Override
            public void onNext(List<TypeFilterParams> result) {
                // Flattens the response to one filter list per type, in response order; reqFilter
                // pairs these lists with filterType by position.
                List<List<FilterParams>> tempResult = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    tempResult.add(result.get(i).cameraFilterDtoList);
                }
                reqFilter(tempResult, filterType, callBack);
            }
        });
    }

    private void reqFilter(List<List<FilterParams>> result, List<NewFilterType> filterType, CallBackObject callBack) {
        NewFilterType type = filterType.get(index);
        // The name is written before the bounds check, so it is stored even when the response has
        // no list at this position.
        cameraFilterType[index] = type.desc;

        // If the response has fewer lists than filterType, the walk ends here without calling
        // back.
        if (index < result.size()) {
            // Records where this type's filters begin; filterTypesIndex must already have a slot
            // for index.
            CameraFilterTypeIndex typeIndex = new CameraFilterTypeIndex(index, filters.size());
            filterTypesIndex[index] = typeIndex;
            filters.addAll(result.get(index));
            index++;
            // Recursion depth equals the number of types; callSuc fires once after the last one.
            if (index < filterType.size()) {
                reqFilter(result, filterType, callBack);
            } else {
                callBack.callSuc("");
            }
        }
    }

    private String[] mFuFilter = new String[]{
            "Summer",
            "Crush",
            "Vibrant Orange",
            "Airy",
            "Teenage Girl",
            "Moon River",
            "Pumpkin Carriage",
            "Metropolis",
            "Cream Puff",
            "Blue Sky",
            "Candy",
            "Black Humour"
    };

    private String[] mFuFilterRealFaceU = new String[]{
            "fennen5",
            "fennen6",
            "fennen7",
            "xiaoqingxin1",
            "nuansediao1",
            "bailiang1",
            "lengsediao4",
            "lengsediao1",
            "lengsediao2",
            "gexing1",
            "xiaoqingxin4",
            "heibai4"
    };

    public synchronized void initFilter(final CallBackObject callBackObject) {
        filters.clear();
        // A null result or an empty subTypes list reports callFailure with an empty message.
        RemoteFilterResources result = RingResourcesManager.get("3", RemoteFilterResources.class);
        if (result != null) {
            List<RemoteFilterType> subTypes = result.subTypes;
            if (!ListUtils.isEmpty(subTypes)) {
                cameraFilterType = new String[subTypes.size()];
                filterTypesIndex = new CameraFilterTypeIndex[subTypes.size()];
                for (int i = 0; i < subTypes.size(); i++) {
                    cameraFilterType[i] = subTypes.get(i).getName();
                    List<RemoteFilterParams> sources = subTypes.get(i).sources;
                    if (!ListUtils.isEmpty(sources)) {
                        // The start offset is filters.size() before this category's items are
                        // added; with categories of 3 and 5 sources the entries are built from (0,
                        // 0) and (1, 3).
                        CameraFilterTypeIndex typeIndex = new CameraFilterTypeIndex(i, filters.size());
                        filterTypesIndex[i] = typeIndex;
                        for (RemoteFilterParams item : sources) {
                            FilterParams filterParams = FilterConvert.remoteFilterParams2FilterParams(item);
                            filters.add(filterParams);
                        }
                    }
                }
                // Success is reported even if every category had empty sources.
                callBackObject.callSuc("");
            } else {
                callBackObject.callFailure("");
            }
        } else {
            callBackObject.callFailure("");
        }
    }

    /**
     * Same steps and resource as initFilter, so the edit screen gets an identical catalogue.
     */
    public synchronized void initEditFilter(final CallBackObject callBackObject) {
        filters.clear();
        RemoteFilterResources result = RingResourcesManager.get("3", RemoteFilterResources.class);
        if (result != null) {
            List<RemoteFilterType> subTypes = result.subTypes;
            if (!ListUtils.isEmpty(subTypes)) {
                cameraFilterType = new String[subTypes.size()];
                filterTypesIndex = new CameraFilterTypeIndex[subTypes.size()];
                for (int i = 0; i < subTypes.size(); i++) {
                    cameraFilterType[i] = subTypes.get(i).getName();
                    List<RemoteFilterParams> sources = subTypes.get(i).sources;
                    if (!ListUtils.isEmpty(sources)) {
                        CameraFilterTypeIndex typeIndex = new CameraFilterTypeIndex(i, filters.size());
                        filterTypesIndex[i] = typeIndex;
                        for (RemoteFilterParams item : sources) {
                            FilterParams filterParams = FilterConvert.remoteFilterParams2FilterParams(item);
                            filters.add(filterParams);
                        }
                    }
                }
                callBackObject.callSuc("");
            } else {
                callBackObject.callFailure("");
            }
        } else {
            callBackObject.callFailure("");
        }
    }
}
