/*
 * Shows a key as a checkbox with an optional HTML label, whose underlined part becomes a link to
 * the key's URL. Validity comes from matching the key's regular expression against the checked
 * state written as "true" or "false". It is recomputed on each change and reported to the form
 * host. When the key forces URL display, the checkbox cannot be clicked until its container has
 * been tapped once to open the URL.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.pelnenex.androlinxo.components.ui.click.ViewClickBinder;
import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.helper.links.InternalLinkHandler;
import com.pelnenex.androlinxo.featurebase.navigation.ActivityNavigator;
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity;
import com.pelnenex.gwt.rpc.client.dto.sync.Key;

import java.util.HashMap;
import java.util.regex.Pattern;

public class KeyCheckbox extends KeyLayout {


	/**
	 * This validity flag is set only when a pattern exists; otherwise it stays false.
	 */
	private boolean checked;
	private FormHost listener;
	private Pattern pattern;

	@BindView(R.id.llContainer) LinearLayout llContainer;
	@BindView(R.id.cb) CheckBox cb;
	@BindView(R.id.tv) TextView tv;

	public KeyCheckbox(Context context, Key key, LinearLayout layout, FormHost listener) {
		super(context, key, R.layout.key_checkbox,layout);

		this.listener = listener;
		this.checked = false;

		final String label = key.getLabel();
		final String url = key.getUrl();
		if (!TextUtils.isEmpty(label)) {
			if (!TextUtils.isEmpty(url)) {
				final String link;
				// Internal URLs become the href as they are. Others are wrapped in an app-scheme
				// webview link that carries the URL as its link parameter. For an external URL U,
				// the underlined text becomes an anchor to the app scheme followed by
				// ://webview?link=U.
				if (isInternalLink(url)) {
					link = label.replace("<u>", "<a href=\"" + url + "\">")
								.replace("</u>", "</a>");
				} else {
					link = label.replace("<u>", "<a href=\"" + getContext().getString(R.string.app_scheme) + "://webview?link=" + url + "\">")
								.replace("</u>", "</a>");
				}
				tv.setText(androidx.core.text.HtmlCompat.fromHtml(link, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));
				tv.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.default_text_color));
				tv.setLinkTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.light_text_color));
				// LinkMovementMethod makes the anchor tappable, and the click bound below also
				// opens the URL on a tap anywhere on the text.
				tv.setMovementMethod(LinkMovementMethod.getInstance());
				ViewClickBinder.bind(tv, new OnClickListener() {
					@Override
					public void onClick(View v) {
						KeyCheckbox.this.onLinkClicked(url, v);
					}
				});
			} else {
				// Without a URL the label is still parsed as HTML, but no link handling is set up.
				tv.setText(androidx.core.text.HtmlCompat.fromHtml(label, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));
				tv.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.default_text_color));
			}
		}

		// Initial state: the box is unticked and the pattern is compiled. onCheckedChanged is then
		// called directly, so validity is computed with the pattern and the host is notified.
		setChecked(false);
		setRegexp(key.getRegexp());
		onCheckedChanged(false);


		if (key != null) {
			// getForceUrlDisplay may return null, so it is checked before unboxing.
			if (key.getForceUrlDisplay() != null && key.getForceUrlDisplay()) {
				cb.setClickable(false);
				ViewClickBinder.bind(llContainer, new OnClickListener() {
					@Override
					public void onClick(View v) {
						KeyCheckbox.this.onForceUrlClick(key, context, v);
					}
				});
			}
		}
	}

	/**
	 * Opens the key's URL through the navigator or the web view. It then removes the container
	 * click and makes the checkbox clickable, so this runs only once.
	 */
	private void onForceUrlClick(Key key, Context context, View view) {
		final String url = key.getUrl();
		if (isInternalLink(url)) {
			ActivityNavigator.open(context, url);
		} else {
			WebViewActivity.start(context, new HashMap<>(), url, null);
		}
		ViewClickBinder.bind(llContainer, (OnClickListener) null);
		cb.setClickable(true);
	}

	private static boolean isInternalLink(String url) {
		// This is a plain substring test: any URL containing "internal" or the app scheme anywhere
		// counts as internal.
		return (url.contains("internal") || url.contains(AppContext.getContext().getString(R.string.app_scheme)));
	}

	private void onLinkClicked(String url, View v) {
		// Does nothing when there is no context.
		if (getContext() == null) {
			return;
		}
		if (isInternalLink(url)) {
			InternalLinkHandler.open(getContext(), url);
			return;
		}
		WebViewActivity.start(getContext(), new HashMap<>(), url, null);
	}

	@Override
	public String getValue() {
		// The value is the checkbox state as "true" or "false", independent of validity.
		return String.valueOf(cb.isChecked());
	}

	public void setRegexp(String regexp) {
		// An empty or null expression leaves any earlier pattern in place.
		if (!TextUtils.isEmpty(regexp)) {
			pattern = Pattern.compile(regexp);
		}
	}

	@Override
	public final boolean isValid() {
		return checked;
	}

	public void setChecked(boolean checked) {
		cb.setChecked(checked);
	}

	@OnCheckedChanged
	protected void onCheckedChanged(boolean checked) {
		// find looks for a match anywhere in the text. A pattern of "true" accepts only the ticked
		// state, while "e" accepts both, since both words contain it.
		if (pattern != null)
			this.checked = pattern.matcher(String.valueOf(checked)).find();
		listener.onValueChanged();
	}
}
