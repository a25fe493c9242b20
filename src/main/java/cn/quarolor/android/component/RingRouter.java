/*
 * Resolves a path or Uri to a registered RouterNode and acts on it by starting an Activity,
 * creating a Fragment or instantiating a component service. init must run before anything else,
 * because instance() throws until it has. init stores the application context, a main-thread
 * Handler and the default callback. A Navigator built here comes back through navigate. Nodes not
 * marked as green channel go through global interceptors, then the node's own interceptors, then a
 * NavigateInterceptor appended last that performs the actual navigation.
 */
package cn.quarolor.android.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.quarolor.android.component.annotation.Interceptor;
import cn.quarolor.android.component.common.Trustee;
import cn.quarolor.android.component.exception.ComponentServiceInstantException;
import cn.quarolor.android.component.exception.RouterException;
import cn.quarolor.android.component.facade.callback.InterceptorCallback;
import cn.quarolor.android.component.facade.callback.NavCallback;
import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.service.InterceptorServiceImpl;
import cn.quarolor.android.component.facade.template.IInjectable;
import cn.quarolor.android.component.node.ComponentServiceNode;
import cn.quarolor.android.component.node.FragmentNode;
import cn.quarolor.android.component.node.RouterNode;
import cn.quarolor.android.component.shortcut.IShortcutService;
import cn.quarolor.android.component.util.NavCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 路由入口
 */
@SuppressLint("StaticFieldLeak")
public class RingRouter {

    /**
     * Last link of the interceptor chain: it captures the arguments of the navigate call so that
     * __navigation runs with the same request code, context, Navigator and callback once every
     * earlier interceptor has passed control on.
     */
    class NavigateInterceptor extends IInterceptor {

        private int requestCode;
        private Context finalContext;
        private Navigator guide;
        private NavigateCallback navCallBack;

        public NavigateInterceptor(
                int requestCode,
                Context finalContext,
                Navigator guide,
                NavigateCallback navCallBack) {
            this.requestCode = requestCode;
            this.finalContext = finalContext;
            this.guide = guide;
            this.navCallBack = navCallBack;
        }

        /**
         * Ignores its node and callback arguments and never calls the callback, so nothing after
         * it in the chain runs.
         */
        @Override public void process(RouterNode node, InterceptorCallback callback) {
            //走真正的navigate流程
            __navigation(requestCode, finalContext, guide, navCallBack);
        }
    }

    /**
     * Set once by init; instance() refuses to work until it is true.
     */
    private static volatile boolean isInit = false;
    /**
     * Fallback used by navigate and service when the caller passes a null context.
     */
    private static Context sContext;
    /**
     * Bound to the main looper; runInMainThread posts Activity starts through it when called from
     * another thread.
     */
    private static Handler sHandler;
    private static volatile RingRouter sInstance;

    //从其他模块发现的拦截器列表
    private List<IInterceptor> mInterceptors;

    //全局的拦截器
    private List<IInterceptor> mInterceptorList;

    /**
     * Default callback from the config, used whenever navigate is called without one.
     */
    private NavigateCallback mNavigateCallback;

