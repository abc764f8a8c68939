package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnenex.androlinxo.featurebase.ui.accounts.customview.ChallengeConnectionDetailsView;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

public final class ChallengeDetailsBinding {
  public final SmallButton confirmButton;

  public final SmallButton cancelButton;

  public final ChallengeConnectionDetailsView detailsView;

  public final AppCompatEditText inputText;

  /**
   * This is a nested binding. MessageTitleBinding.bind requires a LinearLayout root containing
   * tvMessage and tvTitle.
   */
  public final MessageTitleBinding messageBinding;

  public final RelativeLayout root;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  /**
   * root takes the second RelativeLayout argument. confirmButton precedes cancelButton, and both
   * are SmallButtons, so a swapped call compiles.
   */
  public ChallengeDetailsBinding(RelativeLayout relativelayout, SmallButton confirmButton,
      SmallButton cancelButton, ChallengeConnectionDetailsView detailsView,
      AppCompatEditText inputText,
      MessageTitleBinding messagebinding, RelativeLayout relativelayout1,
      TextView textOne, TextView textTwo, TextView textThree) {
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.detailsView = detailsView;
    this.inputText = inputText;
    messageBinding = messagebinding;
    root = relativelayout1;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }
}
