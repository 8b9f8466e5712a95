// Stand-in for flutter_boost's FlutterBoostFragment (com.idlefish.flutterboost.containers): a
// FlutterFragment on the shared FlutterBoost engine that shows the page named by its url.
package com.idlefish.flutterboost.containers;

import android.os.Bundle;

import io.flutter.embedding.android.FlutterFragment;

public class FlutterBoostFragment extends FlutterFragment {
    public static final String EXTRA_URL = "url";

    public static class CachedEngineFragmentBuilder {
        private final Class<? extends FlutterBoostFragment> fragmentClass;
        private String url = "/";

        public CachedEngineFragmentBuilder(Class<? extends FlutterBoostFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public CachedEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterBoostFragment> T build() {
            try {
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                Bundle args = new Bundle();
                args.putString(ARG_INITIAL_ROUTE, url);
                args.putString(EXTRA_URL, url);
                fragment.setArguments(args);
                return fragment;
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate FlutterBoostFragment subclass (" + fragmentClass.getName() + ")", e);
            }
        }
    }
}