    /**
     * 页面点击进入拦截器
     * 导航到目标页面
     *
     * @param requestCode 请求码
     * @param context 上下文
     * @param guide 导航者
     * @param callback 回调
     */
    Object navigate(int requestCode, Context context, Navigator guide, NavigateCallback callback) {
        // A null context falls back to the application context stored at init.
        context = context == null ? sContext : context;
        final String path = guide.path;
        // An empty path is reported through onError with a null node, and nothing is looked up.
        if (path == null || path.isEmpty()) {
            if (callback != null) {
                callback.onError(null, new NullPointerException("router path is empty"));
            }
            return null;
        }
        //获取路由节点
        RouterNode node = Trustee.instance().getRouterNode(guide.path);
        NavigateCallback finalCallBack = callback == null ? mNavigateCallback : callback;

        //状态容灾
        if (node == null) {
            // When no node matches, a bundle carrying flutterPageId redirects to the
            // /flutter/container route, and that path stays on the Navigator for the later lookup;
            // otherwise the path is reported through onLost.
            String pageId = guide.bundle.getString("flutterPageId");
            //是否是flutter路由
            if (pageId != null) {
                guide.path = "/flutter/container";
                node = Trustee.instance().getRouterNode(guide.path);
            } else {
                if (finalCallBack != null) {
                    finalCallBack.onLost(guide.path);
                }
                return null;
            }
        }

        // onFound fires before any interceptor runs, so it is reported even for navigations an
        // interceptor later stops.
        if (finalCallBack != null) {
            finalCallBack.onFound(node);
        }

        // -1 means the node declares no flags; any other value is copied onto the Navigator for
        // startActivity.
        if (node.getFlags() != -1) {
            guide.withFlags(node.getFlags());
        }

        //页面进入格式
        if (guide.uri != null) {
            //参数序列化
            NavCenter.paramsUri(node, guide);
        }

        //引用
        node.mBundle = guide.bundle;

        //没有被标记为绿色通道需要走拦截器列表
        if (!node.isGreenChannel()) {
            // Copies the shared working list, so appending node interceptors and the
            // NavigateInterceptor never changes it; the resulting order is global, then node, then
            // navigation.
            List<IInterceptor> tempList = new ArrayList<>(interceptorList());
            if (node.getInterceptors() != null && node.getInterceptors().size() > 0) {
                tempList.addAll(node.getInterceptors());
            }
            //真正的做导航逻辑工作在拦截器
            tempList.add(new NavigateInterceptor(requestCode, context, guide, finalCallBack));
            // The chain starts at index 0, and navigate returns null here; a Fragment that
            // __navigation creates inside the chain is not passed back to this caller.
            new InterceptorServiceImpl(tempList)._excute(0, node);
            return null;
        }
        // Green-channel nodes skip interceptors, so only this path can return a Fragment instance
        // directly.
        return __navigation(requestCode, context, guide, finalCallBack);
    }

    /**
     * 0. 经过了Global拦截器，和node拦截器
     * 1. 跳转页面
     * 2. 获取Fragment实例
     * 3. 实例化Service
     *
     * @param context 上下文
     * @param guide 页面导向导航
     * @param callback 回调
     */
    private Object __navigation(int requestCode,
            final Context context, final Navigator guide, final NavigateCallback callback) {

        // Looked up again by path because navigate may have rewritten guide.path to the flutter
        // container route.
        final RouterNode node = Trustee.instance().getRouterNode(guide.path);

        if (node == null) {
            return null;
        }

        switch (node.getType()) {
            case ACTIVITY:
                // onArrival only reaches NavCallback implementations and only after startActivity
                // returns; when the start is posted from a background thread, this method has
                // already returned null.
                runInMainThread(new Runnable() {
                    @Override public void run() {
                        startActivity(requestCode, context, node, guide);
                        if (callback instanceof NavCallback) {
                            ((NavCallback) callback).onArrival(node);
                        }
                    }
                });
                break;
            case FRAGMENT:
                try {
                    // Fragment errors are reported through the callback and the method falls
                    // through to return null.
                    return getFragmentInstance((FragmentNode) node, guide);
                } catch (InstantiationException e) {
                    if (callback != null) {
                        callback.onError(node, e);
                    }
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    if (callback != null) {
                        callback.onError(node, e);
                    }
                    e.printStackTrace();
                }
                break;
            case COMPONENT_SERVICE:
                try {
                    // The created service is not returned; only an IShortcutService is run, with
                    // the Navigator's bundle.
                    IComponentService service = getComponentServiceInstance(context, (ComponentServiceNode) node, guide);
                    //run 转入记录器
                    if (service instanceof IShortcutService) {
                        ((IShortcutService) service).run(guide.getBundle());
                    }
                } catch (InstantiationException e) {
                    if (callback != null) {
                        callback.onError(node, e);
                    }
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    if (callback != null) {
                        callback.onError(node, e);
                    }
                    e.printStackTrace();
                }
                break;
        }
        return null;
    }

    private IComponentService getComponentServiceInstance(
            Context context,
            ComponentServiceNode node,
            Navigator guide) throws InstantiationException, IllegalAccessException {

        return Trustee.instance().instanceComponentService(context, node);
    }

    private Fragment getFragmentInstance(
            FragmentNode node,
            Navigator guide) throws InstantiationException, IllegalAccessException {
        // newInstance needs an accessible no-argument constructor, otherwise
        // InstantiationException or IllegalAccessException reaches the caller.
        Fragment fragment = (Fragment) node.getTarget().newInstance();
        // The Fragment receives the Navigator's own bundle object as its arguments.
        fragment.setArguments(guide.bundle);
        return fragment;
    }

