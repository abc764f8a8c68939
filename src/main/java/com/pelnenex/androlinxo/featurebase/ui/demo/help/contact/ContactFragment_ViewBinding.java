/*
 * Connects the contact form's views to the fragment. The email field and the send button go into
 * fragment fields, and each of the five text fields gets a TextWatcher whose onTextChanged calls
 * the matching fragment handler. Every view and watcher is also kept here, so unbind can detach
 * the same listeners it added and drop the fragment's references. Construction needs the inflated
 * layout, because each lookup throws when its id is absent.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo.help.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Views are stored next to their watchers because removeTextChangedListener needs the same
   * watcher instance that was added.
   */
  private View emailView;

  private TextWatcher emailWatcher;

  private View sendView;

  private View firstNameView;

  private TextWatcher firstNameWatcher;

  private View lastNameView;

  private TextWatcher lastNameWatcher;

  private View subjectView;

  private TextWatcher subjectWatcher;

  private View commentView;

  private TextWatcher commentWatcher;

  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a missing id reports both in the
    // exception.
    view = Utils.findRequiredView(source, ViewIds.et_email, "field 'etEmail' and method 'onEmailChanged'");
    // castView checks the view's type separately and throws if the view is not an EditText.
    target.etEmail = Utils.castView(view, ViewIds.et_email, "field 'etEmail'", EditText.class);
    emailView = view;
    // Only onTextChanged forwards, with the full current text. Programmatic setText calls made
    // while this watcher is attached also reach onEmailChanged.
    emailWatcher = new TextWatcher() {
      @Override
      public final void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailChanged(p0);
      }

      @Override
      public final void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public final void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(emailWatcher);
    view = Utils.findRequiredView(source, ViewIds.b_send, "field 'bSend' and method 'send'");
    target.bSend = Utils.castView(view, ViewIds.b_send, "field 'bSend'", Button.class);
    sendView = view;
    // Butter Knife's DebouncingOnClickListener ignores further debounced clicks until the main
    // thread re-enables them, so a rapid double tap calls send once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.send();
      }
    });
    // The first-name, last-name, subject and comment fields get only a handler binding, so the
    // fragment keeps no field for these views.
    view = Utils.findRequiredView(source, ViewIds.et_firstname, "method 'onFirstnameChanged'");
    firstNameView = view;
    firstNameWatcher = new TextWatcher() {
      @Override
      public final void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onFirstnameChanged(p0);
      }

      @Override
      public final void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public final void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(firstNameWatcher);
    view = Utils.findRequiredView(source, ViewIds.et_lastname, "method 'onLastnameChanged'");
    lastNameView = view;
    lastNameWatcher = new TextWatcher() {
      @Override
      public final void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onLastnameChanged(p0);
      }

      @Override
      public final void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public final void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(lastNameWatcher);
    view = Utils.findRequiredView(source, ViewIds.et_subject, "method 'onSubjectChanged'");
    subjectView = view;
    subjectWatcher = new TextWatcher() {
      @Override
      public final void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSubjectChanged(p0);
      }

      @Override
      public final void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public final void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(subjectWatcher);
    view = Utils.findRequiredView(source, ViewIds.et_comment, "method 'onCommentChanged'");
    commentView = view;
    commentWatcher = new TextWatcher() {
      @Override
      public final void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCommentChanged(p0);
      }

      @Override
      public final void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public final void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(commentWatcher);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after the binding's own
    // reference is dropped.
    ContactFragment target = this.target;
    this.target = null;

    target.etEmail = null;
    target.bSend = null;

    ((TextView) emailView).removeTextChangedListener(emailWatcher);
    emailWatcher = null;
    emailView = null;
    // Removing the click listener stops the button from calling send on a fragment whose view is
    // gone.
    sendView.setOnClickListener(null);
    sendView = null;
    ((TextView) firstNameView).removeTextChangedListener(firstNameWatcher);
    // Each watcher is removed from its view before both references are dropped, and the cast to
    // TextView matches the one used when it was added.
    firstNameWatcher = null;
    firstNameView = null;
    ((TextView) lastNameView).removeTextChangedListener(lastNameWatcher);
    lastNameWatcher = null;
    lastNameView = null;
    ((TextView) subjectView).removeTextChangedListener(subjectWatcher);
    subjectWatcher = null;
    subjectView = null;
    ((TextView) commentView).removeTextChangedListener(commentWatcher);
    commentWatcher = null;
    commentView = null;
  }
}
