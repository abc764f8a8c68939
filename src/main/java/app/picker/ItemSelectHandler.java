/*
 * Handles a selected position for a SelectorView. It shows that item's text in the view's
 * selected-text field, then passes the same position to the view's onItemSelected listener when
 * one is set. The type field picks a branch, but both branches run identical steps.
 */
package app.picker;

import com.pelnenex.androlinxo.platypus3000.selectorview.generic.SelectorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemSelectHandler implements Function1 {
    public final int type;
    public final SelectorView view;

    public ItemSelectHandler(SelectorView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object position) {
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                // The position must be an Integer inside the items array's bounds. Otherwise the
                // cast or the array index throws before the listener runs.
                int intValue = ((Integer) position).intValue();
                view.binding.selectedText.setText(view.getItems()[intValue].getText());
                Function1<Integer, Unit> onItemSelected = view.getOnItemSelected();
                if (onItemSelected != null) {
                    onItemSelected.invoke(Integer.valueOf(intValue));
                }
                return unit;
            default:
                int intValue2 = ((Integer) position).intValue();
                view.binding.selectedText.setText(view.getItems()[intValue2].getText());
                Function1<Integer, Unit> onItemSelected2 = view.getOnItemSelected();
                if (onItemSelected2 != null) {
                    onItemSelected2.invoke(Integer.valueOf(intValue2));
                }
                return unit;
        }
    }
}
