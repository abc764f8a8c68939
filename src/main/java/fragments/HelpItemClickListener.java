package fragments;

import android.app.Activity;
import android.view.View;

import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity;

import java.util.HashMap;

import app.contact.ContactFragment;

/**
 * Opens what a row of the help menu stands for; code picks the row: 0 forgot password, 1 the
 * FAQ, 2 the contact form, 3 becoming a customer, 4 the terms, 5 the legal notice, 6 the app.
 */
public final class HelpItemClickListener implements View.OnClickListener {

    private final HelpFragment fragment;
    private final int code;

    public HelpItemClickListener(HelpFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // A click can arrive after the fragment is detached; nothing opens then.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        switch (code) {
            case 0:
                fragment.navigator.showFragment(new ForgotPasswordFragment());
                break;
            case 1:
                WebViewActivity.start(activity, new HashMap<>(), "https://help.app.example", null);
                break;
            case 2:
                fragment.navigator.showFragment(ContactFragment.create());
                break;
            case 3:
                WebViewActivity.start(activity, new HashMap<>(), "https://www.app.example", null);
                break;
            case 4:
                WebViewActivity.start(activity, new HashMap<>(), "https://www.app.example/termsAndPrivacy.jsp", null);
                break;
            case 5:
                WebViewActivity.start(activity, new HashMap<>(), "https://www.app.example/legal.jsp?header=false", null);
                break;
            default:
                break;
        }
    }
}
