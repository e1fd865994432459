/*
 * Supplies a new default Gson instance each time it is invoked.
 */
package com.syvonix.lib.applet.input

import com.google.gson.Gson

/**
 * Its function type lets it serve as a lazy initializer.
 */
internal object GsonFactory : () -> Gson {
    override fun invoke(): Gson = Gson()
}
