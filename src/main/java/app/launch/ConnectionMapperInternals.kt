package app.launch

import android.view.View
import androidx.fragment.app.y0_2
import app.inputs.ActionInputCase
import app.inputs.Input

// Helpers that R8 had merged into ConnectionMapper's companion: androidx.fragment's internal
// view-state mapping (SpecialEffectsController's Operation.State, not reachable from the served
// library) and a sealed-input check on types no file holds. Nothing calls them; this file stays out
// of the build (see README).

fun requireCaseInput(input: Input) {
    return when (input) {
        is ActionInputCase -> Unit
    }
}

fun View.effectiveVisibility(): y0_2 {
    // A view that is VISIBLE but fully transparent is reported as INVISIBLE, since nothing
    // of it is drawn.
    return  if (alpha == 0f && visibility == View.VISIBLE) {
        y0_2.INVISIBLE
    } else {
        toVisibility(visibility)
    }
}

fun toVisibility(visibility: Int): y0_2 {
    // Any value other than the three View constants throws.
    return when (visibility) {
        View.VISIBLE -> y0_2.VISIBLE
        View.INVISIBLE -> y0_2.INVISIBLE
        View.GONE -> y0_2.GONE
        else -> throw IllegalArgumentException("Unknown visibility $visibility")
    }
}
