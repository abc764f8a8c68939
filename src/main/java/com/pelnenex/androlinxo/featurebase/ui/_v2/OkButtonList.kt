package com.pelnenex.androlinxo.featurebase.ui._v2

import app.ui.DialogButton
import com.pelnenex.androlinxo.featurebase.R

/**
 * Dialog buttons list holding a single "Ok" button
 */
class OkButtonList(activity: MainPelnenexActivity): ArrayList<DialogButton>() {
    /**
     * Starts with exactly one button labelled from R.string.ok; both other arguments are null.
     */
    init {
        add(
            DialogButton(
                activity.getString(R.string.ok),
                null,
                null
            )
        )
    }
}
