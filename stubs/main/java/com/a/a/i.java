// Stand-in for the animation library's value animator, shrunk name i: the fields the caller sets
// when it starts an animation itself, and the handler that runs the frames on the looper.
package com.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class i extends com.a.a.a {
    /** The handler of this thread. */
    public static final ThreadLocal<a> d = new ThreadLocal<a>();
    /** Animations started but not yet running. */
    public static final ThreadLocal<ArrayList<i>> e = new Animations();
    /** Running animations. */
    public static final ThreadLocal<ArrayList<i>> f = new Animations();

    /** Duration, start delay, start time (ms). */
    public long n, o, b;
    public Interpolator p;
    /** Update listeners. */
    public ArrayList<b> q;
    /** Values; r[0].b() is the current value. */
    public c[] r;
    /** Playing state (0 stopped, 1 running), current iteration. */
    public int j, h;
    /** Running, started, initialized, playing backwards, start delay passed. */
    public boolean k, l, m, g_3, i_2;

    /** An animator running between the given values. */
    public static i a(float... values) {
        i animator = new i();
        animator.r = new c[] { new c(values) };
        return animator;
    }

    /** Moves the animation to the given play time and shows that frame. */
    public void a(long playTime) {
        b = AnimationUtils.currentAnimationTimeMillis() - playTime;
        frame(playTime);
    }

    /** Ends the animation: drops it from the lists and calls the end listeners. */
    public void b() {
        e.get().remove(this);
        f.get().remove(this);
        j = 0;
        if (k && a != null) {
            for (a_2 listener : new ArrayList<a_2>(a)) {
                listener.a();
            }
        }
        k = false;
        l = false;
    }

    /** Sets the value for the elapsed time and calls the update listeners; true at the end. */
    boolean frame(long elapsed) {
        float fraction = n > 0 ? Math.min(1f, elapsed / (float) n) : 1f;
        float[] values = r[0].values;
        r[0].value = values[0] + (values[values.length - 1] - values[0]) * p.getInterpolation(fraction);
        if (q != null) {
            for (b listener : q) {
                listener.a(this);
            }
        }
        return fraction == 1f;
    }

    /** Update listener, called on every frame. */
    public interface b {
        void a(i animation);
    }

    /** The animated values and the current one. */
    public static class c {
        final float[] values;
        Object value;

        c(float[] values) {
            this.values = values;
        }

        public Object b() {
            return value;
        }
    }

    static class Animations extends ThreadLocal<ArrayList<i>> {
        @Override
        protected ArrayList<i> initialValue() {
            return new ArrayList<i>();
        }
    }

    /**
     * Message 0 starts the queued animations; every message runs one frame of each running
     * animation and ends those that are done, until none is left.
     */
    public static class a extends Handler {

        public a(byte unused) {
            super(Looper.myLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            ArrayList<i> running = f.get();
            if (msg.what == 0) {
                running.addAll(e.get());
                e.get().clear();
            }
            long now = AnimationUtils.currentAnimationTimeMillis();
            for (i animator : new ArrayList<i>(running)) {
                if (animator.j == 0) {
                    animator.j = 1;
                    animator.b = now;
                }
                if (animator.frame(now - animator.b)) {
                    animator.b();
                }
            }
            if (!running.isEmpty() && !hasMessages(1)) {
                sendEmptyMessageDelayed(1, 10);
            }
        }
    }
}
