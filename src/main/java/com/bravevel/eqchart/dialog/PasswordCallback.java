/*
 * Receives whether an entered password check passed.
 */
package com.bravevel.eqchart.dialog;

public interface PasswordCallback {
    void onChecked(boolean succ);
}
