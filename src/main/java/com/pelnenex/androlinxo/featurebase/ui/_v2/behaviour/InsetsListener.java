package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import zendesk.commonui.SystemWindowInsets;

/**
 * Dispatches window-insets callbacks either to CutoutBehaviour or to SystemWindowInsets.Code,
 * depending on kind, and returns whatever insets the chosen handler gives back.
 */
final public class InsetsListener implements android.view.View.OnApplyWindowInsetsListener {
    public InsetsListener(Object insetsSource, int kind) {
        this.kind = kind;
        this.insetsSource = insetsSource;
    }

    /**
     * insetsSource is an Object whose real type follows kind: a CutoutBehaviour for 0, an
     * InsetType array otherwise; a mismatch throws ClassCastException.
     */
    public android.view.WindowInsets onApplyWindowInsets(android.view.View view, android.view.WindowInsets insets) {
        switch (kind) {
            case 0: {
                return CutoutBehaviour.applyInsets((CutoutBehaviour) insetsSource, view, insets);
            }
            default: {
                return SystemWindowInsets.Code((zendesk.commonui.InsetType[]) insetsSource, view, insets);
            }
        }
    }

    final public int kind;
    final public Object insetsSource;
}
