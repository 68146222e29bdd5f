/*
 * Holds fixed tables of integer parameter ids and one table of parameter name strings, all as
 * public static arrays with no methods, so callers read them by index. Most arrays have six
 * entries and are parallel: entry i of each belongs to slot i, so any index from 0 to 5 is valid
 * in all of them. Within a slot, the filter and peq ids sit at fixed offsets from each other, and
 * the next slot repeats the same layout 192 ids higher; the three limiter arrays repeat every 7
 * ids instead. mainVolIds and swVolIds are shorter, with four and two entries, so a slot index of
 * 4 or 5 must not be used on them.
 */
package com.bravevel.eqchart.params;

/**
 * Every slot of the 192-stride arrays uses nine ids in three triples, taking slot 0 as the
 * example: 242 to 244 (highFilterType, highFilterFreq, bandIIds), 258 to 260 (lowFilterType,
 * lowFilterFreq, bandFIds) and 275 to 277 (peqFreq, peqGain, peqQ). Any id in another slot is the
 * slot 0 value plus 192 times the slot, for example peqQ in slot 3 is 277 + 3 × 192 = 853. A slot
 * spans 242 to 277 plus its offset, and the next slot starts 434 − 277 = 157 ids later, so slots
 * never overlap. The limiter ids, 170 to 207, end below 242, so they do not collide with these
 * triples either.
 */
