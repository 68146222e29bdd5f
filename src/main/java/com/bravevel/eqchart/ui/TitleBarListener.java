/*
 * Receives title-bar actions: which is 0 for back and 1 for connect.
 */
package com.bravevel.eqchart.ui;

public interface TitleBarListener {
    void onTitleBarAction(int which, boolean value);
}
