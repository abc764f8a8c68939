/*
 * Holds up to three untyped slots, item1 to item3, whose meaning is fixed by the constructor used
 * and recorded in holderType, so one class serves many unrelated roles. These roles include a deep
 * link request, an input content source, a location lookup, a crypto object, a view model lookup,
 * layout measuring, navigation completion, a key-value table and a grouping consumer. Most methods
 * cast the slots to the types their role expects, so calling one on a holder built by another
 * constructor fails with a cast or null error. The layout roles reuse one WidgetMeasure and one
 * widget list across calls. Navigation completion must run on the engine's thread, and only once
 * per queued change.
 */
package app.receiver

import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.util.LogPrinter
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import compat.InputContentSource
import functional.Mapper
import functional.PairConsumer
import layout.LayoutContainer
import layout.LayoutWidget
import measure.WidgetMeasure
import navigation.CompletionListenerEntry
import navigation.KeyChange
import navigation.NavigationEngine
import navigation.QueuedStateChange
import navigation.ScopeEntry
import navigation.ScopeKey
import navigation.StateChangeCallback
import solver.GoalRow
import solver.GoalVariable
import state.StateOwner
import state.StateStore
import java.security.Signature
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.Mac
import kotlin.reflect.KClass
import java.lang.reflect.Array as ReflectArray

class MultiRequestHolder : NestedScrollView.OnScrollChangeListener, InputContentSource, StateChangeCallback, PairConsumer {
    public companion object {
        @JvmField
        public var instance: MultiRequestHolder? = null

        @JvmStatic
        public fun remapArray(indexTable: IntArray, source: Array<Any?>): Array<Any?> {
            val length: Int = source.size
            val targetArrayClass: Class<*> =
                source.javaClass.componentType
            val printer: LogPrinter = GridLayout.L
            var targetSize: Int = -1
            for (index in indexTable) {
                targetSize = Math.max(targetSize, index)
            }
            targetSize++

            @Suppress("UNCHECKED_CAST")
            val `result`: Array<Any?> =
                ReflectArray.newInstance(targetArrayClass, targetSize) as Array<Any?>
            for (i in 0..<length) {
                `result`[indexTable[i]] = source[i]
            }
            return `result`
        }

    }

    @JvmField
    public var holderType: Int

    @JvmField
    public val item1: Any?

    @JvmField
    public var item2: Any? = null

    @JvmField
    public val item3: Any?

    constructor(intent: Intent) : this(intent.data, intent.action, intent.type, 8)

    constructor(adapter: androidx.viewpager2.adapter.FragmentStateAdapter, fragment: androidx.fragment.app.Fragment, container: FrameLayout) {
        holderType = 10
        item1 = adapter
        item2 = fragment
        item3 = container
    }

    /**
     * The arguments rotate into the slots: first goes to item2, second to item3 and third to
     * item1. The other delegating constructors rely on this order.
     */
    constructor(first: Any?, second: Any?, third: Any?, type: Int) {
        holderType = type
        item2 = first
        item3 = second
        item1 = third
    }

    constructor(core: Any?, pendingChange: QueuedStateChange, stateChange: KeyChange) {
        holderType = 15
        item1 = core
        item2 = pendingChange
        item3 = stateChange
    }

    constructor(snapshot: Signature) {
        holderType = 4
        item2 = snapshot
        item3 = null
        item1 = null
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
        holderType = 7
        item2 = store
        item3 = factory
        item1 = extras
    }

    /**
     * item2 is left null here, so the type 2 branch of toString prints only "[ ] null" for a
     * holder built this way.
     */
    constructor(outerRow: GoalRow, row: GoalRow) {
        holderType = 2
        item1 = outerRow
        item3 = row
    }

    /**
     * Starts each location holder with a fresh LocationState in item1, so holders do not share it.
     */
    constructor(context: Context?, manager: LocationManager?) {
        holderType = 1
        item1 = LocationState()
        item2 = context
        item3 = manager
    }

