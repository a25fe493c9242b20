/*
 * Registers an object on the MartianEvent bus and ties its unregistration to the host activity's
 * lifecycle. An anonymous lifecycle observer is added to the activity, and its ON_DESTROY callback
 * unregisters the same object. The Fragment overload resolves the fragment's activity first.
 */
package cn.syvefen.android.client.component.middle.platform.register;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import javax.annotation.Nullable;

/**
 * 注册到事件总线，并在宿主 Activity 销毁时自动反注册
 */
public class EventBusAutoRegister {
    public static void register(Fragment fragment,Object object){
        register(fragment.getActivity(),object);
    }
    public static void register(@Nullable FragmentActivity activity,Object object){
        // A null activity, such as a detached fragment's, returns before registering, so nothing
        // joins the bus and nothing needs undoing.
        if(activity==null){
            return;
        }
        MartianEvent.register(object);
        activity.getLifecycle().addObserver(new RegisterObserver() {
            @Override
            void onUnregister() {
                MartianEvent.unregister(object);
            }
        });
    }

    private static abstract class RegisterObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        abstract void onUnregister();
    }

}
