/*
 * Holds process-wide connection settings and chooses the server address for each connect attempt.
 * When an installed EnvironmentHanlder reports offline, its default address is used. Otherwise the
 * addresses that SDns resolves for the fixed domain and port are rotated by a static counter,
 * which changeIp bumps after each failed connect.
 */
package cn.syvefen.imlib.config;

import cn.syvefen.android.SDns;
import cn.syvefen.android.SDnsAddress;

import java.util.List;

public class ConnectionConfiguration implements Cloneable {


    private static final String DOMAIN = "im.server.example";
    private static final int PORT = 8080;

    public static int retryCount = 0; // 连接失败重试地址计数

    public int keepAliveInterval = 5;

    public static ConnectionConfiguration getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        static ConnectionConfiguration instance = new ConnectionConfiguration();
    }



    private EnvironmentHanlder environmentHanlder; // 地址信息获取

    public void changeIp() {
        retryCount++;
    }

    public SDnsAddress getCurrentAddress() {
        if (environmentHanlder != null && !environmentHanlder.isOnline()) {
            return environmentHanlder.getDefaultAddress();
        }
        List<SDnsAddress> list = SDns.INSTANCE.getAddressesByDomain(DOMAIN, PORT);
        if (list.isEmpty()) {
            return new SDnsAddress(DOMAIN, PORT);
        } else {
            // Example: with three resolved addresses and retryCount 4, index 4 % 3 = 1 is picked,
            // so successive failures step through the addresses and wrap around.
            return list.get(retryCount % list.size());
        }
    }

    public boolean isOnline(){
        // With no handler installed, the configuration counts as online.
        return environmentHanlder == null || environmentHanlder.isOnline();
    }

    public void setAddressHanlder(EnvironmentHanlder environmentHanlder) {
        this.environmentHanlder = environmentHanlder;
    }



}
