// Stand-in for flutter_boost's FlutterBoostFragment (com.idlefish.flutterboost.containers): a
// FlutterFragment on the shared FlutterBoost engine that shows the page named by its url.
package com.idlefish.flutterboost.containers;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterFragment;

public class FlutterBoostFragment extends FlutterFragment {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_URL_PARAM = "url_param";

    public static class CachedEngineFragmentBuilder {
        private final Class<? extends FlutterBoostFragment> fragmentClass;
        private String url = "/";
        private HashMap<String, Object> params;

        public CachedEngineFragmentBuilder(Class<? extends FlutterBoostFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public CachedEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineFragmentBuilder urlParam(Map<String, Object> params) {
            this.params = params != null ? new HashMap<>(params) : null;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterBoostFragment> T build() {
            try {
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                Bundle args = new Bundle();
                args.putString(ARG_INITIAL_ROUTE, url);
                args.putString(EXTRA_URL, url);
                args.putSerializable(EXTRA_URL_PARAM, params);
                fragment.setArguments(args);
                return fragment;
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate FlutterBoostFragment subclass (" + fragmentClass.getName() + ")", e);
            }
        }
    }
}
