package com.pelnenex.androlinxo.featurebase.ui._v2.core

import android.view.LayoutInflater
import android.view.ViewGroup
import components.ComponentBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Shows the screens of a workflow: each screen key is bound to a layout and to the factory of the
 * component that drives it. While started, every screen the workflow emits replaces the content of
 * the container with its layout, tagged with the key; the container's owner then binds the view
 * through screenMap (see MainWorkflow.setContainer).
 */
open class ViewFactory(bindings: List<ScreenBinding>) {

    class ScreenBinding(val key: String, val layoutId: Int, val screen: (WorkflowScreen<*, *>) -> ComponentBase)

    val screenMap: Map<String, ScreenBinding> = bindings.associateBy { it.key }

    /** The screen shown last. */
    lateinit var current: WorkflowScreen<*, *>
        private set

    private var container: ViewGroup? = null
    private var subscription: Disposable? = null

    fun setContainer(container: ViewGroup) {
        this.container = container
    }

    fun start(workflow: Workflow) {
        subscription?.dispose()
        subscription = workflow.screen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { screen -> createView(this, screen) }
    }

    fun abort() {
        subscription?.dispose()
        subscription = null
    }

    companion object {
        @JvmStatic
        fun bindLayout(key: String, layoutId: Int, screen: (WorkflowScreen<*, *>) -> ComponentBase) =
            ScreenBinding(key, layoutId, screen)

        /** Inflates the layout bound to the screen's key; a key with no binding shows nothing new. */
        @JvmStatic
        fun createView(factory: ViewFactory, screen: WorkflowScreen<*, *>) {
            val binding = factory.screenMap[screen.KEY] ?: return
            factory.current = screen
            val container = factory.container ?: return
            val view = LayoutInflater.from(container.context).inflate(binding.layoutId, container, false)
            view.tag = screen.KEY
            container.removeAllViews()
            container.addView(view)
        }
    }
}
