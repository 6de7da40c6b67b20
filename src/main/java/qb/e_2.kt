/*
 * Maps a module to a type: the type of the descriptor that is found, or else the type k_2.c builds
 * from UNMAPPED_ANNOTATION_TARGET_TYPE. n holds one shared instance.
 */
package qb

import db.p_2
import gb.d1_2
import gb.e0_2
import kotlin.jvm.internal.q_2
import types.i0_2
import yc.j_2
import yc.k_2

class e_2 : q_2<i0_2>(1), (e0_2) -> i0_2 {

    override fun invoke(module: e0_2): i0_2 {
        val descriptor: d1_2? = b_2.b(d_2.b, module.m().j(p_2.a_2.t))
        return descriptor?.type ?: k_2.c(j_2.UNMAPPED_ANNOTATION_TARGET_TYPE)
    }

    companion object {
        @JvmField
        val n = e_2()
    }
}
