/*
 * Keeps the beauty intensity tables for the front and back cameras in one lazily created shared
 * instance, along with the selected beauty type index for each camera and a map of makeup
 * intensities, and saves them under keys suffixed with DataCenter.getUserIdEcpt(). Calls that
 * depend on the camera pick it from cameraFacing of the Config passed to updateCameraConfig, so
 * that call should come first. Edits go straight into the live BeautyTypeValue arrays.
 * saveBeautyParams writes them as JSON to SPUtils and initBeautyParams reads them back, while
 * checkResetBeauty and checkResetMakeup compare value with deValue. The remaining methods restyle
 * panel views and download a filter image.
 */
package cn.syvefen.lib.sensetime.ui.tool;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.utils.JsonUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.utils.StoragePathTool;
import cn.syvefen.lib.sensetime.view.BeautifyFilterExtendView;

import com.google.android.flexbox.FlexboxLayout;
import com.quarolor.slmediasdkandroid.capture.config.Config;
import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.util.HashMap;
import java.util.Map;

public class BeautyTool {
    /**
     * Default intensity for each makeup key, in the order initMakeupList assigns them: NONE gets
     * 80, LUOZHUANG 40, QIZHI 40, YUANQI 80, TIANMEI 70, FENJU 80 and GEXING 70.
     */
    private final int[] MAKEUP_VALUE = {80, 40, 40, 80, 70, 80, 70};
    /**
     * Shared instance, built by getInstance and cleared by reset.
     */
    private static BeautyTool instance;
    private String curMakeupType = "";
    /**
     * Selected beauty type index for each camera; it stays -1 until setCurrentBeautySelectIndex
     * stores one.
     */
    private int currentFaceBeautyTypeBack = -1;
    private int currentFaceBeautyTypeFront = -1;
    /**
     * Source of cameraFacing (0 back, 1 front), which routes every camera-dependent call; it is
     * null until updateCameraConfig runs.
     */
    private Config cameraConfig;
    private final int BEAUTY_DELTA = 4;
    private int[] BEAUTY_VALUE;
    private int[] BEAUTY_VALUE_BACK;

    /**
     * Live front and back tables. getBeautyTypeValues hands out these same arrays, so a caller's
     * edits land here and are what the no-argument saveBeautyParams writes.
     */
    private BeautyTypeValue[] beautyTypeValues;
    private BeautyTypeValue[] beautyTypeValuesBack;
    /**
     * Maps a makeup key to its intensities; it stays empty until initMakeupList or resetMakeup
     * fills it.
     */
    private HashMap<String, MakeupTypeValue> makeupTypeValues = new HashMap<>();

