/*
 * Caches one DynamicData payload and answers null-safe queries about it. Every getter and
 * has-check reads the private data field and yields null, an empty list, false or a default
 * character while it is unset. fetchDynamicData starts a single subscription to
 * observableDynamicData and writes the result back into data on the scheduler's main thread. Two
 * queries go beyond plain lookups: one compares version strings against the blocking screen's
 * unblocked version, and one matches stealth calendar entries against today's date.
 */
package app.dynamicdata4

import android.text.TextUtils
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicData
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import io.reactivex.schedulers.Schedulers
import scheduling.Scheduler
import io.reactivex.Observable
import java.util.Calendar
import java.util.Locale

class DynamicDataManager(val scheduler: Scheduler):DynamicDataInterface {
	/**
	 * Only assigned in the fetch subscription's onNext; null means nothing has been loaded.
	 */
	private var data: com.pelnenex.androlinxo.domain.dynamicdata.DynamicData?=null
	/**
	 * Never reset once true, so fetchDynamicData subscribes at most once per instance.
	 */
	private var fetchStarted = false

	override fun fetchDynamicData() {
		if (fetchStarted) {
			return
		}

		fetchStarted = true
		// Work runs on the io scheduler and the result is assigned on the main thread; the empty
		// error handler drops failures and leaves data unchanged.
		observableDynamicData().observeOn(scheduler.mainThread()).subscribeOn(Schedulers.io()).subscribe({ data = it }, { })
	}

	/**
	 * Return dynamicData (can be null if not retrieved yet)
	 *
	 * @return dynamicData or null if not initialized yet
	 */
	 override fun  getDynamicData(): com.pelnenex.androlinxo.domain.dynamicdata.DynamicData? {
		return data
	}

	/**
	 * Return the overview header if available, null otherwise
	 *
	 * @return an overviewHeader pojo instance or null if not available
	 */
	override fun  getOverviewHeader(): com.pelnenex.androlinxo.domain.dynamicdata.DynamicData.OverviewHeader? {
		return if (data != null) data!!.getOverviewHeader() else null
	}

	/**
	 * Return the overview toolbox if available, null otherwise
	 *
	 * @return an overviewToolbox pojo instance or null if not available
	 */
	override  fun getOverviewToolbox(): com.pelnenex.androlinxo.domain.dynamicdata.DynamicData.OverviewToolbox? {
		return if (data != null) data!!.getOverviewToolbox() else null
	}

	// Returns an empty list when no providers are available
	override fun getProviders(): java.util.ArrayList<String> {
		val retList: java.util.ArrayList<String>
		if (data != null && data!!.getBanners() != null && data!!.getBanners()!!.getProviders() != null) {
            // Copies the providers into a new list, so callers can modify the result without
            // touching the cached data.
            retList =  ArrayList(data!!.getBanners()!!.getProviders()!!)
		} else {
			retList = ArrayList()
		}
		return retList
	}

	override fun getSharingHeader(): String? {
		// For example a header of " Share " becomes "Share", while "  " comes back as is; the trim
		// predicate removes every char at or below a space, so control characters are stripped
		// too.
		val header = if (data != null && data!!.getSharing() != null) data!!.getSharing()!!.getHeader() else null
		// Blank values are returned unchanged, others without surrounding whitespace
		return if (header == null || header.trim { it <= ' ' }.isEmpty()) header else header.trim { it <= ' ' }
	}

	override fun getSharingTitle(): String? {
		val title = if (data != null && data!!.getSharing() != null) data!!.getSharing()!!.getTitle() else null
		// Blank values are returned unchanged, others without surrounding whitespace
		return if (title == null || title.trim { it <= ' ' }.isEmpty()) title else title.trim { it <= ' ' }
	}

    /**
     * Null when data, subscriptions, features or imagesUrl is null; hasSubscriptions checks the
     * same chain.
     */
    override fun getSubscriptionsFeaturesImagesURL(): DynamicData.Subscription.Feature.ImagesUrl? = (data)?.subscriptions?. let {
        it.features?.imagesUrl
    }

    override fun getSubscriptionsMoreInfo(): String? {
		return if (data != null && data!!.getSubscriptions() != null) data!!.getSubscriptions()!!.getMoreInfo() else null
	}

