/*
 * Builds, once at object initialization, an ordered set of ids made by b_2.k from six fixed names,
 * plus one id kept apart.
 */
package metadata.annotations

import fc.b_2
import pb.e0_2

object AnnotationClassNames {

    val annotationClassIds: Set<b_2>
    val repeatableAnnotationId: b_2

    init {
        val set = LinkedHashSet<b_2>()
        for (fqName in listOf(e0_2.a, e0_2.h, e0_2.i, e0_2.c, e0_2.d, e0_2.f)) {
            set.add(b_2.k(fqName))
        }
        this.annotationClassIds = set
        this.repeatableAnnotationId = b_2.k(e0_2.g)
    }
}
