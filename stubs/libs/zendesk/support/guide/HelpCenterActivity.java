// Stand-in for the Zendesk Support SDK's help center (not served by the registry): a plain
// stand-in that lets the app run; show() opens this screen, which names the help center and
// fetches nothing.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class HelpCenterActivity extends Activity {
    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Help center");
        setContentView(text);
    }

    public static final class Builder {
        private boolean categoriesCollapsed;
        private boolean contactUsButtonVisible = true;
        private boolean showConversationsMenuButton = true;

        Builder() {}

        public Builder withCategoriesCollapsed(boolean collapsed) {
            this.categoriesCollapsed = collapsed;
            return this;
        }

        public Builder withContactUsButtonVisible(boolean visible) {
            this.contactUsButtonVisible = visible;
            return this;
        }

        public Builder withShowConversationsMenuButton(boolean show) {
            this.showConversationsMenuButton = show;
            return this;
        }

        public void show(Context context) {
            context.startActivity(new Intent(context, HelpCenterActivity.class)
                    .putExtra("categoriesCollapsed", categoriesCollapsed)
                    .putExtra("contactUsButtonVisible", contactUsButtonVisible)
                    .putExtra("showConversationsMenuButton", showConversationsMenuButton));
        }
    }
}
