// Stand-in for the Android support library's Fragment: a part of a screen whose view its host creates through onCreateView.
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    Bundle arguments;
    FragmentActivity activity;
    View view;

    /** Creates the named fragment class through its no-argument constructor and hands it the arguments. */
    public static Fragment instantiate(Context context, String className, Bundle args) {
        try {
            Fragment fragment = (Fragment) context.getClassLoader().loadClass(className)
                    .getDeclaredConstructor().newInstance();
            fragment.arguments = args;
            return fragment;
        } catch (ReflectiveOperationException e) {
            // The support library throws Fragment.InstantiationException here, not a plain
            // RuntimeException.
            throw new RuntimeException("Unable to instantiate fragment " + className, e);
        }
    }

    public final Bundle getArguments() {
        return arguments;
    }

    /** The activity whose fragment manager holds this fragment; null until it is added. */
    public final FragmentActivity getActivity() {
        return activity;
    }

    /** The view made by onCreateView while the fragment is shown, else null. */
    public View getView() {
        return view;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
