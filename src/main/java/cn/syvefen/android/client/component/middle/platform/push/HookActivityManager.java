/*
 * On API level 28, and only when OSUtils.isEmui() is true, hook swaps the cached IActivityManager
 * instance inside ActivityManager for a dynamic proxy built on IActivityManagerProxy. The proxy
 * forwards every call to the original object. It differs only for reportSizeConfigurations, where
 * a failure ends the current process instead of reaching the caller. Any reflection failure is
 * printed and leaves the cached instance untouched.
 */
package cn.syvefen.android.client.component.middle.platform.push;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Process;

import cn.syvefen.android.utils.OSUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 用来适配华为 Android 9 上 reportSizeConfigurations 调用异常
 *
 */
public class HookActivityManager {

    private static class IActivityManagerProxy implements InvocationHandler {
        private final Object mActivityManager;
        public IActivityManagerProxy(Object o) {
            mActivityManager = o;
        }
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if("reportSizeConfigurations".equals(method.getName())){
                try{
                    return method.invoke(mActivityManager, args);
                }catch (Exception e){
                    // Any failure of this one call is swallowed rather than rethrown, including
                    // the reflective wrapper around the real method's exception; the process is
                    // then killed.
                    e.printStackTrace();
                    // 调用失败时直接结束进程
                    Process.killProcess(Process.myPid());
                    return null;
                }
            }
            try {
                return method.invoke(mActivityManager, args);
            } catch (InvocationTargetException e) {
                // Unwrap so callers see the original exception from the real method rather than
                // the reflective wrapper.
                throw e.getTargetException();
            }
        }
    }

    public static void hook() {
        if (Build.VERSION.SDK_INT == 28) {
            if(!OSUtils.isEmui()){
                return;
            }
            try {
                Field singleton = ActivityManager.class.getDeclaredField("IActivityManagerSingleton");
                singleton.setAccessible(true);
                Object singletonRealObject = singleton.get(null);
                if (null == singletonRealObject) {
                    return;
                }
                // The cached instance lives in mInstance, declared on the holder's superclass
                // rather than on its own class.
                Class<?> superclass = singletonRealObject.getClass().getSuperclass();
                if (null == superclass) {
                    return;
                }
                Field declaredField = superclass.getDeclaredField("mInstance");
                declaredField.setAccessible(true);
                // ActivityManager的实际对象
                Object rawIActivityManager = declaredField.get(singletonRealObject);
                // IActivityManager 类。
                Class<?> iActivityManagerIntercept = Class.forName("android.app.IActivityManager");
                // 创建一个IActivityManager的接口（不是原来的接口，这个是代理类） 达到欺骗的目的
                Object oldIActivityManager = Proxy.newProxyInstance(iActivityManagerIntercept.getClassLoader(),
                        new Class[]{iActivityManagerIntercept},
                        new IActivityManagerProxy(rawIActivityManager));
                // From here on, calls made through the singleton go to the proxy.
                declaredField.set(singletonRealObject,oldIActivityManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
