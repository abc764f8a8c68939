/*
 * An abstract callback base whose subclasses must implement failure and result handling, with a
 * companion of static helpers for Java callers. The helpers add to and remove from lists that are
 * created when missing and dropped when empty. They also search a view's children, locate a
 * NavController by walking up the fragment chain, test bank connection and account status, read
 * preferences and install click listeners through ClickWrapper. No helper keeps state; each works
 * only on its arguments.
 */
package app.account.calc

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import app.account.model.BankAccount
import app.account.model.BankConnection
import click.ClickWrapper
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3
import com.pelnenex.domain.account.info.AccountStatus
import dagger.MembersInjector
import androidx.navigation.NavController
import observers.Observer
import observers.SharedPreferencesStore
import sensor.SensorBridge
import biometric.BankServiceCallback
import com.pelnenex.domain.connection.Channel


/**
 * Only onFailure and onResult must be overridden, and the other hooks default to doing nothing;
 * injectMembers from MembersInjector is not defined here, so concrete subclasses must supply it as
 * well.
 */
abstract class MiscUtils : MembersInjector<Any> {
    abstract fun onFailure(throwable: Throwable?)

    abstract fun onResult(result: SensorBridge?)

    open fun onEvent(event: BankServiceCallback?) {
    }

    open fun onReset() {
    }

    open fun onSequenceChanged(
        code: Int,
        text: CharSequence?,
    ) {
    }

    companion object {
        @JvmStatic
        fun addIfAbsent(list: ArrayList<Any?>?, item: Any?): ArrayList<Any?> {
            var result = list
            if (result == null) {
                result = ArrayList()
            }
            if (!result.contains(item)) {
                result.add(item)
            }
            return result
        }

        /** findViewInChildren under the names and the view type its Java callers use. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findViewByIdInChildren(id: Int, view: View?): T? = findViewInChildren(id, view) as T?

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findChildViewById(id: Int, view: View?): T? = findViewInChildren(id, view) as T?

        /** Sets the click listener when the view is there. */
        @JvmStatic
        fun setClickListenerIfPresent(listener: View.OnClickListener?, view: View?) {
            // A null view makes this a no-op, and unlike access the listener is set directly
            // without a ClickWrapper around it.
            view?.setOnClickListener(listener)
        }

        /** access under the name CheckBoxRight calls it by. */
        @JvmStatic
        fun attachListener(listener: View.OnClickListener?, view: View) = access(listener, view)

        /**
         * Only the children are searched, so a match on the given view's own id is not returned.
         * Each child's findViewById checks that child and its descendants, and the first child in
         * index order that contains the id wins. A null view or one that is not a ViewGroup yields
         * null.
         */
        @JvmStatic
        fun findViewInChildren(id: Int, view: View?): View? {
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val found = view.getChildAt(i).findViewById<View>(id)
                if (found != null) {
                    return found
                }
            }
            return null
        }

