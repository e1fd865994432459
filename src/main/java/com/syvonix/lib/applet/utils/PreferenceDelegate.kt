/*
 * Backs a property with one key of the private "finapplet" preferences, which is read afresh on
 * every access.
 */
package com.syvonix.lib.applet.utils

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A String or Long kept in the preferences "finapplet" under key; default when it is not set.
 */
class PreferenceDelegate<T>(context: Context, private val key: String, private val default: T) :
    ReadWriteProperty<Any?, T> {

    private val preferences = context.applicationContext.getSharedPreferences("finapplet", Context.MODE_PRIVATE)

    /**
     * The type follows default, not T, so any other default type throws on each read; a stored
     * value of another type makes SharedPreferences throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Long -> preferences.getLong(key, default) as T
        is String -> preferences.getString(key, default) as T
        else -> throw IllegalArgumentException("unsupported preference type for $key")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = preferences.edit()
        when (value) {
            is Long -> editor.putLong(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalArgumentException("unsupported preference type for $key")
        }
        // apply updates memory at once and disk later, so the next read already sees value.
        editor.apply()
    }
}
