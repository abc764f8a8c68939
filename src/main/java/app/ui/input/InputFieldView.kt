/*
 * An abstract input row built on ConstraintLayout. The init block inflates a layout, looks up each
 * child view by ID and wraps them in a CategoryFormBinding. Most property setters store the value
 * and then update the views through that binding right away. Focus changes, keyboard actions and
 * taps on the root are passed to optional callback lambdas. Text changes go to a MultiTextWatcher
 * that is given this view.
 */
package app.ui.input

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.layout.bindings.CategoryFormBinding
import compat.ColorResolver
import app.ui.input.type.CategoryInputType
import app.ui.input.type.InputTextType
import app.ui.input.type.InputType
import app.ui.input.type.InputValueType
import app.ui.input.type.KeyboardConfiguration
import app.ui.input.type.KeyboardConfigurations
import app.ui.listeners.MultiTextWatcher
import com.pelnenex.androlinxo.platypus3000.R
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView

abstract class InputFieldView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Assigned once, at the end of init. The setters below write through it, so none of them may
     * run before init finishes.
     */
    var binding: CategoryFormBinding

    /**
     * Created before init runs, because property initializers run in declaration order and init
     * attaches it to the edit text. givenText removes and re-adds this same instance.
     */
    private val textWatcher = MultiTextWatcher(this, 6)

    /**
     * Like every property here with a custom setter, the initial value is stored straight into the
     * field without calling the setter, so the views keep their layout defaults until a value is
     * assigned.
     */
    open var title: String? = null
        set(value) {
            field = value
            binding.amountView.text = value
        }

    open var type: InputType = InputTextType()
        set(value) {
            field = value
            // An InputTextType shows the editable field and hides the title view. An
            // InputValueType does the reverse and shows its value as read-only text.
            when (value) {
                is InputTextType -> {
                    binding.editText.visibility = View.VISIBLE
                    binding.titleView.visibility = View.GONE

                    binding.editText.hint = value.hint
                    binding.editText.setText(value.text)

                    // A null allCaps counts as off. The AllCaps filter is added after the filters
                    // already on the field, so filters set elsewhere stay in effect.
                    if (value.allCaps == true) {
                        val filters: Array<out InputFilter> = binding.editText.filters
                        val list: ArrayList<InputFilter> = ArrayList<InputFilter>()
                        list.addAll(filters)
                        list.add(InputFilter.AllCaps())
                        binding.editText.setFilters(list.toTypedArray())
                    }
                }
                is InputValueType -> {
                    binding.editText.visibility = View.GONE
                    binding.titleView.visibility = View.VISIBLE

                    binding.titleView.text = value.value
                }
            }

        }

    open var categoryInputs: CategoryInputType? = null
        set(value) {
            field = value
            // Null hides the category view. A non-null value shows it with the image, colour and
            // disabled state taken from the value.
            value?.run {
                binding.categoryView
                    .apply {
                        visibility = View.VISIBLE
                        image = this@run.image
                        color = this@run.color
                        setDisabled(this@run.disabled)
                    }
            } ?: run {
                binding.categoryView.visibility = View.GONE
            }
        }

    open var iconInputs: Drawable? = null
        set(value) {
            field = value
            value?.run {
                // The tint is set on the Drawable that was passed in, so the caller's object
                // itself is changed, not a copy.
                colorFilter = PorterDuffColorFilter(
                    ColorResolver.getColor(context, R.color.secondarySystem),
                    PorterDuff.Mode.SRC_ATOP
                )

                binding.iconView.apply {
                    visibility = View.VISIBLE
                    setImageDrawable(this@run)
                }
            } ?: run {
                binding.iconView.visibility = View.GONE
            }
        }

    open var imeOptions: Int = 0
        set(value) {
            field = value
            // A new action listener replaces the previous one each time this is set.
            // The keyboard's action hands the typed text to onSubmit.
            binding.editText.setOnEditorActionListener { _, _, _ ->
                onSubmit?.invoke(binding.editText.text.toString())
                // Returning false means the action is not consumed, so the EditText's own handling
                // of the action still runs.
                false
            }
            binding.editText.imeOptions = value
        }

    open var keyboardConfiguration: KeyboardConfiguration = KeyboardConfigurations.Default
        set(value) {
            field = value
            // Text class, visible-password variation, no suggestions
            binding.editText.inputType = 524433
        }

    open var numberOfLines: Int = DEFAULT_STATE
        set(value) {
            field = value
            // Zero or a negative number means no limit. For example, 3 limits the field to 3
            // lines, while 0 sets maxLines to Integer.MAX_VALUE.
            if (numberOfLines > DEFAULT_STATE) {
                binding.editText.maxLines = value
            } else {
                binding.editText.maxLines = Integer.MAX_VALUE
            }
        }

    private var highlighted: Boolean = false

    open var errorMessage: String? = null
        set(value) {
            field = value
            // Any non-null message, even an empty one, switches to the error style: the subtitle
            // shows it, and the divider, text and hint turn primaryNegative. Null hides and clears
            // the subtitle and puts back the normal colours.
            value?.let {
                binding.subtitleView.apply {
                    visibility = View.VISIBLE
                    text = value
                }
                binding.divider.setBackgroundColor(
                    ColorResolver.getColor(
                        context,
                        R.color.primaryNegative
                    )
                )
                binding.editText.setTextColor(ColorResolver.getColor(context, R.color.primaryNegative))
                binding.editText.setHintTextColor(ColorResolver.getColor(context, R.color.primaryNegative))
            } ?: run {
                binding.subtitleView.apply {
                    visibility = View.GONE
                    text = ""
                }
                binding.divider.setBackgroundColor(
                    ColorResolver.getColor(
                        context,
                        R.color.tertiaryBordersSystem
                    )
                )
                binding.editText.setTextColor(ColorResolver.getColor(context, R.color.primarySystem))
                binding.editText.setHintTextColor(ColorResolver.getColor(context, R.color.secondarySystem))
            }
        }

    open var displayBottomSeparator: Boolean = true
        set(value) {
            field = value
            // Only the visibility changes here. errorMessage still recolours the divider while it
            // is hidden.
            binding.divider.visibility = if (value) View.VISIBLE else View.GONE
        }

    open var regularExpression: String? = null

    /**
     * Returns true when no pattern is set. Otherwise the whole current text must match: for
     * example, \d+ accepts 123 but not 12a. The pattern is compiled on every call, and an invalid
     * pattern throws PatternSyntaxException.
     */
    fun matchesRegex(): Boolean {
        return regularExpression
            ?.let { Regex(it).matches(text) }
            ?: true
    }

    open var onTextUpdated: ((String) -> Unit)? = null

    /**
     * Called by the focus listener set in init with the EditText's new focus state. Nothing is
     * called while this is null.
     */
    open var onFocusChanged: ((Boolean) -> Unit)? = null

    open var onSubmit: ((String) -> Unit)? = null

    /**
     * Called by the click listener that init sets on the root layout.
     */
    open var onTap: (() -> Unit)? = null

    open var beforeTextChanged: ((CharSequence) -> Unit)? = null

    /** An edit is in progress: beforeTextChanged was forwarded and afterTextChanged has not run yet (MultiTextWatcher). */
    var accountName: Boolean = false

    open var afterTextChanged: ((Editable) -> Unit)? = null

    /**
     * The watcher is removed around setText, so text set here does not reach the watcher's
     * handlers, while typed text still does. Null empties the field.
     */
    open var givenText: String? = null
        set(value) {
            field = value
            binding.editText.removeTextChangedListener(textWatcher)
            binding.editText.setText(value)
            binding.editText.addTextChangedListener(textWatcher)
        }

    /**
     * Read fresh from the EditText each time, so it shows typed text even if givenText was never
     * set.
     */
    open val text: String
        get() = binding.editText.text.toString()

    /**
     * The setter collapses the selection to a cursor at value. value must lie within the text
     * length, or setSelection throws IndexOutOfBoundsException.
     */
    open var cursorPosition: Int
        get() = binding.editText.selectionStart
        set(value) {
            binding.editText.setSelection(value)
        }

    /**
     * Works on the inner EditText's focus, not on this layout's.
     */
    open var hasFocus: Boolean
        get() = binding.editText.hasFocus()
        set(value) {
            if (value) {
                binding.editText.requestFocus()
            } else {
                binding.editText.clearFocus()
            }
        }

    init {
        // Inflated without attaching and then added, so the layout's root becomes a child of this
        // view.
        val inflatedView: View = LayoutInflater.from(context).inflate(R.layout.input_default_layout, this, false)
        addView(inflatedView)

        var viewId = R.id.bottomSeparator
        // Each lookup throws NullPointerException naming the missing ID, so a layout that lacks
        // any of these views fails during construction, not at first use.
        val bottomSeparator = inflatedView.findViewById<View>(viewId) ?: throw NullPointerException(
            "Missing required view with ID: " + inflatedView.getResources().getResourceName(viewId)
        )
        // Assumes the layout root is a ConstraintLayout and throws ClassCastException otherwise.
        val rootLayout = inflatedView as ConstraintLayout
        viewId = R.id.contentEditText
        val contentEditText = inflatedView.findViewById<EditText>(viewId) ?: throw NullPointerException(
            "Missing required view with ID: " + inflatedView.getResources().getResourceName(viewId)
        )
        viewId = R.id.contentTextView
        val contentTextView = inflatedView.findViewById<TextView>(viewId) ?: throw NullPointerException(
            "Missing required view with ID: " + inflatedView.getResources().getResourceName(viewId)
        )
        viewId = R.id.detailCategoryView
        val categoryView = inflatedView.findViewById<CategoryView>(viewId) ?: throw NullPointerException(
            "Missing required view with ID: " + inflatedView.getResources().getResourceName(viewId)
        )
        viewId = R.id.detailIconActionImageView
        val iconActionImageView = inflatedView.findViewById<ImageView>(viewId) ?: throw NullPointerException(
            "Missing required view with ID: " + inflatedView.getResources().getResourceName(viewId)
        )
        viewId = R.id.errorMessageTextView
        val errorMessageTextView = inflatedView.findViewById<TextView>(viewId) ?: throw NullPointerException(
            "Missing required view with ID: " + inflatedView.getResources().getResourceName(viewId)
        )
        viewId = R.id.headerTextView
        val headerTextView = inflatedView.findViewById<TextView>(viewId) ?: throw NullPointerException(
            "Missing required view with ID: " + inflatedView.getResources().getResourceName(viewId)
        )
        viewId = R.id.middleLineConstraintLayout
        // Only checked for presence. It is not passed to the binding.
        inflatedView.findViewById<ConstraintLayout>(viewId) ?: throw NullPointerException(
            "Missing required view with ID: " + inflatedView.getResources().getResourceName(viewId)
        )
        // The arguments are positional, so their order decides which view each binding property
        // refers to.
        binding = CategoryFormBinding(
            rootLayout, bottomSeparator, contentEditText, contentTextView, categoryView, iconActionImageView,
            errorMessageTextView, headerTextView
        )

        // The focus and click listeners look up their callback when the event happens, so
        // callbacks can be assigned after construction.
        binding.editText.addTextChangedListener(textWatcher)
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            onFocusChanged?.invoke(hasFocus)
        }
        binding.rootLayout.setOnClickListener { onTap?.invoke() }
    }
}
