/*
 * Builds SlideShowAdapter on a bare FragmentActivity and shows its first and last pages in the
 * content view. It checks their titles against the slide_titles array and checks that the close
 * button appears only on the last page.
 */
package slideshow

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pelnenex.androlinxo.featurebase.AppContext
import com.pelnenex.androlinxo.featurebase.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View

@RunWith(RobolectricTestRunner::class)
class SlideShowAdapterTest {

    @Test
    fun eachSlideIsAPageAndOnlyTheLastOneClosesTheTour() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // What the application does first thing in onCreate.
        AppContext.init(activity.application)
        val adapter = SlideShowAdapter(activity.supportFragmentManager)
        val titles = activity.resources.getStringArray(R.array.slide_titles)
        // The adapter has one page per entry of slide_titles.
        assertEquals(titles.size, adapter.count)

        // commitNow adds the page to android.R.id.content at once, so its view exists when
        // returned.
        fun show(position: Int): View {
            val page = adapter.getItem(position)
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
            return page.requireView()
        }

        val first = show(0)
        assertEquals(titles[0], first.findViewById<TextView>(R.id.slide_title).text.toString())
        assertEquals(View.GONE, first.findViewById<View>(R.id.slide_close_button).visibility)

        val last = show(adapter.count - 1)
        assertEquals(titles.last(), last.findViewById<TextView>(R.id.slide_title).text.toString())
        val close = last.findViewById<View>(R.id.slide_close_button)
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        // Closing sets result 6010 on the activity and finishes it.
        assertEquals(6010, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
