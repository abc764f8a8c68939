/*
 * Dialog that lists accounts for selection through AccountSelectorPresenter; it creates the
 * presenter in its constructor and passes itself to it. onCreateView checks every required view,
 * removes the dialog title, sets the dialog animation, registers the presenter on the event bus,
 * passes the filter argument and starts loading. onViewCreated wires the validate button to save
 * the selection. The presenter stays registered until onDestroyView, and onLoad swaps the progress
 * bar and the list while loading runs.
 */
package app.accountselector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.binding.AccountSelectorBinding;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

import org.greenrobot.eventbus.EventBus;

public class AccountSelectorFragment extends DialogFragment implements LoadingView {
    public AccountSelectorBinding binding;
    public AccountSelectorAdapter adapter;
    public final AccountSelectorPresenter presenter;

    public AccountSelectorFragment() {
        this.presenter = new AccountSelectorPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is wired here because binding is only set in onCreateView; saving is left
        // entirely to the presenter.
        binding.button.setOnClickListener(v -> presenter.saveSelection());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.account_selector_fragment, container, false);
        int id = R.id.b_validate;
        LargeButton button = (LargeButton) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.pb_load;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.rv_accounts;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.tv_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        // Both separators must exist even though neither is kept in the binding;
                        // reusing view for the second lookup discards the first.
                        id = R.id.v_separator;
                        View view = ViewBindings.findChildViewById(rootView, id);
                        if (view != null) {
                            id = R.id.v_separator2;
                            view = ViewBindings.findChildViewById(rootView, id);
                            if (view != null) {
                                binding = new AccountSelectorBinding((RelativeLayout) rootView, button, progressBar, recyclerView);
                                // The title feature is requested while the view is being built,
                                // before the dialog shows its content, which requestFeature needs.
                                if (this.getDialog().getWindow() != null) {
                                    this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                    this.getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog_Animation;
                                }
                                // Registration happens here, so it pairs with the unregister in
                                // onDestroyView.
                                EventBus.getDefault().register(this.presenter);
                                // Missing arguments or a missing key both give selection mode 0.
                                this.presenter.selectionMode = getArguments() != null ? getArguments().getInt("accountFilterType", 0) : 0;
                                // Loading starts during view creation; onLoad touches binding,
                                // which is assigned just above, so this order matters.
                                this.presenter.loadAccounts();
                                return binding.root;
                            }
                        }
                    }
                }
            }
        }
        // Any absent view ends here, with its resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(presenter);
        super.onDestroyView();
    }

    public void onLoad(boolean isLoading) {
        // Loading shows the progress bar in place of the list (the presenter calls true, then false).
        if (!isLoading) {
            binding.progressBar.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }
}
