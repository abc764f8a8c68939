/*
 * Shows the help menu. onAttach takes the hosting activity as the HelpNavigator when none is set.
 * onCreateView looks up every required view, builds the binding and registers the root.
 * onViewCreated hides the app block and gives each help entry a HelpItemClickListener carrying
 * this fragment and an index from 0 to 6. So the binding exists before any listener is attached,
 * and the navigator is available once attached to such an activity.
 */
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;

import app.binding.HelpFragmentBinding;
import androidx.viewbinding.ViewBindings;

public class HelpFragment extends MvpFragment {
  public static final int DEFAULT_VALUE;
  public HelpFragmentBinding binding;
  public HelpNavigator navigator;

  static {
    DEFAULT_VALUE = 0;
  }

  @Override
  public void onAttach(Context context) {
    // A navigator set before attachment is kept. A context that does not implement HelpNavigator
    // leaves the field null.
    super.onAttach(context);
    // A fragment rebuilt after recreation has no navigator yet; its hosting activity is one.
    if (navigator == null && context instanceof HelpNavigator) {
      navigator = (HelpNavigator) context;
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // This uses the fragment's own inflater without attaching to container, as
    // ForgotPasswordFragment does.
    View view = getLayoutInflater().inflate(R.layout.help_fragment, container, false);
    // viewId always holds the ID being looked up. A null at any level skips the remaining checks
    // and reaches the throw below, which names that ID.
    int viewId = R.id.iv_app_icon;
    ImageView ivAppIcon = (ImageView) ViewBindings.findChildViewById(view, viewId);
    if (ivAppIcon != null) {
      viewId = R.id.ll_app;
      LinearLayout llApp = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
      if (llApp != null) {
        viewId = R.id.tv_app;
        TextView tvApp = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (tvApp != null) {
          viewId = R.id.tv_become_customer;
          TextView tvBecomeCustomer = (TextView) ViewBindings.findChildViewById(view, viewId);
          if (tvBecomeCustomer != null) {
            viewId = R.id.tv_cgu;
            TextView tvCgu = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (tvCgu != null) {
              viewId = R.id.tv_consult_faq;
              TextView tvConsultFaq = (TextView) ViewBindings.findChildViewById(view, viewId);
              if (tvConsultFaq != null) {
                viewId = R.id.tv_contact_form;
                TextView tvContactForm = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (tvContactForm != null) {
                  viewId = R.id.tv_forgot_password;
                  TextView tvForgotPassword = (TextView) ViewBindings.findChildViewById(view, viewId);
                  if (tvForgotPassword != null) {
                    viewId = R.id.tv_legals;
                    TextView tvLegals = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (tvLegals != null) {
                      viewId = R.id.v_legals;
                      View vLegals = ViewBindings.findChildViewById(view, viewId);
                      if (vLegals != null) {
                        // ivAppIcon, tvApp and vLegals are only checked for presence. The binding
                        // receives the root, llApp and the six remaining text views.
                        ScrollView root = (ScrollView) view;
                        binding = new HelpFragmentBinding(root, llApp, tvBecomeCustomer, tvCgu, tvConsultFaq, tvContactForm, tvForgotPassword, tvLegals);
                        // The root is registered before super.onCreateView, whose result becomes
                        // the fragment's view.
                        setRootView(root);
                        return super.onCreateView(inflater, container, savedInstanceState);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState){
    super.onViewCreated(view, savedInstanceState);
    // GONE removes the app block from layout and from touch handling, so its index 6 listener can
    // fire only once something makes it visible.
    binding.linearLayout.setVisibility(View.GONE);

    // Indices follow this call order, not the field names: fifthText gets 0, thirdText 1,
    // fourthText 2, firstText 3, secondText 4 and sixthText 5.
    binding.fifthText.setOnClickListener(new HelpItemClickListener(this, 0));
    binding.thirdText.setOnClickListener(new HelpItemClickListener(this, 1));
    binding.fourthText.setOnClickListener(new HelpItemClickListener(this, 2));
    binding.firstText.setOnClickListener(new HelpItemClickListener(this, 3));
    binding.secondText.setOnClickListener(new HelpItemClickListener(this, 4));
    binding.sixthText.setOnClickListener(new HelpItemClickListener(this, 5));
    binding.linearLayout.setOnClickListener(new HelpItemClickListener(this, 6));
  }
}
