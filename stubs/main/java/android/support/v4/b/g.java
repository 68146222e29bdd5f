// Stand-in for the support library's fragment base, shrunk name g; hands on to android.app.Fragment.
package android.support.v4.b;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class g extends Fragment {

    /** The fragment manager this fragment belongs to, set on create. */
    public l z;

    /** Builds the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Called on create. */
    public void a(Bundle savedInstanceState) {
    }

    /** Called on destroy. */
    public void f() {
    }

    /** Called on resume. */
    public void r() {
    }

    /** Visible-to-user hint. */
    public void a(boolean isVisibleToUser) {
        setUserVisibleHint(isVisibleToUser);
    }

    public final Resources i() {
        return getResources();
    }

    public final Context h() {
        return getActivity();
    }

    /** The manager of the fragments inside this one. */
    public final l j() {
        return new l(getChildFragmentManager());
    }

    /** Whether the fragment is added. */
    public boolean k() {
        return isAdded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        z = new l(getFragmentManager());
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        r();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        f();
    }
}
