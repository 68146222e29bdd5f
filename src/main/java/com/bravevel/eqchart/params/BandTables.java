package com.bravevel.eqchart.params;

/**
 * Channel and band index lists shared by the panels.
 */
public final class BandTables {
    /**
     * Tracks that the all-link covers: front and rear.
     */
    public static final int[] fourBandIndexes = {0, 1, 2, 3};
    /**
     * The six channel rows of the General page.
     */
    public static final int[] sixBandIndexes = {0, 1, 2, 3, 4, 5};
    /**
     * Channels an all-link copies its source channel onto.
     */
    public static final int[] channels = {0, 1, 2, 3};
    /**
     * Default frequency of each of the ten PEQ bands, as an index into
     * GainConverter.frequencyTable: 31.5 Hz to 16 kHz, one octave apart.
     */
    public static final int[] bandFrequencies = {2, 5, 8, 11, 14, 17, 20, 23, 26, 29};
}
