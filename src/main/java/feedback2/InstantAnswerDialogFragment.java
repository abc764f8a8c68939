/*
 * Shows an article as an instant answer in a WebView inside an alert that asks whether it answered
 * the question. onCreateDialog creates the WebView, loads the article through
 * DisplayUtils.showArticle, wires No and Yes to UnhelpfulClickListener types 0 and 1, and calls
 * BaseEncoder.postWithId with 7 and the article id. onDismiss then pauses and blanks the same
 * WebView.
 */
package feedback2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.search.DisplayUtils;
import app.tracking.data.BaseEncoder;
import models.Article;

import com.uservoice.uservoicesdk.R;

public final class InstantAnswerDialogFragment extends AlertViewHolder {
    public final Article answer;
    public WebView webView;

    public InstantAnswerDialogFragment(final Article article) {
        this.answer = article;
    }

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(R.string.uv_article_instant_answer_question);
        // A new WebView is made for each dialog and kept in the field so onDismiss can reach it;
        // onDismiss assumes onCreateDialog has run.
        this.webView = new WebView(this.getActivity());
        if (!DisplayUtils.isDarkTheme(this.getActivity())) {
            builder.setInverseBackgroundForced(true);
        }
        final WebView webView2 = this.webView;
        builder.setView(webView2);
        final WebView webView3 = this.webView;
        final FragmentActivity activity = this.getActivity();
        final Article answer = this.answer;
        DisplayUtils.showArticle(webView3, answer, activity);
        builder.setNegativeButton(R.string.uv_no, new UnhelpfulClickListener(this, 0));
        builder.setPositiveButton(R.string.uv_very_yes, new UnhelpfulClickListener(this, 1));
        BaseEncoder.postWithId(this.getActivity(), 7, answer.id);
        final AlertDialog create = builder.create();
        return create;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        this.webView.onPause();
        final WebView webView = this.webView;
        // Loading about:blank replaces the article page in the WebView before the dismissal is
        // passed on.
        final String about_blank = "about:blank";
        webView.loadUrl(about_blank);
        super.onDismiss(dialogInterface);
    }
}
