/*
 * Custom LinearLayout that inflates its own layout and shows one promotional sentence, chosen from
 * string resources by the ordinal of a TransactionAction. updateMessage builds the styled text,
 * and the constructor calls it once so text is present as soon as the view is inflated. setMessage
 * calls it again only when the action changes. The first match of the premium string resource gets
 * an emphasis style, and the whole sentence carries the premium colour.
 */
package com.pelnenex.androlinxo.featurebase.ui.commercial;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import app.text.CommonUtils;
import app.transactions4.TransactionAction;

import com.pelnenex.androlinxo.featurebase.R;

/**
 * Banner inviting the user to go premium, with a message chosen by the current context
 */
public class PremiumPromoBannerView extends LinearLayout {

    public final TextView messageView;

    public TransactionAction message = TransactionAction.Default;

    public PremiumPromoBannerView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.premium_promo_banner_view, this);

        messageView = (TextView)findViewById(R.id.premium_promo_banner_message);

        updateMessage();
    }

    public final void updateMessage() {
        final SpannableStringBuilder messageBuilder = new SpannableStringBuilder();

        // Ordinals 1 to 3 pick specific strings, and any other ordinal falls back to the default
        // one. Only ordinal 1 is appended as plain text; the others are parsed as legacy HTML
        // first, so their markup becomes spans.
        switch (this.message.ordinal()) {
            case 1: // pelnenex_premium_banner_more_transactions
                messageBuilder.append(CommonUtils.getStringRes(R.string.pelnenex_premium_banner_more_transactions));
                break;
            case 2: // pelnenex_premium_banner_analyze
                messageBuilder.append(HtmlCompat.fromHtml(CommonUtils.getStringRes(R.string.pelnenex_premium_banner_analyze), HtmlCompat.FROM_HTML_MODE_LEGACY));
                break;
            case 3: // pelnenex_premium_banner_search
                messageBuilder.append(HtmlCompat.fromHtml(CommonUtils.getStringRes(R.string.pelnenex_premium_banner_search), HtmlCompat.FROM_HTML_MODE_LEGACY));
                break;
            default: // pelnenex_premium_banner_default

                messageBuilder.append(HtmlCompat.fromHtml(CommonUtils.getStringRes(R.string.pelnenex_premium_banner_default), HtmlCompat.FROM_HTML_MODE_LEGACY));
                break;
        }

        // find "Premium" and highlight it
        final String pelnenexPremium = getResources().getString(R.string.pelnenex_premium);
        // Only the first occurrence is styled; for example, a seven-character match found at index
        // 10 gets a span from 10 to 17.
        if (messageBuilder.toString().contains(pelnenexPremium)) {
            final String tmp = messageBuilder.toString();
            final int start = tmp.indexOf(pelnenexPremium);
            final int end = start + pelnenexPremium.length();
            messageBuilder.setSpan(new TextAppearanceSpan(getContext(), R.style.TextStyle_MediumBody_Em), start, end, 0);
        }

        // Added over the full length after the emphasis span, so every character, the emphasised
        // word included, carries this colour span.
        messageBuilder.setSpan(new ForegroundColorSpan(CommonUtils.getColorCompat(R.color.primaryPremium)), 0, messageBuilder.length(), 0);

        messageView.setText(messageBuilder);
    }

    /**
     * @return the message
     */
    public TransactionAction getMessage() {
        return message;
    }

    public void setMessage(final TransactionAction message) {
        // The same action means no rebuild, so the text and spans already set stay as they are.
        if (message == this.message) {
            return;
        }
        this.message = message;

        updateMessage();
    }
}
