// Stand-in for the support library's activity base, shrunk name h; hands on to android.app.Activity.
package android.support.v4.b;

import android.app.Activity;

public class h extends Activity {

    /** The activity's fragment manager. */
    public l b() {
        return new l(getFragmentManager());
    }
}
