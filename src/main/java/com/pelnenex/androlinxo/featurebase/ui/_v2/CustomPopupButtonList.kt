/*
 * Builds a one-button list for the custom popup: the button shows primaryButton and, when tapped,
 * clears the activity's popupIsShowing flag.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2

import app.ui.DialogButton
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicData

/**
 * "Custom popup" buttons list
 */
class CustomPopupButtonList(popup: DynamicData.CustomPopup.Popup, activity: MainPelnenexActivity): ArrayList<DialogButton?>() {
    init {
        add(
            DialogButton(
                popup.primaryButton,
                null,
                { _, _ -> activity.popupIsShowing = false }
            )
        )
    }
}
