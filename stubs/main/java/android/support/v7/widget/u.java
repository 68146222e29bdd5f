// Stand-in for the support library's divider item decoration, shrunk name u; a is the divider.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class u {
    public Drawable a;

    public u(Context context) {
    }
}
