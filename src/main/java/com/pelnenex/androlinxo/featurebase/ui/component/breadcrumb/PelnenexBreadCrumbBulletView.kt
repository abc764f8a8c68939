/*
 * Draws a row of bullets, one per entry, that can show typed characters and mark progress by
 * tinting. Callers first set the count, sizes, colors and the withUnderscore, marginless and
 * showValues flags, then call buildBullets, because the layout-parameter getters read those fields
 * only while the children are created. After that, selectBullet or selectBulletAt restyle every
 * bullet from one position, setPin and setBulletText fill the text views, and getCurrentValue
 * reads them back. Every access method walks the child tree by fixed child indexes, so it depends
 * on the shape buildBullets produced with the same flags.
 */
package com.pelnenex.androlinxo.featurebase.ui.component.breadcrumb

import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import compat.ColorResolver
import app.dialog.ResourceProvider
import app.text.CommonUtils
import app.injection.FeatureComponent
import app.launch.AppUtils
import com.pelnenex.androlinxo.featurebase.R

/**
 * Each child i is a FrameLayout holding a RelativeLayout with the bullet ImageView, at index 0,
 * and, when showValues is set, a TextView at index 1. With withUnderscore that FrameLayout is
 * wrapped in a vertical LinearLayout whose index 1 is the underscore View.
 */