    /**
     * 初始化
     *
     * @param cfg 路由配置
     */
    public static void init(RingRouterConfig cfg) {
        // Later calls return early, so a second config is ignored.
        if (isInit) {
            return;
        }
        isInit = true;
        if (cfg == null) {
            throw new IllegalArgumentException("RingRouterConfig cannot be null");
        }
        sContext = cfg.context;
        sHandler = new Handler(Looper.getMainLooper());
        instance().mNavigateCallback = cfg.navigateCallback;
    }

    /**
     * 注入Bundle中的参数，或者其他业务逻辑
     *
     * @param object 待注入的对象
     */
    public static void inject(Object object) {
        // Objects that do not implement IInjectable are left untouched.
        if (object instanceof IInjectable) {
            ((IInjectable) object).autoSynthetic$FieldInjectRingComponent();
        }
    }

    /**
     * 获取单例实体
     *
     * @return 单例
     */
    public static RingRouter instance() {
        // Double-checked locking; sInstance is volatile so another thread never sees a partly
        // built router.
        if (!isInit) {
            throw new RuntimeException("RingRouter did't init");
        }
        if (sInstance == null) {
            synchronized (RingRouter.class) {
                if (sInstance == null) {
                    sInstance = new RingRouter();
                }
            }
        }
        return sInstance;
    }

    /**
     * 联合全局拦截器和页面配置拦截器
     *
     * @return 拦截器列表
     */
    private List<IInterceptor> interceptorList() {
        // One list is reused across calls, cleared and refilled from mInterceptors each time, so
        // callers must copy it before changing it, as navigate does.
        if (mInterceptorList == null) {
            mInterceptorList = new CopyOnWriteArrayList<>();
        } else {
            mInterceptorList.clear();
        }
        if (mInterceptors == null) {
            return mInterceptorList;
        }
        mInterceptorList.addAll(mInterceptors);
        return mInterceptorList;
    }

    /**
     * Each of the three failure types goes to the callback when one is given and yields null.
     */
    private Object navigateService(Context context, Class<?> serviceClass, ServiceInstantCallback callback) {
        try {
            return Trustee.instance().instanceComponentService(context, serviceClass);
        } catch (IllegalAccessException e) {
            if (callback != null) {
                callback.onError(e);
            }
            e.printStackTrace();
        } catch (InstantiationException e) {
            if (callback != null) {
                callback.onError(e);
            }
            e.printStackTrace();
        } catch (ComponentServiceInstantException e) {
            if (callback != null) {
                callback.onError(e);
            }
            e.printStackTrace();
        }
        return null;
    }

