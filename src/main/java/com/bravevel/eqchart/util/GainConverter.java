package com.bravevel.eqchart.util;

/**
 * Turns the values shown on screen into the integers stored in the device's parameters and back,
 * and holds the tables the editors step through.
 */
public final class GainConverter {

	/**
	 * Added to a channel gain (0..100) while its phase is inverted.
	 */
	private static final int PHASE_FLAG = 128;

	/**
	 * PEQ frequencies in 1/3 octave steps from 20 Hz to 20 kHz.
	 */
	public static final double[] frequencyTable = {20, 25, 31.5, 40, 50, 63, 80, 100, 125, 160, 200, 250,
			315, 400, 500, 630, 800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500,
			16000, 20000};

	/**
	 * Crossover frequencies: 0 (OFF) followed by frequencyTable.
	 */
	public static final double[] frequencyTableWithZero = new double[frequencyTable.length + 1];

	static {
		// Entry 0 stays at its default 0.0 for OFF, so frequencyTable[i] sits at index i + 1 here.
		System.arraycopy(frequencyTable, 0, frequencyTableWithZero, 1, frequencyTable.length);
	}

	/**
	 * PEQ Q values in steps of a quarter power of two, 0.5 to 16.
	 */
	public static final double[] qFactorTable = {0.50, 0.59, 0.71, 0.84, 1.00, 1.19, 1.41, 1.68, 2.00, 2.38,
			2.83, 3.36, 4.00, 4.76, 5.66, 6.73, 8.00, 9.51, 11.31, 13.45, 16.00};

	/**
	 * First slot of each filter type (Butterworth, Bessel, Linkwitz-Riley) in oddSlots and evenSlots;
	 * the slope index is added to it.
	 */
	public static final int[] slotOffsets = {0, 9, 18};

	/**
	 * Low-pass type codes, nine slopes per filter type: 6 to 48 dB/oct, the last one again.
	 */
	public static final int[] oddSlots = {41, 9, 15, 21, 47, 53, 59, 27, 27,
			43, 11, 17, 23, 49, 55, 61, 29, 29,
			45, 13, 19, 25, 51, 57, 63, 31, 31};

	/**
	 * High-pass type codes in the same order as oddSlots.
	 */
	public static final int[] evenSlots = {40, 8, 14, 20, 46, 52, 58, 26, 26,
			42, 10, 16, 22, 48, 54, 60, 28, 28,
			44, 12, 18, 24, 50, 56, 62, 30, 30};

	/**
	 * Limiter release times in ms, in the order of the limiter_releasetime array.
	 */
	public static final int[] bitWidths = {10, 20, 50, 100, 200, 500, 1000, 2000, 5000};

	/**
	 * Noise gate code of each step: 0 is off, then the threshold in dB below full scale.
	 */
	public static final int[] codeTable = {0, 90, 84, 78, 72, 66, 60};

	/**
	 * Gain in dB to tenths of a dB offset by 200: -1.5 dB gives 185.
	 */
	public static int encodeWithOffset(double db) {
		// Rounds to the nearest tenth; -20 dB gives 0 and anything lower goes negative.
		return (int) Math.round(db * 10 + 200);
	}

	public static double decodeWithOffset(int value) {
		// 185 gives -1.5.
		return (value - 200) / 10.0;
	}

	/**
	 * Frequency in Hz to tenths of a Hz: 31.5 Hz gives 315.
	 */
	public static int encodeDecimal(double frequency) {
		// Rounded rather than cast, so a product that lands just below a whole number is not cut
		// down by one.
		return (int) Math.round(frequency * 10);
	}

	public static double decodeDecimal(int value) {
		return value / 10.0;
	}

	/**
	 * Q to hundredths: 1.19 gives 119.
	 */
	public static int toHundredths(double q) {
		// Rounded for the same reason as in encodeDecimal.
		return (int) Math.round(q * 100);
	}

	public static double hundredthsToDouble(int value) {
		return value / 100.0;
	}

	public static double tenthsToDouble(int value) {
		return value / 10.0;
	}

	/**
	 * Channel gain without its phase flag.
	 */
	public static int stripOffset(int value) {
		// Example: 150 is a gain of 22 with the phase inverted. Gains stay below 128, so flag and
		// gain never overlap.
		return isNegativeGain(value) ? value - PHASE_FLAG : value;
	}

	/**
	 * Adds the phase flag to a gain of 0..100 when inverted is true.
	 */
	public static int offsetIfDisabled(boolean inverted, int value) {
		// A gain of 22 with inverted set gives 150.
		return inverted ? value + PHASE_FLAG : value;
	}

	/**
	 * Whether a channel gain carries the phase flag.
	 */
	public static boolean isNegativeGain(int value) {
		return value >= PHASE_FLAG;
	}

	public static boolean isNonZero(int value) {
		return value != 0;
	}

	public static int boolToInt(boolean b) {
		return b ? 1 : 0;
	}

	/**
	 * Index of the qFactorTable entry closest to q.
	 */
	public static int nearestQIndex(double q) {
		int nearest = 0;
		for (int i = 1; i < qFactorTable.length; i++) {
			// Strict comparison: on a tie the lower index wins.
			if (Math.abs(qFactorTable[i] - q) < Math.abs(qFactorTable[nearest] - q)) nearest = i;
		}
		return nearest;
	}

	/**
	 * Step of a noise gate code; 0 when the code is not in codeTable.
	 */
	public static int indexOfCode(int code) {
		for (int i = 0; i < codeTable.length; i++) {
			if (codeTable[i] == code) return i;
		}
		// An unknown code reads as step 0, the same as off.
		return 0;
	}
}
