/*
 * Fragment that creates an AlvoLixPresenter for accountId and inflates a layout holding a progress
 * bar, a recycler, a title and a help text. The presenter is registered on the default EventBus
 * between onResume and onPause, and each resume asks it for data. setupRecycler installs a fresh
 * adapter only for a non-empty list. onLoad switches the loading display on the main thread.
 */
package app.personalized;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.calc.MiscUtils;
import app.binding.ProgressRecyclerBinding;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;
import com.pelnenex.androlinxo.featurebase.ui.component.ExtendedLinearLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonalizedFragment extends MvpFragment<AlvoLixPresenter> implements PersonalizedContract  {

    public String accountId;
    public ProgressRecyclerBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is rebuilt on every view creation from the current accountId, so accountId
        // must be set before the view is created.
        setPresenter(new AlvoLixPresenter(this, accountId));

        View fragment = getLayoutInflater().inflate(R.layout.settings_account_detail_personalized_view_fragment, container, false);
        // id always holds the ID currently being looked up, so when a lookup fails the exception
        // at the end names exactly that view.
        int id = R.id.pb_load;
        ProgressBar progressBar = MiscUtils.findViewByIdInChildren(id, fragment);

        if(progressBar != null)
        {
            id = R.id.rv_views;
            RecyclerView recyclerView = MiscUtils.findViewByIdInChildren(id, fragment);

            if(recyclerView != null)
            {
                id = R.id.tv_header_title;
                TextView titleView = MiscUtils.findViewByIdInChildren(id, fragment);

                if(titleView != null)
                {
                    id = R.id.tv_text_help;
                    TextView pwoTextHelpView = MiscUtils.findViewByIdInChildren(id, fragment);

                    if(pwoTextHelpView != null)
                    {
                        // The cast assumes the inflated root is a RelativeLayout. The help text
                        // view is required but is not kept in the binding.
                        RelativeLayout rootLayout = (RelativeLayout) fragment;
                        binding = new ProgressRecyclerBinding(rootLayout, progressBar, recyclerView);
                        setRootView(rootLayout);
                        return super.onCreateView(inflater, container, savedInstanceState);
                    }
                }
            }
        }
        String resourceName = fragment.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registration is paired with the unregister call in onPause, so the presenter stays
        // subscribed only while the fragment is resumed. getData runs on every resume, after
        // registering.
        EventBus.getDefault().register(presenter);
        presenter.getData();
    }

    @Override
    public final void onPause() {
        EventBus.getDefault().unregister(presenter);
        super.onPause();
    }

    public static void setupRecycler(final PersonalizedFragment fragment, List data) {

        // A null or empty list leaves the recycler untouched, so any adapter already set stays in
        // place.
        if(data != null && data.size() > 0) {
            fragment.getActivity();
            ExtendedLinearLayoutManager layoutManager = new ExtendedLinearLayoutManager();
            // Every non-empty call replaces both the layout manager and the adapter with new
            // instances.
            fragment.binding.recyclerView.setLayoutManager(layoutManager);
            PersonalizedAdapter adapter = new PersonalizedAdapter(data, fragment.presenter);
            fragment.binding.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void onLoad(final boolean load) {
        // Posting to the main looper lets onLoad be called from any thread. Kind 5 shows the list
        // when it is given true (content to list): that is once loading has ended.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new com.google.android.material.internal.LoadingSwitch(5, this, !load));
    }

    @Override
    public final void onError(int error) {
        super.onError(error);
    }
}
