/*
 * Shows the delete-account page, with a button, a loader, a list and a subtitle. onAttach runs
 * injection first. onCreateView inflates the layout, checks seven required child views in a fixed
 * order, and keeps the root plus four of them in the binding; the two guidelines and the main text
 * view are only checked for presence. onViewCreated then gets the view model, observes its loading
 * status, attaches the button's click listener, gives the list a layout manager and starts the
 * load in a coroutine tied to the view. onActivityResult only logs a message, for request 700
 * returning result 600.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton
import app.binding.LargeButtonListBinding
import deleteuser.DeleteUserClickListener
import deleteuser.launchDeleteUserLoad
import app.accounts.detail2.ActionDispatcher
import app.injection.InjectingViewModelFactory
import app.account4.FragmentInjector
import logging.AppLogger
import app.transition.FunctionObserver
import app.dialog.ResourceProvider
import tracking.Tracker2
import app.loading.InjectableViewModel
import androidx.viewbinding.ViewBindings

class DeleteUserFragment : Fragment() {

    /**
     * The lateinit fields are read only after onAttach has run injection; reading one that was
     * never assigned throws UninitializedPropertyAccessException.
     */
    lateinit var tracker: Tracker2
    lateinit var actionDispatcher: ActionDispatcher
    /**
     * Assigned in onCreateView, so it is ready before onViewCreated uses the button and the
     * recycler view.
     */
    lateinit var binding: LargeButtonListBinding
    lateinit var res: ResourceProvider
    lateinit var deleteUserViewModel: InjectableViewModel
    lateinit var session: Session

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, so injection comes before the fragment's own attach steps.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container supplies layout parameters only; attachToRoot is false because the
        // fragment manager adds the returned view itself.
        val rootView = inflater.inflate(R.layout.delete_user_fragment, container, false)
        // Id of the required child view checked last; reported if that view is missing.
        var missingViewId = R.id.deleteFragmentDeleteUserButton
        val button = ViewBindings.findChildViewById<View>(rootView, missingViewId) as LargeButton?
        if (button != null) {
            missingViewId = R.id.leftGuideline
            if (ViewBindings.findChildViewById<View>(rootView, missingViewId) as Guideline? != null) {
                missingViewId = R.id.loaderProgressBar
                val progressBar = ViewBindings.findChildViewById<View>(rootView, missingViewId) as ProgressBar?
                if (progressBar != null) {
                    missingViewId = R.id.lostFeatureRecyclerView
                    val recyclerView = ViewBindings.findChildViewById<View>(rootView, missingViewId) as RecyclerView?
                    if (recyclerView != null) {
                        missingViewId = R.id.mainTextView
                        if (ViewBindings.findChildViewById<View>(rootView, missingViewId) as TextView? != null) {
                            missingViewId = R.id.rightGuideline
                            if (ViewBindings.findChildViewById<View>(rootView, missingViewId) as Guideline? != null) {
                                missingViewId = R.id.subtitleTextView
                                val subtitleTextView =
                                    ViewBindings.findChildViewById<View>(rootView, missingViewId) as TextView?
                                if (subtitleTextView != null) {
                                    // The layout root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    val root = rootView as ConstraintLayout
                                    this.binding = LargeButtonListBinding(
                                        root,
                                        button,
                                        progressBar,
                                        recyclerView,
                                        subtitleTextView
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returns null.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingViewId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so ViewModelProvider returns the same instance while the
        // fragment's ViewModelStore lives, including after the view is recreated.
        deleteUserViewModel = ViewModelProvider(this, InjectingViewModelFactory())[InjectableViewModel::class.java]
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not collect duplicate observers.
        deleteUserViewModel.loadingStatus.observe(
            getViewLifecycleOwner(),
            FunctionObserver(5, ActionDispatcher(this, 7))
        )

        binding.button.setOnClickListener(DeleteUserClickListener(this, 0))

        // A RecyclerView without a layout manager lays out no items, so this must be set before
        // any adapter content can show.
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
        // Launched in the view's lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { launchDeleteUserLoad() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code or result code is only passed to the superclass.
        if (requestCode == 700) {
            if (resultCode == 600) {
                AppLogger.logger.info("onActivityResult : TC Failure")
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
