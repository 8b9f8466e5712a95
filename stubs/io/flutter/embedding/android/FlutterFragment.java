// Stand-in for the Flutter embedding's FlutterFragment (io.flutter.embedding.android). Nothing is
// rendered: the fragment shows a plain view naming the page route it was given (argument
// ARG_INITIAL_ROUTE); the page's method channels work through the engine's messenger.
package io.flutter.embedding.android;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class FlutterFragment extends Fragment {
    public static final String ARG_INITIAL_ROUTE = "initial_route";

    /** The page route this fragment shows, "/" when none was given. */
    public String getInitialRoute() {
        Bundle args = getArguments();
        return args != null ? args.getString(ARG_INITIAL_ROUTE, "/") : "/";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(getInitialRoute());
        return view;
    }
}
