package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

/**
 * Views of the invite (social) screen that SocialFragment reads.
 */
public final class SocialFragmentBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final Button btSponsor;

  @NonNull public final EditText etSponsor;

  @NonNull public final LinearLayout llReferrals;

  @NonNull public final ProgressBar pbReferrals;

  @NonNull public final RelativeLayout rlFollowTwitter;

  @NonNull public final RelativeLayout rlLikeFb;

  @NonNull public final RelativeLayout rlReferrals;

  @NonNull public final RelativeLayout rlShareMail;

  @NonNull public final RelativeLayout rlShareSocialMedia;

  @NonNull public final TextView tvReferrals;

  @NonNull public final TextView tvReferralsBonus;

  @NonNull public final TextView tvReferralsList;

  public SocialFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSponsor,
      @NonNull EditText etSponsor,
      @NonNull LinearLayout llReferrals,
      @NonNull ProgressBar pbReferrals,
      @NonNull RelativeLayout rlFollowTwitter,
      @NonNull RelativeLayout rlLikeFb,
      @NonNull RelativeLayout rlReferrals,
      @NonNull RelativeLayout rlShareMail,
      @NonNull RelativeLayout rlShareSocialMedia,
      @NonNull TextView tvReferrals,
      @NonNull TextView tvReferralsBonus,
      @NonNull TextView tvReferralsList) {
    this.rootView = rootView;
    this.btSponsor = btSponsor;
    this.etSponsor = etSponsor;
    this.llReferrals = llReferrals;
    this.pbReferrals = pbReferrals;
    this.rlFollowTwitter = rlFollowTwitter;
    this.rlLikeFb = rlLikeFb;
    this.rlReferrals = rlReferrals;
    this.rlShareMail = rlShareMail;
    this.rlShareSocialMedia = rlShareSocialMedia;
    this.tvReferrals = tvReferrals;
    this.tvReferralsBonus = tvReferralsBonus;
    this.tvReferralsList = tvReferralsList;
  }

  @NonNull
  public static SocialFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btSponsor;
      Button btSponsor = ViewBindings.findChildViewById(rootView, id);
      if (btSponsor == null) {
        break missingId;
      }
      id = R.id.etSponsor;
      EditText etSponsor = ViewBindings.findChildViewById(rootView, id);
      if (etSponsor == null) {
        break missingId;
      }
      id = R.id.llReferrals;
      LinearLayout llReferrals = ViewBindings.findChildViewById(rootView, id);
      if (llReferrals == null) {
        break missingId;
      }
      id = R.id.pbReferrals;
      ProgressBar pbReferrals = ViewBindings.findChildViewById(rootView, id);
      if (pbReferrals == null) {
        break missingId;
      }
      id = R.id.rlFollowTwitter;
      RelativeLayout rlFollowTwitter = ViewBindings.findChildViewById(rootView, id);
      if (rlFollowTwitter == null) {
        break missingId;
      }
      id = R.id.rlLikeFb;
      RelativeLayout rlLikeFb = ViewBindings.findChildViewById(rootView, id);
      if (rlLikeFb == null) {
        break missingId;
      }
      id = R.id.rlReferrals;
      RelativeLayout rlReferrals = ViewBindings.findChildViewById(rootView, id);
      if (rlReferrals == null) {
        break missingId;
      }
      id = R.id.rlShareMail;
      RelativeLayout rlShareMail = ViewBindings.findChildViewById(rootView, id);
      if (rlShareMail == null) {
        break missingId;
      }
      id = R.id.rlShareSocialMedia;
      RelativeLayout rlShareSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (rlShareSocialMedia == null) {
        break missingId;
      }
      id = R.id.tvReferrals;
      TextView tvReferrals = ViewBindings.findChildViewById(rootView, id);
      if (tvReferrals == null) {
        break missingId;
      }
      id = R.id.tvReferralsBonus;
      TextView tvReferralsBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralsBonus == null) {
        break missingId;
      }
      id = R.id.tvReferralsList;
      TextView tvReferralsList = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralsList == null) {
        break missingId;
      }
      return new SocialFragmentBinding((LinearLayout) rootView, btSponsor, etSponsor, llReferrals, pbReferrals, rlFollowTwitter, rlLikeFb, rlReferrals, rlShareMail, rlShareSocialMedia, tvReferrals, tvReferralsBonus, tvReferralsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
