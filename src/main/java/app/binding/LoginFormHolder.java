/*
 * Collects the views of a login form as final fields: the login button, two text fields with their
 * TextInputLayouts, three RelativeLayout sections, a list, an icon and a message text. The caller
 * resolves every view; the constructor only assigns and keeps no field for the leading root
 * layout.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class LoginFormHolder {
  @NonNull
  public final LargeButton loginButton;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final ImageView iconImage;

  /**
   * This is the featurebase components ProgressBar type rather than the platform widget.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView messageText;

  /**
   * Same-type neighbours make order matter: emailField and passwordField are both EditText, the
   * header, content and footer sections are all RelativeLayout, and emailLayout and passwordLayout
   * are both TextInputLayout; swapping within a group compiles yet wires the wrong view.
   */
  public LoginFormHolder(@NonNull RelativeLayout rootLayout, @NonNull LargeButton loginButton,
      @NonNull EditText emailField, @NonNull EditText passwordField, @NonNull ImageView iconImage,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout footerLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout passwordLayout, @NonNull TextView messageText) {
    this.loginButton = loginButton;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.messageText = messageText;
  }
}
