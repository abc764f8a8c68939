/*
 * Provides one shared instance of an AmountPolicy implementation with no members.
 */
package app.braze;

import gartano.AmountPolicy;

public final class CategoryPickerPresenter implements AmountPolicy {

    public static final CategoryPickerPresenter INSTANCE = new CategoryPickerPresenter();
}
