/*
 * Asks a domain-to-IP lookup service for the addresses of a list of domains, through either the
 * China proxy API or the overseas proxy API obtained from RingNet. The domain list is sent as one
 * comma-joined query value, together with a business type.
 */
package cn.syvefen.android.net.winter;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.net.RingNetListener;
import cn.syvefen.android.net.winter.api.WFChinaProxyApi;
import cn.syvefen.android.net.winter.api.WFOverseasProxyApi;
import cn.syvefen.android.net.winter.dns.Domain;

import java.util.List;
import java.util.Map;

public class WFSDK {
    /**
     * Matches the Host base URL on WFOverseasProxyApi, and CHINA_ADDRESS matches the one on
     * WFChinaProxyApi.
     */
    public static final String OVERSEA_ADDRESS = "203.0.113.2";
    public static final String CHINA_ADDRESS = "203.0.113.1";

    public static void getIps(List<String> paths, String bizType) {
    }


    /**
     * 通过国内代理按域名查询 IP
     */
    public static void chinaGetIps(List<String> domains, String bizType) {
        // Results go to a listener whose onError defers to the default behaviour of
        // RingNetListener.
        RingNet.request(RingNet.obtain(WFChinaProxyApi.class).getIps(getDomainsParams(domains), bizType), new RingNetListener<HttpResult<Map<String, List<Domain>>>>() {
            @Override
            public void onNext(HttpResult<Map<String, List<Domain>>> result) {

            }

            @Override
            public void onError(int code, String error, Throwable e) {
                super.onError(code, error, e);
            }
        });
    }

    public static void overseasGetIps(List<String> domains, String bizType) {
        RingNet.request(RingNet.obtain(WFOverseasProxyApi.class).getIps(getDomainsParams(domains), bizType), null);
    }

    /**
     * Joins the domains with no trailing comma: ["a.com", "b.com"] becomes "a.com,b.com". An empty
     * list gives an empty string, and a null list throws NullPointerException.
     */
    private static String getDomainsParams(List<String> domains) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < domains.size(); i++) {
            sb.append(domains.get(i));
            if (i < domains.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