        /**
         * At each level, starting from the fragment, a NavHostFragment is returned directly;
         * otherwise the primary navigation fragment of that level's parent fragment manager is
         * tried. Reading parentFragmentManager throws on a fragment that is not attached. If the
         * whole chain fails, the fragment's view is used, then a DialogFragment's window decor
         * view; without either, IllegalStateException is thrown.
         */
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var current: Fragment? = fragment
            while (current != null) {
                if (current is NavHostFragment) {
                    return current.navController
                }
                val primaryNavigationFragment = current.parentFragmentManager.primaryNavigationFragment
                if (primaryNavigationFragment is NavHostFragment) {
                    return primaryNavigationFragment.navController
                }
                current = current.parentFragment
            }
            val view = fragment.view
            if (view != null) {
                return Navigation.findNavController(view)
            }
            val dialogFragment = if (fragment is DialogFragment) fragment else null
            var decorView: View? = null
            if (dialogFragment != null) {
                decorView = dialogFragment.dialog?.window?.decorView
            }
            if (decorView == null) {
                throw IllegalStateException(
                    "Fragment $fragment does not have a NavController set",
                )
            }
            return Navigation.findNavController(decorView)
        }

        @JvmStatic
        fun hasFinishedWithResult(connection: BankConnection): Boolean {
            // A RUNNING connection never counts as finished; unlike AccountActionsUseCase.hasChannelWithResult this list
            // also accepts AUTH_FAILED.
            if (connection.status != "RUNNING") {
                // Elements that are not Channel are skipped. The result is true as soon as any
                // channel has one of the listed statuses, so no channels, or only unlisted ones
                // such as TOKEN_EXPIRED, give false. The statuses are compared as exact strings.
                for (channel in connection.channels.filterIsInstance<Channel>()) {
                    if (channel.status == "AUTH_FAILED" ||
                        channel.status == "CHALLENGE_CANCELLED" ||
                        channel.status == "CHALLENGE_FAILED" ||
                        channel.status == "CHALLENGE_REQUIRED" ||
                        channel.status == "CHALLENGE_TIMED_OUT" ||
                        channel.status == "FAILED" ||
                        channel.status == "NEVER" ||
                        channel.status == "PARTIAL_SUCCESS" ||
                        channel.status == "PASSWORD_CHANGE_REQUIRED" ||
                        channel.status == "SERVICE_UNAVAILABLE" ||
                        channel.status == "SUCCESS" ||
                        channel.status == "USER_ACTION_REQUIRED"
                    ) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * An explicit canUpdateCredentials in the constraints wins, false included. Only when it
         * or the constraints are null are the channels checked, and then only embedded ones.
         * Unlike hasFinishedWithResult there is no RUNNING check, and TOKEN_EXPIRED and
         * TOO_MANY_ATTEMPTS also count.
         */
        @JvmStatic
        fun canUpdateCredentials(connection: BankConnection): Boolean {
            val constraints = connection.constraints
            if (constraints != null) {
                val canUpdateCredentials = constraints.canUpdateCredentials
                if (canUpdateCredentials != null) {
                    return canUpdateCredentials
                }
            }
            for (channel in connection.channels.filterIsInstance<Channel>()) {
                if (channel.isEmbedded()) {
                    if (channel.status == "AUTH_FAILED" ||
                        channel.status == "CHALLENGE_CANCELLED" ||
                        channel.status == "CHALLENGE_FAILED" ||
                        channel.status == "CHALLENGE_REQUIRED" ||
                        channel.status == "CHALLENGE_TIMED_OUT" ||
                        channel.status == "FAILED" ||
                        channel.status == "NEVER" ||
                        channel.status == "PARTIAL_SUCCESS" ||
                        channel.status == "PASSWORD_CHANGE_REQUIRED" ||
                        channel.status == "SERVICE_UNAVAILABLE" ||
                        channel.status == "SUCCESS" ||
                        channel.status == "TOKEN_EXPIRED" ||
                        channel.status == "TOO_MANY_ATTEMPTS" ||
                        channel.status == "USER_ACTION_REQUIRED"
                    ) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun getDefaultSharedPreferences(context: Context): SharedPreferences {
            // The name is the package name plus "_preferences", opened privately; for example,
            // package com.example uses the file com.example_preferences.
            return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun copy(preference: Observer, key: String): String? {
            // A preference that is not a SharedPreferencesStore makes the cast throw
            // ClassCastException.
            return (preference as SharedPreferencesStore).getString(key, "")
        }

        @JvmStatic
        fun isActiveCashAccount(account: BankAccount): Boolean {
            var result = false
            // Any type other than CASH_ACCOUNT returns false without looking at status. A cash
            // account counts only when it is neither MANUAL nor CLOSED and not flagged inactive.
            if (account.type == AccountTypeV3.CASH_ACCOUNT) {
                val status = account.status
                if (status != AccountStatus.MANUAL && status != AccountStatus.CLOSED &&
                    !account.isInactive
                ) {
                    result = true
                }
            }
            return result
        }

        @JvmStatic
        fun removeItem(list: ArrayList<Any?>?, item: Any?): ArrayList<Any?>? {
            var result = list
            if (result != null) {
                result.remove(item)
                if (result.isEmpty()) {
                    result = null
                }
            }
            return result
        }

        @JvmStatic
        fun access(listener: View.OnClickListener?, view: View) {
            if (listener != null) {
                view.setOnClickListener(ClickWrapper(listener, null, 6))
            } else {
                view.setOnClickListener(null)
            }
        }

        @JvmStatic
        fun invoke(view: View, function: Function1<View, Unit>) {
            view.setOnClickListener(ClickWrapper(null, function, 5))
        }
    }
}
