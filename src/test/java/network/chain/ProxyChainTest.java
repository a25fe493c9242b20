package network.chain;

import static org.junit.Assert.assertTrue;

import com.dtf.face.network.IDTNetWokProxy;

import java.lang.reflect.Proxy;
import java.util.HashMap;

import org.junit.Test;

/** The face-verification SDK asks the chain to upload its log and learns whether someone took it. */
public class ProxyChainTest {

    /** A proxy that takes every call. */
    private static IDTNetWokProxy takingProxy() {
        return (IDTNetWokProxy) Proxy.newProxyInstance(IDTNetWokProxy.class.getClassLoader(),
                new Class<?>[] {IDTNetWokProxy.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? true : null);
    }

    @Test
    public void logUploadTakenByThePrimaryIsReportedAsTaken() {
        ProxyChain chain = new ProxyChain().setPrimary(takingProxy());
        assertTrue(chain.zimUploadLog(new HashMap<>(), null));
    }
}
