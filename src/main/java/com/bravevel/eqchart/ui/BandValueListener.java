/*
 * Callback that receives a parameter id and the value to set for it.
 */
package com.bravevel.eqchart.ui;

public interface BandValueListener {
	public void setParameter(final int param, final int value);
}
