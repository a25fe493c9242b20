/*
 * Constants that name analytics events. They fall into three groups: click events, exposure events
 * and one performance event. Each value is a literal id string, so renaming a constant is
 * harmless, but editing a string changes the id reported wherever that constant is passed.
 */
package cn.syvefen.android.client.component.middle.platform.utils.track.ubt;

/**
 * UBT平台业务扩展事件id 在此进行定义
 */
public class PlatformBizUBTEvents {
    // 点击事件
    public static final String CLICK_NAVIGATIONBAR_HOME = "Navigationbar_Home";
    /**
     * Click ids for the navigation bar, the start photo, push-message taps, the login and
     * registration screens and the audio box, all kept in one flat namespace.
     */
    public static final String CLICK_NAVIGATIONBAR_DISCOVERY = "Navigationbar_Discovery";
    public static final String CLICK_NAVIGATIONBAR_PUBLISH = "Navigationbar_Publish";
    public static final String CLICK_NAVIGATIONBAR_CHAT = "Navigationbar_Chat";
    public static final String CLICK_NAVIGATIONBAR_PLANT = "Navigationbar_Plant";
    public static final String CLICK_NAVIGATIONBAR_SQUARE = "Navigationbar_Square";
    public static final String CLICK_APP_STARTPHOTOCLICK = "App_StartPhotoClick";
    public static final String CLICK_APP_STARTPHOTODOWNLOAD = "App_StartPhotoDownload";
    public static final String CLICK_APP_STARTPHOTOSKIP = "App_StartPhotoSkip";
    public static final String CLICK_APP_PUSHMESSAGECLICK = "App_PushMessageClick";
    public static final String CLICK_LOGINREGEISTER_AVATAREDIT = "LoginRegeister_AvatarEdit";
    public static final String CLICK_LOGINREGEISTER_PHONENUMCLOSE = "LoginRegeister_PhoneNumClose";
    public static final String CLICK_LOGINREGEISTER_PHONENUMCOMFIRM = "LoginRegeister_PhoneNumComfirm";
    public static final String CLICK_LOGINREGEISTER_BOTTOMLOGIN = "LoginRegeister_BottomLogin";
    public static final String CLICK_REGEISTERLOGIN_STARTRINGQUIZ = "RegeisterLogin_StartRingQuiz";
    public static final String CLICK_AUDIOBOX_FILTERCHOOSETYPE = "AudioBox_FilterChooseType";
    public static final String CLICK_AUDIOBOX_FUNCTIONBUTTON = "AudioBox_FunctionButton";
    public static final String CLICK_AUDIOBOX_BOTTOMCLOSE = "AudioBox_BottomClose";
    // 曝光事件
    public static final String EXPOSURE_APP_STARTPHOTOSHOW = "App_StartPhotoShow";
    /**
     * Exposure ids record that something appeared or arrived, such as a push message, the
     * installed app list, a login popup or a login success, rather than a tap.
     */
    public static final String EXPOSURE_APP_PUSHMSGARRIVE = "App_PushMsgArrive";
    public static final String EXPOSURE_APP_THIRD_PUSHMSGARRIVE = "App_Third_PushMsgArrive";
    public static final String EXPOSURE_APP_INSTALLEDAPPLIST = "App_InstalledAppList";
    public static final String EXPOSURE_LOGINREGEISTER_BOTTOMPOPUP = "LoginRegeister_BottomPopup";
    public static final String EXPOSURE_LOGINREGEISTER_LOGINSUCCESS = "LoginRegeister_LoginSuccess";
    public static final String EXPOSURE_APP_SWITCHSTATUS = "App_SwitchStatus";
    // 性能事件
    public static final String PERF_REGISTER_2HZ_7DIMENSION = "Register_2Hz_7Dimension";
}
