package cn.syvefen.lib.basic.utils.runtimepermissions;

/** Told once all asked permissions are granted, or of the first one refused. */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
