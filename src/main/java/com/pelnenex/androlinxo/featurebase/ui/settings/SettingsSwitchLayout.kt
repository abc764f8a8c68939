/*
 * Builds a settings row around a SwitchCompat whose layout, label text and parent background color
 * can be chosen in XML. The constructor reads the attributes before inflating, because
 * switch_layout decides which layout is inflated. It then styles the switch text with
 * TextStyle_MediumBody, loads that style's font family through FontLoader, and sets the
 * primarySystem color. All later access goes through getters that look views up by id, so any
 * layout given as switch_layout must contain switchCompat and switchRelativeLayout.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.RelativeLayout

import androidx.appcompat.widget.SwitchCompat

import com.pelnenex.androlinxo.featurebase.R

import app.network.FontLoader
import app.text.CommonUtils

class SettingsSwitchLayout : RelativeLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        var productText: String? = null
        var layoutId = R.layout.settings_switch_layout
        // As a color int, 0 is fully transparent, so without switch_background the switch parent
        // gets a transparent background.
        var background = DEFAULT_VALUE
        attrs?.let {
            val typedArray =
                context?.obtainStyledAttributes(attrs, R.styleable.SettingsSwitchLayout)
            typedArray?.let {
                productText = it.getString(R.styleable.SettingsSwitchLayout_switch_text)
                // The default layout id is passed as the fallback, so leaving out switch_layout
                // inflates settings_switch_layout.
                layoutId =
                    it.getResourceId(R.styleable.SettingsSwitchLayout_switch_layout, layoutId)
                background =
                    it.getColor(R.styleable.SettingsSwitchLayout_switch_background, DEFAULT_VALUE)
            }
            typedArray?.recycle()
        }

        // This attaches the chosen layout to this view. The switchView and switchParent getters
        // only find their views after this call.
        inflate(context, layoutId, this)

        switchView.apply {
            productText?.let {
                text = it
            }
            // This styles only the switch's own on/off text. The main label's font is read from
            // the same style below and set as the typeface by hand.
            setSwitchTextAppearance(context, R.style.TextStyle_MediumBody)

            // The style is read as a TextAppearance so its fontFamily resource id can be pulled
            // out. If the style has no fontFamily, the typeface stays unchanged.
            val textAppearance: TypedArray? = context?.obtainStyledAttributes(
                R.style.TextStyle_MediumBody,
                androidx.appcompat.R.styleable.TextAppearance
            )

            textAppearance?.let {
                if (it.hasValue(androidx.appcompat.R.styleable.TextAppearance_fontFamily)) {
                    val value = TypedValue()
                    if (it.getValue(
                            androidx.appcompat.R.styleable.TextAppearance_fontFamily,
                            value
                        )
                    ) {
                        // If FontLoader returns null, the switch keeps its current typeface.
                        FontLoader.loadFont(this.context, value.resourceId)?.let {
                            typeface = it
                        }
                    }
                }
                it.recycle()
            }
            // The label color is always set from primarySystem, whatever the style or layout
            // defines.
            setTextColor(CommonUtils.getColorCompat(R.color.primarySystem))
        }
        switchParent.setBackgroundColor(background)
    }

    /**
     * Both getters run findViewById on every access instead of caching, so they return null-backed
     * failures if called before inflation.
     */
    private val switchParent: RelativeLayout
        get() = findViewById(R.id.switchRelativeLayout)

    private val switchView: SwitchCompat
        get() = findViewById(R.id.switchCompat)

    /**
     * Only user clicks reach the listener, with isChecked already reflecting the toggled state.
     * setSwitchValue changes the state without calling it.
     */
    fun setOnClickSwitchListener(listener: (switchState: Boolean) -> Unit) {
        val switchCompat = switchView
        switchCompat.setOnClickListener { listener(switchCompat.isChecked) }
    }

    fun getSwitchValue(): Boolean =
        switchView.isChecked

    fun setSwitchValue(value: Boolean) {
        switchView.apply {
            isChecked = value
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
