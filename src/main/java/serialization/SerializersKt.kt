package serialization

import kotlin.jvm.internal.l0_2
import vd.d_2
import zd.d2_2
import zd.g1_2
import zd.w0_2

/**
 * Map keys always use the shared d2_2 instance; only the value serializer varies.
 */
fun <V> mapSerializer(valueSerializer: d_2<V>): w0_2<String, V> =
    w0_2(d2_2, valueSerializer)

/**
 * Transforms this serializer into its nullable variant.
 * This method is idempotent.
 */
public fun <T : Any> d_2<T>.makeNullable(): d_2<T?> = when {
    this.descriptor.b() -> this as d_2<T?> // a nullable descriptor means the receiver is already a nullable serializer
    else -> g1_2(this)
}

// Only references the shared key serializer instance.
fun l0_2.loadSerializer() {
    d2_2
}