    /**
     * Builds both tables with value equal to deValue, so a fresh instance passes checkResetBeauty
     * for either camera. When StableSoCheckUtil.isCV is true, each table has seven entries with
     * the same defaults. Otherwise each has four entries: the front defaults to 30, 40, 0, 40 and
     * the back to all zeros. Entry i gets beautyType i, which must stay within the name and icon
     * tables in BeautyTypeValue.
     */
    private BeautyTool() {
        if (StableSoCheckUtil.isCV(CornerStone.getApplication())) {
            BEAUTY_VALUE = new int[]{25, 65, 30, 0, 35, 60, 0};
            BEAUTY_VALUE_BACK = new int[]{25, 65, 30, 0, 35, 60, 0};
            beautyTypeValuesBack = new BeautyTypeValue[]{
                    new BeautyTypeValue(0, BEAUTY_VALUE_BACK[0], BEAUTY_VALUE_BACK[0]),
                    new BeautyTypeValue(1, BEAUTY_VALUE_BACK[1], BEAUTY_VALUE_BACK[1]),
                    new BeautyTypeValue(2, BEAUTY_VALUE_BACK[2], BEAUTY_VALUE_BACK[2]),
                    new BeautyTypeValue(3, BEAUTY_VALUE_BACK[3], BEAUTY_VALUE_BACK[3]),
                    new BeautyTypeValue(4, BEAUTY_VALUE_BACK[4], BEAUTY_VALUE_BACK[4]),
                    new BeautyTypeValue(5, BEAUTY_VALUE_BACK[5], BEAUTY_VALUE_BACK[5]),
                    new BeautyTypeValue(6, BEAUTY_VALUE_BACK[6], BEAUTY_VALUE_BACK[6])
            };

            beautyTypeValues = new BeautyTypeValue[]{
                    new BeautyTypeValue(0, BEAUTY_VALUE[0], BEAUTY_VALUE[0]),
                    new BeautyTypeValue(1, BEAUTY_VALUE[1], BEAUTY_VALUE[1]),
                    new BeautyTypeValue(2, BEAUTY_VALUE[2], BEAUTY_VALUE[2]),
                    new BeautyTypeValue(3, BEAUTY_VALUE[3], BEAUTY_VALUE[3]),
                    new BeautyTypeValue(4, BEAUTY_VALUE[4], BEAUTY_VALUE[4]),
                    new BeautyTypeValue(5, BEAUTY_VALUE[5], BEAUTY_VALUE[5]),
                    new BeautyTypeValue(6, BEAUTY_VALUE[6], BEAUTY_VALUE[6])
            };
        } else {
            BEAUTY_VALUE = new int[]{30, 40, 0, 40};
            BEAUTY_VALUE_BACK = new int[]{0, 0, 0, 0};
            beautyTypeValuesBack = new BeautyTypeValue[]{
                    new BeautyTypeValue(0, BEAUTY_VALUE_BACK[0], BEAUTY_VALUE_BACK[0]),
                    new BeautyTypeValue(1, BEAUTY_VALUE_BACK[1], BEAUTY_VALUE_BACK[1]),
                    new BeautyTypeValue(2, BEAUTY_VALUE_BACK[2], BEAUTY_VALUE_BACK[2]),
                    new BeautyTypeValue(3, BEAUTY_VALUE_BACK[3], BEAUTY_VALUE_BACK[3]),
            };
            beautyTypeValues = new BeautyTypeValue[]{
                    new BeautyTypeValue(0, BEAUTY_VALUE[0], BEAUTY_VALUE[0]),
                    new BeautyTypeValue(1, BEAUTY_VALUE[1], BEAUTY_VALUE[1]),
                    new BeautyTypeValue(2, BEAUTY_VALUE[2], BEAUTY_VALUE[2]),
                    new BeautyTypeValue(3, BEAUTY_VALUE[3], BEAUTY_VALUE[3]),
            };
        }
    }

