/*
 * Supplies camera preset data. The constructor fills the voice-change list first and then the AI
 * filter list, while filters and videoFilters start empty. The class also holds index-aligned name
 * and strength tables for filters and two shared static origin presets. The static filter-type
 * arrays start null and are shared by all instances.
 */
package cn.syvefen.android.mediaedit.entity;

import cn.syvefen.android.mediaedit.R;

import java.util.ArrayList;
import java.util.List;

public class CameraDataProvider {

    /**
     * 美颜参数
     */
    public BeautifyParams beauNature;

    /**
     * Both filter lists start empty, and no step in this class adds to them.
     */
    public List<FilterParams> filters = new ArrayList<>();
    public List<FilterParams> videoFilters = new ArrayList<>();
    public static String[] cameraFilterType;
    /**
     * The entries line up by index across this table, mFilterNameCn and mTrans; each holds 30
     * entries, so entry i in each of them describes the same filter.
     */
    private String[] mFilterNameEn = {
            "Natural", "Oxygen", "Classy", "Peach", "Vivacious",
            "Milk", "Normcore", "Kodak", "HK Style", "Vintage",
            "Breakfast", "Brunch", "BBQ", "Ice-cream", "Milk Tea",
            "Candlelight Dinner", "Soda", "Afternoon Tea", "Cake", "Honey",
            "Simple", "Northern Europe", "Cafe", "Urban", "Holiday",
            "Autumn", "Sea Wave", "Spring", "Sakura", "B&W"
    };

    private String[] mFilterNameCn = {
            "素颜", "氧气", "气质", "蜜桃", "元气",
            "牛奶", "盐系", "柯达", "港风", "复古",
            "简餐", "早午餐", "烧烤", "冰淇淋", "奶茶",
            "烛光晚餐", "汽水", "下午茶", "烘焙", "蜂蜜",
            "极简", "北欧", "咖啡馆", "城市", "假日",
            "秋天", "海浪", "春日", "樱花", "黑白"
    };

    /**
     * Strength for each filter, either 0.8 or 1.0; for example, index 0 (Natural) is 0.8 and index
     * 12 (BBQ) is 1.0.
     */
    private float[] mTrans = {
            0.8f, 0.8f, 0.8f, 0.8f, 0.8f,
            0.8f, 0.8f, 0.8f, 0.8f, 0.8f,
            0.8f, 0.8f, 1.0f, 0.8f, 0.8f,
            1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
            1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
            1.0f, 1.0f, 0.8f, 0.8f, 1.0f
    };

    //filter item
    private String[] mFuFilter = {
            "Summer", "Crush", "Vibrant Orange", "Airy",
            "Teenage Girl", "Moon River", "Pumpkin Carriage", "Metropolis",
            "Cream Puff", "Blue Sky", "Candy", "Black Humour"
    };
    /**
     * Lines up with mFuFilter: both have 12 entries, so the display name at index i pairs with the
     * string at the same index here.
     */
    private String[] mFuFilterRealFaceU = {
            "fennen5", "fennen6", "fennen7", "xiaoqingxin1",
            "nuansediao1", "bailiang1", "lengsediao4", "lengsediao1",
            "lengsediao2", "gexing1", "xiaoqingxin4", "heibai4"
    };
    /**
     * A shared default preset with level 0 and the nature icon. The close variant below keeps the
     * same "origin" name but has empty display names.
     */
    public static FilterParams originFilter = new FilterParams("origin", "Normal", "原图", null, 0, R.drawable.icon_camera_filter_nature, 0);
    public static FilterParams originCloseFilter = new FilterParams("origin", "", "", null, 0, R.drawable.icon_camera_filter_nature, 0);
    public static CameraFilterTypeIndex[] filterTypesIndex;
    public List<VoiceChangeParams> changeVoiceParams = new ArrayList<>();
    public List<AiFilterParams> aiFilterParams = new ArrayList<>();


    public CameraDataProvider() {
        init();
    }

    private void init() {
        initChangeVoice();
        initAiFilter();

    }

    /**
     * Adds six options. Index 0 is "none", which AiFilterParams starts at strength 0; the other
     * five start at 80.
     */
    private void initAiFilter() {
        aiFilterParams.add(new AiFilterParams(R.drawable.icon_camera_filter_nature, "无", "none"));
        aiFilterParams.add(new AiFilterParams(R.drawable.icon_camera_aifilter_automatic, "自动", "others"));
        aiFilterParams.add(new AiFilterParams(R.drawable.icon_camera_aifilter_portrait, "人像", "people"));
        aiFilterParams.add(new AiFilterParams(R.drawable.icon_camera_aifilter_food, "美食", "food"));
        aiFilterParams.add(new AiFilterParams(R.drawable.icon_camera_aifilter_scenery, "风景", "landscape"));
        aiFilterParams.add(new AiFilterParams(R.drawable.icon_camera_aifilter_pet, "宠物", "pet"));
    }

    /**
     * Adds six voice presets with "无" first, each with its icon and three float values for
     * VoiceChangeParams.
     */
    private void initChangeVoice() {
        changeVoiceParams.add(new VoiceChangeParams("无", R.drawable.icon_camera_filter_nature, 0f, 0.92f, 1.15f));
        changeVoiceParams.add(new VoiceChangeParams("小姐姐", R.drawable.icon_camera_changevoice_beauty, 0.92f, 0f, 1.15f));
        changeVoiceParams.add(new VoiceChangeParams("大叔", R.drawable.icon_camera_changevoice_man, 1.08f, 0f, 0.85f));
        changeVoiceParams.add(new VoiceChangeParams("萝莉", R.drawable.icon_camera_changevoice_girl, 0.8f, 0f, 1.4f));
        changeVoiceParams.add(new VoiceChangeParams("怪兽", R.drawable.icon_camera_changevoice_monster, 1.75f, 0f, 0.65f));
        changeVoiceParams.add(new VoiceChangeParams("机器人", R.drawable.icon_camera_changevoice_robot, 0.94f, 7f, 1.3f));
    }

    public void unInit() {
    }
}
