/*
 * The text and axis value of one label, which ChartView draws with a grid line.
 */
package com.bravevel.eqchart.chart;

public final class AxisLabel {

		public static float scaleY;
		public static float scaleX;
		public float position;
		public String text = new String();
	}
