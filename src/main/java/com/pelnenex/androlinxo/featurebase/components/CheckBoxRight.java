/*
 * A layout that puts a checkbox and a text label side by side, filled from XML attributes for
 * text, text size and checked state. Clicking anywhere on the layout toggles the checkbox. The
 * listener and the tag also go to the checkbox, so callers work with the inner button and not with
 * the layout.
 */
package com.pelnenex.androlinxo.featurebase.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.pelnenex.androlinxo.featurebase.R;

import app.binding.CheckBoxBinding;

import app.account.calc.MiscUtils;

public class CheckBoxRight extends RelativeLayout {
    public static final int DEFAULT_FLAGS = 0;
    public final CheckBoxBinding binding;

    public CheckBoxRight(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_FLAGS);

        // The attributes are read and the array is recycled before inflation. When an attribute is
        // missing, text is null, size is 0 and checked is false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxRight, DEFAULT_FLAGS, DEFAULT_FLAGS);
        String text = typedArray.getString(R.styleable.CheckBoxRight_checkboxrightText);
        int textSize = typedArray.getDimensionPixelSize(R.styleable.CheckBoxRight_checkboxrightTextSize, DEFAULT_FLAGS);
        boolean checked = typedArray.getBoolean(R.styleable.CheckBoxRight_checkboxrightChecked, false);
        typedArray.recycle();

        // The layout is inflated without being attached, then added once with addView.
        View view = ((LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.checkbox, this, false);
        addView(view);

        // Look up the child views of the inflated layout, failing on a missing one
        int id = R.id.cb;
        // id is set again before each lookup so the exception names the view that is missing. For
        // example, if the checkbox is found but the label is not, the message names the label's
        // id.
        AppCompatCheckBox checkBox = (AppCompatCheckBox) MiscUtils.findChildViewById(id, view);
        if (checkBox != null) {
            id = R.id.tv;
            TextView labelText = (TextView) MiscUtils.findChildViewById(id, view);
            if (labelText != null) {
                // binding must be assigned before the setters below, because each of them uses it.
                binding = new CheckBoxBinding(checkBox, labelText);

                setText(text);

                setTextSize(textSize);

                setChecked(checked);

                // A click on the whole layout toggles the checkbox, and through CompoundButton
                // this also fires any checked-change listener.
                MiscUtils.attachListener(v -> binding.checkBox.toggle(), this);
                return;
            }
        }
        // Reached only when one of the two child lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Sizes of 0 or less leave the label's layout size unchanged. A positive size is taken as
     * pixels, which matches getDimensionPixelSize in the constructor.
     */
    public void setTextSize(float textSize) {
        if (textSize > 0)
            binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Null leaves the label's text from the layout as it is.
     */
    public void setText(String text) {
        if (text != null)
            binding.labelText.setText(text);
    }

    public void setChecked(boolean checked) {
        binding.checkBox.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        binding.checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * The tag lives on the inner checkbox, so a listener given that button can read the same tag.
     */
    @Override
    public Object getTag() {
        return binding.checkBox.getTag();
    }

    @Override
    public void setTag(Object tag) {
        binding.checkBox.setTag(tag);
    }
}
