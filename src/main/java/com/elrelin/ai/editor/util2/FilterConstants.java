/*
 * Holds the filter table as two parallel arrays read by the same index, so NAMES[i] is the label
 * for CONFIGS[i]. Both arrays must keep the same length (20) and the same order. Index 0 pairs
 * "Original" with an empty config.
 */
package com.elrelin.ai.editor.util2;

/**
 * The filter table: each filter's name and its filter-engine config, at the same index. Index 0
 * is no filter. A config that names an image ("@adjust lut NAME") needs that file in the app's
 * files; it is downloaded from the filter server first.
 */
public final class FilterConstants {
    private static final String[] NAMES = {
            "Original", "Bright", "Dim", "Natural", "Soft", "Mono", "Dream", "Punch", "Flat", "Muted",
            "Glow", "Lift", "Gray", "Shade", "Haze", "Vivid", "Sepia", "Cool", "Warm", "Invert"};
    /**
     * Index 5, "Mono", sets saturation to 0, which turns every pixel grey. Indexes 16 to 19 each
     * name an image file that the app's files must hold.
     */
    private static final String[] CONFIGS = {
            "",
            "@adjust brightness 0.12 @adjust contrast 1.1",
            "@adjust brightness -0.15",
            "@adjust contrast 1.05 @adjust saturation 1.1",
            "#unpack @blur lerp 0.3",
            "@adjust saturation 0",
            "@adjust saturation 1.3 @blur lerp 0.1 @adjust brightness 0.08",
            "@adjust contrast 1.4",
            "@adjust contrast 0.7",
            "@adjust saturation 0.5",
            "@adjust brightness 0.1 @adjust saturation 1.4",
            "@adjust brightness 0.2 @adjust contrast 0.9",
            "@adjust saturation 0 @adjust contrast 1.2",
            "@adjust brightness -0.1 @adjust contrast 1.1",
            "@blur lerp 0.15 @adjust contrast 0.85",
            "@adjust saturation 1.8 @adjust contrast 1.15",
            "@adjust lut sepia.png",
            "@adjust lut cool.png",
            "@adjust lut warm.png",
            "@adjust lut invert.png"};

    /**
     * Both getters hand out the arrays themselves, not copies.
     */
    public static String[] getFilterNames() {
        return NAMES;
    }

    public static String[] getFilterPaths() {
        return CONFIGS;
    }
}
