/*
 * Receives each parameter write as an address and a value.
 */
package com.bravevel.eqchart.ui;

public interface GeneralListener {

	public void onParamChanged(int paramAddress, int paramValue);
}
