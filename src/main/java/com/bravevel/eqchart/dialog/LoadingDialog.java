/*
 * Shows a spinning image with a tip text and a progress text that starts empty. tip must be set
 * before the view is created, because onCreateView copies it into tipView. tipView and
 * progressView are public, so the caller can change their text once the view exists.
 */
package com.bravevel.eqchart.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravevel.eqchart.R;

public final class LoadingDialog extends android.support.v4.app.DialogFragment {
    private ImageView spinner;
    public TextView tipView;
    public TextView progressView;
    public String tip;

    public LoadingDialog() {
        super();
    }

    /**
     * The animation is loaded with the host activity, so ctx is not kept; either constructor works.
     */
    @SuppressLint("ValidFragment")
    public LoadingDialog(Context ctx) {
        super();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_loading, viewGroup, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        spinner = (ImageView)root.findViewById(R.id.iv_loading);
        tipView = (TextView)root.findViewById(R.id.tv_tip);
        progressView = (TextView)root.findViewById(R.id.tv_progress);
        tipView.setText(tip);
        // The progress text starts empty each time the view is created.
        progressView.setText("");

        // The spin animation starts as soon as the view is built.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_animation);
        spinner.startAnimation(animation);

        return root;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
