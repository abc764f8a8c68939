/*
 * Holds a ConstraintLayout and three TextViews of a bank account block, each assigned once by the
 * constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class BankAccountBinding {
  @NonNull public final ConstraintLayout constraintLayout;

  @NonNull public final TextView firstText;

  @NonNull public final TextView secondText;

  @NonNull public final TextView thirdText;

  /**
   * Mapping is positional: bankAccountEmpty becomes firstText, bankAccountError becomes secondText
   * and bankAccountName becomes thirdText.
   */
  public BankAccountBinding(@NonNull ConstraintLayout constraintLayout,
      @NonNull TextView bankAccountEmpty, @NonNull TextView bankAccountError,
      @NonNull TextView bankAccountName) {
    this.constraintLayout = constraintLayout;
    this.firstText = bankAccountEmpty;
    this.secondText = bankAccountError;
    this.thirdText = bankAccountName;
  }

}
