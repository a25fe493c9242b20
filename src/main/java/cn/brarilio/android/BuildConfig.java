package cn.brarilio.android;

public final class BuildConfig {
  public static final String APPLICATION_ID = "cn.brarilio.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fNormal64";
  public static final int VERSION_CODE = 24051700;
  public static final String VERSION_NAME = "1.8.8";
  public static final String BUILDTIME = "05171903";
  public static final boolean HAS_ARM64 = true;
  public static final boolean SUPER_PROD = false;
  public static final int APP_TYPE = 1;
  public static final int APP_SUB_TYPE = 1;
  public static final int PACKET_API_ENV = 0;
  public static final String APP_ID = "10000003";
  public static final String APP_NAME = "10011";
  public static final String BUILD_NUMBER = "153";
  public static final String UMENG_KEY = "YOUR_UMENG_KEY";
  public static final boolean HUAWEI_GRAY = false;
  public static final boolean DEBUG = false;
}
