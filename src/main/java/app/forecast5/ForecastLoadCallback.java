/*
 * Receives the result of the upcoming-transaction load started by ForecastPresenter.loadForecast,
 * and updates the presenter's view through the presenter's static accessors.
 */
package app.forecast5;

import android.view.View;

import java.util.HashMap;

import app.forecast4.UpcomingLoadCallback;

public final class ForecastLoadCallback implements UpcomingLoadCallback {
    public final ForecastPresenter presenter;

    public ForecastLoadCallback(ForecastPresenter forecastPresenter) {
        this.presenter = forecastPresenter;
    }

    @Override
    public final void onLoaded(HashMap loads) {
        // An empty result shows error 1 and rebuilds the list from what the presenter already
        // holds; the calls below, which set the loaded state and hide the progress bar, run in
        // both cases.
        if (loads.values().isEmpty()) {
            ((ForecastView) ForecastPresenter.viewForEmptyResult(presenter)).onError(1);
            presenter.getData();
        }

        ((ForecastView) ForecastPresenter.viewForLoaded(presenter)).onLoad(false);
        ((ForecastListFragment2) ((ForecastView) ForecastPresenter.viewForProgress(presenter))).binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onError() {
        ((ForecastView) ForecastPresenter.viewForError(presenter)).onError(1);
        // A failed load shows the same error 1 as an empty result and rebuilds the list from the
        // current data.
        presenter.getData();
    }
}
