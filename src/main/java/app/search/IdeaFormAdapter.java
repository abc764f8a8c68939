/*
 * Idea submission form adapter: it adds a description field, a heading row and, in form mode 4, a
 * help row to the superclass fields. It inflates rows of those extra types itself and hands other
 * types to the superclass. The description EditText is kept so onChildViewAdded can focus it in
 * mode 4.
 */
package app.search;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.transient_;

import com.uservoice.uservoicesdk.R;

import preferences.ConfigStore;

import java.util.ArrayList;
import java.util.List;

public final class IdeaFormAdapter extends AccountBalanceFormatter {
    public EditText descriptionInput;

    @Override
    public final List<Integer> getFieldTypes() {
        // Built fresh on each call: type 8, the description row inflated in getView, comes first,
        // then the inherited title, email and category types.
        List<Integer> ret = new ArrayList<>();
        ret.add(Integer.valueOf(8));
        ConfigStore.getInstance().getClass();
        ret.add(Integer.valueOf(TYPE_TITLE));
        ret.add(Integer.valueOf(TYPE_EMAIL));
        ret.add(Integer.valueOf(TYPE_CATEGORY));
        return ret;
    }

    @Override
    public final ArrayList<Integer> getVisibleFieldTypes() {
        // Type 11, the idea heading, goes to index 0, and in form mode 4 type 10, the help row, is
        // appended; e.g. [0, 1] in mode 4 becomes [11, 0, 1, 10].
        ArrayList<Integer> visibleFields = super.getVisibleFieldTypes();
        visibleFields.add(0, Integer.valueOf(11));
        if (this.formMode == 4) {
            visibleFields.add(Integer.valueOf(10));
        }
        return visibleFields;
    }

    public IdeaFormAdapter(transient_ dialog) {
		super(dialog);
    }

    @Override
    public final String getTitle() {
        return this.context.getString(R.string.uv_submit_idea);
    }

    @Override
    public final int getViewTypeCount() {
        // Must exceed every reported view type; 12 covers types 0 through 11, including 8 to 11
        // inflated here.
        return 12;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AccountBalanceFormatter.prepare();
        // The row type comes from currentType, read after the static prepare call; position does
        // not pick it.
        int type = this.currentType;
        // Rows are built only when nothing is recycled; a recycled view of types 8 to 11 is
        // returned unchanged.
        if (convertView == null) {
            LayoutInflater inflater = this.layoutInflater;
            if (type == 8) {
                convertView = inflater.inflate(R.layout.uv_text_field_item, null);
                TextView text = (TextView) convertView.findViewById(R.id.uv_header_text);
                text.setText(R.string.uv_idea_description_heading);
                EditText editText = (EditText) convertView.findViewById(R.id.uv_text_field);
                // The old field and the new one go to bindField before descriptionInput switches
                // to the new one.
                AccountBalanceFormatter.bindField(this.descriptionInput, editText, "");
                this.descriptionInput = editText;
                this.descriptionInput.setInputType(131073);
                this.descriptionInput.setMinLines(1);
                this.descriptionInput.setHint(R.string.uv_idea_description_hint);
                text.setLabelFor(this.descriptionInput.getId());
            } else if (type == 9) {
                convertView = inflater.inflate(R.layout.uv_select_field_item, null);
                TextView tv = (TextView) convertView.findViewById(R.id.uv_header_text);
                Spinner spinner = (Spinner) convertView.findViewById(R.id.uv_select_field);
                ConfigStore.getInstance().getClass();
                throw null;
            } else if (type == 10) {
                convertView = inflater.inflate(R.layout.uv_idea_help_item, null);
            } else if (type == 11) {
                convertView = inflater.inflate(R.layout.uv_header_item, null);
                ((TextView) convertView.findViewById(R.id.uv_header_text)).setText(R.string.uv_idea_text_heading);
            } else {
                convertView = super.getView(position, null, parent);
            }
        }
        if (type == 8 || type == 9 || type == 10 || type == 11) {
            return convertView;
        }
        // Type 0, the idea text, gets a hint, one minimum line and a 140-character limit; any
        // other type goes back through the superclass with the now non-null view.
        if (type == 0) {
            EditText textField = (EditText) convertView.findViewById(R.id.uv_text);
            textField.setHint(R.string.uv_idea_text_hint);
            textField.setMinLines(1);
            textField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        } else {
            return super.getView(position, convertView, parent);
        }
        return convertView;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        // Focus moves to the description field only in form mode 4 once that field exists;
        // otherwise the superclass handles the new child.
        if (this.formMode != 4 || this.descriptionInput == null) {
            super.onChildViewAdded(parent, child);
        } else {
            this.descriptionInput.requestFocus();
        }
    }
}
