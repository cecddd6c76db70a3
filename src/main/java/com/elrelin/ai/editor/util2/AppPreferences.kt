/*
 * Keeps a few app settings in one private SharedPreferences file; init must run before any
 * property is used, or reading the lateinit field throws. Each property goes through the generic
 * get and put extensions, which pick the typed call from the property's declared type.
 */
package com.elrelin.ai.editor.util2

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences

object AppPreferences {
    const val PREFERENCE_NAME = "AIEditor"

    const val KEY_VIEW_RECENT_PHOTO = "view_recent_photo"
    const val KEY_FILTER_JSON = "filter_json"
    const val KEY_RATED = "rated"
    lateinit var sharedPreferences: SharedPreferences

    fun init (context : Context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, MODE_PRIVATE)
    }
    var viewRecentPhoto: Boolean
        get() = sharedPreferences[KEY_VIEW_RECENT_PHOTO, false]
        set(value) = sharedPreferences.put(KEY_VIEW_RECENT_PHOTO, value)
    /**
     * Reads give an empty string until a value has been saved.
     */
    var filterJson: String
        get() = sharedPreferences[KEY_FILTER_JSON, ""]
        set(value) = sharedPreferences.put(KEY_FILTER_JSON, value)
    var isRated: Boolean
        get() = sharedPreferences[KEY_RATED, false]
        set(value) = sharedPreferences.put(KEY_RATED, value)


}
