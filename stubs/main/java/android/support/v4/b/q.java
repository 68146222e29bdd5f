// Stand-in for the support library's fragment transaction, shrunk name q; wraps
// android.app.FragmentTransaction.
package android.support.v4.b;

import android.app.FragmentTransaction;

public class q {
    private final FragmentTransaction transaction;

    q(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Adds the fragment into the container view. */
    public q a(int containerId, g fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    /** Hides the fragment. */
    public q b(g fragment) {
        transaction.hide(fragment);
        return this;
    }

    /** Shows the fragment. */
    public q c(g fragment) {
        transaction.show(fragment);
        return this;
    }

    /** Commits; like the platform, the transaction runs on the main looper. */
    public int a() {
        return transaction.commit();
    }
}
