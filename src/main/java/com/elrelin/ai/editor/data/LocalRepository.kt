/*
 * Builds the preset and filter lists on first access and caches them as one pair, so both come
 * from the same load. The companion keeps one instance and replaces it when a different
 * application asks. Each filter's lookup-image name and download address come from its config
 * text.
 */
package com.elrelin.ai.editor.data

import android.app.Application
import android.content.Context
import com.elrelin.ai.editor.model.FilterItem
import com.elrelin.ai.editor.model.PresetItem
import com.elrelin.ai.editor.util2.FilterConstants
import com.elrelin.ai.editor.util2.PresetProvider
import facetechstudio.ai.photo.editor.R

/** The app's presets and filters, prepared once for the whole app. */
class LocalRepository private constructor(val context: Context) {

    /** The application: a context that outlives every screen, for the media scan broadcast. */
    val activity: Context
        get() = context

    /**
     * Null until the first loaded call; nothing here resets it.
     */
    private var data: Pair<List<PresetItem>, List<FilterItem>>? = null

    val presets: List<PresetItem>
        get() = loaded().first

    val filters: List<FilterItem>
        get() = loaded().second

    fun loadData() {
        loaded()
    }

    /**
     * Synchronized, so threads racing on an empty cache build the lists only once.
     */
    @Synchronized
    private fun loaded() = data ?: Pair(PresetProvider.getPresets(context), filterItems()).also { data = it }

    private fun filterItems(): List<FilterItem> {
        val names = FilterConstants.getFilterNames()
        val configs = FilterConstants.getFilterPaths()
        val server = context.getString(R.string.filter_server_url)
        // Names and configs pair by index. Example: a config holding "@adjust lut warm.png" sets
        // nameBitmap to warm.png and path to the server string plus warm.png; with no match, both
        // keep their defaults.
        return names.indices.map { i ->
            FilterItem(names[i], configs[i]).apply {
                LUT_RULE.find(config)?.let {
                    nameBitmap = it.groupValues[1]
                    path = server + nameBitmap
                }
            }
        }
    }

    companion object {
        /** The filter-engine rule that loads a lookup image by name. */
        private val LUT_RULE = Regex("@adjust lut (\\S+)")

        private var instance: LocalRepository? = null

        /** The application's repository (a new application, as in each test, gets its own). */
        fun getInstance(application: Application): LocalRepository = synchronized(this) {
            instance?.takeIf { it.context === application } ?: LocalRepository(application).also { instance = it }
        }
    }
}
