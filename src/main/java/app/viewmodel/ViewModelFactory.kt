/*
 * Builds view models from a list of initializers. create takes the first initializer whose clazz
 * matches the requested class and passes it a MutableCreationExtras built from the given extras.
 * If none matches, it throws IllegalArgumentException naming the class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

class ViewModelFactory(vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        val clazz = modelClass.kotlin
        for (init in initializers) {
            // KClass equality is used, so only the exact class matches and a subclass does not.
            if (init.clazz == clazz) {
                viewModel = (init.initializer)(MutableCreationExtras(extras))
                break
            }
        }

        return viewModel?.let {
            viewModel as T
        } ?: kotlin.run {
            throw IllegalArgumentException("No initializer set for given class ${clazz.qualifiedName}")
        }
    }
}