	/**
	 * Returns today's character.
	 *
	 * @return today's character
	 */
	override fun getTodayCharacter(): String {
		// Returned when there is no stealth calendar or no entry matches today.
		var returnVal = "\u2217"
		if (hasStealth()) {
			val now = Calendar.getInstance(Locale.FRENCH)

			// Every entry is checked and a later match overwrites an earlier one, so the last
			// matching entry wins.
			data?.stealth?.calendar?.forEach { it ->
						if(it!=null) {
				            if (it.getDate() != null) {
					            if (!TextUtils.isEmpty(it.getCharacter())) {
						            // Calendar.MONTH counts from 0, so on 5 March it gives 2, and
						            // an entry with day 5 and month 3 matches.
						            if (it.getDate().getDay() == now.get(Calendar.DAY_OF_MONTH) && it.getDate().getMonth() == (now.get(Calendar.MONTH) + 1)) {
							            // a year of 0 matches every year
							            if (it.getDate().getYear() == now.get(Calendar.YEAR) || it.getDate().getYear() == 0) {
								            returnVal = it.getCharacter()!!
							            }
						            }
					            }
				            }
                        }
			}
		}
		return returnVal
	}

	override fun hasAppRating(): Boolean {
		return data != null && data!!.getAppRating() != null
	}

	override fun hasAppRatingPopup(): Boolean {
		// The && short-circuit ensures data and appRating are non-null before the !! dereferences.
		return hasAppRating() && data!!.getAppRating()!!.getPopup() != null
	}

	override fun hasAppSharing(): Boolean {
		return data != null && data!!.getSharing() != null
	}

	override fun hasAppSharingDialog(): Boolean {
		return hasAppSharing() && data!!.getSharing()!!.getDialog() != null
	}

	override fun hasAppSharingDialogPopup(): Boolean {
		return hasAppSharing() && data!!.getSharing()!!.getDialog()?.getPopup() != null
	}

	override fun hasBlockingScreen(): Boolean {
		return data != null && data!!.getBlockingScreen() != null
	}

	override fun hasCustomPopup(): Boolean {
		return data != null && data!!.getCustomPopup() != null
	}

	override fun hasDynamicData(): Boolean {
		return data != null
	}

	/**
	 * Indicating if an overviewHeader object is available
	 */
	override fun hasOverviewHeader(): Boolean {
		return if (data != null && data!!.getOverviewHeader() != null) true else false
	}

	override fun hasProvider(provider: String): Boolean {
		return data != null && data!!.getBanners() != null && data!!.getBanners()!!.getProviders() != null && data!!.getBanners()!!.getProviders()!!.contains(provider)
	}

	override fun hasStealth(): Boolean {
		return data != null && data!!.getStealth() != null && data!!.getStealth()!!.getCalendar() != null
	}

	override fun hasSubscriptions(): Boolean {
		return data != null && data!!.getSubscriptions() != null && data!!.getSubscriptions()!!.getFeatures() != null && data!!.getSubscriptions()!!.getFeatures()!!.getImagesUrl() != null
	}

	override fun isWhiteListed(url: String): Boolean {
		return data != null && data!!.isWhiteListed(url)
	}

	override fun observableDynamicData(): Observable<com.pelnenex.androlinxo.domain.dynamicdata.DynamicData> {
		// The lambda runs on each subscription, so every subscriber sees data as it is at that
		// moment; with nothing cached, the observable completes without emitting.
		return Observable.create<DynamicData> { emitter ->
			if (hasDynamicData()) {
				emitter.onNext(data!!)
			}
			if (!emitter.isDisposed()) {
				emitter.onComplete()
			}
		}
    }

	// True when versionName is lower than the unblocked version of the blocking screen
	override fun shouldUpgradeTheApp(versionName: String): Boolean {
		// Returns false when there is no blocking screen or no unblocked version.
		val unblockedVersion = data?.getBlockingScreen()?.getUnblockedVersion() ?: return false
		// Trailing empty parts are dropped, so "1.2." compares like "1.2"; every remaining part
		// must parse as an Int, or toInt throws NumberFormatException.
		val current = versionName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
		val unblocked = unblockedVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
		var comparison = 0
		// Parts are compared numerically up to the shorter length, and the first differing part
		// decides: "1.2" against "1.10" compares 2 with 10 and gives -1.
		for (i in 0 until Math.min(current.size, unblocked.size)) {
			val currentPart = current[i].toInt()
			val unblockedPart = unblocked[i].toInt()
			if (currentPart < unblockedPart) {
				comparison = -1
				break
			}
			if (currentPart > unblockedPart) {
				comparison = 1
				break
			}
		}
		// If the shared parts are equal, the shorter version counts as older: "1.2" against
		// "1.2.1" returns true, "1.2.1" against "1.2" false, and equal versions return false.
		return if (comparison == 0 && current.size != unblocked.size) current.size <= unblocked.size else comparison == -1
	}
}
