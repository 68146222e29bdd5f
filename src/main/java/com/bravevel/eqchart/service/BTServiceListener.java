package com.bravevel.eqchart.service;

/**
 * Reports of BTService, all on the main thread. percent is 0..100; name is the 14-char slot name.
 */
public interface BTServiceListener {
    void onConnecting();
    void onConnected();
    void onConnectFailed();
    void onReloading();
    /**
     * The last read block always reports 100.
     */
    void onProgress(int percent);
    void onReloaded();
    void onDownloading();
    void onDownloaded();
    void onCallingMode();
    void onCallModeSet();
    void onSaved();
    /**
     * name holds exactly the 14 chars of the reply.
     */
    void onModeName(char[] name);
}
