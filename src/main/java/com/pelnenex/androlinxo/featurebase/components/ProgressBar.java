/*
 * Adds no behaviour to the platform progress bar and exposes only its XML-inflation constructor.
 */
package com.pelnenex.androlinxo.featurebase.components;

import android.content.Context;
import android.util.AttributeSet;

public class ProgressBar extends android.widget.ProgressBar {

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
