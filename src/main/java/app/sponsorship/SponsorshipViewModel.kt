package app.sponsorship

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.build.Marker
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import app.social.model.DealType
import app.social.model.SocialReferralModel
import app.social.model.SocialSponsorModel
import app.social.model.SocialShareModel
import app.social.model.SocialToastModel
import app.social.model.SponsorSectionState
import app.social.model.SponsorToastType
import app.social.model.SponsorshipType
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import com.pelnenex.androlinxo.featurebase.managers.SocialManager
import com.pelnenex.gwt.rpc.client.dto.user.UserProfileInfo
import events.ErrorEvent
import events.SponsorCodeSuccessEvent
import inapp.InAppRepository
import org.greenrobot.eventbus.Subscribe
import user.UserRepository

class SponsorshipViewModel : ViewModel(), Injector {
    lateinit var socialManager: SocialManager
    lateinit var inAppRepository: InAppRepository
    lateinit var dynamicData: DynamicDataInterface
    lateinit var userRepository: UserRepository
    lateinit var buildConfigInterface: Marker
    var lastPosition: Int = 0

    val sponsorshipCache = MutableLiveData<Any?>()
    val sponsorshipStatus = MutableLiveData<Any?>()
    val userProfileSource = MutableLiveData<UserProfileInfo?>()
    val userProfileLiveData: LiveData<UserProfileInfo?> = Transformations.Code(userProfileSource) { null }
    val sponsorshipItem = MutableLiveData<SocialReferralModel?>()
    val pendingDeal = MutableLiveData<Any?>()
    val dealStatus = MutableLiveData<Any?>()
    val dealState = MutableLiveData<SocialShareModel?>()
    val sponsorHideBlock = MutableLiveData<SocialSponsorModel?>()
    val eventMessage = MutableLiveData<SocialToastModel?>()

    fun updateSponsorshipItem(numberOfPremiumMonths: Int) {
        buildConfigInterface // throws if not injected yet
        val userSession = userRepository
        val userProfileInfo = userSession.profileData.profile
        // A missing or negative sponsoredCount counts as 0. For example, -1 gives NONE, 1 gives
        // ONE and 5 gives SEVERAL.
        val count = if (userProfileInfo != null && userProfileInfo.sponsoredCount >= 0)
            userProfileInfo.sponsoredCount
        else
            0
        val dealType = when(count){
            0->SponsorshipType.NONE
            1->SponsorshipType.ONE
            else->SponsorshipType.SEVERAL
        }
        // A blank or whitespace-only code becomes "". Any other code is kept untrimmed.
        val code = if(userSession.sponsorCode.trim { it <= ' ' }.isEmpty()) "" else userSession.sponsorCode
        sponsorshipItem.value = SocialReferralModel(dealType,code, count, numberOfPremiumMonths)
    }

    fun updateHideBlock(position: Int) {
        // Stored so that onSponsorCodeSuccess can rebuild the block with the same position.
        lastPosition = position
        buildConfigInterface // throws if not injected yet
        val userSession = userRepository
        // The setting holds a number as a string. A positive value hides the block at the fixed
        // position 3, whatever the profile says. Missing, unparseable, zero or negative values
        // fall through to the profile check.
        val value = (userSession.gwtClientSettings.values["sponsorship.hide.block.long"]) as String?
        if (value != null) {
            val timeMillis = value.toLongOrNull();
            if (timeMillis != null) {
                if (timeMillis > 0) {
                        sponsorHideBlock.value = SocialSponsorModel(SponsorSectionState.HIDDEN, 3)
                    return
                }
            }
        }
        // A defined sponsor always uses position 2. Only a missing sponsor keeps the caller's
        // position.
        if (userSession.profileData.profile?.isSponsorUserDefined == true) {
            sponsorHideBlock.value = SocialSponsorModel(SponsorSectionState.HEADER_ONLY, 2)
        } else {
            sponsorHideBlock.value = SocialSponsorModel(SponsorSectionState.WITH_DESCRIPTION, position)
        }
    }

    fun updateDealState(premiumDays: Int){
        buildConfigInterface // throws if not injected yet
        var days : Int = premiumDays
        val dealInfo = userRepository.deal
        // A recurring deal with no end time forces 0 days. For example, premiumDays 30 with an
        // open-ended recurring deal gives ONE_SHOT with 0 days.
        days = if (dealInfo?.isRecurring == true && dealInfo.endTime == null) 0 else days
        val sharedState = if(days > 0) DealType.RECURRING else DealType.ONE_SHOT
        dealState.value = SocialShareModel(sharedState, days)
    }

    override fun inject(appComponent: AppComponent) {
        (appComponent as FeatureComponent).apply {

            inAppRepository = inAppRepositoryProvider.get()
            userRepository = userRepositoryProvider.get()
            dynamicData = dynamicDataProvider.get()
            buildConfigInterface = buildConfigProvider.get()
            socialManager = socialManagerProvider.get()


        }

    }


    /**
     * Setting value must happen on the main thread, so these events need to be delivered there.
     */
    @Subscribe
    fun onError(event: ErrorEvent) {
        eventMessage.value = SocialToastModel(SponsorToastType.ERROR)
    }

    @Subscribe
    fun onSponsorCodeSuccess(event: SponsorCodeSuccessEvent) {
        eventMessage.value = SocialToastModel(SponsorToastType.SUCCESS)
        // Recomputes the block with the last position now that a sponsor code was accepted.
        updateHideBlock(lastPosition)
    }
}
