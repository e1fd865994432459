package com.syvonix.lib.applet.util

fun <T : Number> T?.orDefault(default: T): T = this ?: default

@Suppress("UNCHECKED_CAST")
fun <T : Number> T?.orZero(): T = orDefault(0 as T)

fun Int?.isGreaterThan(value: Int): Boolean = this != null && this > value

/**
 * Null counts as less than any value, while isGreaterThan treats null as false.
 */
fun Int?.isLessThan(value: Int): Boolean = this == null || this < value

/**
 * Compares decimal text, e.g. 123 starts with 12.
 */
fun <T : Number> T?.startsWithText(value: T): Boolean = this.toString().startsWith(value.toString())
