/*
 * Null-safe number helpers: defaults, typed zero, comparisons and prefix matching on decimal text.
 */
package com.syvonix.lib.applet.util

fun <T : Number> T?.orDefault(default: T): T = this ?: default

@Suppress("UNCHECKED_CAST")
inline fun <reified T : Number> T?.orZero(): T = orDefault(
    when (T::class) {
        // The reified type selects a zero of the matching boxed class, so the cast to T succeeds
        // for these types and for Int.
        Double::class -> 0.0
        Float::class -> 0f
        Long::class -> 0L
        Short::class -> 0.toShort()
        Byte::class -> 0.toByte()
        else -> 0
    } as T
)

fun Int?.isGreaterThan(value: Int): Boolean = this != null && this > value

/**
 * Null counts as less than any value, but never as greater.
 */
fun Int?.isLessThan(value: Int): Boolean = this == null || this < value

/**
 * Compares decimal text: 120 against 12 gives true; null reads as "null".
 */
fun <T : Number> T?.startsWithText(value: T): Boolean = this.toString().startsWith(value.toString())
