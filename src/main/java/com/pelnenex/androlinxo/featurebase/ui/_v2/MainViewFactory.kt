/*
 * Supplies a view factory whose base is built with an empty list.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

import com.pelnenex.androlinxo.featurebase.ui._v2.core.ViewFactory

class MainViewFactory : ViewFactory(emptyList())
