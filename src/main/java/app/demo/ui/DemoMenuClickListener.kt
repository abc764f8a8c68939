package app.demo.ui

import android.content.Intent
import android.view.View
import com.pelnenex.androlinxo.featurebase.ui.demo.SlideShowActivity

class DemoMenuClickListener(val host: FingerprintFragment, val option: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Option 0 switches to the PIN fragment; every other value opens the slideshow.
        when (option) {
            0 -> host.unlockActivity.switchFragment()
            else -> host.activity?.run {
                startActivity(Intent(this, SlideShowActivity::class.java))
            }
        }
    }
}
