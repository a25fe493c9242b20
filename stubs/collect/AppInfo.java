// Stand-in for collect.AppInfo of the app's request-metrics collector SDK (served by no registry;
// the start task reaches it as applog.AppLog.setVersion): the app version the collector reports, and
// its debug switch, which nothing here turns on.
package collect;

public final class AppInfo {
    public static final AppInfo INSTANCE = new AppInfo();

    private volatile String versionName = "";
    private volatile boolean debug = false;

    private AppInfo() {
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isDebug() {
        return debug;
    }
}
