/*
 * Reads the promotional sharing title from dynamic data and returns it untrimmed, or null when the
 * data, sharing section or title is missing or holds only spaces and control characters.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases

import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface

class GetSharingTitle(
    val dynamicDataInterface: DynamicDataInterface
)
{
    fun get(): String? {
        var promoSharingTitle: String? = null
        val title = dynamicDataInterface.getDynamicData()?.sharing?.title
        if (title != null && title.trim { it <= ' ' }.isNotEmpty()) {
            promoSharingTitle = dynamicDataInterface.getDynamicData()?.sharing?.title
        }
        return promoSharingTitle
    }
}
