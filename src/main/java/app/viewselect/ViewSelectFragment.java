/*
 * Screen listing views from the view model for selection. onCreateView builds a presenter with an
 * injected view model and the current accountId, checks that four required views exist and builds
 * the binding. onResume registers the presenter on the default EventBus and asks it for data;
 * onPause unregisters it, so events reach the presenter only while the fragment is resumed.
 * showViews installs a fresh adapter on the list, and loading changes are posted to the main
 * thread.
 */
package app.viewselect;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;
import com.pelnenex.androlinxo.featurebase.ui.component.ExtendedLinearLayoutManager;

import app.account.calc.MiscUtils;
import app.binding.RelativeProgressListBinding;
import app.helpers.MainApplication;
import app.injection.FeatureComponent;
import app.launch.AppUtils;
import app.lorsadex.AlvoLixViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ViewSelectFragment extends MvpFragment<ViewSelectPresenter> implements ViewSelectView {
    public RelativeProgressListBinding binding;

    public String accountId;

    /**
     * A null or empty list leaves the list untouched; otherwise a new layout manager and adapter
     * replace the old ones, so binding must already exist from onCreateView.
     */
    public static void showViews(ViewSelectFragment viewSelectFragment, List list) {
        if (list != null && !list.isEmpty()) {
            viewSelectFragment.getActivity();
            ExtendedLinearLayoutManager extendedLinearLayoutManager = new ExtendedLinearLayoutManager();

            viewSelectFragment.binding.list.setLayoutManager(extendedLinearLayoutManager);

            viewSelectFragment.binding.list.setAdapter(new ViewSelectAdapter(list, viewSelectFragment.presenter));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // accountId must be set before the view is created, since it is copied into the new
        // presenter here.
        String str = this.accountId;

        // A new presenter is made on every onCreateView, with its view model pulled from the app
        // component's provider.
        ViewSelectPresenter viewSelectPresenter = new ViewSelectPresenter(this);

        MainApplication pelnenexApplication = MainApplication.getInstance();

        viewSelectPresenter.viewModel = (AlvoLixViewModel) ((FeatureComponent) AppUtils.getAppComponent()).getAlvoLixViewModelProvider().get();
        viewSelectPresenter.accountId = str;

        setPresenter(viewSelectPresenter);

        View rootView = getLayoutInflater().inflate(R.layout.settings_personalized_views_select_view_to_move_fragment, viewGroup, false);
        // The id of the view looked up last is reported if it is missing.
        int id = R.id.pb_load;
        // Each lookup runs only if the previous one succeeded, so the first missing id ends the
        // chain; the header title and help text are checked but not kept in the binding.
        ProgressBar progressBar = (ProgressBar) MiscUtils.findViewByIdInChildren(id, rootView);
        if (progressBar != null) {
            id = R.id.rv_views;
            RecyclerView recyclerView = (RecyclerView) MiscUtils.findViewByIdInChildren(id, rootView);
            if (recyclerView != null) {
                id = R.id.tv_header_title;
                TextView headerTitle = (TextView) MiscUtils.findViewByIdInChildren(id, rootView);
                if (headerTitle != null) {
                    id = R.id.tv_text_help;
                    TextView helpText = (TextView) MiscUtils.findViewByIdInChildren(id, rootView);
                    if (helpText != null) {
                        // The root must be a RelativeLayout, or the cast throws.
                        RelativeLayout relativeLayout = (RelativeLayout) rootView;

                        this.binding = new RelativeProgressListBinding(relativeLayout, progressBar, recyclerView);

                        setRootView(relativeLayout);
                        return super.onCreateView(layoutInflater, viewGroup, bundle);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last tried id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onError(int code) {
        super.onError(code);
    }

    @Override
    public final void onLoad(boolean z) {
        // Posted to the main looper, so onLoad may be called from any thread; the runnable gets
        // this fragment and the flag.
        new Handler(Looper.getMainLooper()).post(new com.google.android.material.internal.LoadingSwitch(10, this, z));
    }

    @Override
    public final void onPause() {
        this.presenter.getClass();
        // Unregistering before super.onPause stops events reaching the presenter once the fragment
        // pauses.
        EventBus.getDefault().unregister(this.presenter);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.presenter.getClass();
        // Registration comes before getData so result events from the load can reach the
        // presenter.
        EventBus.getDefault().register(this.presenter);
        this.presenter.getData();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
