// Stand-in for the support library's dialog fragment, shrunk name f; shows the fragment's view in
// an android.app.Dialog.
package android.support.v4.b;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class f extends g implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    /** The dialog, made just before the view is built. */
    public Dialog f;
    private boolean cancelable = true;
    private boolean shown;

    /** Shows the dialog; it is built and shown when the main looper runs the transaction. */
    public void a(l manager, String tag) {
        shown = true;
        manager.a.beginTransaction().add(this, tag).commit();
    }

    /** Dismisses the dialog and removes the fragment. */
    public void a() {
        if (shown) {
            shown = false;
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    /** Neither the back key nor a touch outside closes the dialog. */
    public void b() {
        cancelable = false;
    }

    /** Whether the dialog is shown or about to be. */
    @Override
    public boolean k() {
        return shown;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        f = new Dialog(getActivity());
        f.setCancelable(cancelable);
        f.setOnCancelListener(this);
        f.setOnDismissListener(this);
        f.setContentView(a(f.getLayoutInflater(), null));
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        f.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        f.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        a();
    }
}
