/*
 * Screen for creating or editing a custom category, with a name field, a preview icon and a grid
 * of icons to choose from. onViewCreated builds a CustomCategoryPresenter with this fragment as
 * its view, initialises it from the arguments, sizes the grid from the screen width and gives the
 * adapter the same presenter. A grid tap comes back through onIconSelected, which updates the
 * preview and tells the presenter. The save action checks the name, hides itself, shows progress
 * through progressController and asks the presenter to create or update. The presenter answers
 * through showSaveError or onCategorySaved, and onCategorySaved sets the activity result and
 * finishes it.
 */
package com.pelnenex.androlinxo.featurebase.ui.category.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelnenex.androlinxo.domain.category.model.CategorySaveResult;
import com.pelnenex.androlinxo.domain.notification.NotificationEventSink;
import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.components.snacky.SnackbarHelper;
import com.pelnenex.androlinxo.featurebase.helper.ErrorFormatter;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.fragment.BaseFragment;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractActionbarPelnenexActivity;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class CustomCategoryFragment extends BaseFragment<CustomCategoryContract.Presenter> implements CustomCategoryContract.View {

    @BindView(ResourceIds.ViewIds.et_custom_category_name)
    EditText etCustomCategoryName;

    @BindView(ResourceIds.ViewIds.rv_custom_gallery)
    RecyclerView rvCustomGallery;

    @BindView(ResourceIds.ViewIds.icon_category_view)
    CategoryView iconCategoryView;

    /**
     * Captured each time the menu is prepared. It is hidden while a save runs, and showSaveError
     * shows it again.
     */
    private MenuItem saveMenuItem;

    /**
     * Set by newInstance, or on attach from a host that is one, and used for the progress state and
     * name callbacks. It must be set before a save or onNameLoaded runs.
     */
    private AccountActions progressController;

    @Inject
    protected NotificationEventSink notificationEventSink;

    /**
     * The controller goes into a field, not the arguments bundle, and no arguments are set here,
     * so whatever presenter.init reads must be supplied by the caller.
     */
    public static CustomCategoryFragment newInstance(AccountActions dialog) {
        CustomCategoryFragment myFragment = new CustomCategoryFragment();
        myFragment.progressController = dialog;
        return myFragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so notificationEventSink is filled before any
        // later lifecycle step can post an event.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // A fragment the system recreates gets no newInstance call; it takes its new host's.
        if (progressController == null && context instanceof AccountActions) {
            progressController = (AccountActions) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayout(ResourceIds.LayoutIds.fragment_custom_category);
        // Without this flag the host would never call onCreateOptionsMenu or onPrepareOptionsMenu,
        // and the save action would not appear.
        setHasOptionsMenu(true);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is built each time a view is created, so one from an earlier view is not
        // reused.
        setPresenter(new CustomCategoryPresenter(this));

        if (presenter != null) {
            presenter.init(getArguments());
        }

        int spacing = (int) ErrorFormatter.getDimension(ResourceIds.DimenRes.custom_category_icon_spacing);
        int size = (int) ErrorFormatter.getDimension(ResourceIds.DimenRes.custom_category_icon_size);
        // A cell is the icon plus spacing on both sides. With spacing 8 px and size 48 px a cell
        // is 64 px, and a 1080 px wide screen gives 1080 / 64 = 16 columns by integer division.
        int widthPixels = spacing * 2 + size;

        //Calculate number of column
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int screenWidthPx = displayMetrics.widthPixels;
        int numberOfColumns = screenWidthPx / widthPixels;
        // A screen narrower than one cell gives 0 columns, which GridLayoutManager cannot use, so
        // 6 is taken instead.
        if (numberOfColumns <= 0) {
            numberOfColumns = 6;
        }

        rvCustomGallery.setLayoutManager(new GridLayoutManager(getActivity(), numberOfColumns));
        // The decoration gets the same column count, so its spacing matches the grid.
        rvCustomGallery.addItemDecoration(new GridSpacingDecoration(numberOfColumns, spacing));
        // The adapter shares this presenter's item list and reports taps to this fragment through
        // onIconSelected.
        rvCustomGallery.setAdapter(new CustomCategoryAdapter(getActivity(), presenter, this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told only after the base class has torn down the view.
        presenter.onViewDestroyed();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(ResourceIds.MenuRes.menu_custom_category, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The reference is refreshed on every prepare, so it always points into the current Menu.
        MenuItem item = menu.findItem(ResourceIds.ViewIds.action_save);

        if (item != null) {
            saveMenuItem = item;
            saveMenuItem.setIcon(ResourceIds.Drawable2.ic_save);
            item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            saveMenuItem.setVisible(true);
        }

        // Set actionBar elements colors
        ((AbstractActionbarPelnenexActivity) getActivity()).tintToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both branches of the save case return true, so the tap is consumed even when validation
        // fails. Other items go to the superclass.
        if (item.getItemId() == ResourceIds.ViewIds.action_save) {
            // A name counts as empty after trimming, so "   " shows the error snackbar and nothing
            // is saved. SnackbarHelper.make may return null, hence the check.
            if (etCustomCategoryName == null || etCustomCategoryName.getText() == null || etCustomCategoryName.getText().toString().trim().isEmpty()) {
                if (getActivity() != null) {
                    SnackbarHelper mMessageView = SnackbarHelper.make(getActivity(), getString(ResourceIds.StringIds.custom_category_empty_name_error), SnackbarHelper.SnackbarType.ERROR, 0);
                    if (mMessageView != null) {
                        mMessageView.show();
                    }
                }
            } else {
                // Hiding the action stops a second tap while the request runs. showSaveError
                // reverses both this step and the progress state.
                saveMenuItem.setVisible(false);
                progressController.setProgressVisible(true);

                // Update runs only when the presenter is in edit mode and has an id. An edit-mode
                // presenter without an id creates a new category instead.
                if (presenter.isEditMode() && presenter.getCategoryId() != null) {
                    presenter.updateCategory(etCustomCategoryName.getText().toString().trim());
                } else {
                    presenter.createCategory(etCustomCategoryName.getText().toString().trim());
                }
            }

            return true;
        } else {

            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onNameLoaded(String name) {
        // With a null name the field is left as it is, and only the controller receives the
        // default name string.
        if (name != null) {
            etCustomCategoryName.setText(name);
            progressController.onNameChanged(name);
        } else {
            progressController.onNameChanged(AppContext.getInstance().getString(ResourceIds.StringIds.custom_category_default_name));
        }
    }

    @Override
    public void setIconAndColor(int iconRes, String color) {
        iconCategoryView.setImage(ContextCompat.getDrawable(iconCategoryView.getContext(), iconRes));
        // The color arrives as hex without '#', for example "4CAF50" becomes "#4CAF50". An invalid
        // string makes parseColor throw IllegalArgumentException.
        iconCategoryView.setColor(Color.parseColor("#" + color));
    }

    @Override
    public void onIconSelected(int position) {
        // The preview reads the item at the same position the adapter used, with the presenter's
        // current color. Only then is the choice recorded through selectItem.
        iconCategoryView.setImage(ContextCompat.getDrawable(iconCategoryView.getContext(), presenter.getItems().get(position).iconResId));
        iconCategoryView.setColor(Color.parseColor("#" + presenter.getColorHex()));
        presenter.selectItem(position);
    }

    @Override
    public void showSaveMessage(boolean isAnEdition, boolean success) {
        // Each of the four edit or create, success or failure outcomes posts its own event id.
        if (success) {
            if (isAnEdition) {
                notificationEventSink.post(ResourceIds.EventIds.category_edit_success);
            } else {
                notificationEventSink.post(ResourceIds.EventIds.category_create_success);
            }
        } else {
            if (isAnEdition) {
                notificationEventSink.post(ResourceIds.EventIds.category_edit_failure);
            } else {
                notificationEventSink.post(ResourceIds.EventIds.category_create_failure);
            }
        }
    }

    @Override
    public void showSaveError() {
        // Undoes the state set when the save started, so the user can retry.
        saveMenuItem.setVisible(true);
        progressController.setProgressVisible(false);
        if (getActivity() != null) {
            SnackbarHelper mMessageView = SnackbarHelper.make(getActivity(), getString(ResourceIds.StringIds.custom_category_save_error), SnackbarHelper.SnackbarType.ERROR, 0);
            if (mMessageView != null) {
                mMessageView.show();
            }
        }
    }

    @Override
    public void onCategorySaved(CategorySaveResult categorySaveResult) {
        // Both outcomes finish the activity; only the result code, RESULT_OK or RESULT_CANCELED,
        // tells the caller whether the save succeeded.
        if (categorySaveResult.success) {
            getActivity().setResult(Activity.RESULT_OK);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        getActivity().finish();
    }

    @Override
    public String[] getIconNames() {
        return ErrorFormatter.getStringArray(ResourceIds.EventIds.custom_category_icons);
    }

    @Override
    public TypedArray getIconTypedArray() {
        // Reads the same resource as getIconNames, but as a TypedArray. By the Android TypedArray
        // contract, the caller must recycle it.
        return ErrorFormatter.getTypedArray(ResourceIds.EventIds.custom_category_icons);
    }
}
