/*
 * Builds LazyAnnotations for an owner with fromJava set to false.
 */
package resolve.context

import wb.d_2

object LazyAnnotationsFactory {
    /** 为注解持有者创建延迟解析的注解集合。 */
    fun lazyJavaAnnotations(context: ResolverContext, annotationsOwner: d_2): LazyAnnotations {
        return LazyAnnotations(context, annotationsOwner, false)
    }
}
