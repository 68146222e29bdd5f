// Stand-in for the support library's context helper, shrunk name a_2; hands on to Context.getDrawable.
package android.support.v4.c;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }
}
