/*
 * Turns user session data into LiveData models for the sponsorship screen: the referral summary,
 * how the sponsor section is shown, the share-premium state and toast messages. inject must run
 * first, because every update method reads lateinit dependencies that throw until it is called.
 * Setting userProfileSource starts a server request through switchMap. The two EventBus handlers
 * post a toast result, and on success they redraw the sponsor section with the position saved by
 * the last updateHideBlock call.
 */
package app.sponsorship

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.resource.CallLiveData
import com.pelnenex.data.shared.client.subscriptions.Platform
import com.pelnenex.gwt.rpc.client.user.GetOffersAction
import androidx.lifecycle.ViewModel
import app.build.Marker
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.social.model.SharePremiumState
import app.social.model.SocialReferralModel
import app.social.model.SocialSponsorModel
import app.social.model.SocialShareModel
import app.social.model.SocialToastModel
import app.social.model.SponsorSectionState
import app.social.model.SponsorCodeResult
import app.social.model.SponsorshipType
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import com.pelnenex.androlinxo.featurebase.managers.SocialManager
import com.pelnenex.gwt.rpc.client.dto.user.UserProfileInfo
import app.user.settings.UserSession
import events.SponsorErrorEvent
import events.SponsorUpdatedEvent
import billing.ServiceHolder
import org.greenrobot.eventbus.Subscribe
import user.UserRepository

class SponsorshipViewModel : ViewModel(), Injector {
    lateinit var socialManager: SocialManager
    lateinit var inAppRepository: ServiceHolder
    lateinit var dynamicData: DynamicDataInterface
    lateinit var userRepository: UserRepository
    lateinit var buildConfigInterface: Marker
    /**
     * This is the position most recently passed to updateHideBlock, and a sponsor-update event
     * replays it.
     */
    var lastPosition: Int = 0

    val sponsorshipCache = MutableLiveData<Any?>()
    val sponsorshipStatus = MutableLiveData<Any?>()
    /** Set to ask the app's server for the offers (the share and sponsorship bonuses). */
    val userProfileSource = MutableLiveData<Boolean?>()
    /**
     * Any non-null value starts a new request, including false, because only null is checked.
     * Setting null gives a null source, so no request is made.
     */
    val userProfileLiveData: LiveData<Any> = userProfileSource.switchMap { enabled ->
        if (enabled != null) CallLiveData(inAppRepository.api.api.send(GetOffersAction(Platform.android))) else null
    }
    val sponsorshipItem = MutableLiveData<SocialReferralModel?>()
    val pendingDeal = MutableLiveData<Any?>()
    val dealStatus = MutableLiveData<Any?>()
    val dealState = MutableLiveData<SocialShareModel?>()
    val sponsorHideBlock = MutableLiveData<SocialSponsorModel?>()
    val eventMessage = MutableLiveData<SocialToastModel?>()

    fun updateSponsorshipItem(numberOfPremiumMonths: Int) {
        buildConfigInterface // throws if not injected yet
        val userSession = userRepository
        val userProfileInfo = userSession.userProfile
        // A missing or negative sponsoredCount counts as 0. For example, -1 gives NULL_REFERRALS, 1 gives
        // SINGULAR and 5 gives PLURAL.
        val count = if (userProfileInfo != null && userProfileInfo.sponsoredCount >= 0)
            userProfileInfo.sponsoredCount
        else
            0
        val dealType = when(count){
            0->SponsorshipType.NULL_REFERRALS
            1->SponsorshipType.SINGULAR
            else->SponsorshipType.PLURAL
        }
        // A code that is blank after trimming spaces and control characters becomes an empty
        // string. Any other code is kept untrimmed, so "  AB " stays "  AB ".
        val code = if(userSession.sponsorCode.trim { it <= ' ' }.isEmpty()) "" else userSession.sponsorCode
        sponsorshipItem.value = SocialReferralModel(dealType,code, count, numberOfPremiumMonths)
    }

    fun updateHideBlock(position: Int) {
        // The position is stored before the injection check, so a later success event can replay
        // it even if this call throws.
        lastPosition = position
        buildConfigInterface // throws if not injected yet
        val userSession = userRepository
        // The cast requires the injected repository to be a UserSession; otherwise it throws
        // ClassCastException.
        val value = (userSession as UserSession).properties.getProperty("sponsorship.hide.block.long")
        if (value != null) {
            // Only a positive number hides the section, with the fixed value 3. For example,
            // "1700" hides it, while a missing value, "0", "-5" or "abc" falls through to the
            // profile check.
            val timeMillis = value.toLongOrNull();
            if (timeMillis != null) {
                if (timeMillis > 0) {
                        sponsorHideBlock.value = SocialSponsorModel(SponsorSectionState.HIDDEN, 3)
                    return
                }
            }
        }
        // Only an explicit true gives the header-only state, with the fixed value 2. A null
        // profile or false shows the description with the caller's position.
        if (userSession.userProfile?.isSponsorUserDefined == true) {
            sponsorHideBlock.value = SocialSponsorModel(SponsorSectionState.HEADER_ONLY, 2)
        } else {
            sponsorHideBlock.value = SocialSponsorModel(SponsorSectionState.WITH_DESCRIPTION, position)
        }
    }

    fun updateDealState(premiumDays: Int){
        buildConfigInterface // throws if not injected yet
        var days : Int = premiumDays
        val dealInfo = userRepository.deal
        // A recurring deal with no end time forces 0 days. For example, 30 days with such a deal
        // gives EMPTY and 0, while 30 days without it gives DAYS and 30. Any other value of 0 or
        // less gives EMPTY, and the count is passed on unchanged.
        days = if (dealInfo?.isRecurring == true && dealInfo.endTime == null) 0 else days
        val sharedState = if(days > 0) SharePremiumState.DAYS else SharePremiumState.EMPTY
        dealState.value = SocialShareModel(sharedState, days)
    }

    /**
     * Fills every lateinit dependency from the component's providers. The cast throws if the
     * component is not a FeatureComponent.
     */
    override fun inject(appComponent: AppComponent) {
        (appComponent as FeatureComponent).apply {

            inAppRepository = inAppRepositoryProvider.get() as ServiceHolder
            userRepository = userRepositoryProvider.get()
            dynamicData = dynamicDataProvider.get() as DynamicDataInterface
            buildConfigInterface = buildConfigProvider.get() as Marker
            socialManager = socialManagerProvider.get() as SocialManager


        }

    }


    /**
     * This sets a value directly, and LiveData.setValue requires the main thread, so the event
     * must be delivered there.
     */
    @Subscribe
    fun onError(event: SponsorErrorEvent) {
        eventMessage.value = SocialToastModel(SponsorCodeResult.ERROR)
    }

    @Subscribe
    fun onSponsorCodeSuccess(event: SponsorUpdatedEvent) {
        eventMessage.value = SocialToastModel(SponsorCodeResult.SUCCESS)
        // The sponsor state has just changed, so the section is rebuilt with the last known
        // position.
        updateHideBlock(lastPosition)
    }
}
