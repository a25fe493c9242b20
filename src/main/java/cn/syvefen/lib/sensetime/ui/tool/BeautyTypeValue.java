/*
 * Holds one adjustable beauty setting. The index beautyType picks a display name, a normal icon
 * and a disabled icon from static tables; value is the current intensity and deValue the default
 * that resets copy back. The tables are built once, at class load, with seven or four entries
 * depending on StableSoCheckUtil.isCV, and BeautyTool builds its front and back tables from the
 * matching indices.
 */
package cn.syvefen.lib.sensetime.ui.tool;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.lib.sensetime.R;

import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;

import java.io.Serializable;

public class BeautyTypeValue implements Serializable {
    private static final String[] typeName = StableSoCheckUtil.isCV(CornerStone.getApplication()) ?
            new String[]{"磨皮", "瘦脸", "美白", "气色", "大眼", "发际线", "长腿"} :
            new String[]{"磨皮", "瘦脸", "美白", "大眼"};
    /**
     * A beautyType outside the table throws ArrayIndexOutOfBoundsException here and in the two
     * sibling lookups, so indices must stay below the table length.
     */
    private String mapBeautyTypeToBeautyTypeName(int beautyType) {
        return typeName[beautyType];
    }

    private static final int[] resIds = StableSoCheckUtil.isCV(CornerStone.getApplication()) ?
            new int[]{R.drawable.icon_beauty_improveskin_normal_w, R.drawable.icon_beauty_facelift_normal_w, R.drawable.icon_beauty_whitening_normal_w, R.drawable.icon_beauty_qise, R.drawable.icon_beauty_enlargeeye_normal_w, R.drawable.icon_beauty_fajixian, R.drawable.icon_beauty_longleg} :
            new int[]{R.drawable.icon_beauty_improveskin_normal_w, R.drawable.icon_beauty_facelift_normal_w, R.drawable.icon_beauty_whitening_normal_w, R.drawable.icon_beauty_enlargeeye_normal_w};

    private int mapBeautyTypeToBeautyTypeResId(int beautyType) {
        return resIds[beautyType];
    }

    /**
     * Indices 0 and 2 reuse the same icons as resIds; the other indices use gray variants.
     */
    private static final int[] resIds_DISABLE = StableSoCheckUtil.isCV(CornerStone.getApplication()) ?
            new int[]{R.drawable.icon_beauty_improveskin_normal_w, R.drawable.icon_beauty_facelift_gray_w, R.drawable.icon_beauty_whitening_normal_w, R.drawable.icon_beauty_enlargeeye_gray_w, R.drawable.icon_beauty_enlargeeye_gray_w, R.drawable.icon_beauty_enlargeeye_gray_w, R.drawable.icon_beauty_enlargeeye_gray_w} :
            new int[]{R.drawable.icon_beauty_improveskin_normal_w, R.drawable.icon_beauty_facelift_gray_w, R.drawable.icon_beauty_whitening_normal_w, R.drawable.icon_beauty_enlargeeye_gray_w};

    private int mapBeautyTypeToBeautyTypeResDisableId(int beautyType) {
        return resIds_DISABLE[beautyType];
    }

    /**
     * Leaves every field at its Java default except enable, which starts true. Only the
     * three-argument constructor fills the name and icon fields.
     */
    public BeautyTypeValue() {
    }

    public boolean enable = true;

    public int beautyType;
    public String beautyTypeName;
    public int resId;

    public int resDisableId;

    /**
     * value is what edits change, while deValue stays fixed as the target for resets and default
     * checks.
     */
    public int value;
    public int deValue;

    public BeautyTypeValue(int beautyType, int value, int deValue) {
        this.beautyType = beautyType;
        beautyTypeName = mapBeautyTypeToBeautyTypeName(beautyType);
        resId = mapBeautyTypeToBeautyTypeResId(beautyType);
        resDisableId = mapBeautyTypeToBeautyTypeResDisableId(beautyType);
        this.value = value;
        this.deValue = deValue;
    }
}
