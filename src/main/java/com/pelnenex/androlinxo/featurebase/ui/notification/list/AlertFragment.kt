/*
 * Shows the user's alerts in a RecyclerView and keeps the empty-state title, the delete icon and
 * the host's notification counter in step with them. onAttach injects dependencies, onCreateView
 * binds every required view or throws, and onViewCreated adds the layout manager and divider
 * before creating the AlertPresenter. onResume logs the screen, asks the presenter for data and
 * starts listening to preference changes, and onPause stops that listening. showAlerts builds the
 * adapter on first use and swaps its items afterwards. List visibility follows the adapter's item
 * count, while the icon and the counter follow the presenter's alerts list.
 */
package com.pelnenex.androlinxo.featurebase.ui.notification.list

import alertlist.AccountSettingsScreen
import alertlist.ActivityPresenter
import alertlist.AlertClickListener
import alertlist.DividerItemDecoration
import alertlist.AlertPresenter
import alertlist.AlertsAdapter
import alertlist.NotificationsListener
import app.tracking3.TrackerManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import basemodels.Tagged
import app.binding.CardListBinding
import com.google.android.material.internal.LoadingSwitch
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.ProgressBar
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment
import com.pelnenex.androlinxo.featurebase.ui.component.ExtendedLinearLayoutManager
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView
import app.account4.FragmentInjector
import java.util.ArrayList
import observers.Observer
import observers.SharedPreferencesStore
import compat.ColorResolver
import app.snackbar.CustomSnackbar
import app.snackbar.SnackbarType
import tracking.Tracker2
import androidx.viewbinding.ViewBindings
import alertlist.AlertScreenClickListener
import app.text.CommonUtils

open class AlertFragment : MvpFragment<ActivityPresenter>(), AccountSettingsScreen {
    /**
     * Read only as a SharedPreferencesStore, in onResume and onPause; as a lateinit property,
     * reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var observer: Observer

    /**
     * Assigned in onCreateView only after every required child view is found, so methods that
     * touch views assume onCreateView has already run.
     */
    lateinit var binding: CardListBinding

    /**
     * Handed to AlertsAdapter when showAlerts first creates it.
     */
    lateinit var tracker: Tracker2

    /**
     * Null until the first showAlerts call, which is why the visibility and preference handlers
     * check it before use.
     */
    @JvmField
    var adapter: AlertsAdapter? = null

    /**
     * With no items the list is hidden, the title shown and the icon disabled.
     */
    fun updateListVisibility() {
        // Depends on the adapter's item count, whereas updateButtonVisibility depends on the
        // presenter's alerts. When the two lists differ, this method can disable the icon while
        // the other makes it visible.
        if (adapter != null && adapter!!.itemCount > 0) {
            binding.list.visibility = View.VISIBLE
            binding.title.visibility = View.GONE
            binding.icon.isEnabled = true
        } else {
            binding.list.visibility = View.GONE
            binding.title.visibility = View.VISIBLE
            binding.icon.isEnabled = false
        }
    }

    /**
     * Remove an alert from the list.
     *
     * @param position The position of the notification to be removed
     */
    fun removeItem(position: Int) {
        try {
            // Removing from items before calling notifyItemRemoved keeps the adapter's count
            // consistent with the notification. A null adapter or items list raises
            // NullPointerException, which is caught below and triggers a reload; an out-of-range
            // position raises IndexOutOfBoundsException, which is not caught.
            adapter!!.items!!.removeAt(position)
            adapter!!.notifyItemRemoved(position)

            //Update visibilities
            updateListVisibility()
            // Reads the presenter's alerts, not the adapter's items, so the icon hides only once
            // the presenter's list is also empty.
            updateButtonVisibility()
        } catch (e: NullPointerException) {
            //Reload
            (presenter as AlertPresenter).getData()
        }

    }

    /**
     * Replace an item in a given position.
     *
     * @param position The position of the item to be replaced
     * @param alert    New content
     */
    fun replaceItem(position: Int, alert: Tagged) {
        try {
            // Assignment replaces the element in place, so the list size, and with it the empty
            // state, stays the same. The same NullPointerException fallback as in removeItem
            // applies.
            adapter!!.items!![position] = alert
            adapter!!.notifyItemChanged(position)

            //Update visibilities
            updateListVisibility()
            updateButtonVisibility()
        } catch (e: NullPointerException) {
            //Reload
            (presenter as AlertPresenter).getData()
        }

    }

