/*
 * Converts between chart coordinates and audio units, and draws biquad filter magnitude curves.
 * The x axis is a log frequency scale that starts at 20 Hz and spans three decades across binCount
 * points. The curve output maps -20 to +20 dB onto height pixels. setBinCount must run after
 * sampleRate is set and before either apply method, because it fills the per-bin sine and cosine
 * tables they read. Both apply methods pick coefficients, divide them by a0, evaluate the
 * magnitude at every bin and write pixel heights into the band's response array, and every band
 * shares this static state.
 */
package com.bravevel.eqchart.chart;

public final class EqCurveMath {

    /** Number of frequency data points across the chart */
    public static int binCount = 0;

    /** Pixel height of the drawing area */
    public static int height = 0;

    /** DSP sample rate in Hz */
    public static double sampleRate = 48000;

    /** Upper limit for Q used by the shelf filters */
    public static double qLimit = 2.0;

    // Pre-computed lookup tables for trig functions per bin
    private static double[] sinTable;
    /**
     * Together with sinTable, holds sin(w) and cos(w) for each bin, where w = 2π·f/sampleRate.
     * Only setBinCount builds them.
     */
    private static double[] cosTable;

    private static float[] binFrequencies;

    /** log10 of the 20 Hz to 20 kHz span (3 decades) */
    private static double logFrequencyRange = Math.log10(1000);

    // 20Hz to 20kHz log scale
    public static float positionToFrequency(float iPos) {
        // With no bins, returns 0 instead of dividing by zero.
        if (binCount <= 0) return 0;
        // Worked case with binCount 300: x = 100 gives 1/3, then 10^1, then 200 Hz. x = 0 gives 20
        // Hz and x = 300 gives 20000 Hz.
        final double normalized = iPos / binCount;
        return 20 * (float) (Math.pow(10, normalized * logFrequencyRange));
    }

    /**
     * Set number of data points (bins) for the entire graph.
     * Also pre-computes trig lookup tables.
     * @param iBinCount bin count
     */
    public static void setBinCount(int iBinCount) {
        binCount = iBinCount;

        // Each call replaces all three arrays. Bins sample x = 0 to binCount-1, so the last bin
        // sits just below 20 kHz.
        binFrequencies = new float[binCount];

        sinTable = new double[binCount];
        cosTable = new double[binCount];

        for ( int i = 0; i < binCount; i++ ) {
            binFrequencies[i] = positionToFrequency( i );
            // Uses sampleRate as it is at this call, so changing sampleRate later needs another
            // call. For example, 1000 Hz at 48000 gives w ≈ 0.1309 rad.
            double w = ((2 * Math.PI) * binFrequencies[i]) / sampleRate;

            sinTable[i] = Math.sin(w);
            cosTable[i] = Math.cos(w);
        }
    }

