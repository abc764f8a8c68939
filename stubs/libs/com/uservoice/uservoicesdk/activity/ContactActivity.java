// Stand-in for the UserVoice SDK's screen of the contact form (not served by the registry): a plain
// support-desk stand-in that lets the app run; it shows its title and fetches nothing.
package com.uservoice.uservoicesdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ContactActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Contact us");
        setContentView(text);
    }
}
