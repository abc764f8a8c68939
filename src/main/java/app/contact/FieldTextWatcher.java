/*
 * Forwards every text change of one form field to the ContactPresenter. The presenter's copy of
 * that field and the send button's enabled state then follow each keystroke. Each instance is
 * bound to one fragment and one field index at construction.
 */
package app.contact;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * One watcher class covers all five form fields. The e-mail field (index 2) forwards its text to
 * onEmailChanged, the others to onFieldChanged with their index.
 */
public final class FieldTextWatcher implements TextWatcher {
    /**
     * Any index other than 0 to 3 goes to the default branch, so both 4 and, say, 7 update the
     * message.
     */
    public final int index;
    public final ContactFragment fragment;

    public FieldTextWatcher(ContactFragment contactFragment, int index) {
        this.index = index;
        this.fragment = contactFragment;
    }

    /**
     * Only onTextChanged acts; this callback and beforeTextChanged are empty.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // All five accessors return the same presenter, so the branches differ only in that index
        // 2 calls onEmailChanged instead of onFieldChanged.
        switch (index) {
            case 0:
                ((ContactPresenter) ContactFragment.getPresenterFirst(this.fragment)).onFieldChanged(index, charSequence.toString());
                break;
            case 1:
                ((ContactPresenter) ContactFragment.getPresenterSecond(this.fragment)).onFieldChanged(index, charSequence.toString());
                break;
            case 2:
                ((ContactPresenter) ContactFragment.getPresenterThird(this.fragment)).onEmailChanged(charSequence.toString());
                break;
            case 3:
                ((ContactPresenter) ContactFragment.getPresenterFourth(this.fragment)).onFieldChanged(index, charSequence.toString());
                break;
            default:
                ((ContactPresenter) ContactFragment.getPresenterFifth(this.fragment)).onFieldChanged(index, charSequence.toString());
                break;
        }
    }
}
