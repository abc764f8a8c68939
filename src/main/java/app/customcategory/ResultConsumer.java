package app.customcategory;

import functions2.Consumer2;
import results.CodedMessage;

/**
 * Consumer2 whose index decides how the received object is read: 0 casts it to CodedMessage and
 * any other index casts it to Throwable. Both branches then call showSaveError, so the view must
 * be a CustomCategoryFragment. An object of the wrong type throws ClassCastException.
 */
public final class ResultConsumer implements Consumer2 {
    public final int index;
    public final CustomCategoryView view;

    public ResultConsumer(CustomCategoryView customCategoryView,  int i) {
        this.index = i;
        this.view = customCategoryView;
    }

    @Override
    public final void accept( Object obj) {
        int i = this.index;
        CustomCategoryView customCategoryView = this.view;
        switch (i) {
            case 0:
                CodedMessage message = (CodedMessage) obj;
                ((CustomCategoryFragment) customCategoryView).showSaveError();
                return;
            default:
                Throwable error = (Throwable) obj;
                ((CustomCategoryFragment) customCategoryView).showSaveError();
                return;
        }
    }
}
