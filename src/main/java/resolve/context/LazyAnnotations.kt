package resolve.context

/**
 * 按需把 Java 注解解析为注解描述的注解集合。
 */
class LazyAnnotations(
        val c: ResolverContext,
        val annotationOwner: wb.d_2,
        val fromJava: Boolean
) : hb.h_2 {
    
    val annotationCache: vc.i_2<wb.a_2, hb.c_2> = c.components.storageManager.d { annotation: wb.a_2 ->
        qb.d_2.b(c, annotation, fromJava)
    }
    
    override fun g(fqName: fc.c_2): hb.c_2? {
        // Falls back to qb.d_2.a when the owner has no annotation under fqName.
        return annotationOwner.g(fqName)?.let {
            annotationCache(it)
        }
                ?: qb.d_2.a(fqName, annotationOwner, c)
    }
    
    override fun iterator(): Iterator<hb.c_2> {
        // Appends one extra entry from qb.d_2.a; nulls from either source are dropped.
        return (annotationOwner.annotations.asSequence()
                .map(annotationCache) +
            qb.d_2.a(
                db.p_2.a_2.m,
                annotationOwner,
                c
            )).filterNotNull().iterator()
    }
    
    /**
     * This checks the owner's own annotations and whether it is marked deprecated, for the extra entry the iterator may add.
     */
    override fun isEmpty(): Boolean {
        if (annotationOwner.annotations.isEmpty()) {
            return !annotationOwner.D()
        }
        return false
    }
}
