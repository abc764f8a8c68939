/*
 * Shows one idea in a dialog: a list whose header holds the subscribe and post-comment controls,
 * above content filled in from the Idea. onCreateDialog stores the activity, inflates the content
 * and header layouts into the contentView and headerView fields, attaches Transition2 listeners of
 * mode 0 and 1 to the header controls, and calls bindIdea. refreshSubscription reuses those fields
 * and the stored activity, so it depends on onCreateDialog having run first. bindIdea writes
 * status, title, text, author, admin response and comment count into the given view.
 */
package feedback2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.search.DisplayUtils;
import cache.ImageCache;
import loaders.ImageDownloadTask;
import models.Idea;
import preferences.ConfigStore;

import com.uservoice.uservoicesdk.R;

import java.text.DateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class IdeaDialogFragment extends AlertViewHolder {
    /**
     * ideaId is always null here; only the Idea passed in is used.
     */
    public final String ideaId;
    public final Idea idea;
    /**
     * Set in onCreateDialog and used for the subscription toasts.
     */
    public FragmentActivity activity;
    public View contentView;
    public View headerView;

    public IdeaDialogFragment(Idea idea) {
        this.idea = idea;
        this.ideaId = null;
    }

    public final void refreshSubscription() {
        // Returns early when the fragment is detached, before any toast or view lookup.
        if (getActivity() == null) return;
        final int subscribe_checkbox_id = R.id.uv_subscribe_checkbox;
        CheckBox checkBox = (CheckBox) headerView.findViewById(subscribe_checkbox_id);
        Idea idea = this.idea;
        // Toast text and checkbox both follow idea.subscribed. True shows the subscribe-success
        // message and checks the box; false shows the unsubscribe message and clears it.
        if (idea.subscribed) {
            Toast.makeText(activity, R.string.uv_msg_subscribe_success, 0).show();
            checkBox.setChecked(true);
        } else {
            Toast.makeText(activity, R.string.uv_msg_unsubscribe, 0).show();
            checkBox.setChecked(false);
        }
        this.bindIdea(contentView, idea);
        throw null;
    }

    public final void bindIdea(final View view, final Idea idea) {
        final int status_id = R.id.uv_status;
        final TextView textView = (TextView) view.findViewById(status_id);
        final int response_status_id = R.id.uv_response_status;
        final TextView textView2 = (TextView) view.findViewById(response_status_id);
        final int response_divider_id = R.id.uv_response_divider;
        final View viewById = view.findViewById(response_divider_id);
        final int title_id = R.id.uv_title;
        final TextView textView3 = (TextView) view.findViewById(title_id);
        if (idea.subscribed) {
            final int checkbox_id = R.id.uv_subscribe_checkbox;
            CheckBox checkBox = (CheckBox) view.findViewById(checkbox_id);
            checkBox.setChecked(true);
        }
        // Without a status, the status label is hidden (8 is View.GONE) and the response text and
        // divider take a fixed color. With a status, statusColor is parsed once and the same color
        // tints the label, the response text and the divider.
        if (idea.status == null) {
            textView.setVisibility(8);
            final int textColor = -12303292;
            textView2.setTextColor(textColor);
            final int backgroundColor = -12303292;
            viewById.setBackgroundColor(backgroundColor);
        } else {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // statusColor must be a valid color whenever status is set.
            final int parseColor = Color.parseColor(idea.statusColor);
            textView.setBackgroundColor(parseColor);
            textView.setText(idea.status);
            textView2.setTextColor(parseColor);
            String admin_response_format = this.getString(R.string.uv_admin_response_format);
            // The status is upper-cased in the default locale before formatting; for example, a
            // status of planned appears as PLANNED inside the admin-response format.
            final Object[] array = {idea.status.toUpperCase(Locale.getDefault())};
            textView2.setText(String.format(admin_response_format, array));
            viewById.setBackgroundColor(parseColor);
        }
        textView3.setText(idea.title);
        final int text_id = R.id.uv_text;
        final TextView textView4 = (TextView) view.findViewById(text_id);
        textView4.setText(idea.text);
        final int creator_id = R.id.uv_creator;
        final TextView textView5 = (TextView) view.findViewById(creator_id);
        final String posted_by_format = view.getContext().getString(R.string.uv_posted_by_format);
        // The creation date uses the default-locale date format, so its text varies with the
        // device locale.
        final Object[] array2 = {idea.authorName, DateFormat.getDateInstance().format(idea.createdAt)};
        textView5.setText(String.format(posted_by_format, array2));
        // The admin-response block is shown only when responseText is non-null. In that case
        // respondedAt, the admin name and the avatar URL are read as well.
        if (idea.responseText != null) {
            final int admin_response_id = R.id.uv_admin_response;
            view.findViewById(admin_response_id).setVisibility(0);
            final int admin_name_id = R.id.uv_admin_name;
            final TextView textView6 = (TextView) view.findViewById(admin_name_id);
            textView6.setText(idea.responseAdminName);
            final int response_date_id = R.id.uv_response_date;
            final TextView textView7 = (TextView) view.findViewById(response_date_id);
            textView7.setText(DateFormat.getDateInstance().format(idea.respondedAt));
            final int response_text_id = R.id.uv_response_text;
            final TextView textView8 = (TextView) view.findViewById(response_text_id);
            textView8.setText(idea.responseText);
            final int admin_avatar_id = R.id.uv_admin_avatar;
            final ImageView imageView = (ImageView) view.findViewById(admin_avatar_id);
            // ImageCache is created lazily on first use and shared through its static instance
            // field.
            if (ImageCache.instance == null) {
                ImageCache.instance = new ImageCache(6);
            }
            final ImageCache imageCache = ImageCache.instance;
            final String avatarUrl = idea.responseAvatarUrl;
            // A cached avatar is shown at once. Otherwise ImageDownloadTask fetches it for this
            // ImageView, and the cache keys are not touched here.
            if (((Map) imageCache.images).containsKey(avatarUrl)) {
                imageView.setImageBitmap((Bitmap) ((Map) imageCache.images).get(avatarUrl));
                // Move the key to the end to mark it as recently used.
                ((List) imageCache.keys).remove(avatarUrl);
                ((List) imageCache.keys).add(avatarUrl);
            } else {
                new ImageDownloadTask(avatarUrl, imageView).execute(new Void[0]);
            }
        } else {
            final int admin_response_id2 = R.id.uv_admin_response;
            view.findViewById(admin_response_id2).setVisibility(8);
        }
        final int comment_count_id = R.id.uv_comment_count;
        final TextView textView9 = (TextView) view.findViewById(comment_count_id);

        // %,d inserts grouping separators; for example, 1234 becomes 1,234 in an English locale
        // before the plural word is appended and the whole label is upper-cased.
        final String contentDescription = "%,d %s";

        final Resources resources = view.getContext().getResources();
        final int comments = R.plurals.uv_comments;
        final int numComments = idea.commentCount;
        // The same count both selects the plural form and fills in the number, so 1 and 1234 can
        // take different words.
        Object[] commentsArgs = {numComments, resources.getQuantityString(comments, numComments)};

        final String formatted = String.format(contentDescription, commentsArgs);
        final Locale defaultLocale = Locale.getDefault();
        final String upperFormatted = formatted.toUpperCase(defaultLocale);
        textView9.setText(upperFormatted);
        ConfigStore.getInstance();
        throw null;
    }

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        activity = getActivity();
        setStyle(1, getTheme());
        if (!DisplayUtils.isDarkTheme(getActivity())) {
            builder.setInverseBackgroundForced(true);
        }
        LayoutInflater inflater = getActivity().getLayoutInflater();
        int idea_dialog = R.layout.uv_idea_dialog;
        View view = inflater.inflate(idea_dialog, null);
        contentView = view;
        inflater = getActivity().getLayoutInflater();
        int idea_dialog_header = R.layout.uv_idea_dialog_header;
        view = inflater.inflate(idea_dialog_header, null);
        headerView = view;
        int subscribeid = R.id.uv_subscribe;
        // Mode 0 goes to the subscribe control and mode 1 to the post-comment control; both live
        // in headerView, not contentView.
        headerView.findViewById(subscribeid).setOnClickListener(new Transition2(this, 0));
        int postcommentid = R.id.uv_post_comment;
        headerView.findViewById(postcommentid).setOnClickListener(new Transition2(this, 1));
        ListView listView = (ListView) contentView.findViewById(R.id.uv_list);
        // The header becomes the list's first row, so it scrolls with the list content.
        listView.addHeaderView(headerView);
        bindIdea(contentView, idea);
        throw null;
    }
}