    /**
     * Computes the response curve of a LegacyEqBand into its response array.
     * @param currentBand to apply
     */
    public static void applyLegacyBand(LegacyEqBand currentBand) {
        final float frequency = currentBand.frequency;
        final int current_filter_type = currentBand.type;

        final float[] response = currentBand.response;

        final double w = frequency * (2 * Math.PI) / sampleRate;

        double a0 = 0.0;
        double a1 = 0.0;
        double a2 = 0.0;
        double b0 = 0.0;
        double b1 = 0.0;
        double b2 = 0.0;

        // Codes form eight groups of six: 8–13, 14–19, 20–25, 26–31, 40–45, 46–51, 52–57 and
        // 58–63. The offset in a group picks the shape: even offsets are high pass and odd ones
        // low pass. Offsets 0, 1, 4 and 5 use alpha = sin(w)/√2, since sin(w)/2/√0.5 works out the
        // same, which is a Q of about 0.707. Offsets 2 and 3 use sin(w)·√3/2, a Q of about 0.577.
        // The group only picks dbMult below.
        switch (current_filter_type) {
            case 12 : case 18: case 24: case 30: case 44: case 50: case 56: case 62: { // High pass
                double alpha0 = Math.sin(w) / 2.0 / Math.sqrt(0.5);
                a0 = 1 + alpha0;
                a1 = -2 * (Math.cos(w));
                a2 = 1 - alpha0;
                b0 = (1 + Math.cos(w)) / 2;
                b1 = -(1 + Math.cos(w));
                b2 = b0;
            }; break;

            case 13 : case 19: case 25: case 31: case 45: case 51: case 57: case 63: { // Low pass
                double alpha0 = Math.sin(w) / 2 / Math.sqrt(0.5);
                a0 = 1 + alpha0;
                a1 = -2 * (Math.cos(w));
                a2 = 1 - alpha0;
                b0 = (1 - Math.cos(w)) / 2;
                b1 = (1 - Math.cos(w));
                b2 = b0;
            }; break;

            case 8 : case 14: case 20: case 26: case 40: case 46: case 52: case 58: { // High pass
                double alpha0 = Math.sin(w) / (2.0 / Math.sqrt(2));
                a0 = 1 + alpha0;
                a1 = -2 * (Math.cos(w));
                a2 = 1 - alpha0;
                b0 = (1 + Math.cos(w)) / 2;
                b1 = -(1 + Math.cos(w));
                b2 = b0;
            }; break;

            case 9 : case 15: case 21: case 27: case 41: case 47: case 53: case 59: { // Low pass
                double alpha0 = Math.sin(w) / (2.0 / Math.sqrt(2));
                a0 = 1 + alpha0;
                a1 = -2 * (Math.cos(w));
                a2 = 1 - alpha0;
                b0 = (1 - Math.cos(w)) / 2;
                b1 = (1 - Math.cos(w));
                b2 = b0;
            }; break;

            case 10: case 16: case 22: case 28: case 42: case 48: case 54: case 60: { // High pass
                double alpha0 = Math.sin(w) / (2.0 / Math.sqrt(3));
                a0 = 1 + alpha0;
                a1 = -2 * (Math.cos(w));
                a2 = 1 - alpha0;
                b0 = (1 + Math.cos(w)) / 2;
                b1 = -(1 + Math.cos(w));
                b2 = b0;
            }; break;

            case 11: case 17: case 23: case 29: case 43: case 49: case 55: case 61: { // Low pass
                double alpha0 = Math.sin(w) / (2.0 / Math.sqrt(3));
                a0 = 1 + alpha0;
                a1 = -2 * (Math.cos(w));
                a2 = 1 - alpha0;
                b0 = (1 - Math.cos(w)) / 2;
                b1 = (1 - Math.cos(w));
                b2 = b0;
            }; break;

            default: {
                // Zeroes the whole array by its length, which the pixel mapping below places at
                // the -20 dB line, and skips the bin loop.
                for (int i = 0; i < currentBand.response.length; i++) { currentBand.response[i] = 0; }
                return; // unrecognized filter type: flat zero response
            }
        }

        // Dividing by a0 makes the leading denominator term 1, which the loop assumes when it adds
        // cos 2w and sin 2w to the denominator unscaled. a0 itself is left as is.
        a1 /= a0;  a2 /= a0;  b0 /= a0;  b1 /= a0;  b2 /= a0;

        for ( int i = 0; i < binCount; i++ ) {
            // Evaluates the transfer function at z = e^{jw}, multiplied through by e^{2jw}. y + jz
            // is b0·e^{2jw} + b1·e^{jw} + b2, using cos²−sin² for cos 2w and 2·sin·cos for sin 2w.
            // e + jf is the same with 1, a1 and a2.
            double y = (cosTable[i] * cosTable[i] - sinTable[i] * sinTable[i]) * b0 + cosTable[i] * b1 + b2;
            double z = 2 * b0 * sinTable[i] * cosTable[i] + sinTable[i] * b1;

            double e = (cosTable[i] * cosTable[i] - sinTable[i] * sinTable[i]) + cosTable[i] * a1 + a2;
            double f = 2 * sinTable[i] * cosTable[i] + sinTable[i] * a1;

            final double f1 = e * e + f * f;

            // Divides (y+jz)/(e+jf) through the conjugate. f1 is the squared magnitude of the
            // denominator.
            final double re = (y * e + z * f) / f1;
            final double im = (z * e - y * f) / f1;

            final double log10 = Math.log10( Math.sqrt( im * im + re * re ) ); // 0 -> -inf, 1 -> 0, inf -> inf

            double dbMult;
            // dbMult replaces the usual 20·log10 factor by group. 40 draws what two identical
            // stages in series give, which is the magnitude squared, and 80 draws four.
            switch (current_filter_type) {
                case 8: case 9: case 10: case 11: case 12: case 13:
                    dbMult = 20; break;

                case 14: case 15: case 16: case 17: case 18: case 19:
                    dbMult = 30; break;

                case 20: case 21: case 22: case 23: case 24: case 25:
                    dbMult = 40; break;

                case 26: case 27: case 28: case 29: case 30: case 31:
                    dbMult = 80; break;

                case 40: case 41: case 42: case 43: case 44: case 45:
                    dbMult = 10; break;

                case 46: case 47: case 48: case 49: case 50: case 51:
                    dbMult = 50; break;

                case 52: case 53: case 54: case 55: case 56: case 57:
                    dbMult = 60; break;

                case 58: case 59: case 60: case 61: case 62: case 63:
                    dbMult = 70; break;

                default:
                    dbMult = 20; break;
            }

            // Maps decibels to pixels over a fixed 40 dB span: -20 dB gives 0, 0 dB gives height/2
            // and +20 dB gives height. With height 400, -6 dB gives (14/40)·400 = 140.
            response[i] = (float) ((((log10 * dbMult) - ( -20 )) / ( 40 )) * height );
        }
    }

