/*
 * Holds the views of a challenge dialog: cancel and OK buttons, a connection details view, a text
 * input with its own layout, three text views and a nested MessageTitleBinding.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnenex.androlinxo.featurebase.ui.accounts.customview.ChallengeConnectionDetailsView;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

public final class ChallengeDetailsBinding {
  public final RelativeLayout root;

  public final SmallButton btCancel;

  public final SmallButton btOk;

  public final ChallengeConnectionDetailsView detailsView;

  public final AppCompatEditText inputText;

  /**
   * A binding, not a view. The message and title texts are reached through its own fields.
   */
  public final MessageTitleBinding messageBinding;

  public final RelativeLayout inputLayout;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  /**
   * root takes the first RelativeLayout argument and inputLayout the second. btCancel precedes
   * btOk, and both are SmallButtons, so a swapped call compiles.
   */
  public ChallengeDetailsBinding(RelativeLayout relativelayout, SmallButton btCancel,
      SmallButton btOk, ChallengeConnectionDetailsView detailsView,
      AppCompatEditText inputText,
      MessageTitleBinding messagebinding, RelativeLayout relativelayout1,
      TextView textOne, TextView textTwo, TextView textThree) {
    this.root = relativelayout;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.detailsView = detailsView;
    this.inputText = inputText;
    messageBinding = messagebinding;
    inputLayout = relativelayout1;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }
}
