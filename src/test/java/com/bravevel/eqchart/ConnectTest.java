package com.bravevel.eqchart;

import android.widget.ToggleButton;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ConnectTest extends AppTestBase {
    @Test
    public void connectReadsBackAndTogglesOn() {
        connect();
        assertEquals(string(R.string.reloading_ok), toast());
        assertTrue(((ToggleButton) activity.findViewById(R.id.btn_dev_connect)).isChecked());
    }
}
