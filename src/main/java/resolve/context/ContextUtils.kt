/*
 * Derives child resolver contexts that share the parent's components. Each child computes its
 * owner value lazily from the parent's value and the annotations it adds.
 */
package resolve.context

import gb.g_2
import hb.h_2
import wb.y_2

object ContextUtils {
    fun childContext(
            context: ResolverContext,
            containingDeclaration: g_2,
            typeParameterOwner: y_2? = null
    ): ResolverContext {
        // NONE mode means the value is built on first read without locking. The parent's ownerLazy
        // is also only read at that point.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE) {
            val annotations = containingDeclaration.annotations
            context.components.annotationTypeQualifierResolver.b(context.ownerLazy.value, annotations)
        }
        // A new type-parameter scope is built only when typeParameterOwner is given. Otherwise the
        // parent's scope is reused as is.
        return ResolverContext(context.components, if (typeParameterOwner != null) LazyTypeParameterScope(context, containingDeclaration, typeParameterOwner, 0) else context.scope, ownerLazy)
    }

    fun withAdditionalAnnotations(context: ResolverContext, additionalAnnotations: h_2): ResolverContext {
        // With no extra annotations, the parent context is returned unchanged and no lazy wrapper
        // is made.
        if (additionalAnnotations.isEmpty()) return context
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { context.components.annotationTypeQualifierResolver.b(context.ownerLazy.value, additionalAnnotations) }
        return ResolverContext(context.components, context.scope, ownerLazy)
    }

}