    /**
     * The outer check skips locking once the instance exists; the inner check, under the class
     * lock, keeps a second thread that also saw null from building another one.
     */
    public static BeautyTool getInstance() {
        if (instance == null) {
            synchronized (BeautyTool.class) {
                if (instance == null) {
                    instance = new BeautyTool();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the shared instance, so the next getInstance builds fresh default tables. Edited
     * values, selected indices, the makeup map and the camera config are not carried over, and
     * callers still holding the old object keep using it.
     */
    public void reset() {
        instance = null;
    }

    /**
     * Downloads the image at filterParams.filterLutUrl into StoragePathTool.filterLutPath, then
     * decodes the saved file and passes the Bitmap to callBack.callSuc.
     */
    public static void downLoadFilterLut(FilterParams filterParams, CallBackObject callBack) {
        final String basePath = StoragePathTool.filterLutPath;
        final String netPath = filterParams.filterLutUrl;
        // The text after the last dot of the URL's last path segment becomes the file extension.
        // For "a/b.png" the name is md5 + ".png". If that segment has no dot, "jpg" is used.
        final String lastSegment = Uri.parse(netPath).getLastPathSegment();
        final String[] pathParts = (lastSegment == null ? "" : lastSegment).split("\\.");
        String imgTail = ".jpg";
        if (pathParts.length > 1) {
            imgTail = pathParts[pathParts.length - 1];
        }
        // The name is built from the MD5 of the full URL, so the same URL always maps to the same
        // file path.
        final String fileName = MD5Utils.md5String(filterParams.filterLutUrl) + "." + imgTail;
        // Progress updates are ignored; the result is reported only when the download signals
        // completion.
        NetWorkUtils.downloadFile(netPath, basePath, fileName, new ProgressUIListener() {
            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                // BitmapFactory.decodeFile returns null when the file is missing or cannot be
                // decoded, so callSuc may receive null.
                Bitmap bitmap = BitmapFactory.decodeFile(basePath + fileName);
                callBack.callSuc(bitmap);
            }
        });
    }

    /**
     * Reads the JSON stored under key plus DataCenter.getUserIdEcpt(), the same scheme
     * saveBeautyParams writes with. Passing DataBaseName.BeautyParam or BeautyParamBack therefore
     * reads the saved front or back array.
     */
    public BeautyTypeValue[] initBeautyParams(String key) {
        return JsonUtils.fromJson(SPUtils.getString(key + DataCenter.getUserIdEcpt()), BeautyTypeValue[].class);
    }

    /**
     * Uses the same key scheme as initBeautyParams. The fallback passed to SPUtils.getInt is -2,
     * which differs from the -1 that the in-memory indices start at.
     */
    public int initBeautyType(String key) {
        return SPUtils.getInt(key + DataCenter.getUserIdEcpt(), -2);
    }

    /**
     * Fills a caller-owned map with the seven default makeup entries, each with value equal to
     * deValue. Existing entries under these keys are replaced; other keys stay.
     */
    public void initMakeupList(HashMap<String, MakeupTypeValue> list) {
        list.put("NONE", new MakeupTypeValue(MAKEUP_VALUE[0], MAKEUP_VALUE[0]));
        list.put("LUOZHUANG", new MakeupTypeValue(MAKEUP_VALUE[1], MAKEUP_VALUE[1]));
        list.put("QIZHI", new MakeupTypeValue(MAKEUP_VALUE[2], MAKEUP_VALUE[2]));
        list.put("YUANQI", new MakeupTypeValue(MAKEUP_VALUE[3], MAKEUP_VALUE[3]));
        list.put("TIANMEI", new MakeupTypeValue(MAKEUP_VALUE[4], MAKEUP_VALUE[4]));
        list.put("FENJU", new MakeupTypeValue(MAKEUP_VALUE[5], MAKEUP_VALUE[5]));
        list.put("GEXING", new MakeupTypeValue(MAKEUP_VALUE[6], MAKEUP_VALUE[6]));
    }

    /**
     * Clearing first also removes keys outside the seven defaults, so afterwards the map holds
     * exactly those seven.
     */
    public void resetMakeup(HashMap<String, MakeupTypeValue> list) {
        list.clear();
        initMakeupList(list);
    }

    /**
     * Checks the parameter arrays, not the fields, and isFront picks which one. Returns true only
     * if every entry has value equal to deValue, and true for an empty array. Example: the
     * four-entry front defaults with the second entry moved from 40 to 55 return false.
     */
    public boolean checkResetBeauty(boolean isFront, BeautyTypeValue[] beautyTypeValues, BeautyTypeValue[] beautyTypeValuesBack) {
        boolean isAllDe = true;
        if (isFront) {
            for (BeautyTypeValue beautyTypeValue : beautyTypeValues) {
                if (beautyTypeValue.value != beautyTypeValue.deValue) {
                    isAllDe = false;
                }
            }
        } else {
            for (BeautyTypeValue beautyTypeValue : beautyTypeValuesBack) {
                if (beautyTypeValue.value != beautyTypeValue.deValue) {
                    isAllDe = false;
                }
            }
        }


        return isAllDe;
    }

    /**
     * Returns false at the first entry whose value differs from deValue; an empty map returns
     * true.
     */
    public boolean checkResetMakeup(HashMap<String, MakeupTypeValue> makeupTypeValues) {
        for (Map.Entry<String, MakeupTypeValue> entry : makeupTypeValues.entrySet()) {
            if (entry.getValue().value != entry.getValue().deValue) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the reference is stored, so later changes to cameraFacing on the same Config object
     * take effect without calling this again.
     */
    public void updateCameraConfig(Config mConfig) {
        cameraConfig = mConfig;
    }

    // cameraFacing: 0 为后置摄像头, 1 为前置摄像头
    public BeautyTypeValue[] getBeautyTypeValues() {
        // Facing 1 gives the front table and facing 0 the back table; any other facing, or no
        // config, falls through to the front table.
        if (cameraConfig != null) {
            if (cameraConfig.cameraFacing == 1) {
                return beautyTypeValues;
            }
            if (cameraConfig.cameraFacing == 0) {
                return beautyTypeValuesBack;
            }
        }
        return beautyTypeValues;
    }

    /**
     * Routes differently from getBeautyTypeValues: facing 0 reads the back index and any other
     * facing reads the front index. With no config, the back index is read.
     */
    public int getCurrentFaceBeautyType() {
        if (cameraConfig != null) {
            if (cameraConfig.cameraFacing == 0) {
                return currentFaceBeautyTypeBack;
            } else {
                return currentFaceBeautyTypeFront;
            }
        } else {
            return currentFaceBeautyTypeBack;
        }
    }

    /**
     * Uses the same routing as getCurrentFaceBeautyType, so a set followed by a get under the same
     * config returns the stored index.
     */
    public void setCurrentBeautySelectIndex(int index) {
        if (cameraConfig != null) {
            if (cameraConfig.cameraFacing == 0) {
                currentFaceBeautyTypeBack = index;
            } else {
                currentFaceBeautyTypeFront = index;
            }
        } else {
            currentFaceBeautyTypeBack = index;
        }
    }

    public void setCurMakeupType(String makeupType) {
        curMakeupType = makeupType;
    }

    public String getCurMakeupType() {
        return curMakeupType;
    }

    /**
     * The text's parent must be a FrameLayout. It gets bg_reset_beauty for beautyType 0 or 1 and
     * bg_reset_beauty_white otherwise. In both branches, isDefault then picks the gray icon with
     * #4cffffff text (white at alpha 0x4c, about 30 percent) or the activation icon with opaque
     * white text.
     */
    public void setBeautyResetView(BeautifyFilterExtendView beautyFilterView, TextView text, int beautyType, boolean isDefault) {
        if (beautyType == 1 || beautyType == 0) {
            ((FrameLayout) text.getParent()).setBackground(beautyFilterView.getContext().getDrawable(R.drawable.bg_reset_beauty));
            if (isDefault) {
                Drawable padded = beautyFilterView.getContext().getDrawable(R.drawable.icon_camera_beauty_again_w_gray);
                // setCompoundDrawables draws with the drawable's own bounds, so without setting
                // them from the minimum size the icon would have empty bounds and not appear.
                padded.setBounds(0, 0, padded.getMinimumWidth(), padded.getMinimumHeight());
                text.setCompoundDrawables(padded, null, null, null);
                text.setTextColor(Color.parseColor("#4cffffff"));
            } else {
                Drawable padded = beautyFilterView.getContext().getDrawable(R.drawable.icon_camera_beauty_again_w_activation);
                padded.setBounds(0, 0, padded.getMinimumWidth(), padded.getMinimumHeight());
                text.setCompoundDrawables(padded, null, null, null);
                text.setTextColor(Color.parseColor("#ffffffff"));
            }
        } else {

            ((FrameLayout) text.getParent()).setBackground(beautyFilterView.getContext().getDrawable(R.drawable.bg_reset_beauty_white));
            if (isDefault) {
                Drawable padded = beautyFilterView.getContext().getDrawable(R.drawable.icon_camera_beauty_again_w_gray);
                padded.setBounds(0, 0, padded.getMinimumWidth(), padded.getMinimumHeight());
                text.setCompoundDrawables(padded, null, null, null);
                text.setTextColor(Color.parseColor("#4cffffff"));
            } else {
                Drawable padded = beautyFilterView.getContext().getDrawable(R.drawable.icon_camera_beauty_again_w_activation);
                padded.setBounds(0, 0, padded.getMinimumWidth(), padded.getMinimumHeight());
                text.setCompoundDrawables(padded, null, null, null);
                text.setTextColor(Color.parseColor("#ffffffff"));
            }
        }
    }

    /**
     * Only the first two children are touched; if the group has fewer, getChildAt returns null and
     * the call throws.
     */
    public void onSelectedBeautyType(ViewGroup view, boolean isSelected) {
        view.getChildAt(0).setSelected(isSelected);
        view.getChildAt(1).setSelected(isSelected);
    }

    /**
     * Each child of the FlexboxLayout must be a LinearLayout with a FrameLayout (holding an
     * ImageView first) at index 0 and a TextView at index 1, or the casts fail. isSelected picks
     * white icons, white text and the trans20 background; otherwise it picks black icons, black
     * text and trans10.
     */
    public void onSelectedFullBg(FlexboxLayout view, boolean isSelected) {
        for (int i = 0; i < view.getChildCount(); i++) {
            ViewGroup parent = (LinearLayout) view.getChildAt(i);
            FrameLayout childAt = (FrameLayout) parent.getChildAt(0);
            childAt.setBackground(view.getContext().getDrawable(isSelected ? R.drawable.selector_beauty_bg_trans20 : R.drawable.selector_beauty_bg_trans10));
            ImageView ivType = (ImageView) childAt.getChildAt(0);
            // The child's position selects the icon. Positions 3 to 6 all use the
            // icon_beauty_enlargeeye pair, and positions past 6 keep whatever image they had.
            switch (i) {
                case 0:
                    ivType.setImageResource(isSelected ? R.drawable.icon_beauty_improveskin_normal_w : R.drawable.icon_beauty_improveskin_normal_b);
                    break;
                case 1:
                    ivType.setImageResource(isSelected ? R.drawable.icon_beauty_facelift_normal_w : R.drawable.icon_beauty_facelift_normal_b);
                    break;
                case 2:
                    ivType.setImageResource(isSelected ? R.drawable.icon_beauty_whitening_normal_w : R.drawable.icon_beauty_whitening_normal_b);
                    break;
                case 3:
                    ivType.setImageResource(isSelected ? R.drawable.icon_beauty_enlargeeye_normal_w : R.drawable.icon_beauty_enlargeeye_normal_b);
                    break;
                case 4:
                    ivType.setImageResource(isSelected ? R.drawable.icon_beauty_enlargeeye_normal_w : R.drawable.icon_beauty_enlargeeye_normal_b);
                    break;
                case 5:
                    ivType.setImageResource(isSelected ? R.drawable.icon_beauty_enlargeeye_normal_w : R.drawable.icon_beauty_enlargeeye_normal_b);
                    break;
                case 6:
                    ivType.setImageResource(isSelected ? R.drawable.icon_beauty_enlargeeye_normal_w : R.drawable.icon_beauty_enlargeeye_normal_b);
                    break;
                default:
                    break;
            }

            TextView textView = (TextView) parent.getChildAt(1);
            textView.setTextColor(view.getResources().getColorStateList(isSelected ? R.color.selector_beauty_tv_white : R.color.selector_beauty_tv_black));
        }
    }

    /**
     * Title and value share one ColorStateList, white when isSelected and black otherwise.
     */
    public void onMakeupFullBg(TextView mTvTitle, TextView mTvValue, boolean isSelected) {
        ColorStateList color = mTvTitle.getResources().getColorStateList(isSelected ? R.color.selector_beauty_tv_white : R.color.selector_beauty_tv_black);
        mTvTitle.setTextColor(color);
        mTvValue.setTextColor(color);
    }

    /**
     * Works like the overload that takes a map, but on this instance's own map.
     */
    public void resetMakeup() {
        makeupTypeValues.clear();
        initMakeupList();
    }

    /**
     * Writes synchronously under the four keys that initBeautyParams and initBeautyType read. A
     * null array skips its JSON entry, but both type indices are always written.
     */
    public void saveBeautyParams(int beautyType, BeautyTypeValue[] beautyTypeValues, int beautyTypeBack, BeautyTypeValue[] beautyTypeValuesBack) {
        if (beautyTypeValues != null) {
            SPUtils.put(DataBaseName.BeautyParam + DataCenter.getUserIdEcpt(), JsonUtils.toJson(beautyTypeValues));
        }
        SPUtils.put(DataBaseName.BeautyType + DataCenter.getUserIdEcpt(), beautyType);
        if (beautyTypeValuesBack != null) {
            SPUtils.put(DataBaseName.BeautyParamBack + DataCenter.getUserIdEcpt(), JsonUtils.toJson(beautyTypeValuesBack));
        }
        SPUtils.put(DataBaseName.BeautyTypeBack + DataCenter.getUserIdEcpt(), beautyTypeBack);
    }

    /**
     * 在 io 线程缓存前后摄像头的美颜参数和美颜类型
     */
    public void saveBeautyParams() {
        // The task reads the fields when it runs, not when it is scheduled, so edits made in
        // between are saved. The front index goes under BeautyType and the back index under
        // BeautyTypeBack.
        LightExecutor.io().scheduleDirect(() -> {
            if (beautyTypeValues != null) {
                SPUtils.put(DataBaseName.BeautyParam + DataCenter.getUserIdEcpt(), JsonUtils.toJson(beautyTypeValues));
            }
            SPUtils.put(DataBaseName.BeautyType + DataCenter.getUserIdEcpt(), currentFaceBeautyTypeFront);
            if (beautyTypeValuesBack != null) {
                SPUtils.put(DataBaseName.BeautyParamBack + DataCenter.getUserIdEcpt(), JsonUtils.toJson(beautyTypeValuesBack));
            }
            SPUtils.put(DataBaseName.BeautyTypeBack + DataCenter.getUserIdEcpt(), currentFaceBeautyTypeBack);
        });
    }

    /**
     * Fills this instance's map with the seven defaults, each with value equal to deValue. A key
     * that is already present is overwritten, so calling this again restores that key's default.
     */
    public void initMakeupList() {
        makeupTypeValues.put("NONE", new MakeupTypeValue(MAKEUP_VALUE[0], MAKEUP_VALUE[0]));
        makeupTypeValues.put("LUOZHUANG", new MakeupTypeValue(MAKEUP_VALUE[1], MAKEUP_VALUE[1]));
        makeupTypeValues.put("QIZHI", new MakeupTypeValue(MAKEUP_VALUE[2], MAKEUP_VALUE[2]));
        makeupTypeValues.put("YUANQI", new MakeupTypeValue(MAKEUP_VALUE[3], MAKEUP_VALUE[3]));
        makeupTypeValues.put("TIANMEI", new MakeupTypeValue(MAKEUP_VALUE[4], MAKEUP_VALUE[4]));
        makeupTypeValues.put("FENJU", new MakeupTypeValue(MAKEUP_VALUE[5], MAKEUP_VALUE[5]));
        makeupTypeValues.put("GEXING", new MakeupTypeValue(MAKEUP_VALUE[6], MAKEUP_VALUE[6]));
    }

    /**
     * deltaNum is the table index and delta the new absolute intensity, not an increment. With a
     * config, facing 1 writes the front table, facing 0 the back, and any other facing changes
     * nothing. An index past the table end, such as 4 on a four-entry table, throws
     * ArrayIndexOutOfBoundsException.
     */
    public void updateFaceBeautyParams(int deltaNum, int delta) {
        if (cameraConfig != null) {
            if (cameraConfig.cameraFacing == 1) {
                beautyTypeValues[deltaNum].value = delta;
            } else if (cameraConfig.cameraFacing == 0) {
                beautyTypeValuesBack[deltaNum].value = delta;
            }
        } else {
            // With no config, the change goes to the front camera, matching
            // getBeautyTypeValues, which returns the front table in this case.
            beautyTypeValues[deltaNum].value = delta;
        }
    }

    /**
     * Copies deValue into value for the current camera's table, after which checkResetBeauty for
     * that camera returns true. Facings other than 0 or 1 leave both tables unchanged.
     */
    public void resetBeautyIntensity() {
        if (cameraConfig.cameraFacing == 0) {
            for (BeautyTypeValue value : beautyTypeValuesBack) {
                value.value = value.deValue;
            }
        } else if (cameraConfig.cameraFacing == 1) {
            for (BeautyTypeValue value : beautyTypeValues) {
                value.value = value.deValue;
            }
        }
    }
}
