package cn.quadavan.baseutility.fingerprint.bean;

/**
 * The device identifiers that FingerService collects, signs and uploads as the device fingerprint.
 */
public class DeviceBean {
    public String deviceId;
    public String oaid;
    public String model;
    public String imei;
    public String androidid;
    public String sn;
    public String sourceDir;
    public String systemVersion;
    public String mac;
}