    /**
     * Creates the widget list used by collectVariableWidgets and the WidgetMeasure used by
     * applyConstraints. Both are reused on every call instead of being allocated per pass.
     */
    constructor(container: LayoutContainer) {
        holderType = 3
        item2 = ArrayList<LayoutWidget>()
        item3 = WidgetMeasure()
        item1 = container
    }

    constructor(cipher: Cipher) {
        holderType = 4
        item3 = cipher
        item2 = null
        item1 = null
    }

    constructor(mac: Mac) {
        holderType = 4
        item1 = mac
        item3 = null
        item2 = null
    }

    /**
     * Leaves item1 null; the owner goes to item2 and the store to item3.
     */
    constructor(owner: StateOwner, store: StateStore) : this(owner, store, null, 13)

    /**
     * Gives each distinct key a dense index in order of first appearance. item3 then holds the
     * distinct keys and item1 the values at those indexes, with the last value winning for a
     * repeated key. For keys [a, b, a] and values [1, 2, 3], the codes are [0, 1, 0], item3 is [a,
     * b] and item1 is [3, 2]. valueList must not be longer than keyList.
     */
    constructor(keyList: Array<Any?>, valueList: Array<Any?>) {
        holderType = 6
        val keyArrayLength: Int = keyList.size
        val keys: IntArray = IntArray(keyArrayLength)
        val keyMap: HashMap<Any?, Int> = HashMap<Any?, Int>()
        for (i in 0..<keyArrayLength) {
            val key: Any? = keyList[i]
            var value: Int? = keyMap[key]
            if (value == null) {
                value = keyMap.size
                keyMap.put(key, value)
            }
            keys[i] = value
        }

        item2 = keys
        item3 = remapArray(keys, keyList)
        item1 = remapArray(item2 as IntArray, valueList)
    }

    public override fun getInputContentInfo(): Any? {
        return null
    }


    /**
     * The three accessors read the type 8 slot layout, so they cast cleanly only on holders built
     * with a Uri, a description and a Uri in those slots.
     */
    public override fun getContentUri(): Uri? {
        return item2 as Uri?
    }

    public override fun getDescription(): ClipDescription? {
        return item3 as ClipDescription?
    }

    public override fun getLinkUri(): Uri? {
        return item1 as Uri?
    }



    /**
     * A null provider fails the !! check, and that error is caught. A disabled provider, or an
     * exception such as a missing location permission, also ends in null rather than a thrown
     * error.
     */
    public fun findLocation(provider: String?): Location? {
        try {
            if ((item3 as LocationManager).isProviderEnabled(provider!!)) {
                return (item3 as LocationManager).getLastKnownLocation(provider)
            }
        } catch (e: Exception) {
            // Any failure is treated as no known location
        }
        return null
    }

