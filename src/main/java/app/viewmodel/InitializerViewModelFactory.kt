/*
 * Builds ViewModels by matching the requested class against a fixed list of ViewModelInitializer
 * entries. It then runs the matched entry's lambda with the supplied CreationExtras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var instance: ViewModel? = null
        // The last initializer registered for the class wins.
        for (index in initializers.indices) {
            val initializer = initializers[index]
            // Matching uses exact Class equality, so a subclass or superclass of a registered type
            // does not match.
            if (initializer.clazz == modelClass) {
                @Suppress("UNCHECKED_CAST")
                instance = initializer.initializer(extras)
            }
        }

        // Throws IllegalArgumentException naming the class when no entry matched.
        requireNotNull(instance) {
            "No initializer set for given class ${modelClass.name}"
        }

        @Suppress("UNCHECKED_CAST")
        return instance as T
    }
}
