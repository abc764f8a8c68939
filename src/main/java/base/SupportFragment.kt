package base

import androidx.fragment.app.Fragment

/**
 * The plain base of the fragments that inject themselves (FragmentSupport.inject) and bind their own views.
 */
abstract class SupportFragment : Fragment()
