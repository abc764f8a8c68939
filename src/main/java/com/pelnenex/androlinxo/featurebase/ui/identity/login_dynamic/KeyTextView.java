/*
 * Shows a read-only key as HTML text, with an icon if the key has one. When the key has both a
 * label and a URL, the underlined part of the label becomes a link. URLs containing "internal" or
 * the app's own scheme are linked as they are. Other URLs are wrapped in an app-scheme webview
 * link that carries the URL as a parameter. A click anywhere on the text also opens the raw URL
 * through LinkOpener.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnenex.androlinxo.components.ui.click.ViewClickBinder;
import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ColorResources;
import com.pelnenex.androlinxo.featurebase.ResourceIds.LayoutIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.StringIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.helper.link.LinkOpener;
import com.pelnenex.gwt.rpc.client.dto.sync.Icon;
import com.pelnenex.gwt.rpc.client.dto.sync.Key;

import androidx.core.content.ContextCompat;

public class KeyTextView extends KeyLayout
{
	private IconLoader iconLoader;

	@BindView(ViewIds.tv)
	TextView tv;

	public KeyTextView(final Context context, final Key key, final LinearLayout collapseLayout) {
		super(context, key, LayoutIds.key_text_view, collapseLayout);

		String label = key.getLabel();
		final String url = key.getUrl();

		// add link
		// eg: <u>See more</u>
		if (!TextUtils.isEmpty(label)) {
			// A key with a URL but no label shows no text at all.
			if (!TextUtils.isEmpty(url)) {
				final String patch;
				if (url.contains("internal") || url.contains(AppContext.getAppContext().getString(StringIds.appScheme))) {
					patch = "<a href=\"" + url + "\">";
				}
				else {
					patch = "<a href=\"" + getContext().getString(StringIds.appScheme) + "://webview?link=" + url
							+ "\">";
				}
				// Only <u> tags are swapped, so "<u>See more</u>" becomes an anchor around "See
				// more". A label without <u> gets no anchor but still gets the click handler.
				label = label.replace("<u>", patch);
				label = label.replace("</u>", "</a>");

				tv.setText(androidx.core.text.HtmlCompat.fromHtml(label, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));
				tv.setLinkTextColor(ContextCompat.getColor(AppContext.getAppContext(), ColorResources.linkColor));
				// LinkMovementMethod makes the anchors inside the text respond to taps.
				tv.setMovementMethod(LinkMovementMethod.getInstance());
				ViewClickBinder.bind(tv, new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						if (getContext() != null) {
							// Opens the original URL, not the rewritten webview link.
							LinkOpener.open(getContext(), url);
						}
					}
				});
			}
			else {
				// Without a URL the label is shown as HTML and nothing is clickable.
				tv.setText(androidx.core.text.HtmlCompat.fromHtml(label, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));
			}
		}

		setIcon(key.getIcon());
	}

	public void setIcon(final Icon icon) {
		if (icon == null) return;
		if (icon.getUrls() == null) return;
		// Keys without an icon, or whose icon has no URLs, get no loader.
		if (icon.getUrls().size() <= 0) return;

		iconLoader = new IconLoader(tv, icon);
		iconLoader.loadIcon();
	}

	/**
	 * Unlike the base class, this row reports itself as read-only.
	 */
	@Override
	public final boolean isReadOnly() {
		return true;
	}
}
