// Stand-in for the entry of the app's add-on to OkHttp (served by no registry) that RingNet reaches under
// the scrambled name gb.e_2 (g: log handler, f: DNS handler, i: the SSL-verification AB value, h: the CDN
// governance switch AB value, a JSON array). Stock OkHttp has no hook for them, so they are only kept here.
package okhttp3.ring;

public final class RingOkHttp {
    private RingOkHttp() {
    }

    public interface LogHandler {
        void log(String tag, String msg);
    }

    private static volatile LogHandler logHandler;
    private static volatile DNSHandler dnsHandler;

    public static void setLogHandler(LogHandler handler) {
        logHandler = handler;
    }

    public static void setDnsHandler(DNSHandler handler) {
        dnsHandler = handler;
    }

    private static volatile String sslVerify = "";
    private static volatile String cdnGovern = "[]";

    public static void setSslVerify(String value) {
        sslVerify = value;
    }

    public static void setCdnGovern(String value) {
        cdnGovern = value;
    }

    public static String getSslVerify() {
        return sslVerify;
    }

    public static String getCdnGovern() {
        return cdnGovern;
    }

    public static LogHandler getLogHandler() {
        return logHandler;
    }

    public static DNSHandler getDnsHandler() {
        return dnsHandler;
    }
}