    /**
     * Show an error message.
     */
    fun showError(errorCode: Int) {
        // Guards requireActivity below, which throws when the fragment is not attached; while
        // detached, the error is dropped without any message.
        if (activity != null) {
            // errorCode is substituted into the unknown_error resource through String.format.
            val snackBar = CustomSnackbar.show(
                requireActivity(),
                String.format(getString(R.string.unknown_error), errorCode),
                SnackbarType.ERROR,
                BaseTransientBottomBar.LENGTH_SHORT
            )
            // CustomSnackbar.show returns a nullable value, so show is called only when a snackbar
            // came back.
            snackBar?.show()
        }
    }

    /**
     * Update the visibility of the delete button.
     */
    fun updateButtonVisibility() {
        // For example, three alerts held by the presenter show the icon; zero alerts set it to
        // GONE, which also removes it from layout.
        if ((presenter as AlertPresenter).alerts.size > 0) {
            binding.icon.visibility = View.VISIBLE
        } else {
            binding.icon.visibility = View.GONE
        }
    }

    fun showAlerts(alertsList: ArrayList<Tagged>, lowBalance: Double, highBalance: Double) {
        // The first call builds the adapter from the host activity, which must implement
        // NotificationsListener or the cast throws ClassCastException.
        if (adapter == null) {
            adapter = AlertsAdapter(
                requireActivity(), tracker, activity as NotificationsListener, presenter,
                alertsList, lowBalance, highBalance
            )

            // Runs when the adapter is first created; later updates recompute list visibility
            // too.
            updateListVisibility()

            // The adapter is attached once, here, so later calls refresh this same adapter instead
            // of replacing it.
            binding.list.adapter = adapter
        } else {
            // items is set to alertsList, and notifyDataSetChanged rebinds every row because no
            // per-item change is tracked.
            adapter!!.items = alertsList
            adapter!!.notifyDataSetChanged()
            updateListVisibility()
        }

        //Update counting
        val nbNotifications = (presenter as AlertPresenter).alerts.size
        // A detached fragment skips the counter update but still updates the icon below.
        if (activity != null) {
            (activity as NotificationsListener?)?.setRecentNotificationNumber(nbNotifications)
        }

        //Update visibility
        updateButtonVisibility()
    }

    /**
     * Inject dependencies.
     */
    final override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are filled before the
        // superclass attach logic runs.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    /**
     * Setup all views with the layout and the click listeners.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // setLayout receives the same layout resource that is inflated on the next line.
        setLayout(R.layout.alert_fragment)

        val view = inflater.inflate(R.layout.alert_fragment, container, false)

