/*
 * Callbacks the main screen uses to report page, mode, volume and advanced-mode changes.
 */
package com.bravevel.eqchart.ui;

public interface MainListener {
    void selectPage(int pageIndex);
    void selectMode(int mode);
    void setBandValue(int paramId, int value);
    void setAdvancedMode(boolean enabled);
}
