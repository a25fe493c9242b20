package cn.syvefen.android.net;

import cn.syvefen.android.net.annotation.Host;

/**
 * A network interface generator
 */
@Deprecated
public class RingApiManager {
    private static class SingletonHolder {
        static RingApiManager instance = new RingApiManager();
    }

    public static RingApiManager getInstance() {
        return SingletonHolder.instance;
    }

    public void reset() {

    }

    /**
     * 获取指定key的网络请求工厂类
     *
     * @param domainKey 域名对应的key
     * @return An api factory for domain names based on generated keys
     */
    @Deprecated
    public synchronized RingApiFactory obtainApi(String domainKey) {
        String url = RingNet.getUrl(domainKey);
        if (url == null || url.length() == 0) {
            throw new RuntimeException("url 为空，请在 DomainsManager 类中配置 " + domainKey + " 对应 url");
        }
        if (url.contains("://") && url.split("://").length == 2) {
            return new RingApiFactory(url);
        }
        throw new RuntimeException("url 格式不正确, domainKey=" + domainKey + ", url=" + url);
    }

    /**
     * 获取直接传入url的网络请求工厂类
     *
     * @param url 传递进来的地址
     * @return An api factory based on the URL
     */
    @Deprecated
    public synchronized RingApiFactory obtainApiByUrl(String url) {
        if (url.contains("://") && url.split("://").length == 2) {
            return new RingApiFactory(url);
        }
        throw new RuntimeException("url 格式不正确, url=" + url);
    }

    /**
     * A method that generates a class instance based on an interface
     *
     * @param apiClass The class object
     * @param <API> The interface type
     * @return The API instance
     */
    @Deprecated
    public <API> API obtainService(Class<API> apiClass) {
        return obtainApi(apiClass).service(apiClass);
    }

    /**
     * 获取网络请求工厂类
     *
     * @param apiClass 当前请求接口api
     * @param <API>    请求api
     * @return Return the instantiated object based on the interface
     */
    @Deprecated
    public <API> RingApiFactory obtainApi(Class<API> apiClass) {
        if (apiClass != null) {
            Host annotation = apiClass.getAnnotation(Host.class);
            if (annotation == null) {
                throw new NullPointerException("Host 注解不能为空");
            }
            String dk = annotation.domainKey();
            String u = annotation.url();
            if (dk.length() > 0) {
                return obtainApi(dk);
            } else if (u.length() > 0) {
                return obtainApiByUrl(u);
            } else {
                throw new NullPointerException("domainKey 和 url 不能同时为空");
            }
        }
        throw new NullPointerException("apiClass 不能为空");
    }
}
