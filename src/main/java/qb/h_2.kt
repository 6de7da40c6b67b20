/*
 * Declares a callback that takes a field and its descriptor. The nested a_2 fulfils it without
 * acting and is shared as a.
 */
package qb

import gb.p0_2
import wb.n_2

interface h_2 {

    fun a(field: n_2, descriptor: p0_2)

    // Implementation that does nothing.
    class a_2 : h_2 {
        override fun a(field: n_2, descriptor: p0_2) {
        }

        companion object {
            @JvmField
            val a = a_2()
        }
    }
}
