/*
 * Holds a context so that callers can show a message as a short toast with a single call.
 */
package com.bravevel.eqchart.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short status messages as toasts.
 */
public final class ToastHelper {
	private Context context;

	public ToastHelper(Context context) {
		this.context = context;
	}

	public void showMessage(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
