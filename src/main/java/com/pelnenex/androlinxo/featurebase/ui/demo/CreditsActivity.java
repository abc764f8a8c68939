package com.pelnenex.androlinxo.featurebase.ui.demo;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.binding.TextImageHolder;
import app.tracking3.TrackerManager;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder;

import java.util.Calendar;
import androidx.viewbinding.ViewBindings;

/**
 * Credit activity
 */

public final class CreditsActivity extends BaseSlidingPanelActivity {
    public TextImageHolder binding;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The screen shows this view, so the version and copyright set below are the ones seen.
        final View view = getLayoutInflater().inflate(R.layout.credit_screen, null, false);
        // The inflated view, not a layout id, goes to the base onCreate overload; it was inflated
        // with no parent and not attached.
        onCreate(view, savedInstanceState);

        // Removing the secure flag from this window allows screenshots and screen recording of the
        // credits.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        TextView copyrightText = ViewBindings.findChildViewById(view, R.id.credit_copyright);
        TextView licensingText = ViewBindings.findChildViewById(view, R.id.credit_licensing);
        ImageView logoImage = ViewBindings.findChildViewById(view, R.id.credit_logo);
        ScrollView scrollView = ViewBindings.findChildViewById(view, R.id.credit_scroll);
        LinearLayout scrollContent = ViewBindings.findChildViewById(view, R.id.credit_scroll_content);
        TextView versionText = ViewBindings.findChildViewById(view, R.id.credit_version);
        // report the first missing view, in layout order
        int missingId = 0;
        if (copyrightText == null) {
            missingId = R.id.credit_copyright;
        } else if (licensingText == null) {
            missingId = R.id.credit_licensing;
        } else if (logoImage == null) {
            missingId = R.id.credit_logo;
        } else if (scrollView == null) {
            missingId = R.id.credit_scroll;
        } else if (scrollContent == null) {
            missingId = R.id.credit_scroll_content;
        } else if (versionText == null) {
            missingId = R.id.credit_version;
        }
        // Zero means all six views were found; otherwise the NullPointerException names the first
        // missing id by its resource name.
        if (missingId != 0) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // the layout root must be a LinearLayout
        final LinearLayout rootLayout = (LinearLayout) view;
        binding = new TextImageHolder(copyrightText, logoImage, versionText);

        // set version name
        final StringBuilder version = new StringBuilder().append(getString(R.string.settings_version)).append(" ");

        // The result is the label, a space, then the package's version name; if the package lookup
        // fails, the text ends with the label and a trailing space.
        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            versionName = "";
        }

        // StringBuilder.append writes a null versionName as the four characters null.
        version.append(versionName);
        versionText.setText(version.toString());

        // set current year copyright
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);

        // The credit_copyright resource is used as a format string that takes the year as an int
        // argument.
        final String copyright = String.format(getString(R.string.credit_copyright), year);
        binding.text.setText(copyright);

        binding.imageView.setImageResource(R.drawable.icon_logo_credit);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((TrackerManager) ((ObjectHolder) getRootPresenter()).tracker).track(R.array.SettingsCreditsScreenDisplayed);
        initToolBar(getString(R.string.credit_header), null, false);
    }
}