    /**
     * Computes the response curve of an EqBand (high shelf, low shelf or peaking)
     * into its response array.
     * @param currentBand to apply
     */
    public static void applyBand(EqBand currentBand) {
        final int current_filter_type = currentBand.getFilterType();
        final float frequency = currentBand.getFrequency();
        final float db_gain = currentBand.getGain();
        final float q = currentBand.getQ();

        final float[] response = currentBand.response;

        // 10^0 = 1, so outputGain leaves the coefficients unchanged.
        final double outputGain = Math.pow( 10, 0.0 ); // 0 dB -> 1x

        double a0 = 0.0;
        double a1 = 0.0;
        double a2 = 0.0;
        double b0 = 0.0;
        double b1 = 0.0;
        double b2 = 0.0;

        // a = 10^(gain/40) is the square root of the linear gain. For 6 dB, a ≈ 1.413, and the
        // peaking filter's centre magnitude a² ≈ 1.995 reads back as 6 dB.
        double a = Math.pow( 10, db_gain / 40.0 );
        double w = frequency * (2 * Math.PI) / sampleRate;

        switch ( current_filter_type ) {
            case 1: { // High shelf
                double beta;
                // Shelf Q is capped at qLimit, 2.0 by default, through beta = √a/Q. A q of 0 makes
                // beta infinite.
                if (q > qLimit) {
                    beta = Math.sqrt(a) / qLimit;
                } else {
                    beta = Math.sqrt(a) / q;
                }
                b0 = (1 + a + (a - 1) * Math.cos(w) + Math.sin(w) * beta) * a * outputGain;
                b1 = -2 * a * (a - 1 + (1 + a) * Math.cos(w)) * outputGain;
                b2 = (1 + a + (a - 1) * Math.cos(w) - Math.sin(w) * beta) * a * outputGain;
                a0 = 1 + a - (a - 1) * Math.cos(w) + Math.sin(w) * beta;
                a1 = 2 * (a - 1 - (1 + a) * Math.cos(w));
                a2 = 1 + a - (a - 1) * Math.cos(w) - beta * Math.sin(w);
            }; break;

            case 2: { // Low shelf
                double beta;
                if (q > qLimit) {
                    beta = Math.sqrt(a) / qLimit;
                } else {
                    beta = Math.sqrt(a) / q;
                }
                b0 = (1 + a - (a - 1) * Math.cos(w) + Math.sin(w) * beta) * a * outputGain;
                b1 = 2 * a * (a - 1 - (1 + a) * Math.cos(w)) * outputGain;
                b2 = (1 + a - (a - 1) * Math.cos(w) - Math.sin(w) * beta) * a * outputGain;
                a0 = 1 + a + (a - 1) * Math.cos(w) + Math.sin(w) * beta;
                a1 = -2 * (a - 1 + (1 + a) * Math.cos(w));
                a2 = (a - 1) * Math.cos(w) + (1 + a) - beta * Math.sin(w);
            }; break;

            // Every type other than 1 or 2, including 0, draws a peaking filter with alpha =
            // sin(w)/(2q). Here q is not capped.
            default: { // Peaking EQ
                double alpha = Math.sin(w) / ( ( 2 * q ) / 1.0 );

                a0 = ( 1 + ( alpha / a ) );
                a1 = ( -2 * ( Math.cos(w) ) );
                a2 = ( 1 - ( alpha / a ) );
                b0 = ( 1 + ( alpha * a ) ) * outputGain;
                b1 = -( Math.cos(w) * 2 ) * outputGain;
                b2 = ( 1 - ( a * alpha ) ) * outputGain;
            }; break;
        }

        a1 /= a0;  a2 /= a0;  b0 /= a0;  b1 /= a0;  b2 /= a0;

        // Same evaluation as applyLegacyBand, but always with 20·log10 and then the same ±20 dB to
        // pixel mapping. response needs at least binCount entries.
        for ( int i = 0; i < binCount; i++ ) {

            double y = ( cosTable[i] * cosTable[i] - sinTable[i] * sinTable[i] );
            y = ( y * b0  +  cosTable[i] * b1  +  b2 );
            double z = ( 2 * b0 *  sinTable[i] * cosTable[i]  +  sinTable[i] * b1 );

            double e = ( cosTable[i] * cosTable[i] - sinTable[i] * sinTable[i] );
            e = ( e  +  cosTable[i] * a1  +  a2 );
            double f = ( 2 * sinTable[i] * cosTable[i]  +  sinTable[i] * a1 );

            final double f1 = (e * e + f * f);

            final double re = (y*e + z*f)/ f1 ;
            final double im = (z*e - y*f)/ f1 ;

            final double log10 = Math.log10( Math.sqrt(im*im + re*re) ); // 0 -> -inf, 1 -> 0, inf -> inf

            response[i] = (float) ((((log10 * 20) - ( -20 )) / ( 40 )) * height );
        }
    }

    public static float frequencyToPosition(float iFreq) {
        // Inverse of positionToFrequency. With binCount 300, 2000 Hz gives log10(100) = 2, and
        // 2/3·300 = 200. A frequency of 0 gives log10(0) = −∞, so the position is negative
        // infinity.
        if (binCount <= 0) return 0;

        float ratio = iFreq / 20.0f;
        return (float) (Math.log10(ratio) / logFrequencyRange * binCount);
    }

    public static void setHeight(int iHeight) {
        height  = iHeight;
    }

    public static float pixelToDb(float y) {
        // Inverse of dbToPixel. y = 0 is -20 dB whatever AxisLabel.scaleY holds. With height 0,
        // the float division gives infinity or NaN instead of throwing.
        return (y / height * AxisLabel.scaleY) - 20.0f;
    }

    public static float dbToPixel(float db) {
        return ((20.0f + db) / AxisLabel.scaleY * height);
    }

}
