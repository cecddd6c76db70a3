/*
 * Builds the fixed list of editing presets in a set order. Each preset pairs a localized title
 * with two FilterItems, both built from the same index in the FilterConstants name and path
 * arrays, plus a preview drawable. The two filter slots are passed to PresetItem by position, and
 * PresetItem defines what each one means.
 */
package com.elrelin.ai.editor.util2;

import com.elrelin.ai.editor.model.FilterItem;

import facetechstudio.ai.photo.editor.R;

import java.util.ArrayList;

public final class PresetProvider {
    
    @org.jetbrains.annotations.NotNull
    public static final java.util.List<com.elrelin.ai.editor.model.PresetItem> getPresets(@org.jetbrains.annotations.NotNull
    android.content.Context context) {
        // A new list is built on every call, so callers may change it.
        ArrayList<com.elrelin.ai.editor.model.PresetItem> presets = new ArrayList<>();
        String original = context.getResources().getString(R.string.original);
        // Index 0 fills both slots for the original preset; the name and path arrays must stay
        // aligned and hold at least 16 entries, since index 15 is used below.
        presets.add(new com.elrelin.ai.editor.model.PresetItem(original,
                new FilterItem(FilterConstants.getFilterNames()[0], FilterConstants.getFilterPaths()[0]),
                new FilterItem(FilterConstants.getFilterNames()[0], FilterConstants.getFilterPaths()[0]),
                R.drawable.no_filter));
        String portrait = context.getResources().getString(R.string.portrait);
        presets.add(new com.elrelin.ai.editor.model.PresetItem(portrait,
                new FilterItem(FilterConstants.getFilterNames()[4], FilterConstants.getFilterPaths()[4]),
                new FilterItem(FilterConstants.getFilterNames()[1], FilterConstants.getFilterPaths()[1]),
                R.drawable.preset_portrait));
        String colorPop = context.getResources().getString(R.string.color_pop);
        presets.add(new com.elrelin.ai.editor.model.PresetItem(colorPop,
                new FilterItem(FilterConstants.getFilterNames()[12], FilterConstants.getFilterPaths()[12]),
                new FilterItem(FilterConstants.getFilterNames()[15], FilterConstants.getFilterPaths()[15]),
                R.drawable.preset_colorpop));
        String fantasy = context.getResources().getString(R.string.fantasy);
        presets.add(new com.elrelin.ai.editor.model.PresetItem(fantasy,
                new FilterItem(FilterConstants.getFilterNames()[6], FilterConstants.getFilterPaths()[6]),
                new FilterItem(FilterConstants.getFilterNames()[10], FilterConstants.getFilterPaths()[10]),
                R.drawable.preset_fantasy));
        String natural = context.getResources().getString(R.string.natural);
        // Natural repeats index 3 in both slots, the same way Original repeats index 0.
        presets.add(new com.elrelin.ai.editor.model.PresetItem(natural,
                new FilterItem(FilterConstants.getFilterNames()[3], FilterConstants.getFilterPaths()[3]),
                new FilterItem(FilterConstants.getFilterNames()[3], FilterConstants.getFilterPaths()[3]),
                R.drawable.preset_natural));
        String backlitFix = context.getResources().getString(R.string.backlit_fix);
        // These indices are array positions, so reordering FilterConstants changes which filters
        // every preset uses.
        presets.add(new com.elrelin.ai.editor.model.PresetItem(backlitFix,
                new FilterItem(FilterConstants.getFilterNames()[13], FilterConstants.getFilterPaths()[13]),
                new FilterItem(FilterConstants.getFilterNames()[11], FilterConstants.getFilterPaths()[11]),
                R.drawable.preset_backlitfit));
        return presets;
    }
}
