/*
 * Binds the transfer summary layout into a top-level binding plus two nested groups, LayoutAmount
 * and BoxKeyboard, each built from its own container view. bind looks up every required view
 * through require, which throws a NullPointerException naming any id it cannot find. Java
 * evaluates the constructor arguments left to right, so the lookups run in the written order and
 * stop at the first miss. The nested binds search only under their container, so their ids must
 * sit inside layoutAmount and boxKeyboard. keyboard is copied from boxKeyboard.keyboard, giving
 * two references to one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.AutoResizeTextView;
import com.pelnenex.androlinxo.featurebase.ui.component.keyboard.KeyboardLayout;
import com.pelnenex.androlinxo.featurebase.ui.component.tag.TagLayout;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

/**
 * Binding of transfer_definition_summary_fragment: the summary step of the transfer definition
 * (amount and accounts block, amount keyboard box, tags, empty state and loaders).
 */
public final class TransferDefinitionSummaryFragmentBinding {
  /**
   * Kept as a plain View, so bind accepts a root of any type without a cast.
   */
  @NonNull private final View rootView;
  @NonNull public final LayoutAmount layoutAmount;
  @NonNull public final BoxKeyboard boxKeyboard;
  @NonNull public final KeyboardLayout keyboard;
  @NonNull public final TagLayout tagList;
  @NonNull public final View contentKeyboard;
  @NonNull public final View summary;
  @NonNull public final TextView textHeader;
  @NonNull public final TextView initiateLabel;
  @NonNull public final View initiatePaymentButton;
  @NonNull public final View loaderView;
  @NonNull public final View loader;
  @NonNull public final View titleEmpty;
  @NonNull public final View emptyStateLoaderViewContainer;
  @NonNull public final EmptyStateView statusImageContainer;

  /**
   * Private, so instances come only from bind; there are fourteen parameters, as keyboard is
   * derived rather than passed.
   */
  private TransferDefinitionSummaryFragmentBinding(@NonNull View rootView, @NonNull LayoutAmount layoutAmount,
      @NonNull BoxKeyboard boxKeyboard, @NonNull TagLayout tagList, @NonNull View contentKeyboard,
      @NonNull View summary, @NonNull TextView textHeader, @NonNull TextView initiateLabel,
      @NonNull View initiatePaymentButton, @NonNull View loaderView, @NonNull View loader,
      @NonNull View titleEmpty, @NonNull View emptyStateLoaderViewContainer,
      @NonNull EmptyStateView statusImageContainer) {
    this.rootView = rootView;
    this.layoutAmount = layoutAmount;
    this.boxKeyboard = boxKeyboard;
    // Taken from the already bound BoxKeyboard instead of a separate lookup, so keyboard and
    // boxKeyboard.keyboard always name the same KeyboardLayout.
    this.keyboard = boxKeyboard.keyboard;
    this.tagList = tagList;
    this.contentKeyboard = contentKeyboard;
    this.summary = summary;
    this.textHeader = textHeader;
    this.initiateLabel = initiateLabel;
    this.initiatePaymentButton = initiatePaymentButton;
    this.loaderView = loaderView;
    this.loader = loader;
    this.titleEmpty = titleEmpty;
    this.emptyStateLoaderViewContainer = emptyStateLoaderViewContainer;
    this.statusImageContainer = statusImageContainer;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false, so parent only supplies layout params, then adds the root
   * by hand when asked. parent must be non-null then, or addView throws a NullPointerException.
   */
  @NonNull
  public static TransferDefinitionSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfer_definition_summary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferDefinitionSummaryFragmentBinding bind(@NonNull View rootView) {
    // LayoutAmount and BoxKeyboard are bound first, each from its container found under the root.
    // A miss inside either group throws before any later top-level view is looked up.
    return new TransferDefinitionSummaryFragmentBinding(rootView,
        LayoutAmount.bind(require(rootView, R.id.layoutAmount)),
        BoxKeyboard.bind(require(rootView, R.id.boxKeyboard)),
        require(rootView, R.id.tagList), require(rootView, R.id.contentKeyboard),
        require(rootView, R.id.summary), require(rootView, R.id.textHeader),
        require(rootView, R.id.initiateLabel), require(rootView, R.id.initiatePaymentButton),
        require(rootView, R.id.loaderView), require(rootView, R.id.loader),
        require(rootView, R.id.titleEmpty), require(rootView, R.id.emptyStateLoaderViewContainer),
        require(rootView, R.id.statusImageContainer));
  }

  /**
   * Generic in T, so the expected type is inferred from the parameter each call fills. The erased
   * result is cast at the call site, so a view of the wrong class throws ClassCastException there
   * rather than here. Static, so the nested binds share it.
   */
  @NonNull
  static <T extends View> T require(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  /** The amount, label and from/to accounts block. */
  public static final class LayoutAmount {
    @NonNull public final View layoutPreparation;
    @NonNull public final AutoResizeTextView textAmount;
    @NonNull public final EditText labelInput;
    @NonNull public final View fromLayout;
    @NonNull public final TextView fromAccountName;
    @NonNull public final View toLayout;
    @NonNull public final TextView toAccountName;

    private LayoutAmount(@NonNull View layoutPreparation, @NonNull AutoResizeTextView textAmount,
        @NonNull EditText labelInput, @NonNull View fromLayout, @NonNull TextView fromAccountName,
        @NonNull View toLayout, @NonNull TextView toAccountName) {
      this.layoutPreparation = layoutPreparation;
      this.textAmount = textAmount;
      this.labelInput = labelInput;
      this.fromLayout = fromLayout;
      this.fromAccountName = fromAccountName;
      this.toLayout = toLayout;
      this.toAccountName = toAccountName;
    }

    @NonNull
    public static LayoutAmount bind(@NonNull View view) {
      // view is the layoutAmount container, so these seven lookups search only under it, not the
      // whole screen.
      return new LayoutAmount(require(view, R.id.layoutPreparation), require(view, R.id.textAmount),
          require(view, R.id.labelInput), require(view, R.id.fromLayout),
          require(view, R.id.fromAccountName), require(view, R.id.toLayout),
          require(view, R.id.toAccountName));
    }
  }

  /** The amount keyboard box: the typed amount, its erase button and the keypad. */
  public static final class BoxKeyboard {
    @NonNull public final AutoResizeTextView amountKeyboard;
    @NonNull public final View eraseLayout;
    @NonNull public final KeyboardLayout keyboard;

    private BoxKeyboard(@NonNull AutoResizeTextView amountKeyboard, @NonNull View eraseLayout,
        @NonNull KeyboardLayout keyboard) {
      this.amountKeyboard = amountKeyboard;
      this.eraseLayout = eraseLayout;
      this.keyboard = keyboard;
    }

    @NonNull
    public static BoxKeyboard bind(@NonNull View view) {
      // view is the boxKeyboard container; the keypad found here is also exposed as the outer
      // binding's keyboard field.
      return new BoxKeyboard(require(view, R.id.amountKeyboard), require(view, R.id.eraseLayout),
          require(view, R.id.keyboard));
    }
  }
}