    /**
     * Scroll offsets are ignored; only the scroll view and the two views stored in item2 and item3
     * are passed on.
     */
    public override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        ScrollFade.onScroll(v, item2 as View, item3 as View)
    }

    public override fun requestPermission() {
    }

    /**
     * Groups elements into the target map. item1 maps an element to its key, item2 builds the
     * collection for a key seen for the first time, and item3 maps the element to the value
     * stored. For example, keying words by length puts "cat" and "dog" into the same collection
     * under 3. The collection factory must not return null, or the add throws.
     */
    public override fun accept(target: Any?, element: Any?) {
        @Suppress("UNCHECKED_CAST")
        val map: MutableMap<Any?, MutableCollection<Any?>?> = target as MutableMap<Any?, MutableCollection<Any?>?>
        val k: Any? = (item1 as Mapper).apply(element)
        @Suppress("UNCHECKED_CAST")
        var collection: MutableCollection<Any?>? = map.get(k)
        if (collection == null) {
            @Suppress("UNCHECKED_CAST")
            collection = (item2 as Mapper).apply(k) as MutableCollection<Any?>?
            map.put(k, collection)
        }
        collection!!.add((item3 as Mapper).apply(element))
    }

    /**
     * Looks up the value for the original position index. With the example above, index 2 maps to
     * code 0 and returns 3.
     */
    public fun getMappedItem(index: Int): Any? {
        @Suppress("UNCHECKED_CAST")
        return (item1 as Array<Any?>)[(item2 as IntArray)[index]]
    }

    /**
     * Returns the stored model only when it is an instance of modelClass. A missing key gives
     * null, which fails isInstance and falls through to creation. A reused model is first passed
     * to onRequery when the factory supports it.
     */
    public fun <T : ViewModel> getViewModel(key: String, modelClass: KClass<T>): T {
        val viewModelStore: ViewModelStore = item2 as ViewModelStore
        val viewModel: ViewModel? = viewModelStore[key]
        if (modelClass.isInstance(viewModel)) {
            val requeryFactory = item3 as ViewModelProvider.Factory
            if (requeryFactory is ViewModelProvider.OnRequeryFactory) {
                requeryFactory.onRequery(viewModel!!)
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }

        // Copies the extras so that adding the key does not change the shared CreationExtras held
        // in item1.
        val mutableExtras = MutableCreationExtras(item1 as CreationExtras)
        mutableExtras[ViewModelProvider.VIEW_MODEL_KEY] = key

        val factory: ViewModelProvider.Factory = item3 as ViewModelProvider.Factory
        // Tries the Kotlin class overload, then the Java class overload with extras, then the
        // plain overload. This covers factories that implement only one of them.
        val created: T = try {
            factory.create(modelClass, mutableExtras)
        } catch (e: AbstractMethodError) {
            try {
                // Try the Java variant of the API
                factory.create(modelClass.java, mutableExtras)
            } catch (e: AbstractMethodError) {
                // Fallback for the case where none of the methods were implemented
                factory.create(modelClass.java)
            }
        }

        // Replaces and clears any previous model under the same key
        (item2 as ViewModelStore).put(key, created)

        return created
    }

    /**
     * Loads the widget's behaviors and size into the shared WidgetMeasure, hands it to the
     * measurer, and copies the measured size and baseline back onto the widget. It returns the
     * flag saying whether the solver still needs a pass.
     */
    public fun applyConstraints(measureStrategy: Int, widget: LayoutWidget, measurer: androidx.constraintlayout.widget.try_): Boolean {
        val horizontalBehavior: Int = widget.dimensionBehaviors[0]
        val verticalBehavior: Int = widget.dimensionBehaviors[1]
        val horizontalDimension: Int = widget.getWidth()
        val verticalDimension: Int = widget.getHeight()

        (item3 as WidgetMeasure).horizontalBehavior = horizontalBehavior
        (item3 as WidgetMeasure).verticalBehavior = verticalBehavior
        (item3 as WidgetMeasure).horizontalDimension = horizontalDimension
        (item3 as WidgetMeasure).verticalDimension = verticalDimension
        (item3 as WidgetMeasure).measuredNeedsSolverPass = false
        (item3 as WidgetMeasure).measureStrategy = measureStrategy

        // Behavior 3 means the dimension follows its constraints
        val horizontalMatchConstraints: Boolean = (item3 as WidgetMeasure).horizontalBehavior == 3
        // Behavior 3 combined with a positive ratio means the size comes from the ratio. When the
        // resolved side for that axis is 4, the axis is measured as fixed (behavior 1) instead.
        val verticalMatchConstraints: Boolean = (item3 as WidgetMeasure).verticalBehavior == 3
        val horizontalUseRatio = horizontalMatchConstraints && widget.dimensionRatio > 0.0f
        val verticalUseRatio = verticalMatchConstraints && widget.dimensionRatio > 0.0f

        val resolvedDimensionRatioSide: IntArray = widget.resolvedMatchConstraintDefault

        // Horizontal resolution
        if (horizontalUseRatio && resolvedDimensionRatioSide[0] == 4) {
            // The ratio is already resolved, so the dimension is measured as fixed
            (item3 as WidgetMeasure).horizontalBehavior = 1
        }

        // Vertical resolution
        if (verticalUseRatio && resolvedDimensionRatioSide[1] == 4) {
            // The ratio is already resolved, so the dimension is measured as fixed
            (item3 as WidgetMeasure).verticalBehavior = 1
        }

        // The measured fields read below are whatever the measurer leaves in item3. The needs-pass
        // flag was cleared above, so it is true only if the measurer sets it.
        measurer.V(widget, (item3 as WidgetMeasure))

        widget.setWidth((item3 as WidgetMeasure).measuredWidth)
        widget.setHeight((item3 as WidgetMeasure).measuredHeight)
        widget.hasBaseline = (item3 as WidgetMeasure).measuredHasBaseline
        widget.setBaselineDistance((item3 as WidgetMeasure).measuredBaseline)

        (item3 as WidgetMeasure).measureStrategy = 0
        return (item3 as WidgetMeasure).measuredNeedsSolverPass
    }


    /**
     * Zeroes the minimum sizes while the new width and height are set, then restores them with
     * negatives raised to 0. For example, a minWidth of -5 comes back as 0. The layout runs on the
     * container held in item1, not on the parameter.
     */
    public fun applyMeasuredBounds(container: LayoutContainer, pass: Int, width: Int, height: Int) {
        val x: Int = container.minWidth
        val y: Int = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        container.minWidth = if (x < 0) 0 else x
        container.minHeight = if (y < 0) 0 else y

        (item1 as LayoutContainer).pass = pass
        (item1 as LayoutContainer).layout()
    }

    /**
     * Applies a finished state change: replaces the engine stack with the new keys, marks the head
     * of the queue done, updates every idle controller's scopes, then starts the next queued
     * change. Nothing happens if the change was force executed.
     */
    public fun completeStateChange() {
        (item1 as NavigationEngine).assertCorrectThread()
        val pendingChange = item2 as QueuedStateChange
        if (!pendingChange.didForceExecute) {
            // Status 3 marks a change that has already completed
            if (pendingChange.status == 3) {
                throw IllegalStateException("State change completion cannot be called multiple times!")
            }
            val engine = item1 as NavigationEngine
            val stateChange = item3 as KeyChange
            // When the stack is the same list object as initialKeys, clearing it would also wipe
            // initialKeys. The stack is therefore switched to originalStack before being cleared.
            if (engine.initialKeys === engine.stack) {
                engine.stack = engine.originalStack
            }
            engine.stack.clear()
            engine.stack.addAll(stateChange.newKeys)
            (engine.queuedStateChanges.removeFirst() as QueuedStateChange).setStatus(3)
            for (listener in engine.completionListeners) {
                val controller = (listener as CompletionListenerEntry).controller
                controller.checkBackstack("A backstack must be set up before navigation.")
                val controllerEngine = controller.engine
                controllerEngine.assertCorrectThread()
                // Controllers whose engine still has queued changes are skipped, so scope cleanup
                // runs only once their queue is empty.
                if (controllerEngine.queuedStateChanges.isEmpty()) {
                    if (controller.isInitialized) {
                        val initializedEngine = controller.engine
                        initializedEngine.assertCorrectThread()
                        initializedEngine.savedState = null
                    }
                    val newKeys = stateChange.newKeys
                    // Drops retained state for keys no longer in the new history.
                    controller.retainedStates.keys.retainAll(KeyChange.historyOf(newKeys))
                    val history = KeyChange.historyOf(newKeys)
                    val historyKeys = history.keys
                    val size = historyKeys.size
                    for (i in 0 until size) {
                        history.keyAt(i)
                    }
                    val enteredScopes = LinkedHashSet<String>()
                    val exitedScopes = LinkedHashSet<String>()
                    controller.previousScopeTags = null
                    val exitedIterator = exitedScopes.iterator()
                    while (exitedIterator.hasNext()) {
                        val scopeTag = exitedIterator.next()
                        if (enteredScopes.contains(scopeTag)) {
                            enteredScopes.remove(scopeTag)
                            exitedIterator.remove()
                        }
                    }
                    val empty = exitedScopes.isEmpty()
                    val scopeRegistry = controller.scopeRegistry
                    if (!empty || !enteredScopes.isEmpty()) {
                        scopeRegistry.onScopesChanged(enteredScopes, exitedScopes)
                    }
                    // The global scope tag is always active, plus every scope that owns a key in
                    // the new history.
                    val activeScopes = LinkedHashSet<String?>()
                    activeScopes.add("__SIMPLE_STACK_INTERNAL_GLOBAL_SCOPE__")
                    val scopeOwners = scopeRegistry.scopeOwners
                    for (key in historyKeys) {
                        if (scopeOwners.containsKey(key)) {
                            activeScopes.add(scopeOwners.get(key))
                        }
                    }
                    val scopeTable = scopeRegistry.scopeTable
                    val scopeNames = ArrayList<String?>(scopeTable.scopeNames())
                    Collections.reverse(scopeNames)
                    // Destroys scopes that the new history no longer uses, newest first
                    for (scopeName in scopeNames) {
                        if (!activeScopes.contains(scopeName)) {
                            scopeRegistry.destroyScope(scopeName)
                        }
                    }
                    // Trims tracked keys and scope owners to the new history after the inactive
                    // scopes are destroyed.
                    scopeRegistry.trackedKeys.retainAll(history)
                    scopeOwners.keys.retainAll(history)
                    @Suppress("UNCHECKED_CAST")
                    val scopeMap = scopeTable.scopeMap as MutableMap<ScopeKey, ScopeEntry?>
                    // Moves each still active scope to the end of the table, in order
                    for (scopeTag in activeScopes) {
                        // Finds the map key by comparing tags, scanning linearly, because the map
                        // is keyed by ScopeKey rather than by the tag string.
                        if (scopeNames.contains(scopeTag)) {
                            var match: ScopeKey? = null
                            for (scopeKey in scopeMap.keys) {
                                if (scopeTag == scopeKey.tag) {
                                    match = scopeKey
                                    break
                                }
                            }
                            if (match != null) {
                                val entry = scopeMap.remove(match)
                                scopeMap.put(match, entry)
                            }
                        }
                    }
                    if (controller.isInitialized) {
                        controller.engine.setHistory(controller.pendingHistory, 1)
                    }
                }
            }
            // Lets the engine pick up the next queued change now that this one is marked complete.
            engine.beginStateChangeIfPossible()
        }
    }

    /**
     * Refills the shared list with children that match constraints on either axis. For example,
     * behaviors [1, 3] qualify, while [1, 1] do not. The dependency graph is flagged to be
     * rebuilt.
     */
    public fun collectVariableWidgets(container: LayoutContainer) {
        (item2 as ArrayList<LayoutWidget>).clear()
        val size = container.children.size
        for (i in 0 until size) {
            val widget = container.children.get(i) as LayoutWidget
            val behaviors: IntArray = widget.dimensionBehaviors
            // Behavior 3 means the dimension follows its constraints
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                (item2 as ArrayList<LayoutWidget>).add(widget)
            }
        }
        container.dependencyGraph.needsRebuild = true
    }

    override fun toString(): String {
        when (holderType) {
            8 -> {
                val sb = StringBuilder("NavDeepLinkRequest{")
                if (item2 != null) {
                    sb.append(" uri=")
                    sb.append(item2.toString())
                }
                if (item3 != null) {
                    sb.append(" action=")
                    sb.append(item3)
                }
                if (item1 != null) {
                    sb.append(" mimetype=")
                    sb.append(item1)
                }
                sb.append(" }")
                return sb.toString()
            }
            2 -> {
                var sb = "[ "
                if ((item2 as GoalVariable?) != null) {
                    // Prints the first nine strength entries of item2, then item2 itself.
                    for (i in 0..8) {
                        sb = StringBuilder(sb).append((item2 as GoalVariable).strengthVector[i]).append(" ").toString()
                    }
                }
                return StringBuilder(sb).append("] ").append(item2 as GoalVariable?).toString()
            }
            else -> return super.toString()
        }
    }
}
