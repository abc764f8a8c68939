/*
 * Combines a code-driven filter with helpers for navigation and a state machine. The filter checks
 * for non-null when code is 9 and lets everything else through. getNavigatorName reads a class's
 * Navigator.Name annotation once and then serves it from a shared map. The other two helpers only
 * build TransitionHandler and StateEntryHandler objects from their arguments.
 */
package app.launch

import functional.Predicate2
import functions2.Filter
import androidx.navigation.Navigator
import statemachine.StateEntryHandler
import statemachine.StateMarker
import statemachine.TransitionHandler

/**
 * code is a public mutable field, so changing it later changes what test accepts.
 */
class NavigatorHelper(@JvmField var code: Int) :

        Predicate2, Filter {

    constructor(code: Int, extra: Int) : this(code)

    constructor() : this(0)

    override fun test(data: Any?): Boolean {
        return when(code){
            9 -> {
                data != null
            }
            else -> true
        }

    }
    companion object {
        // The navigator names already read, by navigator class.
        private val navigatorNames = HashMap<Class<*>, String>()


        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            val map = navigatorNames
            // A cached name skips the reflective annotation lookup.
            var name = map[navigatorClass]
            if (name == null) {
                val nameAnnotation = navigatorClass.getAnnotation(Navigator.Name::class.java)
                name = nameAnnotation?.value
                // A missing or empty name throws IllegalArgumentException and nothing is cached,
                // so the next call tries reflection again.
                require(name != null && name.length > 0) {
                    "No @Navigator.Name annotation found for " +
                        navigatorClass.simpleName
                }
                map.put(navigatorClass, name)
            }
            return name
        }

        @JvmStatic
        fun newEventFilter(
                source: StateMarker?,
                event: Class<*>,
                target: StateMarker?
        ): TransitionHandler {
            return TransitionHandler(source, event, target)
        }

        @JvmStatic
        fun newActionTask(type: StateMarker?, action: () -> Unit): StateEntryHandler {
            return StateEntryHandler(type, action)
        }
    }
}
