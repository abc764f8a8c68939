// Stand-in for the Zendesk Support SDK's article screen (not served by the registry): a plain
// stand-in that lets the app run; show() opens this screen for an article id and fetches nothing.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class ViewArticleActivity extends Activity {
    public static Builder builder(long articleId) {
        return new Builder(articleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Article " + getIntent().getLongExtra("articleId", 0L));
        setContentView(text);
    }

    public static final class Builder {
        private final long articleId;

        Builder(long articleId) {
            this.articleId = articleId;
        }

        public void show(Context context) {
            context.startActivity(new Intent(context, ViewArticleActivity.class).putExtra("articleId", articleId));
        }
    }
}
