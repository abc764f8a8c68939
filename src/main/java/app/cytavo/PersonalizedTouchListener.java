package app.cytavo;

import android.view.MotionEvent;
import android.view.View;

import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoFragment;

/**
 * Handle the view touched at runtime
 */
public final class PersonalizedTouchListener implements View.OnTouchListener{
    public final int touchTarget;
    public final EditCytaVoFragment fragment;

    public PersonalizedTouchListener(EditCytaVoFragment fragment, int touchTarget) {
        this.touchTarget = touchTarget;
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 0 means the name field; any other value is treated as the colour field.
        switch (touchTarget) {
            case 0:
                // The fragment's return value decides whether the touch is consumed.
                return EditCytaVoFragment.onNameInputTouched(this.fragment, event);
            default:
                return EditCytaVoFragment.onIconInputTouched(this.fragment, event);
        }
    }
}
