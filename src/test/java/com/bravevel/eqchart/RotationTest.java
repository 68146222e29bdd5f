/*
 * Checks that the EQ chart is laid out again after a switch to landscape, with the static bin
 * count and height used by the curve math following the chart's new size, and that a pause and
 * resume marks it for redraw.
 */
package com.bravevel.eqchart;

import android.view.View;

import com.bravevel.eqchart.chart.ChartView;
import com.bravevel.eqchart.chart.EqCurveMath;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Real text metrics, so the landscape EQ page leaves the chart a height. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RotationTest extends AppTestBase {
    @Test
    public void chartIsLaidOutAfterRotationAndRedrawnOnResume() {
        click(R.id.btn_page_eq);
        ChartView chart = activity.findViewById(R.id.chartview);
        int width = chart.getWidth();
        // The bin count is the chart width less 100 px of side padding.
        assertEquals(width - 100, EqCurveMath.binCount);

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        idle(150);
        assertTrue(chart.getWidth() > width);
        assertEquals(chart.getWidth() - 100, EqCurveMath.binCount);
        // The plot height is the chart height less 50 px and has to come out positive.
        assertEquals(chart.getHeight() - 50, EqCurveMath.height);
        assertTrue(EqCurveMath.height > 0);

        // Clearing the flag first shows that the pause and resume set it again.
        chart.dirty = false;
        controller.pause().resume();
        idle(150);
        assertTrue(chart.dirty);
    }
}
