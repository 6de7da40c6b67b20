package serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Map keys always use the shared String serializer; only the value serializer varies.
 */
fun <V> mapSerializer(valueSerializer: KSerializer<V>): KSerializer<Map<String, V>> =
    MapSerializer(String.serializer(), valueSerializer)

/**
 * Transforms this serializer into its nullable variant.
 * This method is idempotent.
 */
public fun <T : Any> KSerializer<T>.makeNullable(): KSerializer<T?> = when {
    this.descriptor.isNullable -> this as KSerializer<T?> // a nullable descriptor means the receiver is already a nullable serializer
    else -> this.nullable
}

// Only references the shared key serializer instance.
fun String.Companion.loadSerializer() {
    String.serializer()
}
