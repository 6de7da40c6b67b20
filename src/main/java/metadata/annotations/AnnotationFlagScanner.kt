/*
 * Scanner that sets the shared boolean ref to true on meeting the class id d0_2.b, returning null
 * for every id.
 */
package metadata.annotations

import fc.b_2
import kotlin.jvm.internal.Ref
import pb.d0_2
import yb.w_2

class AnnotationFlagScanner(val state: Ref.BooleanRef) : w_2.c_2 {

    override fun b(classId: b_2, source: lb.b_2): w_2.a_2? {
        if (classId == d0_2.b) {
            state.element = true
        }
        return null
    }

    override fun a() {
    }
}
