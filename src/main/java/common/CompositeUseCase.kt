package common

import app.categories.CategoriesRepository
import app.categories2.ThemeProvider

/**
 * The category use case the DI root builds with kind 8 over a theme lookup (primary) and the
 * categories repository (secondary); both are set before it is handed out.
 */
class CompositeUseCase(val kind: Int, val payload: Any?) {
    lateinit var primary: ThemeProvider
    lateinit var secondary: CategoriesRepository
}