    private void runInMainThread(Runnable runnable) {
        // Runs inline on the main thread, otherwise posts to sHandler, which exists only after
        // init.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            sHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    private void startActivity(int requestCode, Context context, RouterNode node, Navigator guide) {
        // Explicit intent for the node's target class; flags are applied only when nonzero.
        Intent intent = new Intent(context, node.getTarget());
        if (guide.flags != 0) {
            intent.setFlags(guide.flags);
        }
        intent.putExtras(guide.bundle);

        // A non-Activity context such as the application context needs FLAG_ACTIVITY_NEW_TASK, and
        // setFlags replaces any flags set above, leaving only that one.
        boolean isOutOfContext = !(context instanceof Activity);

        if (isOutOfContext) {
            //新任务打开
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // startForResult is honoured only with an Activity context; otherwise a plain start is
        // made and requestCode is unused.
        if (!isOutOfContext && guide.startForResult) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    private RingRouter() {
    }

    /**
     * @param node 路由节点
     */
    public void addRouterNode(RouterNode node) {
        // Registration is delegated to Trustee, the same registry navigate reads from.
        Trustee.instance().putRouterNode(node);
    }

    /**
     * 构建制导
     *
     * @param path 目的地路径
     * @return 制导
     */
    public Navigator build(String path) {
        // A path starting with "/" is appended to the router's fixed scheme and host, so
        // "/user/home" becomes a Uri whose path is /user/home.
        if (path.startsWith("/")) {
            return build(Uri.parse("app://router.example" + path));
        }
        //处理URL,eg:后台给定的url直接带着http或者https.
        if (path.startsWith("http")) {
            // A web address is wrapped as the url query parameter of the fixed /web/web route,
            // with appendQueryParameter encoding it.
            Uri.Builder builder = Uri.parse("app://router.example" + "/" + "web" + "/" + "web").buildUpon();
            builder.appendQueryParameter("url", path);
            return build(builder.build());
        }

        // Any other string is parsed as a full Uri after the flutter query rewrite.
        Uri uri = Uri.parse(prepareForFlutter(path));
        return build(uri);
    }

    private String prepareForFlutter(String originUrl) {
        try {
            Uri originUri = Uri.parse(originUrl);
            if (originUri.getPath().contains("flutter/container")
                || originUri.getPath().contains("square/medalRank")
                || originUri.getPath().contains("bell/flutterSystemNoticeActivity")
            ) {
                Map<String, String> queries = new HashMap<>();
                //把查询参数转成JSON放到flutterJsonParams中
                if (originUrl.contains("?")) {
                    // Only the text around the first "?" is used.
                    String path = originUrl.split("\\?")[0];
                    String newJson = originUrl.split("\\?")[1];
                    JSONObject json = new JSONObject();
                    if (newJson.contains("&")) {
                        String[] splits = newJson.split("&");
                        for (String split : splits) {
                            String[] single = split.split("=");
                            json.put(single[0], single[1]);
                        }
                    } else {
                        String[] single = newJson.split("=");
                        json.put(single[0], single[1]);
                    }
                    String finalStr = path + "?flutterJsonParams=" + json.toString();
                    return finalStr;
                }
            }
        } catch (Exception e) {
        }
        return originUrl;
    }

    /**
     * 构建制导
     *
     * @param uri 目的地Uri
     * @return 制导
     */
    public Navigator build(Uri uri) {
        // Every build path ends here, wrapping the Uri in a new Navigator.
        return new Navigator(uri);
    }

    /**
     * 获取组件服务
     *
     * @param serviceCls 组件服务类
     * @param <S> 服务类型
     * @return 目的地对应的服务实例, 尝试获取不到则返回Null
     */
    @Nullable
    public <S> S service(Class<? extends S> serviceCls) {
        // Uses the application context and gives no error callback, so failures only show as a
        // null result.
        return service(null, serviceCls, null);
    }

    /**
     * 获取组件服务
     *
     * @param context 上下文
     * @param serviceCls 组件服务类
     * @param <S> 服务类型
     * @return 目的地对应的服务实例
     */
    @Nullable
    public <S> S service(Context context, Class<? extends S> serviceCls, ServiceInstantCallback callback) {
        context = context == null ? sContext : context;
        // Unchecked cast: the result is whatever Trustee instantiated for serviceCls, or null on
        // failure.
        return (S) navigateService(context, serviceCls, callback);
    }

    /**
     * 注册全局拦截器
     *
     * @param interceptorClass 拦截器实现类
     */
    public synchronized <T extends IInterceptor> void registerInterceptor(Class<T> interceptorClass) {
        if (mInterceptors == null) {
            mInterceptors = new ArrayList<>();
        }
        try {
            // An instance is created even for classes without @Interceptor, but only annotated
            // ones are added; the same class may be added more than once, and failures are printed
            // and swallowed.
            IInterceptor interceptor = interceptorClass.newInstance();
            Interceptor annotation = interceptorClass.getAnnotation(Interceptor.class);
            if (annotation != null) {
                mInterceptors.add(interceptor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销全局拦截器
     *
     * @param interceptorClass 拦截器实现类
     */
    public synchronized <T extends IInterceptor> void unregisterInterceptor(Class<T> interceptorClass) {
        if (mInterceptors == null) {
            return;
        }
        try {
            // The instance is created only to reach the annotation check; removal matches the
            // exact class, so subclasses stay registered.
            IInterceptor interceptor = interceptorClass.newInstance();
            Interceptor annotation = interceptorClass.getAnnotation(Interceptor.class);
            if (annotation != null) {
                // Removes every registered instance of this class.
                for (int i = mInterceptors.size() - 1; i >= 0; i--) {
                    if (mInterceptors.get(i).getClass() == interceptorClass) {
                        mInterceptors.remove(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以指定的路径初始化
     *
     * @param path 路径
     * @return Navigator
     */
    @Deprecated
    public Navigator route(String path) {
        // Unlike build, an empty path is rejected with RouterException.
        if (!TextUtils.isEmpty(path)) {
            return new Navigator(path);
        }
        throw new RouterException("Parameter invalid : path is empty ! ");
    }

    /**
     * onLost receives the unmatched path, and onError may receive a null node when the path was
     * empty.
     */
    public interface NavigateCallback {
        void onFound(RouterNode node);
        void onLost(String host);
        void onError(RouterNode node, Exception e);
    }

    /**
     * Receives the exception raised while instantiating a component service.
     */
    public interface ServiceInstantCallback {
        void onError(Exception e);
    }
}
