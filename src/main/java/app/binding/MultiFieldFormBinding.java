/*
 * Holds a form of three EditTexts, three ImageViews, two RadioButtons and a LargeButton. All are
 * given to the constructor, with no lookups.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class MultiFieldFormBinding {
    public final LargeButton button;
    public final EditText editText1;
    public final EditText editText2;
    public final EditText editText3;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;

    /**
     * The numbered fields are matched purely by argument position. The three EditText, three
     * ImageView and two RadioButton arguments each share a type within their group, so reordering
     * inside a group still compiles but binds the wrong view.
     */
    public MultiFieldFormBinding(LinearLayout root, LargeButton button, EditText editText1, EditText editText2, EditText editText3, ImageView imageView1, ImageView imageView2, ImageView imageView3, RadioButton radioButton1, RadioButton radioButton2) {
        this.button = button;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
    }
}
