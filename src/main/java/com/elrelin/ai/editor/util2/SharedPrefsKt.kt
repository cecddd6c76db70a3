/*
 * Reads and writes SharedPreferences values generically, picking the typed getter or putter from
 * the reified type argument; each write opens its own editor and saves with apply.
 */
package com.elrelin.ai.editor.util2

import android.content.SharedPreferences

inline operator fun <reified T> SharedPreferences.get(key: String, defValue: T): T {
    // For example, get(key, false) infers Boolean and calls getBoolean; any other type is read as
    // a string set when defValue is a Set, otherwise defValue comes back unread.
    return when (T::class) {
        Boolean::class -> getBoolean(key, defValue as Boolean) as T
        Float::class -> getFloat(key, defValue as Float) as T
        Int::class -> getInt(key, defValue as Int) as T
        Long::class -> getLong(key, defValue as Long) as T
        String::class -> getString(key, defValue as String) as T
        else -> when (defValue) {
            is Set<*> -> getStringSet(key, defValue as Set<String>) as T
            else -> defValue
        }
    }
}

inline fun <reified T> SharedPreferences.put(key: String, value: T) {
    val editor = this.edit()
    // An unlisted type that is not a Set puts nothing, so apply then saves no change.
    when (T::class) {
        Boolean::class -> editor.putBoolean(key, value as Boolean)
        Float::class -> editor.putFloat(key, value as Float)
        Int::class -> editor.putInt(key, value as Int)
        Long::class -> editor.putLong(key, value as Long)
        String::class -> editor.putString(key, value as String)
        else -> when (value) {
            is Set<*> -> editor.putStringSet(key, value as Set<String>)
        }
    }
    editor.apply()
}
const val KEY_VIEW_RECENT_PHOTO = "view_recent_photo"