public final class ParamIds {
    /**
     * Has four entries in two adjacent pairs, 23 and 24, then 29 and 30, with the four ids 25 to
     * 28 skipped between them. Its valid indices are 0 to 3, unlike the six-slot arrays below. A
     * loop that uses the six-slot range on this array would go past its end at index 4.
     */
    public static final int[] mainVolIds = {23, 24, 29, 30};
    /**
     * This pair, 25 and 26, falls inside the gap left by mainVolIds, so the two arrays do not
     * overlap.
     */
    public static final int[] swVolIds = {25, 26};
    /**
     * Six consecutive ids, where entry i is 49 + i; for example, slot 5 gives 49 + 5 = 54. The
     * range 49 to 54 lies above both volume arrays, which end at 30, and below the limiter ids,
     * which start at 170. So no id here appears in any other int array of the class.
     */
    public static final int[] bandParamIds = {49, 50, 51, 52, 53, 54};
    /**
     * Entry i is 275 + 192 × i; for example, slot 2 gives 275 + 384 = 659, and slot 5 gives 275 +
     * 960 = 1235. In each slot, this triple is the highest of the three. peqFreq lies 32 above
     * highFilterFreq in the same slot, since 243 + 32 = 275. peqGain and peqQ follow it directly,
     * so one slot's peq ids can be reached from peqFreq alone by adding 0, 1 or 2.
     */
    public static final int[] peqFreq = {275, 467, 659, 851, 1043, 1235};
    /**
     * Each entry is peqFreq + 1 at the same slot, for example 275 + 1 = 276.
     */
    public static final int[] peqGain = {276, 468, 660, 852, 1044, 1236};
    /**
     * Each entry is peqFreq + 2 at the same slot, for example 275 + 2 = 277. peqFreq, peqGain and
     * peqQ therefore occupy three adjacent ids per slot.
     */
    public static final int[] peqQ = {277, 469, 661, 853, 1045, 1237};
    /**
     * lowFilterFreq, lowFilterType and bandFIds sit 16 below peqFreq, peqGain and peqQ in each slot,
     * for example 275 - 16 = 259. Unlike those, their order is not ascending: lowFilterFreq is the
     * middle id of the three.
     */
    public static final int[] lowFilterFreq = {259, 451, 643, 835, 1027, 1219};
    /**
     * This is the lowest of the triple, one below lowFilterFreq in the same slot, for example 259
     * - 1 = 258.
     */
    public static final int[] lowFilterType = {258, 450, 642, 834, 1026, 1218};
    /**
     * This is the highest of the triple, one above lowFilterFreq in the same slot, for example
     * 259 + 1 = 260.
     */
    public static final int[] bandFIds = {260, 452, 644, 836, 1028, 1220};
    /**
     * Entry i is 243 + 192 × i; for example, slot 1 gives 243 + 192 = 435. In each slot, this
     * triple is the lowest of the three. It sits 16 below lowFilterFreq (243 + 16 = 259) and 32
     * below peqFreq. As with lowFilterFreq, the frequency id is the middle of its triple, with
     * highFilterType one below it and bandIIds one above.
     */
    public static final int[] highFilterFreq = {243, 435, 627, 819, 1011, 1203};
    /**
     * One below highFilterFreq in the same slot, for example 243 - 1 = 242.
     */
    public static final int[] highFilterType = {242, 434, 626, 818, 1010, 1202};
    /**
     * One above highFilterFreq in the same slot, for example 243 + 1 = 244.
     */
    public static final int[] bandIIds = {244, 436, 628, 820, 1012, 1204};
    /**
     * The step arrays use a stride of 7 between slots instead of 192, for example 172 + 7 = 179.
     * Within a slot, limiterThreshold is the highest of the three ids.
     */
    public static final int[] limiterThreshold = {172, 179, 186, 193, 200, 207};
    /**
     * This is the lowest of the step triple, two below limiterThreshold in the same slot, for example 172
     * - 2 = 170.
     */
    public static final int[] limiterRelease = {170, 177, 184, 191, 198, 205};
    /**
     * One above limiterRelease and one below limiterThreshold in the same slot, for example 170 + 1 = 171.
     */
    public static final int[] limiterReleaseTime = {171, 178, 185, 192, 199, 206};
    // Parameter names, indexed by parameter position
    public static final String[] params = {"ID_Machine_Type", "ID_MIC_COEF", "ID_MUSIC_COEF", "ID_OUT_COEF", "ID_Reserved_5",
            "ID_Reserved_6", "ID_Reserved_7", "ID_LEVEL3", "ID_LEVEL2", "ID_LEVEL1", "ID_Reverb_Time", "ID_KEY_1",
            "ID_KEY_2", "ID_MUTE_1", "ID_MUTE_2", "ID_MUTE_3", "ID_MUTE_4", "ID_MUTE_5", "ID_MUTE_6", "ID_MUTE_7",
            "ID_MUTE_8", "ID_MUTE_9", "ID_MIX11_1", "ID_MIX11_2", "ID_MIX11_3", "ID_MIX11_4", "ID_MIX11_5",
            "ID_MIX11_6", "ID_MIX11_7", "ID_MIX11_8", "ID_MIX11_9", "ID_MIX11_10", "ID_MIX11_11", "ID_MIX11_12",
            "ID_MIX11_13", "ID_MIX11_14", "ID_MIX21_1_1", "ID_MIX21_1_2", "ID_MIX21_2_1", "ID_MIX21_2_2",
            "ID_MIX21_3_1", "ID_MIX21_3_2", "ID_MIX31_1_1", "ID_MIX31_1_2", "ID_MIX31_1_3", "ID_MIX31_2_1",
            "ID_MIX31_2_2", "ID_MIX31_2_3", "ID_MIX41_1_1", "ID_MIX41_1_2", "ID_MIX41_1_3", "ID_MIX41_1_4",
            "ID_MIX41_2_1", "ID_MIX41_2_2", "ID_MIX41_2_3", "ID_MIX41_2_4", "ID_MIX41_3_1", "ID_MIX41_3_2",
            "ID_MIX41_3_3", "ID_MIX41_3_4", "ID_MIX41_4_1", "ID_MIX41_4_2", "ID_MIX41_4_3", "ID_MIX41_4_4",
            "ID_MIX41_5_1", "ID_MIX41_5_2", "ID_MIX41_5_3", "ID_MIX41_5_4", "ID_MIX41_6_1", "ID_MIX41_6_2",
            "ID_MIX41_6_3", "ID_MIX41_6_4", "ID_MIX41_7_1", "ID_MIX41_7_2", "ID_MIX41_7_3", "ID_MIX41_7_4",
            "ID_MIX41_8_1", "ID_MIX41_8_2", "ID_MIX41_8_3", "ID_MIX41_8_4", "ID_Pitchshift", "ID_Switch21_1",
            "ID_Switch21_2", "ID_Switch21_3", "ID_Switch21_4", "ID_Switch21_5", "ID_Switch21_6", "ID_Switch21_7",
            "ID_Switch21_8", "ID_Switch21_9", "ID_Switch21_10", "ID_Switch21_11", "ID_Switch21_12", "ID_Switch21_13",
            "ID_Switch21_14", "ID_Switch21_15", "ID_Tone_Bass1_F", "ID_Tone_Bass1_G", "ID_Tone_Bass2_F",
            "ID_Tone_Bass2_G", "ID_Tone_Bass3_F", "ID_Tone_Bass3_G", "ID_OUT_L_LEVEL", "ID_OUT_R_LEVEL",
            "ID_OUT_CEN_LEVEL", "ID_OUT_SUB_LEVEL", "ID_OUT_SL_LEVEL", "ID_OUT_SR_LEVEL", "ID_Tone_Bass7_F",
            "ID_Tone_Bass7_G", "ID_Tone_Treble1_F", "ID_Tone_Treble1_G", "ID_Tone_Treble2_F", "ID_Tone_Treble2_G",
            "ID_Tone_Treble3_F", "ID_Tone_Treble3_G", "ID_Tone_Treble4_F", "ID_Tone_Treble4_G", "ID_Tone_Treble5_F",
            "ID_Tone_Treble5_G", "ID_Tone_Treble6_F", "ID_Tone_Treble6_G", "ID_Tone_Treble7_F", "ID_Tone_Treble7_G",
            "ID_Delay1", "ID_Delay2", "ID_Delay3", "ID_Delay4", "ID_Delay5", "ID_Delay6", "ID_Delay7", "ID_Delay8",
            "ID_Delay9", "ID_Delay10", "ID_Delay11", "ID_Delay12", "ID_Delay13", "ID_Delay14", "ID_Delay15",
            "ID_Compress_Expend1_TYPE", "ID_Compress_Expend1_Ratio", "ID_Compress_Expend1_Attack",
            "ID_Compress_Expend1_Decay", "ID_Compress_Expend1_Threshold", "ID_Compress_Expend1_Outputgain",
            "ID_Compress_Expend1_KneeDepth", "ID_Compress_Expend2_TYPE", "ID_Compress_Expend2_Ratio",
            "ID_Compress_Expend2_Attack", "ID_Compress_Expend2_Decay", "ID_Compress_Expend2_Threshold",
            "ID_Compress_Expend2_Outputgain", "ID_Compress_Expend2_KneeDepth", "ID_Compress_Expend3_TYPE",
            "ID_Compress_Expend3_Ratio", "ID_Compress_Expend3_Attack", "ID_Compress_Expend3_Decay",
            "ID_Compress_Expend3_Threshold", "ID_Compress_Expend3_Outputgain", "ID_Compress_Expend3_KneeDepth",
            "ID_Compress_Expend4_TYPE", "ID_Compress_Expend4_Ratio", "ID_Compress_Expend4_Attack",
            "ID_Compress_Expend4_Decay", "ID_Compress_Expend4_Threshold", "ID_Compress_Expend4_Outputgain",
            "ID_Compress_Expend4_KneeDepth", "ID_Compress_Expend5_TYPE", "ID_Compress_Expend5_Ratio",
            "ID_Compress_Expend5_Attack", "ID_Compress_Expend5_Decay", "ID_Compress_Expend5_Threshold",
            "ID_Compress_Expend5_Outputgain", "ID_Compress_Expend5_KneeDepth", "ID_Compress_Expend6_TYPE",
            "ID_Compress_Expend6_Ratio", "ID_Compress_Expend6_Attack", "ID_Compress_Expend6_Decay",
            "ID_Compress_Expend6_Threshold", "ID_Compress_Expend6_Outputgain", "ID_Compress_Expend6_KneeDepth",
            "ID_Compress_Expend7_TYPE", "ID_Compress_Expend7_Ratio", "ID_Compress_Expend7_Attack",
            "ID_Compress_Expend7_Decay", "ID_Compress_Expend7_Threshold", "ID_Compress_Expend7_Outputgain",
            "ID_Compress_Expend7_KneeDepth", "ID_Compress_Expend8_TYPE", "ID_Compress_Expend8_Ratio",
            "ID_Compress_Expend8_Attack", "ID_Compress_Expend8_Decay", "ID_Compress_Expend8_Threshold",
            "ID_Compress_Expend8_Outputgain", "ID_Compress_Expend8_KneeDepth", "ID_Compress_Expend9_TYPE",
            "ID_Compress_Expend9_Ratio", "ID_Compress_Expend9_Attack", "ID_Compress_Expend9_Decay",
            "ID_Compress_Expend9_Threshold", "ID_Compress_Expend9_Outputgain", "ID_Compress_Expend9_KneeDepth",
            "ID_Compress_Expend10_TYPE", "ID_Compress_Expend10_Ratio", "ID_Compress_Expend10_Attack",
            "ID_Compress_Expend10_Decay", "ID_Compress_Expend10_Threshold", "ID_Compress_Expend10_Outputgain",
            "ID_Compress_Expend10_KneeDepth", "ID_IIR1_1_TYPE", "ID_IIR1_1_F", "ID_IIR1_1_G", "ID_IIR1_1_Q",
            "ID_IIR1_2_TYPE", "ID_IIR1_2_F", "ID_IIR1_2_G", "ID_IIR1_2_Q", "ID_IIR1_3_TYPE", "ID_IIR1_3_F",
            "ID_IIR1_3_G", "ID_IIR1_3_Q", "ID_IIR1_4_TYPE", "ID_IIR1_4_F", "ID_IIR1_4_G", "ID_IIR1_4_Q",
            "ID_IIR1_5_TYPE", "ID_IIR1_5_F", "ID_IIR1_5_G", "ID_IIR1_5_Q", "ID_IIR1_6_TYPE", "ID_IIR1_6_F",
            "ID_IIR1_6_G", "ID_IIR1_6_Q", "ID_IIR1_7_TYPE", "ID_IIR1_7_F", "ID_IIR1_7_G", "ID_IIR1_7_Q",
            "ID_IIR1_8_TYPE", "ID_IIR1_8_F", "ID_IIR1_8_G", "ID_IIR1_8_Q", "ID_IIR2_1_TYPE", "ID_IIR2_1_F",
            "ID_IIR2_1_G", "ID_IIR2_1_Q", "ID_IIR2_2_TYPE", "ID_IIR2_2_F", "ID_IIR2_2_G", "ID_IIR2_2_Q",
            "ID_IIR2_3_TYPE", "ID_IIR2_3_F", "ID_IIR2_3_G", "ID_IIR2_3_Q", "ID_IIR2_4_TYPE", "ID_IIR2_4_F",
            "ID_IIR2_4_G", "ID_IIR2_4_Q", "ID_IIR2_5_TYPE", "ID_IIR2_5_F", "ID_IIR2_5_G", "ID_IIR2_5_Q",
            "ID_IIR2_6_TYPE", "ID_IIR2_6_F", "ID_IIR2_6_G", "ID_IIR2_6_Q", "ID_IIR2_7_TYPE", "ID_IIR2_7_F",
            "ID_IIR2_7_G", "ID_IIR2_7_Q", "ID_IIR2_8_TYPE", "ID_IIR2_8_F", "ID_IIR2_8_G", "ID_IIR2_8_Q",
            "ID_IIR3_1_TYPE", "ID_IIR3_1_F", "ID_IIR3_1_G", "ID_IIR3_1_Q", "ID_IIR3_2_TYPE", "ID_IIR3_2_F",
            "ID_IIR3_2_G", "ID_IIR3_2_Q", "ID_IIR3_3_TYPE", "ID_IIR3_3_F", "ID_IIR3_3_G", "ID_IIR3_3_Q",
            "ID_IIR3_4_TYPE", "ID_IIR3_4_F", "ID_IIR3_4_G", "ID_IIR3_4_Q", "ID_IIR3_5_TYPE", "ID_IIR3_5_F",
            "ID_IIR3_5_G", "ID_IIR3_5_Q", "ID_IIR3_6_TYPE", "ID_IIR3_6_F", "ID_IIR3_6_G", "ID_IIR3_6_Q",
            "ID_IIR3_7_TYPE", "ID_IIR3_7_F", "ID_IIR3_7_G", "ID_IIR3_7_Q", "ID_IIR3_8_TYPE", "ID_IIR3_8_F",
            "ID_IIR3_8_G", "ID_IIR3_8_Q", "ID_IIR4_1_TYPE", "ID_IIR4_1_F", "ID_IIR4_1_G", "ID_IIR4_1_Q",
            "ID_IIR4_2_TYPE", "ID_IIR4_2_F", "ID_IIR4_2_G", "ID_IIR4_2_Q", "ID_IIR4_3_TYPE", "ID_IIR4_3_F",
            "ID_IIR4_3_G", "ID_IIR4_3_Q", "ID_IIR4_4_TYPE", "ID_IIR4_4_F", "ID_IIR4_4_G", "ID_IIR4_4_Q",
            "ID_IIR4_5_TYPE", "ID_IIR4_5_F", "ID_IIR4_5_G", "ID_IIR4_5_Q", "ID_IIR4_6_TYPE", "ID_IIR4_6_F",
            "ID_IIR4_6_G", "ID_IIR4_6_Q", "ID_IIR4_7_TYPE", "ID_IIR4_7_F", "ID_IIR4_7_G", "ID_IIR4_7_Q",
            "ID_IIR4_8_TYPE", "ID_IIR4_8_F", "ID_IIR4_8_G", "ID_IIR4_8_Q", "ID_IIR5_1_TYPE", "ID_IIR5_1_F",
            "ID_IIR5_1_G", "ID_IIR5_1_Q", "ID_IIR5_2_TYPE", "ID_IIR5_2_F", "ID_IIR5_2_G", "ID_IIR5_2_Q",
            "ID_IIR5_3_TYPE", "ID_IIR5_3_F", "ID_IIR5_3_G", "ID_IIR5_3_Q", "ID_IIR5_4_TYPE", "ID_IIR5_4_F",
            "ID_IIR5_4_G", "ID_IIR5_4_Q", "ID_IIR5_5_TYPE", "ID_IIR5_5_F", "ID_IIR5_5_G", "ID_IIR5_5_Q",
            "ID_IIR5_6_TYPE", "ID_IIR5_6_F", "ID_IIR5_6_G", "ID_IIR5_6_Q", "ID_IIR5_7_TYPE", "ID_IIR5_7_F",
            "ID_IIR5_7_G", "ID_IIR5_7_Q", "ID_IIR5_8_TYPE", "ID_IIR5_8_F", "ID_IIR5_8_G", "ID_IIR5_8_Q",
            "ID_IIR6_1_TYPE", "ID_IIR6_1_F", "ID_IIR6_1_G", "ID_IIR6_1_Q", "ID_IIR6_2_TYPE", "ID_IIR6_2_F",
            "ID_IIR6_2_G", "ID_IIR6_2_Q", "ID_IIR6_3_TYPE", "ID_IIR6_3_F", "ID_IIR6_3_G", "ID_IIR6_3_Q",
            "ID_IIR6_4_TYPE", "ID_IIR6_4_F", "ID_IIR6_4_G", "ID_IIR6_4_Q", "ID_IIR6_5_TYPE", "ID_IIR6_5_F",
            "ID_IIR6_5_G", "ID_IIR6_5_Q", "ID_IIR6_6_TYPE", "ID_IIR6_6_F", "ID_IIR6_6_G", "ID_IIR6_6_Q",
            "ID_IIR6_7_TYPE", "ID_IIR6_7_F", "ID_IIR6_7_G", "ID_IIR6_7_Q", "ID_IIR6_8_TYPE", "ID_IIR6_8_F",
            "ID_IIR6_8_G", "ID_IIR6_8_Q", "ID_IIR7_1_TYPE", "ID_IIR7_1_F", "ID_IIR7_1_G", "ID_IIR7_1_Q",
            "ID_IIR7_2_TYPE", "ID_IIR7_2_F", "ID_IIR7_2_G", "ID_IIR7_2_Q", "ID_IIR7_3_TYPE", "ID_IIR7_3_F",
            "ID_IIR7_3_G", "ID_IIR7_3_Q", "ID_IIR7_4_TYPE", "ID_IIR7_4_F", "ID_IIR7_4_G", "ID_IIR7_4_Q",
            "ID_IIR7_5_TYPE", "ID_IIR7_5_F", "ID_IIR7_5_G", "ID_IIR7_5_Q", "ID_IIR7_6_TYPE", "ID_IIR7_6_F",
            "ID_IIR7_6_G", "ID_IIR7_6_Q", "ID_IIR7_7_TYPE", "ID_IIR7_7_F", "ID_IIR7_7_G", "ID_IIR7_7_Q",
            "ID_IIR7_8_TYPE", "ID_IIR7_8_F", "ID_IIR7_8_G", "ID_IIR7_8_Q", "ID_IIR8_1_TYPE", "ID_IIR8_1_F",
            "ID_IIR8_1_G", "ID_IIR8_1_Q", "ID_IIR8_2_TYPE", "ID_IIR8_2_F", "ID_IIR8_2_G", "ID_IIR8_2_Q",
            "ID_IIR8_3_TYPE", "ID_IIR8_3_F", "ID_IIR8_3_G", "ID_IIR8_3_Q", "ID_IIR8_4_TYPE", "ID_IIR8_4_F",
            "ID_IIR8_4_G", "ID_IIR8_4_Q", "ID_IIR8_5_TYPE", "ID_IIR8_5_F", "ID_IIR8_5_G", "ID_IIR8_5_Q",
            "ID_IIR8_6_TYPE", "ID_IIR8_6_F", "ID_IIR8_6_G", "ID_IIR8_6_Q", "ID_IIR8_7_TYPE", "ID_IIR8_7_F",
            "ID_IIR8_7_G", "ID_IIR8_7_Q", "ID_IIR8_8_TYPE", "ID_IIR8_8_F", "ID_IIR8_8_G", "ID_IIR8_8_Q",
            "ID_IIR9_1_TYPE", "ID_IIR9_1_F", "ID_IIR9_1_G", "ID_IIR9_1_Q", "ID_IIR9_2_TYPE", "ID_IIR9_2_F",
            "ID_IIR9_2_G", "ID_IIR9_2_Q", "ID_IIR9_3_TYPE", "ID_IIR9_3_F", "ID_IIR9_3_G", "ID_IIR9_3_Q",
            "ID_IIR9_4_TYPE", "ID_IIR9_4_F", "ID_IIR9_4_G", "ID_IIR9_4_Q", "ID_IIR9_5_TYPE", "ID_IIR9_5_F",
            "ID_IIR9_5_G", "ID_IIR9_5_Q", "ID_IIR9_6_TYPE", "ID_IIR9_6_F", "ID_IIR9_6_G", "ID_IIR9_6_Q",
            "ID_IIR9_7_TYPE", "ID_IIR9_7_F", "ID_IIR9_7_G", "ID_IIR9_7_Q", "ID_IIR9_8_TYPE", "ID_IIR9_8_F",
            "ID_IIR9_8_G", "ID_IIR9_8_Q", "ID_IIR10_1_TYPE", "ID_IIR10_1_F", "ID_IIR10_1_G", "ID_IIR10_1_Q",
            "ID_IIR10_2_TYPE", "ID_IIR10_2_F", "ID_IIR10_2_G", "ID_IIR10_2_Q", "ID_IIR10_3_TYPE", "ID_IIR10_3_F",
            "ID_IIR10_3_G", "ID_IIR10_3_Q", "ID_IIR10_4_TYPE", "ID_IIR10_4_F", "ID_IIR10_4_G", "ID_IIR10_4_Q",
            "ID_IIR10_5_TYPE", "ID_IIR10_5_F", "ID_IIR10_5_G", "ID_IIR10_5_Q", "ID_IIR10_6_TYPE", "ID_IIR10_6_F",
            "ID_IIR10_6_G", "ID_IIR10_6_Q", "ID_IIR10_7_TYPE", "ID_IIR10_7_F", "ID_IIR10_7_G", "ID_IIR10_7_Q",
            "ID_IIR10_8_TYPE", "ID_IIR10_8_F", "ID_IIR10_8_G", "ID_IIR10_8_Q", "ID_IIR11_1_TYPE", "ID_IIR11_1_F",
            "ID_IIR11_1_G", "ID_IIR11_1_Q", "ID_IIR11_2_TYPE", "ID_IIR11_2_F", "ID_IIR11_2_G", "ID_IIR11_2_Q",
            "ID_IIR11_3_TYPE", "ID_IIR11_3_F", "ID_IIR11_3_G", "ID_IIR11_3_Q", "ID_IIR11_4_TYPE", "ID_IIR11_4_F",
            "ID_IIR11_4_G", "ID_IIR11_4_Q", "ID_IIR11_5_TYPE", "ID_IIR11_5_F", "ID_IIR11_5_G", "ID_IIR11_5_Q",
            "ID_IIR11_6_TYPE", "ID_IIR11_6_F", "ID_IIR11_6_G", "ID_IIR11_6_Q", "ID_IIR11_7_TYPE", "ID_IIR11_7_F",
            "ID_IIR11_7_G", "ID_IIR11_7_Q", "ID_IIR11_8_TYPE", "ID_IIR11_8_F", "ID_IIR11_8_G", "ID_IIR11_8_Q",
            "ID_IIR12_1_TYPE", "ID_IIR12_1_F", "ID_IIR12_1_G", "ID_IIR12_1_Q", "ID_IIR12_2_TYPE", "ID_IIR12_2_F",
            "ID_IIR12_2_G", "ID_IIR12_2_Q", "ID_IIR12_3_TYPE", "ID_IIR12_3_F", "ID_IIR12_3_G", "ID_IIR12_3_Q",
            "ID_IIR12_4_TYPE", "ID_IIR12_4_F", "ID_IIR12_4_G", "ID_IIR12_4_Q", "ID_IIR12_5_TYPE", "ID_IIR12_5_F",
            "ID_IIR12_5_G", "ID_IIR12_5_Q", "ID_IIR12_6_TYPE", "ID_IIR12_6_F", "ID_IIR12_6_G", "ID_IIR12_6_Q",
            "ID_IIR12_7_TYPE", "ID_IIR12_7_F", "ID_IIR12_7_G", "ID_IIR12_7_Q", "ID_IIR12_8_TYPE", "ID_IIR12_8_F",
            "ID_IIR12_8_G", "ID_IIR12_8_Q", "ID_IIR13_1_TYPE", "ID_IIR13_1_F", "ID_IIR13_1_G", "ID_IIR13_1_Q",
            "ID_IIR13_2_TYPE", "ID_IIR13_2_F", "ID_IIR13_2_G", "ID_IIR13_2_Q", "ID_IIR13_3_TYPE", "ID_IIR13_3_F",
            "ID_IIR13_3_G", "ID_IIR13_3_Q", "ID_IIR13_4_TYPE", "ID_IIR13_4_F", "ID_IIR13_4_G", "ID_IIR13_4_Q",
            "ID_IIR13_5_TYPE", "ID_IIR13_5_F", "ID_IIR13_5_G", "ID_IIR13_5_Q", "ID_IIR13_6_TYPE", "ID_IIR13_6_F",
            "ID_IIR13_6_G", "ID_IIR13_6_Q", "ID_IIR13_7_TYPE", "ID_IIR13_7_F", "ID_IIR13_7_G", "ID_IIR13_7_Q",
            "ID_IIR13_8_TYPE", "ID_IIR13_8_F", "ID_IIR13_8_G", "ID_IIR13_8_Q", "ID_IIR14_1_TYPE", "ID_IIR14_1_F",
            "ID_IIR14_1_G", "ID_IIR14_1_Q", "ID_IIR14_2_TYPE", "ID_IIR14_2_F", "ID_IIR14_2_G", "ID_IIR14_2_Q",
            "ID_IIR14_3_TYPE", "ID_IIR14_3_F", "ID_IIR14_3_G", "ID_IIR14_3_Q", "ID_IIR14_4_TYPE", "ID_IIR14_4_F",
            "ID_IIR14_4_G", "ID_IIR14_4_Q", "ID_IIR14_5_TYPE", "ID_IIR14_5_F", "ID_IIR14_5_G", "ID_IIR14_5_Q",
            "ID_IIR14_6_TYPE", "ID_IIR14_6_F", "ID_IIR14_6_G", "ID_IIR14_6_Q", "ID_IIR14_7_TYPE", "ID_IIR14_7_F",
            "ID_IIR14_7_G", "ID_IIR14_7_Q", "ID_IIR14_8_TYPE", "ID_IIR14_8_F", "ID_IIR14_8_G", "ID_IIR14_8_Q",
            "ID_IIR15_1_TYPE", "ID_IIR15_1_F", "ID_IIR15_1_G", "ID_IIR15_1_Q", "ID_IIR15_2_TYPE", "ID_IIR15_2_F",
            "ID_IIR15_2_G", "ID_IIR15_2_Q", "ID_IIR15_3_TYPE", "ID_IIR15_3_F", "ID_IIR15_3_G", "ID_IIR15_3_Q",
            "ID_IIR15_4_TYPE", "ID_IIR15_4_F", "ID_IIR15_4_G", "ID_IIR15_4_Q", "ID_IIR15_5_TYPE", "ID_IIR15_5_F",
            "ID_IIR15_5_G", "ID_IIR15_5_Q", "ID_IIR15_6_TYPE", "ID_IIR15_6_F", "ID_IIR15_6_G", "ID_IIR15_6_Q",
            "ID_IIR15_7_TYPE", "ID_IIR15_7_F", "ID_IIR15_7_G", "ID_IIR15_7_Q", "ID_IIR15_8_TYPE", "ID_IIR15_8_F",
            "ID_IIR15_8_G", "ID_IIR15_8_Q", "ID_IIR16_1_TYPE", "ID_IIR16_1_F", "ID_IIR16_1_G", "ID_IIR16_1_Q",
            "ID_IIR16_2_TYPE", "ID_IIR16_2_F", "ID_IIR16_2_G", "ID_IIR16_2_Q", "ID_IIR16_3_TYPE", "ID_IIR16_3_F",
            "ID_IIR16_3_G", "ID_IIR16_3_Q", "ID_IIR16_4_TYPE", "ID_IIR16_4_F", "ID_IIR16_4_G", "ID_IIR16_4_Q",
            "ID_IIR16_5_TYPE", "ID_IIR16_5_F", "ID_IIR16_5_G", "ID_IIR16_5_Q", "ID_IIR16_6_TYPE", "ID_IIR16_6_F",
            "ID_IIR16_6_G", "ID_IIR16_6_Q", "ID_IIR16_7_TYPE", "ID_IIR16_7_F", "ID_IIR16_7_G", "ID_IIR16_7_Q",
            "ID_IIR16_8_TYPE", "ID_IIR16_8_F", "ID_IIR16_8_G", "ID_IIR16_8_Q", "ID_IIR17_1_TYPE", "ID_IIR17_1_F",
            "ID_IIR17_1_G", "ID_IIR17_1_Q", "ID_IIR17_2_TYPE", "ID_IIR17_2_F", "ID_IIR17_2_G", "ID_IIR17_2_Q",
            "ID_IIR17_3_TYPE", "ID_IIR17_3_F", "ID_IIR17_3_G", "ID_IIR17_3_Q", "ID_IIR17_4_TYPE", "ID_IIR17_4_F",
            "ID_IIR17_4_G", "ID_IIR17_4_Q", "ID_IIR17_5_TYPE", "ID_IIR17_5_F", "ID_IIR17_5_G", "ID_IIR17_5_Q",
            "ID_IIR17_6_TYPE", "ID_IIR17_6_F", "ID_IIR17_6_G", "ID_IIR17_6_Q", "ID_IIR17_7_TYPE", "ID_IIR17_7_F",
            "ID_IIR17_7_G", "ID_IIR17_7_Q", "ID_IIR17_8_TYPE", "ID_IIR17_8_F", "ID_IIR17_8_G", "ID_IIR17_8_Q",
            "ID_IIR18_1_TYPE", "ID_IIR18_1_F", "ID_IIR18_1_G", "ID_IIR18_1_Q", "ID_IIR18_2_TYPE", "ID_IIR18_2_F",
            "ID_IIR18_2_G", "ID_IIR18_2_Q", "ID_IIR18_3_TYPE", "ID_IIR18_3_F", "ID_IIR18_3_G", "ID_IIR18_3_Q",
            "ID_IIR18_4_TYPE", "ID_IIR18_4_F", "ID_IIR18_4_G", "ID_IIR18_4_Q", "ID_IIR18_5_TYPE", "ID_IIR18_5_F",
            "ID_IIR18_5_G", "ID_IIR18_5_Q", "ID_IIR18_6_TYPE", "ID_IIR18_6_F", "ID_IIR18_6_G", "ID_IIR18_6_Q",
            "ID_IIR18_7_TYPE", "ID_IIR18_7_F", "ID_IIR18_7_G", "ID_IIR18_7_Q", "ID_IIR18_8_TYPE", "ID_IIR18_8_F",
            "ID_IIR18_8_G", "ID_IIR18_8_Q", "ID_IIR19_1_TYPE", "ID_IIR19_1_F", "ID_IIR19_1_G", "ID_IIR19_1_Q",
            "ID_IIR19_2_TYPE", "ID_IIR19_2_F", "ID_IIR19_2_G", "ID_IIR19_2_Q", "ID_IIR19_3_TYPE", "ID_IIR19_3_F",
            "ID_IIR19_3_G", "ID_IIR19_3_Q", "ID_IIR19_4_TYPE", "ID_IIR19_4_F", "ID_IIR19_4_G", "ID_IIR19_4_Q",
            "ID_IIR19_5_TYPE", "ID_IIR19_5_F", "ID_IIR19_5_G", "ID_IIR19_5_Q", "ID_IIR19_6_TYPE", "ID_IIR19_6_F",
            "ID_IIR19_6_G", "ID_IIR19_6_Q", "ID_IIR19_7_TYPE", "ID_IIR19_7_F", "ID_IIR19_7_G", "ID_IIR19_7_Q",
            "ID_IIR19_8_TYPE", "ID_IIR19_8_F", "ID_IIR19_8_G", "ID_IIR19_8_Q", "ID_IIR20_1_TYPE", "ID_IIR20_1_F",
            "ID_IIR20_1_G", "ID_IIR20_1_Q", "ID_IIR20_2_TYPE", "ID_IIR20_2_F", "ID_IIR20_2_G", "ID_IIR20_2_Q",
            "ID_IIR20_3_TYPE", "ID_IIR20_3_F", "ID_IIR20_3_G", "ID_IIR20_3_Q", "ID_IIR20_4_TYPE", "ID_IIR20_4_F",
            "ID_IIR20_4_G", "ID_IIR20_4_Q", "ID_IIR20_5_TYPE", "ID_IIR20_5_F", "ID_IIR20_5_G", "ID_IIR20_5_Q",
            "ID_IIR20_6_TYPE", "ID_IIR20_6_F", "ID_IIR20_6_G", "ID_IIR20_6_Q", "ID_IIR20_7_TYPE", "ID_IIR20_7_F",
            "ID_IIR20_7_G", "ID_IIR20_7_Q", "ID_IIR20_8_TYPE", "ID_IIR20_8_F", "ID_IIR20_8_G", "ID_IIR20_8_Q",
            "ID_IIR21_1_TYPE", "ID_IIR21_1_F", "ID_IIR21_1_G", "ID_IIR21_1_Q", "ID_IIR21_2_TYPE", "ID_IIR21_2_F",
            "ID_IIR21_2_G", "ID_IIR21_2_Q", "ID_IIR21_3_TYPE", "ID_IIR21_3_F", "ID_IIR21_3_G", "ID_IIR21_3_Q",
            "ID_IIR21_4_TYPE", "ID_IIR21_4_F", "ID_IIR21_4_G", "ID_IIR21_4_Q", "ID_IIR21_5_TYPE", "ID_IIR21_5_F",
            "ID_IIR21_5_G", "ID_IIR21_5_Q", "ID_IIR21_6_TYPE", "ID_IIR21_6_F", "ID_IIR21_6_G", "ID_IIR21_6_Q",
            "ID_IIR21_7_TYPE", "ID_IIR21_7_F", "ID_IIR21_7_G", "ID_IIR21_7_Q", "ID_IIR21_8_TYPE", "ID_IIR21_8_F",
            "ID_IIR21_8_G", "ID_IIR21_8_Q", "ID_IIR22_1_TYPE", "ID_IIR22_1_F", "ID_IIR22_1_G", "ID_IIR22_1_Q",
            "ID_IIR22_2_TYPE", "ID_IIR22_2_F", "ID_IIR22_2_G", "ID_IIR22_2_Q", "ID_IIR22_3_TYPE", "ID_IIR22_3_F",
            "ID_IIR22_3_G", "ID_IIR22_3_Q", "ID_IIR22_4_TYPE", "ID_IIR22_4_F", "ID_IIR22_4_G", "ID_IIR22_4_Q",
            "ID_IIR22_5_TYPE", "ID_IIR22_5_F", "ID_IIR22_5_G", "ID_IIR22_5_Q", "ID_IIR22_6_TYPE", "ID_IIR22_6_F",
            "ID_IIR22_6_G", "ID_IIR22_6_Q", "ID_IIR22_7_TYPE", "ID_IIR22_7_F", "ID_IIR22_7_G", "ID_IIR22_7_Q",
            "ID_IIR22_8_TYPE", "ID_IIR22_8_F", "ID_IIR22_8_G", "ID_IIR22_8_Q", "ID_IIR23_1_TYPE", "ID_IIR23_1_F",
            "ID_IIR23_1_G", "ID_IIR23_1_Q", "ID_IIR23_2_TYPE", "ID_IIR23_2_F", "ID_IIR23_2_G", "ID_IIR23_2_Q",
            "ID_IIR23_3_TYPE", "ID_IIR23_3_F", "ID_IIR23_3_G", "ID_IIR23_3_Q", "ID_IIR23_4_TYPE", "ID_IIR23_4_F",
            "ID_IIR23_4_G", "ID_IIR23_4_Q", "ID_IIR23_5_TYPE", "ID_IIR23_5_F", "ID_IIR23_5_G", "ID_IIR23_5_Q",
            "ID_IIR23_6_TYPE", "ID_IIR23_6_F", "ID_IIR23_6_G", "ID_IIR23_6_Q", "ID_IIR23_7_TYPE", "ID_IIR23_7_F",
            "ID_IIR23_7_G", "ID_IIR23_7_Q", "ID_IIR23_8_TYPE", "ID_IIR23_8_F", "ID_IIR23_8_G", "ID_IIR23_8_Q",
            "ID_IIR24_1_TYPE", "ID_IIR24_1_F", "ID_IIR24_1_G", "ID_IIR24_1_Q", "ID_IIR24_2_TYPE", "ID_IIR24_2_F",
            "ID_IIR24_2_G", "ID_IIR24_2_Q", "ID_IIR24_3_TYPE", "ID_IIR24_3_F", "ID_IIR24_3_G", "ID_IIR24_3_Q",
            "ID_IIR24_4_TYPE", "ID_IIR24_4_F", "ID_IIR24_4_G", "ID_IIR24_4_Q", "ID_IIR24_5_TYPE", "ID_IIR24_5_F",
            "ID_IIR24_5_G", "ID_IIR24_5_Q", "ID_IIR24_6_TYPE", "ID_IIR24_6_F", "ID_IIR24_6_G", "ID_IIR24_6_Q",
            "ID_IIR24_7_TYPE", "ID_IIR24_7_F", "ID_IIR24_7_G", "ID_IIR24_7_Q", "ID_IIR24_8_TYPE", "ID_IIR24_8_F",
            "ID_IIR24_8_G", "ID_IIR24_8_Q", "ID_IIR25_1_TYPE", "ID_IIR25_1_F", "ID_IIR25_1_G", "ID_IIR25_1_Q",
            "ID_IIR25_2_TYPE", "ID_IIR25_2_F", "ID_IIR25_2_G", "ID_IIR25_2_Q", "ID_IIR25_3_TYPE", "ID_IIR25_3_F",
            "ID_IIR25_3_G", "ID_IIR25_3_Q", "ID_IIR25_4_TYPE", "ID_IIR25_4_F", "ID_IIR25_4_G", "ID_IIR25_4_Q",
            "ID_IIR25_5_TYPE", "ID_IIR25_5_F", "ID_IIR25_5_G", "ID_IIR25_5_Q", "ID_IIR25_6_TYPE", "ID_IIR25_6_F",
            "ID_IIR25_6_G", "ID_IIR25_6_Q", "ID_IIR25_7_TYPE", "ID_IIR25_7_F", "ID_IIR25_7_G", "ID_IIR25_7_Q",
            "ID_IIR25_8_TYPE", "ID_IIR25_8_F", "ID_IIR25_8_G", "ID_IIR25_8_Q", "ID_IIR26_1_TYPE", "ID_IIR26_1_F",
            "ID_IIR26_1_G", "ID_IIR26_1_Q", "ID_IIR26_2_TYPE", "ID_IIR26_2_F", "ID_IIR26_2_G", "ID_IIR26_2_Q",
            "ID_IIR26_3_TYPE", "ID_IIR26_3_F", "ID_IIR26_3_G", "ID_IIR26_3_Q", "ID_IIR26_4_TYPE", "ID_IIR26_4_F",
            "ID_IIR26_4_G", "ID_IIR26_4_Q", "ID_IIR26_5_TYPE", "ID_IIR26_5_F", "ID_IIR26_5_G", "ID_IIR26_5_Q",
            "ID_IIR26_6_TYPE", "ID_IIR26_6_F", "ID_IIR26_6_G", "ID_IIR26_6_Q", "ID_IIR26_7_TYPE", "ID_IIR26_7_F",
            "ID_IIR26_7_G", "ID_IIR26_7_Q", "ID_IIR26_8_TYPE", "ID_IIR26_8_F", "ID_IIR26_8_G", "ID_IIR26_8_Q",
            "ID_IIR27_1_TYPE", "ID_IIR27_1_F", "ID_IIR27_1_G", "ID_IIR27_1_Q", "ID_IIR27_2_TYPE", "ID_IIR27_2_F",
            "ID_IIR27_2_G", "ID_IIR27_2_Q", "ID_IIR27_3_TYPE", "ID_IIR27_3_F", "ID_IIR27_3_G", "ID_IIR27_3_Q",
            "ID_IIR27_4_TYPE", "ID_IIR27_4_F", "ID_IIR27_4_G", "ID_IIR27_4_Q", "ID_IIR27_5_TYPE", "ID_IIR27_5_F",
            "ID_IIR27_5_G", "ID_IIR27_5_Q", "ID_IIR27_6_TYPE", "ID_IIR27_6_F", "ID_IIR27_6_G", "ID_IIR27_6_Q",
            "ID_IIR27_7_TYPE", "ID_IIR27_7_F", "ID_IIR27_7_G", "ID_IIR27_7_Q", "ID_IIR27_8_TYPE", "ID_IIR27_8_F",
            "ID_IIR27_8_G", "ID_IIR27_8_Q", "ID_IIR28_1_TYPE", "ID_IIR28_1_F", "ID_IIR28_1_G", "ID_IIR28_1_Q",
            "ID_IIR28_2_TYPE", "ID_IIR28_2_F", "ID_IIR28_2_G", "ID_IIR28_2_Q", "ID_IIR28_3_TYPE", "ID_IIR28_3_F",
            "ID_IIR28_3_G", "ID_IIR28_3_Q", "ID_IIR28_4_TYPE", "ID_IIR28_4_F", "ID_IIR28_4_G", "ID_IIR28_4_Q",
            "ID_IIR28_5_TYPE", "ID_IIR28_5_F", "ID_IIR28_5_G", "ID_IIR28_5_Q", "ID_IIR28_6_TYPE", "ID_IIR28_6_F",
            "ID_IIR28_6_G", "ID_IIR28_6_Q", "ID_IIR28_7_TYPE", "ID_IIR28_7_F", "ID_IIR28_7_G", "ID_IIR28_7_Q",
            "ID_IIR28_8_TYPE", "ID_IIR28_8_F", "ID_IIR28_8_G", "ID_IIR28_8_Q", "ID_IIR29_1_TYPE", "ID_IIR29_1_F",
            "ID_IIR29_1_G", "ID_IIR29_1_Q", "ID_IIR29_2_TYPE", "ID_IIR29_2_F", "ID_IIR29_2_G", "ID_IIR29_2_Q",
            "ID_IIR29_3_TYPE", "ID_IIR29_3_F", "ID_IIR29_3_G", "ID_IIR29_3_Q", "ID_IIR29_4_TYPE", "ID_IIR29_4_F",
            "ID_IIR29_4_G", "ID_IIR29_4_Q", "ID_IIR29_5_TYPE", "ID_IIR29_5_F", "ID_IIR29_5_G", "ID_IIR29_5_Q",
            "ID_IIR29_6_TYPE", "ID_IIR29_6_F", "ID_IIR29_6_G", "ID_IIR29_6_Q", "ID_IIR29_7_TYPE", "ID_IIR29_7_F",
            "ID_IIR29_7_G", "ID_IIR29_7_Q", "ID_IIR29_8_TYPE", "ID_IIR29_8_F", "ID_IIR29_8_G", "ID_IIR29_8_Q",
            "ID_IIR30_1_TYPE", "ID_IIR30_1_F", "ID_IIR30_1_G", "ID_IIR30_1_Q", "ID_IIR30_2_TYPE", "ID_IIR30_2_F",
            "ID_IIR30_2_G", "ID_IIR30_2_Q", "ID_IIR30_3_TYPE", "ID_IIR30_3_F", "ID_IIR30_3_G", "ID_IIR30_3_Q",
            "ID_IIR30_4_TYPE", "ID_IIR30_4_F", "ID_IIR30_4_G", "ID_IIR30_4_Q", "ID_IIR30_5_TYPE", "ID_IIR30_5_F",
            "ID_IIR30_5_G", "ID_IIR30_5_Q", "ID_IIR30_6_TYPE", "ID_IIR30_6_F", "ID_IIR30_6_G", "ID_IIR30_6_Q",
            "ID_IIR30_7_TYPE", "ID_IIR30_7_F", "ID_IIR30_7_G", "ID_IIR30_7_Q", "ID_IIR30_8_TYPE", "ID_IIR30_8_F",
            "ID_IIR30_8_G", "ID_IIR30_8_Q", "ID_IIR31_1_TYPE", "ID_IIR31_1_F", "ID_IIR31_1_G", "ID_IIR31_1_Q",
            "ID_IIR31_2_TYPE", "ID_IIR31_2_F", "ID_IIR31_2_G", "ID_IIR31_2_Q", "ID_IIR31_3_TYPE", "ID_IIR31_3_F",
            "ID_IIR31_3_G", "ID_IIR31_3_Q", "ID_IIR31_4_TYPE", "ID_IIR31_4_F", "ID_IIR31_4_G", "ID_IIR31_4_Q",
            "ID_IIR31_5_TYPE", "ID_IIR31_5_F", "ID_IIR31_5_G", "ID_IIR31_5_Q", "ID_IIR31_6_TYPE", "ID_IIR31_6_F",
            "ID_IIR31_6_G", "ID_IIR31_6_Q", "ID_IIR31_7_TYPE", "ID_IIR31_7_F", "ID_IIR31_7_G", "ID_IIR31_7_Q",
            "ID_IIR31_8_TYPE", "ID_IIR31_8_F", "ID_IIR31_8_G", "ID_IIR31_8_Q", "ID_IIR32_1_TYPE", "ID_IIR32_1_F",
            "ID_IIR32_1_G", "ID_IIR32_1_Q", "ID_IIR32_2_TYPE", "ID_IIR32_2_F", "ID_IIR32_2_G", "ID_IIR32_2_Q",
            "ID_IIR32_3_TYPE", "ID_IIR32_3_F", "ID_IIR32_3_G", "ID_IIR32_3_Q", "ID_IIR32_4_TYPE", "ID_IIR32_4_F",
            "ID_IIR32_4_G", "ID_IIR32_4_Q", "ID_IIR32_5_TYPE", "ID_IIR32_5_F", "ID_IIR32_5_G", "ID_IIR32_5_Q",
            "ID_IIR32_6_TYPE", "ID_IIR32_6_F", "ID_IIR32_6_G", "ID_IIR32_6_Q", "ID_IIR32_7_TYPE", "ID_IIR32_7_F",
            "ID_IIR32_7_G", "ID_IIR32_7_Q", "ID_IIR32_8_TYPE", "ID_IIR32_8_F", "ID_IIR32_8_G", "ID_IIR32_8_Q",
            "ID_IIR33_1_TYPE", "ID_IIR33_1_F", "ID_IIR33_1_G", "ID_IIR33_1_Q", "ID_IIR33_2_TYPE", "ID_IIR33_2_F",
            "ID_IIR33_2_G", "ID_IIR33_2_Q", "ID_IIR33_3_TYPE", "ID_IIR33_3_F", "ID_IIR33_3_G", "ID_IIR33_3_Q",
            "ID_IIR33_4_TYPE", "ID_IIR33_4_F", "ID_IIR33_4_G", "ID_IIR33_4_Q", "ID_IIR33_5_TYPE", "ID_IIR33_5_F",
            "ID_IIR33_5_G", "ID_IIR33_5_Q", "ID_IIR33_6_TYPE", "ID_IIR33_6_F", "ID_IIR33_6_G", "ID_IIR33_6_Q",
            "ID_IIR33_7_TYPE", "ID_IIR33_7_F", "ID_IIR33_7_G", "ID_IIR33_7_Q", "ID_IIR33_8_TYPE", "ID_IIR33_8_F",
            "ID_IIR33_8_G", "ID_IIR33_8_Q", "ID_IIR34_1_TYPE", "ID_IIR34_1_F", "ID_IIR34_1_G", "ID_IIR34_1_Q",
            "ID_IIR34_2_TYPE", "ID_IIR34_2_F", "ID_IIR34_2_G", "ID_IIR34_2_Q", "ID_IIR34_3_TYPE", "ID_IIR34_3_F",
            "ID_IIR34_3_G", "ID_IIR34_3_Q", "ID_IIR34_4_TYPE", "ID_IIR34_4_F", "ID_IIR34_4_G", "ID_IIR34_4_Q",
            "ID_IIR34_5_TYPE", "ID_IIR34_5_F", "ID_IIR34_5_G", "ID_IIR34_5_Q", "ID_IIR34_6_TYPE", "ID_IIR34_6_F",
            "ID_IIR34_6_G", "ID_IIR34_6_Q", "ID_IIR34_7_TYPE", "ID_IIR34_7_F", "ID_IIR34_7_G", "ID_IIR34_7_Q",
            "ID_IIR34_8_TYPE", "ID_IIR34_8_F", "ID_IIR34_8_G", "ID_IIR34_8_Q", "ID_IIR35_1_TYPE", "ID_IIR35_1_F",
            "ID_IIR35_1_G", "ID_IIR35_1_Q", "ID_IIR35_2_TYPE", "ID_IIR35_2_F", "ID_IIR35_2_G", "ID_IIR35_2_Q",
            "ID_IIR35_3_TYPE", "ID_IIR35_3_F", "ID_IIR35_3_G", "ID_IIR35_3_Q", "ID_IIR35_4_TYPE", "ID_IIR35_4_F",
            "ID_IIR35_4_G", "ID_IIR35_4_Q", "ID_IIR35_5_TYPE", "ID_IIR35_5_F", "ID_IIR35_5_G", "ID_IIR35_5_Q",
            "ID_IIR35_6_TYPE", "ID_IIR35_6_F", "ID_IIR35_6_G", "ID_IIR35_6_Q", "ID_IIR35_7_TYPE", "ID_IIR35_7_F",
            "ID_IIR35_7_G", "ID_IIR35_7_Q", "ID_IIR35_8_TYPE", "ID_IIR35_8_F", "ID_IIR35_8_G", "ID_IIR35_8_Q",
            "ID_IIR36_1_TYPE", "ID_IIR36_1_F", "ID_IIR36_1_G", "ID_IIR36_1_Q", "ID_IIR36_2_TYPE", "ID_IIR36_2_F",
            "ID_IIR36_2_G", "ID_IIR36_2_Q", "ID_IIR36_3_TYPE", "ID_IIR36_3_F", "ID_IIR36_3_G", "ID_IIR36_3_Q",
            "ID_IIR36_4_TYPE", "ID_IIR36_4_F", "ID_IIR36_4_G", "ID_IIR36_4_Q", "ID_IIR36_5_TYPE", "ID_IIR36_5_F",
            "ID_IIR36_5_G", "ID_IIR36_5_Q", "ID_IIR36_6_TYPE", "ID_IIR36_6_F", "ID_IIR36_6_G", "ID_IIR36_6_Q",
            "ID_IIR36_7_TYPE", "ID_IIR36_7_F", "ID_IIR36_7_G", "ID_IIR36_7_Q", "ID_IIR36_8_TYPE", "ID_IIR36_8_F",
            "ID_IIR36_8_G", "ID_IIR36_8_Q", "ID_IIR37_1_TYPE", "ID_IIR37_1_F", "ID_IIR37_1_G", "ID_IIR37_1_Q",
            "ID_IIR37_2_TYPE", "ID_IIR37_2_F", "ID_IIR37_2_G", "ID_IIR37_2_Q", "ID_IIR37_3_TYPE", "ID_IIR37_3_F",
            "ID_IIR37_3_G", "ID_IIR37_3_Q", "ID_IIR37_4_TYPE", "ID_IIR37_4_F", "ID_IIR37_4_G", "ID_IIR37_4_Q",
            "ID_IIR37_5_TYPE", "ID_IIR37_5_F", "ID_IIR37_5_G", "ID_IIR37_5_Q", "ID_IIR37_6_TYPE", "ID_IIR37_6_F",
            "ID_IIR37_6_G", "ID_IIR37_6_Q", "ID_IIR37_7_TYPE", "ID_IIR37_7_F", "ID_IIR37_7_G", "ID_IIR37_7_Q",
            "ID_IIR37_8_TYPE", "ID_IIR37_8_F", "ID_IIR37_8_G", "ID_IIR37_8_Q", "ID_IIR38_1_TYPE", "ID_IIR38_1_F",
            "ID_IIR38_1_G", "ID_IIR38_1_Q", "ID_IIR38_2_TYPE", "ID_IIR38_2_F", "ID_IIR38_2_G", "ID_IIR38_2_Q",
            "ID_IIR38_3_TYPE", "ID_IIR38_3_F", "ID_IIR38_3_G", "ID_IIR38_3_Q", "ID_IIR38_4_TYPE", "ID_IIR38_4_F",
            "ID_IIR38_4_G", "ID_IIR38_4_Q", "ID_IIR38_5_TYPE", "ID_IIR38_5_F", "ID_IIR38_5_G", "ID_IIR38_5_Q",
            "ID_IIR38_6_TYPE", "ID_IIR38_6_F", "ID_IIR38_6_G", "ID_IIR38_6_Q", "ID_IIR38_7_TYPE", "ID_IIR38_7_F",
            "ID_IIR38_7_G", "ID_IIR38_7_Q", "ID_IIR38_8_TYPE", "ID_IIR38_8_F", "ID_IIR38_8_G", "ID_IIR38_8_Q",
            "ID_IIR39_1_TYPE", "ID_IIR39_1_F", "ID_IIR39_1_G", "ID_IIR39_1_Q", "ID_IIR39_2_TYPE", "ID_IIR39_2_F",
            "ID_IIR39_2_G", "ID_IIR39_2_Q", "ID_IIR39_3_TYPE", "ID_IIR39_3_F", "ID_IIR39_3_G", "ID_IIR39_3_Q",
            "ID_IIR39_4_TYPE", "ID_IIR39_4_F", "ID_IIR39_4_G", "ID_IIR39_4_Q", "ID_IIR39_5_TYPE", "ID_IIR39_5_F",
            "ID_IIR39_5_G", "ID_IIR39_5_Q", "ID_IIR39_6_TYPE", "ID_IIR39_6_F", "ID_IIR39_6_G", "ID_IIR39_6_Q",
            "ID_IIR39_7_TYPE", "ID_IIR39_7_F", "ID_IIR39_7_G", "ID_IIR39_7_Q", "ID_IIR39_8_TYPE", "ID_IIR39_8_F",
            "ID_IIR39_8_G", "ID_IIR39_8_Q", "ID_IIR40_1_TYPE", "ID_IIR40_1_F", "ID_IIR40_1_G", "ID_IIR40_1_Q",
            "ID_IIR40_2_TYPE", "ID_IIR40_2_F", "ID_IIR40_2_G", "ID_IIR40_2_Q", "ID_IIR40_3_TYPE", "ID_IIR40_3_F",
            "ID_IIR40_3_G", "ID_IIR40_3_Q", "ID_IIR40_4_TYPE", "ID_IIR40_4_F", "ID_IIR40_4_G", "ID_IIR40_4_Q",
            "ID_IIR40_5_TYPE", "ID_IIR40_5_F", "ID_IIR40_5_G", "ID_IIR40_5_Q", "ID_IIR40_6_TYPE", "ID_IIR40_6_F",
            "ID_IIR40_6_G", "ID_IIR40_6_Q", "ID_IIR40_7_TYPE", "ID_IIR40_7_F", "ID_IIR40_7_G", "ID_IIR40_7_Q",
            "ID_IIR40_8_TYPE", "ID_IIR40_8_F", "ID_IIR40_8_G", "ID_IIR40_8_Q", "ID_M0_1", "ID_M0_2", "ID_M0_3",
            "ID_M0_4", "ID_M0_5", "ID_M0_6", "ID_M0_7", "ID_M0_8", "ID_M0_9", "ID_M0_10", "ID_M0_11", "ID_M0_12",
            "ID_M0_13", "ID_M0_14", "ID_M0_15", "ID_M0_16", "ID_M0_17", "ID_M0_18", "ID_M0_19", "ID_M0_20", "ID_M0_21",
            "ID_M0_22", "ID_M0_23", "ID_M0_24", "ID_M0_END"};
}
