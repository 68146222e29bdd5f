// Stand-in for the animation library's animator base, shrunk name a: its listener list a and the
// listener type a_2.
package com.a.a;

import java.util.ArrayList;

public class a {
    public ArrayList<a_2> a;

    /** Animator listener; a() is called when the animation ends. */
    public interface a_2 {
        void a();
    }
}
