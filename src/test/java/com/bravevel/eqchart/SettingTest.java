package com.bravevel.eqchart;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bravevel.eqchart.device.DspDevice;
import com.bravevel.eqchart.params.ParamIds;
import com.bravevel.eqchart.util.GainConverter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Each test here starts disconnected and on the main panel; the setting page is opened explicitly
 * before any link toggle is used.
 */
public class SettingTest extends AppTestBase {
    private boolean checked(int toggle) {
        return ((ToggleButton) activity.findViewById(toggle)).isChecked();
    }

    /** Chooses a link item, switching the toggle off first when it is on. */
    private void link(int toggle, int item) {
        if (checked(toggle)) {
            click(toggle);
        }
        // Switching the toggle on opens the choice dialog that pick answers; link-all being on
        // blocks this, as the last test shows.
        click(toggle);
        pick(item);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void save(String name) {
        ((EditText) activity.findViewById(R.id.ed_mode_name)).setText(name);
        click(R.id.btn_save_mode);
        // The save reply comes back through the device asynchronously, so the toast is read only
        // after 500 ms.
        idle(500);
        assertEquals(string(R.string.save_ok), toast());
    }

    @Test
    public void linksModesAndNoiseGate() {
        DspDevice.set(49, 45);                      // Front L gain 5
        DspDevice.set(50, 128);                     // Front R gain 0, phase inverted
        DspDevice.set(15, 1);                       // Front L muted
        DspDevice.set(ParamIds.peqGain[0], 250);    // Front L band 1 at +5 dB
        connect();
        click(R.id.btn_page_setting);

        // Front L onto Front R: general (phase of the target kept) and EQ, then EQ edits mirrored.
        link(R.id.btn_link_front, 0);
        assertTrue(checked(R.id.btn_link_front));
        // The target keeps its own phase bit 128 and takes the source's gain 45.
        assertEquals(128 + 45, DspDevice.get(50));
        // The mute at 15 is copied to 16, the Front R mute.
        assertEquals(1, DspDevice.get(16));
        assertEquals(250, DspDevice.get(ParamIds.peqGain[1]));
        click(R.id.btn_back);
        click(R.id.btn_page_eq);
        click(R.id.btn_eq_reset);
        // The reset on Front L is mirrored, so Front R's band 1 goes from 250 back to the default
        // 200.
        assertEquals(200, DspDevice.get(ParamIds.peqGain[1]));
        click(R.id.btn_back);
        click(R.id.btn_page_setting);

        // Save goes to the active mode's slot; setup mode loads a slot's name; call mode switches.
        save("Rock");
        // Names are stored padded to 14 characters: "Rock" plus ten spaces.
        assertEquals("Rock          ", DspDevice.name(0));
        click(R.id.btn_setup_mode);
        controller.pause().resume();
        idle(100);
        // The setup dialog lists all eight slots.
        assertEquals(8, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        pick(2);
        idle(500);
        // Items are 0-based and labels are 1-based, so item 2 is "Mode 3".
        assertEquals("Mode 3", text(R.id.btn_setup_mode));
        // The name field shows the slot's padded name unchanged.
        assertEquals(DspDevice.name(2), text(R.id.ed_mode_name));
        click(R.id.btn_call_mode);
        idle(3000);
        // The active mode id holds 1-based numbers, so slot 2 reads 3.
        assertEquals(3, DspDevice.get(1505));
        // This save now goes to slot 2, because the call made mode 3 active.
        save("Jazz");
        assertEquals("Jazz          ", DspDevice.name(2));
        click(R.id.btn_setup_mode);
        pick(0);
        idle(500);
        // Slot 0 still holds the first save.
        assertEquals("Rock          ", text(R.id.ed_mode_name));

        // Noise gate steps, clamped to the code table.
        int[] codes = GainConverter.codeTable;
        // One click more than there are steps. With four codes, the steps shown are 1, 2, 3 and
        // then 3 again.
        for (int n = 1; n <= codes.length; n++) {
            click(R.id.btn_noise_gate_add);
            int step = Math.min(n, codes.length - 1);
            assertEquals(codes[step], DspDevice.get(1508));
            assertEquals(String.valueOf(step), text(R.id.tv_noise_gate));
        }
        // Again one click more than needed. With four codes, 1508 goes to the codes of steps 2, 1,
        // 0 and then 0 again.
        for (int n = codes.length - 2; n >= -1; n--) {
            click(R.id.btn_noise_gate_sub);
            assertEquals(codes[Math.max(n, 0)], DspDevice.get(1508));
        }
        assertEquals("0", text(R.id.tv_noise_gate));
    }

    /**
     * Every link item: {toggle, item, source channel, target channels...}. Each round reconnects
     * with gains 1..6 on channels 0..5, so each copy shows where it came from and went.
     */
    @Test
    public void eachLinkItemCopiesItsSourceOntoItsTargets() {
        int front = R.id.btn_link_front, rear = R.id.btn_link_rear, sw = R.id.btn_link_sw, all = R.id.btn_link_all;
        int[][][] rounds = {
                {{front, 1, 1, 0}, {sw, 0, 5, 4}, {all, 3, 3, 0, 1, 2}},
                {{rear, 0, 2, 3}, {sw, 1, 4, 5}, {all, 1, 1, 0, 2, 3}},
                {{rear, 1, 3, 2}, {all, 0, 0, 1, 2, 3}},
                {{all, 2, 2, 0, 1, 3}}};
        click(R.id.btn_page_setting);
        for (int[][] round : rounds) {
            // Disconnecting first lets the next connect read the gains that are set below.
            if (checked(R.id.btn_dev_connect)) {
                click(R.id.btn_dev_connect);
            }
            int[] gains = {1, 2, 3, 4, 5, 6};
            for (int ch = 0; ch < 6; ch++) {
                // Ids 49..54 hold the gains of channels 0..5.
                DspDevice.set(49 + ch, gains[ch]);
            }
            connect();
            for (int[] c : round) {
                // With link-all on, any other toggle is refused.
                if (checked(all)) {
                    click(all);
                }
                link(c[0], c[1]);
                for (int k = 3; k < c.length; k++) {
                    // Copies within a round build on each other. Round one starts at 1..6; front
                    // item 1 gives 2,2,3,4,5,6; sw item 0 gives 2,2,3,4,6,6; all item 3 gives
                    // 4,4,4,4,6,6.
                    gains[c[k]] = gains[c[2]];
                }
                for (int ch = 0; ch < 6; ch++) {
                    // Every channel is checked, so channels that are not targets must keep their
                    // gains.
                    assertEquals(gains[ch], DspDevice.get(49 + ch));
                }
            }
        }
        // With link all on, front asks to turn it off first and offers no choice.
        Object dialog = ShadowDialog.getLatestDialog();
        click(front);
        assertEquals(string(R.string.sound_all_selected), toast());
        // The same dialog object means no new choice dialog was opened.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
