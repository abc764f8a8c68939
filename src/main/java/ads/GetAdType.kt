package ads

import app.advertising.AdsInteractor

/**
 * Which advertising cards the transaction and alert lists show: 1, the app's own promotion cards
 * (AdClickTarget); 0, none, while the user's advertisements are blocked.
 */
class GetAdType(private val adSource: AdsInteractor) {

    fun mode(): Int = if (adSource.adsBlocked) 0 else 1

    operator fun invoke(): Int = mode()
}
