/*
 * Wraps a reflected method together with the module it was found on, so the registry can read its
 * generic parameter types and call it reflectively.
 */
package app.jsbridge;

import com.talnodor.jsbridge.factory.BridgeMethod;
import com.talnodor.jsbridge.factory.Invoker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class BridgeMethodInvoker implements Invoker {
    final Method method;
    Type[] parameterTypes;
    BridgeModule target;
    BridgeMethod bridgeMethod;

    public BridgeMethodInvoker(Method method, BridgeModule target) {
        this.target = target;
        this.method = method;
        this.parameterTypes = method.getGenericParameterTypes();
    }

    @Override
    public Type[] getParameterTypes() {
        // Refetched lazily if the cached types were cleared.
        if (parameterTypes == null) {
            parameterTypes = method.getGenericParameterTypes();
        }
        return parameterTypes;
    }

    @Override
    public Object invoke(Object target, Object... args) throws InvocationTargetException, IllegalAccessException {
        // Calls on the object passed in, not on the stored module.
        return method.invoke(target, args);
    }

    @Override
    public Object object() {
        return (target == null) ? bridgeMethod : target;
    }

    @Override
    public String toString() {
        return method.getName();
    }

}
