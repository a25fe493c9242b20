/*
 * Combines up to two network proxies behind the same proxy interface and hands them out as one
 * shared instance from getInstance. Most request methods ask the primary first. They fall through
 * to the secondary only when the primary is missing or returns false, so a call reports true as
 * soon as one proxy claims it. Log upload reverses that order, and initNetwork instead forwards to
 * every proxy that is set. Proxies are installed through the chaining setters: the primary can be
 * replaced at any time, but the secondary is only filled once.
 */
package network.chain;

import android.content.Context;

import com.dtf.face.network.APICallback;
import com.dtf.face.network.IDTNetWokProxy;

import java.util.Map;

public class ProxyChain implements IDTNetWokProxy {
    public static ProxyChain instance;
    public IDTNetWokProxy primary;
    public IDTNetWokProxy secondary;

    /**
     * Creates the shared chain lazily; the second null check inside the class lock keeps two
     * threads that both saw null from each building their own chain.
     */
    public static ProxyChain getInstance() {
        if (instance == null) {
            synchronized (ProxyChain.class) {
                if (instance == null) {
                    instance = new ProxyChain();
                }
            }
        }
        return instance;
    }

    /**
     * Any non-null proxy counts, so passing null to setSecondary leaves the slot open for a later
     * call.
     */
    public boolean hasSecondary() {
        return !(secondary == null);
    }

    /**
     * Unlike setSecondary, this replaces whatever primary was set before; returning the chain lets
     * calls be chained, as in getInstance().setPrimary(a).setSecondary(b).
     */
    public ProxyChain setPrimary(IDTNetWokProxy proxy) {
        this.primary = proxy;
        return this;
    }

    @Override
    public boolean checkSMSCode(Map<String, Object> params, APICallback<Map<String, Object>> callback) {
        // Example: a primary returning false and a secondary returning true gives true; with
        // neither set the result is false. The same params and callback go to both proxies.
        if (null != primary && primary.checkSMSCode(params, callback))
            return true;
        return null != secondary && secondary.checkSMSCode(params, callback);
    }

    // The secondary proxy can only be set once.
    public ProxyChain setSecondary(IDTNetWokProxy proxy) {
        if (hasSecondary())
            return this;
        this.secondary = proxy;
        return this;
    }

    @Override
    public void initNetwork(Context context, Map<String, Object> map) {
        // Unlike the request methods, both proxies are initialized with the same context and map,
        // primary first, with no short-circuit on either.
        if (null != primary) {
            primary.initNetwork(context, map);
        }
        if (null != secondary) {
            secondary.initNetwork(context, map);
        }
    }

    @Override
    public boolean requestSMSVerifyCode(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        if (null != primary && primary.requestSMSVerifyCode(map, callback)) {
            return true;
        }
        return null != secondary && secondary.requestSMSVerifyCode(map, callback);
    }

    @Override
    public boolean zimAugOCRIdentify(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        if (null != primary && primary.zimAugOCRIdentify(map, callback)) {
            return true;
        }
        return null != secondary && secondary.zimAugOCRIdentify(map, callback);
    }

    @Override
    public boolean zimFileUpload(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        if (null != primary && primary.zimFileUpload(map, callback)) {
            return true;
        }
        return null != secondary && secondary.zimFileUpload(map, callback);
    }

    @Override
    public boolean zimInit(Map<String, Object> params, APICallback<Map<String, Object>> callback) {
        if (null != primary && primary.zimInit(params, callback))
            return true;
        return null != secondary && secondary.zimInit(params, callback);
    }

    @Override
    public boolean zimNfcVerify(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        if (null != primary && primary.zimNfcVerify(map, callback)) {
            return true;
        }
        return null != secondary && secondary.zimNfcVerify(map, callback);
    }

    @Override
    public boolean zimOCRConfirm(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        if (null != primary && primary.zimOCRConfirm(map, callback)) {
            return true;
        }
        return null != secondary && secondary.zimOCRConfirm(map, callback);
    }

    @Override
    public boolean zimOCRIdentify(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        if (null != primary && primary.zimOCRIdentify(map, callback)) {
            return true;
        }
        return null != secondary && secondary.zimOCRIdentify(map, callback);
    }

    // Log upload tries the secondary proxy first; the primary's result is returned when it is asked.
    @Override
    public boolean zimUploadLog(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        if (null != secondary && secondary.zimUploadLog(map, callback)) {
            return true;
        }
        // Reached when the secondary is missing or declined; with no proxy set at all the call
        // returns false.
        if (null != primary) {
            // The primary's result is reported as this path's result.
            return primary.zimUploadLog(map, callback);
        }
        return false;
    }

    @Override
    public boolean zimValidate(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        if (null != primary && primary.zimValidate(map, callback)) {
            return true;
        }
        return null != secondary && secondary.zimValidate(map, callback);
    }
}
