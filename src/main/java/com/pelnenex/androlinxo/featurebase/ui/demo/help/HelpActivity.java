/*
 * Help screen that picks its first page from the launch intent: a forgot-password deep link, a
 * contact request flagged by an EXTRA_CONTACT extra, or the general help page. The activity is the
 * HelpNavigator handed to the general help page, and showFragment swaps pages in the same
 * container. Every fragment shown is also pushed onto the activity's own backStack.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo.help;

import app.contact.ContactFragment;
import app.receiver.BackClickListener;
import app.util.Strings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;

import fragments.ForgotPasswordFragment;
import fragments.HelpFragment;
import fragments.HelpNavigator;

import java.util.Stack;
import app.text.CommonUtils;

/**
 * Help screen, dispatcher between the different screens of helps
 */

public class HelpActivity extends BaseSlidingPanelActivity implements HelpNavigator {

    /**
     * Raw Stack holding each fragment this activity has shown, in order; onCreate pushes the first
     * page and showFragment pushes each later one.
     */
    public Stack backStack;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        onCreate(R.layout.help_activity, savedInstanceState);
        initToolBar(null, null, false);

        findViewById(R.id.ib_back).setOnClickListener(new BackClickListener(this, 3));

        backStack = new Stack();

        final String scheme = CommonUtils.getStringRes(R.string.app_scheme);
        final String forgotPasswordUri = scheme + "://forgotPassword";

        // Exact string match: the URI must be the app scheme followed by ://forgotPassword, with
        // no path, query or trailing slash.
        if (getIntent().getData() != null && getIntent().getData().toString().equals(forgotPasswordUri)) {
            final ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
            final FragmentManager supportFragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = Strings.wrapFragment(supportFragmentManager, supportFragmentManager);
            // None of the first-page transactions call addToBackStack, so the starting page is
            // never a fragment back-stack entry that back could pop.
            transaction.replace(R.id.fl_fragments, forgotPasswordFragment, null);
            transaction.commit();

            backStack.add(forgotPasswordFragment);
        } else if (getIntent().hasExtra("EXTRA_CONTACT")) {
            final ContactFragment contact = ContactFragment.create();
            final FragmentManager supportFragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = Strings.wrapFragment(supportFragmentManager, supportFragmentManager);
            transaction.replace(R.id.fl_fragments, contact, null);
            transaction.commit();

            backStack.add(contact);
        } else {
            final HelpFragment helpPelnenexFragment = new HelpFragment();
            // Only this default page gets the activity as navigator; the other two first pages are
            // created without one.
            helpPelnenexFragment.navigator = this;

            final FragmentManager supportFragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = Strings.wrapFragment(supportFragmentManager, supportFragmentManager);
            transaction.replace(R.id.fl_fragments, helpPelnenexFragment, null);
            transaction.commit();

            backStack.add(helpPelnenexFragment);
        }
    }

    /**
     * Shows a page of the help (forgot password, contact form) in place of the current one; back
     * returns to the page before.
     */
    @Override
    public final void showFragment(final Fragment fragment) {
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = Strings.wrapFragment(supportFragmentManager, supportFragmentManager);
        transaction.replace(R.id.fl_fragments, fragment, null);
        // Recording the transaction lets a system back press reverse this replace and restore the
        // page shown before.
        transaction.addToBackStack(null);
        transaction.commit();
        backStack.add(fragment);
    }
}
