/*
 * Inflates the add-bank group layout and binds its included header and providers list.
 */
package com.pelnenex.androlinxo.featurebase.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R

/** The banks of a group in the add-bank step (loginprocess_signup_addbank_group_fragment). */
class LoginprocessSignupAddbankGroupFragmentBinding(
    val root: View,
    val header: MessageTitleLayoutBinding,
    val rvProviders: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): LoginprocessSignupAddbankGroupFragmentBinding {
            // When attachToParent is true, inflate returns the container rather than the layout's
            // root, so root and the lookups below then refer to the container.
            val root = inflater.inflate(R.layout.loginprocess_signup_addbank_group_fragment, container, attachToParent)
            // A missing id gives null, which the non-null parameters reject with an exception.
            return LoginprocessSignupAddbankGroupFragmentBinding(
                root, MessageTitleLayoutBinding.bind(root.findViewById(R.id.header)), root.findViewById(R.id.rvProviders))
        }
    }
}
