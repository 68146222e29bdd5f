/*
 * Lets a list dialog request its items and report the tapped index.
 */
package com.bravevel.eqchart.dialog;

public interface ListItemListener {
    void onLoad();
    void onItemSelected(int idx);
}
