package app.demo.ui

import android.content.Intent
import android.view.View
import com.pelnenex.androlinxo.featurebase.ui.demo.SlideShowActivity

class DemoMenuClickListener(val host: FingerprintFragment, val option: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Option 0 unlocks; every other value opens the slideshow.
        when (option) {
            0 -> host.unlockActivity.onUnlock()
            else -> host.activity?.run {
                startActivity(Intent(this, SlideShowActivity::class.java))
            }
        }
    }
}
