/*
 * Holds the invite screen's views in final fields, so callers reach them without repeated lookups.
 * inflate builds the layout and hands its root to bind. bind looks up twenty children by id in a
 * fixed order inside one labeled block, and any miss breaks out to a single throw that reports
 * that id. Only after every lookup succeeds is the root cast and the binding built, so bind never
 * produces a binding with a null view. getRoot gives back the LinearLayout root for the caller to
 * show.
 */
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
  /**
   * Named rootView, not root, in this binding. bind fills it with the view it was given, and
   * getRoot returns it.
   */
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

  @NonNull public final LinearLayout premiumSection;

  @NonNull public final TextView premiumLabel;

  @NonNull public final TextView premiumDaysText;

  @NonNull public final TextView headerText;

  @NonNull public final LinearLayout sponsorSection;

  @NonNull public final TextView sponsorHeader;

  @NonNull public final LinearLayout sponsorDescriptionView;

  @NonNull public final TextView sponsorDescription;

  /**
   * Stores each argument in the field of the same name. bind passes them in this order. Many
   * parameters share a type, so a call with two arguments swapped still compiles and silently
   * binds the wrong views.
   */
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
      @NonNull TextView tvReferralsList,
      @NonNull LinearLayout premiumSection,
      @NonNull TextView premiumLabel,
      @NonNull TextView premiumDaysText,
      @NonNull TextView headerText,
      @NonNull LinearLayout sponsorSection,
      @NonNull TextView sponsorHeader,
      @NonNull LinearLayout sponsorDescriptionView,
      @NonNull TextView sponsorDescription) {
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
    this.premiumSection = premiumSection;
    this.premiumLabel = premiumLabel;
    this.premiumDaysText = premiumDaysText;
    this.headerText = headerText;
    this.sponsorSection = sponsorSection;
    this.sponsorHeader = sponsorHeader;
    this.sponsorDescriptionView = sponsorDescriptionView;
    this.sponsorDescription = sponsorDescription;
  }

  /**
   * Inflates social_fragment with attachToParent false, so parent only supplies layout params for
   * the new root. The root is added by hand below when asked. It then goes straight to bind, so a
   * layout that lacks any required id fails inside inflate.
   */
  @NonNull
  public static SocialFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; with attachToParent true and a null parent, this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if tvReferrals is absent, the first nine lookups succeed and id is left at
   * R.id.tvReferrals. The break then skips the return, and the message reads "Missing required
   * view with ID: " followed by that id's resource name.
   */
  @NonNull
  public static SocialFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after it still sees the id of the lookup
    // that failed.
    int id;
    // Each break leaves the block at the first missing view. Later views are never searched, so
    // one call reports only one missing id.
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
      id = R.id.premiumSection;
      LinearLayout premiumSection = ViewBindings.findChildViewById(rootView, id);
      if (premiumSection == null) {
        break missingId;
      }
      id = R.id.premiumLabel;
      TextView premiumLabel = ViewBindings.findChildViewById(rootView, id);
      if (premiumLabel == null) {
        break missingId;
      }
      id = R.id.premiumDaysText;
      TextView premiumDaysText = ViewBindings.findChildViewById(rootView, id);
      if (premiumDaysText == null) {
        break missingId;
      }
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }
      id = R.id.sponsorSection;
      LinearLayout sponsorSection = ViewBindings.findChildViewById(rootView, id);
      if (sponsorSection == null) {
        break missingId;
      }
      id = R.id.sponsorHeader;
      TextView sponsorHeader = ViewBindings.findChildViewById(rootView, id);
      if (sponsorHeader == null) {
        break missingId;
      }
      id = R.id.sponsorDescriptionView;
      LinearLayout sponsorDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (sponsorDescriptionView == null) {
        break missingId;
      }
      id = R.id.sponsorDescription;
      TextView sponsorDescription = ViewBindings.findChildViewById(rootView, id);
      if (sponsorDescription == null) {
        break missingId;
      }
      // The cast to LinearLayout comes only after every child was found. A root of another type
      // fails with ClassCastException rather than the missing-view error.
      return new SocialFragmentBinding((LinearLayout) rootView, btSponsor, etSponsor, llReferrals, pbReferrals, rlFollowTwitter, rlLikeFb, rlReferrals, rlShareMail, rlShareSocialMedia, tvReferrals, tvReferralsBonus, tvReferralsList, premiumSection, premiumLabel, premiumDaysText, headerText, sponsorSection, sponsorHeader, sponsorDescriptionView, sponsorDescription);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
