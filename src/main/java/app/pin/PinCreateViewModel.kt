/*
 * Holds the PIN being typed as a LiveData of PinCodeBuffer that the fragment observes, building a
 * new buffer on each key press in updatePin. It also holds the repository set in inject, which the
 * fragment casts to PinManager to store the finished PIN and toggle biometricEnabled.
 */
package app.pin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.injection.AppComponent
import app.injection.Injector
import app.analytics.PinRepositoryInterface
import com.pelnenex.androlinxo.featurebase.R
import app.text.CommonUtils

class PinCreateViewModel : ViewModel(), Injector {
    lateinit var pinRepository: PinRepositoryInterface

    val progressBarVisible: Boolean
        get() = true

    val defaultValue: String
        get() = ""

    val pinState = MutableLiveData<PinCodeBuffer>()

    /**
     * The back key drops the last character, and lengths 0 or 1 give an empty buffer. At length 4
     * any other key re-posts the same value, so "1234" plus "5" stays "1234" while "123" plus "4"
     * becomes "1234".
     */
    fun updatePin(currentValue: String, newChar: String) {
        if (newChar == CommonUtils.getStringRes(R.string.keyboard_back)) {
            if (currentValue.length <= 1) {
                pinState.value = PinCodeBuffer("")
            } else {
                pinState.value = PinCodeBuffer(currentValue.substring(0, currentValue.length - 1))
            }
        } else if (currentValue.length == 4) {
            pinState.value = PinCodeBuffer(currentValue)
        } else {
            pinState.value = PinCodeBuffer("$currentValue$newChar")
        }
    }

    /**
     * A null component leaves pinRepository uninitialized, and the first read of it will throw.
     */
    override fun inject(appComponent: AppComponent?) {
        appComponent?.let {
            pinRepository = it.pinRepositoryProvider.get() as PinRepositoryInterface
        }
    }
}