class PelnenexBreadCrumbBulletView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val viewContext: Context? = context

    lateinit var res: ResourceProvider

    /**
     * Sets how many items buildBullets creates and every loop walks. It stays 0 until
     * setNumberOfBullets runs, and at 0 nothing is built.
     */
    private var itemCount = 0
    private var bulletSize = 0
    private var bulletMargin = 0
    private var underscoreThickness = 0
    /**
     * Not read from dimensions in init, so it stays 0 unless setBulletUnderscoreWidthInDP runs
     * before buildBullets, which leaves the underscore zero pixels wide.
     */
    private var underscoreWidth = 0

    var withUnderscore = false
    var marginless = false
    var showValues = false

    /**
     * These hold color resource ids, not color values. They are resolved through ColorResolver on
     * each setBulletState call, so a setter takes effect at the next restyle.
     */
    private var colorCurrentBullet = R.color.secondarySystem
    private var colorSelectedBullets = R.color.secondarySystem
    private var colorUnselectedBullets = R.color.secondarySystem
    private val colorUnderscore = R.color.tertiarySystem
    private var colorTextualBullet = R.color.primarySystem

    init {
        // The resource provider must be assigned before the dimension lookup below, which reads
        // through it.
        res = (AppUtils.getAppComponent() as FeatureComponent).resourceProvider.get() as ResourceProvider

        getDimensionInPixelSize()
    }

    private fun getDimensionInPixelSize(){
        // toInt truncates each dimension to whole pixels. The dp setters can later overwrite
        // bulletSize and bulletMargin.
        bulletSize = res.getDimension(R.dimen.transfer_breadcrumb_default_bullet_size).toInt()
        bulletMargin = res.getDimension(R.dimen.transfer_breadcrumb_default_bullet_margin).toInt()
        underscoreThickness = res.getDimension(R.dimen.transfer_breadcrumb_underscore_thickness).toInt()
    }

    /**
     * Each read builds a fresh params object, so every child gets its own instance with the field
     * values of that moment.
     */
    private val bulletContainerLayoutParams: RelativeLayout.LayoutParams
        get() = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)

    private val bulletLayoutParams: ViewGroup.LayoutParams
        get() {
            val params = RelativeLayout.LayoutParams(bulletSize, bulletSize).apply { addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)}

            // Margins go on the left, top and right only; the bottom stays 0.
            if (!marginless) {
                params.setMargins(bulletMargin, bulletMargin, bulletMargin, 0)
            }

            return params
        }

    private val itemsContainerLayoutParams: LinearLayout.LayoutParams
        get() {
            val params: LinearLayout.LayoutParams
            // Inside the vertical wrapper the frame gets height 0 with weight 1, so it fills
            // whatever height the fixed-thickness underscore leaves.
            if (withUnderscore) {
                params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
                params.gravity = Gravity.CENTER
            } else {
                params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            }

            return params
        }

    private val underscoreLayoutParams: LinearLayout.LayoutParams
        get() {
            val params = LinearLayout.LayoutParams(underscoreWidth, underscoreThickness).apply { gravity = Gravity.CENTER_HORIZONTAL }
            return params
        }

    private val valueLayoutParams: LinearLayout.LayoutParams
        get() {
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT).apply { gravity = Gravity.CENTER }
            return params
        }

    fun setPin(currentPin: String) {
        // Example: with four bullets and "12", bullets 0 and 1 show '1' and '2' and bullets 2 and
        // 3 are cleared, so a shorter pin erases stale characters.
        for (i in 0 until itemCount) {
            if (currentPin.length > i) {
                setBulletText(i, currentPin[i])
            } else {
                setBulletText(i, null)
            }
        }
    }

    fun setBulletState(position: Int, displayedAsHighlight: Boolean, selectedBullet: Boolean, shouldAnimate: Boolean) {
        val currentBullet: ImageView
        if (withUnderscore) {
            val currentItem = getChildAt(position) as LinearLayout
            currentBullet = getBulletImage(position, currentItem)
            // The underscore is repainted with colorUnderscore on every call, whatever state the
            // bullet gets.
            currentItem.getChildAt(1).setBackgroundColor(ColorResolver.getColor(res.context ,colorUnderscore))
        } else {
            currentBullet = getBulletImage(position, null)
        }

        val currentBulletDrawableId: Int
        val currentBulletColorHexa: Int
        // Highlight takes precedence over selected: a bullet flagged both is drawn filled in
        // colorSelectedBullets.
        if (displayedAsHighlight) {
            currentBulletDrawableId = R.drawable.bullet_white
            currentBulletColorHexa = ColorResolver.getColor(res.context, colorSelectedBullets)
        } else if (selectedBullet) {
            currentBulletDrawableId = R.drawable.bullet_transparent_with_border
            currentBulletColorHexa = ColorResolver.getColor(res.context, colorCurrentBullet)
        } else {
            currentBulletDrawableId = R.drawable.bullet_transparent_with_border
            currentBulletColorHexa = ColorResolver.getColor(res.context, colorUnselectedBullets)
        }
        currentBullet.setImageResource(currentBulletDrawableId)
        // SRC_ATOP tints only the drawable's opaque pixels, so the border drawable keeps its
        // transparent center.
        currentBullet.setColorFilter(currentBulletColorHexa, PorterDuff.Mode.SRC_ATOP)

        if (shouldAnimate && viewContext != null) {
            currentBullet.startAnimation(AnimationUtils.loadAnimation(viewContext, R.anim.bouncing))
        }
    }

    fun buildBullets() {
        for (i in 0 until itemCount) {
            if (viewContext == null) continue

            val itemContainer = FrameLayout(viewContext).apply { layoutParams = itemsContainerLayoutParams }

            val container = RelativeLayout(viewContext).apply { layoutParams = bulletContainerLayoutParams }
            val bulletView = ImageView(viewContext).apply {
                layoutParams = bulletLayoutParams
                id = i
            }
            container.addView(bulletView)
            // Index 0 holds the bullet container. The text view, if any, goes to index 1, the slot
            // every reader later casts.
            itemContainer.addView(container, 0)

            if (showValues) {
                val valueView = TextView(viewContext).apply {
                    layoutParams = valueLayoutParams
                    id = i * 2
                    // The text size is a fixed 30sp, independent of bulletSize.
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
                    gravity = Gravity.CENTER
                }
                itemContainer.addView(valueView, 1)
            }

            if (withUnderscore) {
                val parentContainer = LinearLayout(viewContext).apply {
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    orientation = LinearLayout.VERTICAL
                }

                // The underscore takes underscoreWidth and underscoreThickness as they are at
                // build time.
                val underscore = View(viewContext).apply { layoutParams = underscoreLayoutParams }
                parentContainer.addView(itemContainer)
                parentContainer.addView(underscore)
                addView(parentContainer)
            } else {
                addView(itemContainer)
            }
        }
    }

    fun showBullets() {
        // Without showValues the items have no text view at index 1, so this method and the other
        // text methods return before any cast.
        if (!showValues) return

        for (i in 0 until itemCount) {
            var currentValue: View
            var currentBullet: ImageView
            if (withUnderscore) {
                val parentLayout = getChildAt(i) as LinearLayout
                val childLayout = (parentLayout.getChildAt(0) as FrameLayout)
                currentValue = childLayout.getChildAt(1) as TextView
                currentBullet = getBulletImage(i, parentLayout)
            } else {
                val childLayout = getChildAt(i) as FrameLayout
                currentValue = childLayout.getChildAt(1) as TextView
                currentBullet = getBulletImage(i, null)
            }

            // Hides the characters and shows the bullets again for every item.
            currentValue.visibility = View.GONE
            currentBullet.visibility = View.VISIBLE
        }
    }

    fun selectBullet(position: Int) {
        for (i in 0 until itemCount) {
            // Example with four bullets and position 1: bullets 0 and 1 are highlighted, and
            // bullet 1 bounces. Bullet 2 gets the border in colorCurrentBullet, and bullet 3 the
            // border in colorUnselectedBullets. Position -1 highlights none and marks bullet 0.
            val displayedAsHighlight = i <= position
            val selectedBullet = i == position + 1
            val shouldAnimate = position == i

            setBulletState(i, displayedAsHighlight, selectedBullet, shouldAnimate)
        }
    }

    fun setBulletText(position: Int, character: Char?) {
        if (!showValues) return

        val view: TextView
        if (withUnderscore) {
            val parentLayout = getChildAt(position) as LinearLayout
            val childLayout = (parentLayout.getChildAt(0) as FrameLayout)
            view = childLayout.getChildAt(1) as TextView
            parentLayout.getChildAt(1).setBackgroundColor(ColorResolver.getColor(res.context, colorUnderscore))
        } else {
            view = (getChildAt(position) as FrameLayout)
                    .getChildAt(1) as TextView
        }

        // A null character clears the text. The text color is set only when a character is
        // written.
        if (character == null || TextUtils.isEmpty(character.toString())) {
            view.text = ""
        } else {
            view.text = character.toString()
            view.setTextColor(ColorResolver.getColor(res.context,colorTextualBullet))
        }
    }

    fun getBulletImage(position: Int, parentItem: LinearLayout?): ImageView {
        // parentItem acts only as a flag here; the item layout is fetched again by position in
        // both branches.
        if (withUnderscore && parentItem != null) {
            val container = getChildAt(position) as LinearLayout
            val intermediateLayout = container.getChildAt(0) as FrameLayout

            val bulletContainer = intermediateLayout.getChildAt(0) as RelativeLayout
            return bulletContainer.getChildAt(0) as ImageView
        } else {
            val container = getChildAt(position) as FrameLayout
            val bulletContainer = container.getChildAt(0) as RelativeLayout
            return bulletContainer.getChildAt(0) as ImageView
        }
    }

    /**
     * Applies the same progression as selectBullet: bullets up to position are completed, the next
     * one is selected, and the one at position animates.
     */
    fun selectBulletAt(position: Int) {
        for (i in 0 until itemCount) {
            val completed = i <= position
            val selected = i == position + 1
            val justCompleted = i == position

            setBulletState(i, completed, selected, justCompleted)
        }
    }

    fun getCurrentValue(): String? {
        // Returns null rather than an empty string when the items have no text views.
        if (!showValues) return null

        val currentTransferValue = StringBuilder()
        var enterText: TextView? = null
        for (i in 0 until itemCount) {
            if (withUnderscore) {
                val parentLayout = getChildAt(i) as LinearLayout
                val childLayout = (parentLayout.getChildAt(0) as FrameLayout)
                enterText = childLayout.getChildAt(1) as TextView
            } else {
                val childLayout = getChildAt(i) as FrameLayout
                enterText = childLayout.getChildAt(1) as TextView
            }

            // Empty entries are skipped, so texts "1", "", "3" give "13". With nothing entered the
            // result is "".
            if (!TextUtils.isEmpty(enterText?.text)) {
                currentTransferValue.append(enterText?.text)
            }
        }

        return currentTransferValue.toString()
    }

    fun setBulletMarginInDP(margin: Int) {
        // Only bullets created by a later buildBullets pick up the new margin, since params are
        // made at build time.
        bulletMargin = CommonUtils.dpToPx(margin)
    }

    fun setBulletSizeInDP(size: Int) {
        // Like the margin, the new size reaches only bullets built after this call.
        bulletSize = CommonUtils.dpToPx(size)
    }

    fun setBulletUnderscoreTopMarginInDP(margin: Int) {
        // The converted value is not stored.
        CommonUtils.dpToPx(margin)
    }

    fun setBulletUnderscoreWidthInDP(width: Int) {
        // Must run before buildBullets to give the underscore any width.
        underscoreWidth = CommonUtils.dpToPx(width)
    }

    fun setColorCurrentBullet(idResColor: Int) {
        colorCurrentBullet = idResColor
    }

    fun setColorSelectedBullets(idResColor: Int) {
        colorSelectedBullets = idResColor
    }

    fun setColorTextualBullet(idResColor: Int) {
        colorTextualBullet = idResColor
    }

    fun setColorUnselectedBullets(idResColor: Int) {
        colorUnselectedBullets = idResColor
    }

    fun setNumberOfBullets(number: Int) {
        // Must run before buildBullets. A count larger than the built children makes the loops ask
        // for children past the end.
        itemCount = number
    }
}
