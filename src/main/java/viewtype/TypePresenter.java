package viewtype;

import android.os.Handler;
import android.os.Looper;

import app.model2.ActionItem;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.type.SelectTypeCytaVoFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import logging.AppLogger;

/**
 * Drives the personalized view type list. No action of the server API and no file holds the view
 * types, so the list it hands the screen is empty.
 */
public final class TypePresenter extends BasePresenter<TypeSelectionView> {

    public TypePresenter(TypeSelectionView view) {
        super(view);
    }

    @Override
    public final void getData() {
        SelectTypeCytaVoFragment fragment = (SelectTypeCytaVoFragment) this.view;
        ArrayList<String> types = new ArrayList<>();
        new Handler(Looper.getMainLooper()).post(() -> SelectTypeCytaVoFragment.populateTypes(fragment, types));
    }

    /** Logs the personalized views' errors while the screen shows, as the colour step does. */
    @Subscribe
    public void alvoLixErrorEvent(final ActionItem error) {
        AppLogger.INSTANCE.error("Code : " + error.code + " - Message : " + error.message, new Object[0]);
    }
}
