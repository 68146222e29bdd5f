/*
 * Callbacks the settings screen uses to send link, setup-mode, call-mode, noise-gate and save
 * requests.
 */
package com.bravevel.eqchart.ui;

public interface SettingListener {
    void setFrontLink(int mode);
    void setRearLink(int mode);
    void setSwLink(int mode);
    void setAllLink(int mode);
    void clearLinks();
    void applySetupMode(int mode);
    void applyCallMode(int mode);
    void setNoiseGate(int value);
    void saveMode(char[] name);
}
