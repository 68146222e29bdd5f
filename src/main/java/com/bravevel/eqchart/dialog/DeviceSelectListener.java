/*
 * Receives the address string of the device picked from a device list.
 */
package com.bravevel.eqchart.dialog;

public interface DeviceSelectListener {
    void onDeviceSelected(String deviceAddr);
}