        // id always holds the last view looked up, so when a lookup returns null, the exception
        // below names that view's resource.
        var id = R.id.b_settings
        val settingsButton = ViewBindings.findChildViewById<View>(view, id) as AppCompatButton?
        if (settingsButton != null) {
            id = R.id.delete_imageview
            val deleteImageView = ViewBindings.findChildViewById<View>(view, id) as ImageView?
            if (deleteImageView != null) {
                id = R.id.emailVerificationCardContainerView
                val cardContainerView = ViewBindings.findChildViewById<View>(view, id) as CardContainerView?
                if (cardContainerView != null) {
                    id = R.id.emailVerificationVerifyButton
                    val verifyButton = ViewBindings.findChildViewById<View>(view, id) as SmallButton?
                    if (verifyButton != null) {
                        id = R.id.pb_load
                        val progressBar = ViewBindings.findChildViewById<View>(view, id) as ProgressBar?
                        if (progressBar != null) {
                            id = R.id.rl_footer
                            // rl_footer must exist, but it is not kept in the binding.
                            if ((ViewBindings.findChildViewById<View>(view, id) as RelativeLayout?) != null) {
                                id = R.id.rv_alerts
                                val alertsList = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                                if (alertsList != null) {
                                    id = R.id.tv_no_result
                                    val noResultText = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                    if (noResultText != null) {
                                        id = R.id.tv_verify_email
                                        val verifyEmailText = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                        if (verifyEmailText != null) {
                                            // The layout's root must be a RelativeLayout; any
                                            // other root type makes this cast throw
                                            // ClassCastException.
                                            val root = view as RelativeLayout
                                            binding = CardListBinding(
                                                root, settingsButton, deleteImageView, cardContainerView,
                                                verifyButton, progressBar, alertsList, noResultText, verifyEmailText
                                            )
                                            setRootView(root)

                                            // Each view gets an AlertScreenClickListener with its
                                            // own integer: 0 for the small button, 1 for the icon
                                            // and 2 for the root. This lets one listener class
                                            // tell the three views apart.
                                            binding.smallButton.setOnClickListener(AlertScreenClickListener(this, 0))
                                            binding.icon.setOnClickListener(AlertScreenClickListener(this, 1))
                                            binding.root.setOnClickListener(AlertScreenClickListener(this, 2))

                                            // setRootView receives root before this call, and the
                                            // view returned is whatever super.onCreateView
                                            // returns.
                                            return super.onCreateView(inflater, container, savedInstanceState)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; for example, a missing tv_no_result reports the
        // resource name of R.id.tv_no_result.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Forward onDestroyView to the presenter.
     */
    final override fun onDestroyView() {
        // super.onDestroyView runs before the presenter is told the view is gone.
        super.onDestroyView()
        (presenter as AlertPresenter).onDestroyView()
    }


    final override fun onLoad(isLoading: Boolean) {
        // Posting to the main looper makes onLoad callable from any thread. LoadingSwitch runs on
        // a later main-thread pass, not before onLoad returns.
        Handler(Looper.getMainLooper()).post(LoadingSwitch(3, this, isLoading))
    }

    final override fun onError(errorCode: Int) {
        super.onError(errorCode)
    }

    /**
     * Stop listening to preference changes.
     */
    final override fun onPause() {
        // Unregistering here pairs with the register call in onResume, so this fragment receives
        // preference changes only while it is resumed.
        super.onPause()

        (observer as SharedPreferencesStore).unregister(this)
    }

    /**
     * Track the screen, reload the alerts and listen to preference changes.
     */
    final override fun onResume() {
        // Every resume logs the view through the presenter's tracker, which must be a
        // TrackerManager, and reloads the alerts. The list therefore refreshes whenever the screen
        // returns to the foreground.
        super.onResume()

        //Track the screen view
        ((presenter as AlertPresenter).tracker as TrackerManager).logBrazeEvent(R.string.view_notifications)

        (presenter as AlertPresenter).getData()

        // Reads the presenter's alerts as they stand right after getData returns.
        updateButtonVisibility()

        (observer as SharedPreferencesStore).register(this)
    }

    /**
     * Perform actions on Shared Preferences change.
     */
    final override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Only the StealthMode and RoundedAmounts keys trigger a refresh; any other key is
        // ignored.
        if (CommonUtils.isEqualKey("StealthMode", key) || CommonUtils.isEqualKey(
                "RoundedAmounts",
                key
            )
        ) {
            //Refresh amounts
            if (adapter != null) {
                // A full rebind lets every row redraw its amounts under the new setting.
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * This is called when user have successfully updated his profile.
     */
    final override fun onUserProfileUpdated() {
        // super runs first, then the presenter re-evaluates the email verification card.
        super.onUserProfileUpdated()

        //Refresh statuses that verification status is done
        (presenter as AlertPresenter).showVerifyEmail()
    }

    /**
     * Define the list of the alerts.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When no activity is attached, the list setup is skipped and no presenter is created.
        if (activity != null) {
            val layoutManager = ExtendedLinearLayoutManager()

            //Attribute a margin between the items
            val divider: Drawable? = ColorResolver.getDrawable(requireContext(), R.drawable.divider_standard)
            // divider!! throws NullPointerException if the divider drawable cannot be resolved.
            val dividerItemDecoration = DividerItemDecoration(divider!!, 0)
            binding.list.addItemDecoration(dividerItemDecoration)

            // The layout manager and decoration are set before the presenter is created, so the
            // presenter starts with a configured list.
            binding.list.layoutManager = layoutManager

            //Setup presenter after we initialize the views
            presenter = AlertPresenter(this@AlertFragment)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0

        /**
         * Delete every alert and refresh the notification counter.
         */
        @JvmStatic
        fun deleteAllAlerts(fragment: AlertFragment) {
            (fragment.presenter as AlertPresenter).deleteAllAlerts()
            // Read after deleteAllAlerts returns, so the counter reflects the presenter's list
            // after deletion; a null activity skips the update.
            val nbNotifications = (fragment.presenter as AlertPresenter).alerts.size
            (fragment.activity as NotificationsListener?)?.setRecentNotificationNumber(nbNotifications)
        }
    }
}
