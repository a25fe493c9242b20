// Stand-in for FlutterBoost (com.idlefish.flutterboost), which no Maven registry serves: only the
// members the project calls. There is no Dart VM here: it lets the project's code run on the JVM.
// A plain Fragment (nothing is rendered); while resumed it is FlutterBoost's top container.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.embedding.android.RenderMode;

public class FlutterBoostFragment extends Fragment implements FlutterViewContainer {
    @Override
    public Activity getContextActivity() {
        return getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        FlutterBoost.instance().activateContainer(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FlutterBoost.instance().removeContainer(this);
    }

    /** Back with no Flutter engine to pop a route in: the page's container closes. */
    public void onBackPressed() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public static class CachedEngineFragmentBuilder {
        private final Class<? extends FlutterBoostFragment> fragmentClass;
        private RenderMode renderMode = RenderMode.surface;
        private String url = "";
        private HashMap<String, Object> params;

        public CachedEngineFragmentBuilder(Class<? extends FlutterBoostFragment> subclass) {
            fragmentClass = subclass;
        }

        public CachedEngineFragmentBuilder renderMode(RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public CachedEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineFragmentBuilder urlParams(Map<String, Object> params) {
            this.params = params == null ? null : new HashMap<>(params);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterBoostFragment> T build() {
            try {
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                Bundle args = new Bundle();
                args.putString("cached_engine_id", FlutterBoost.ENGINE_ID);
                args.putString("flutterview_render_mode", renderMode.name());
                args.putString("url", url);
                args.putSerializable("url_param", (Serializable) params);
                fragment.setArguments(args);
                return fragment;
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate FlutterBoostFragment subclass (" + fragmentClass.getName() + ")", e);
            }
        }
    }
}
