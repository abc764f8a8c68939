package app.launch

import functional.Predicate2
import functions2.Filter
import navigation.NavigatorName
import navigation.NavigatorRegistry
import statemachine.StateEntryHandler
import statemachine.StateMarker
import statemachine.Transition2

class NavigatorHelper(@JvmField var code: Int) :

        Predicate2, Filter {

    constructor(code: Int, extra: Int) : this(code)

    constructor() : this(0)

    /**
     * Code 9 rejects only null; every other code accepts all data.
     */
    override fun test(data: Any?): Boolean {
        return when(code){
            9 -> {
                data != null
            }
            else -> true
        }

    }
    companion object {

        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            // Names are cached in the registry map. On a miss, the @NavigatorName annotation is
            // read. A missing or empty name throws IllegalArgumentException and nothing is cached.
            val map = NavigatorRegistry.names
            var name = map[navigatorClass]
            if (name == null) {
                val nameAnnotation = navigatorClass.getAnnotation(NavigatorName::class.java)
                name = nameAnnotation?.value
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
                source: StateMarker<*>?,
                event: Class<*>,
                target: StateMarker<*>?
        ): Transition2<*> {
            return Transition2(source, event, target)
        }

        @JvmStatic
        fun newActionTask(type: StateMarker<*>?, action: () -> Unit): StateEntryHandler<*> {
            return StateEntryHandler(type, action)
        }
    }
}
