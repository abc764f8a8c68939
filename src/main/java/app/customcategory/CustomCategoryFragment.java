/*
 * Screen for creating or editing a custom category: the user picks an icon from a grid and types a
 * name, and a save menu action hands both to the category presenter. onCreateView builds and
 * checks the views, onViewCreated creates the CustomCategoryPresenter and the icon grid, and
 * onPrepareOptionsMenu captures the save item. Saving hides that item and turns on the toolbar
 * spinner, and showSaveError reverses both. A click in the grid reaches selectIcon through
 * IconClickListener, which redraws the preview and stores the chosen icon name in the presenter.
 */
package app.customcategory;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract;
import com.pelnenex.androlinxo.featurebase.ui.category.custom.CustomCategoryActivity;
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView;

import app.account4.FragmentInjector;
import app.binding.CategoryListHolder;
import app.category.CategoryPresenter;
import disposables.DisposableBag;
import compat.ColorResolver;
import app.snackbar.CustomSnackbar;
import app.snackbar.SnackbarType;
import tracking.Tracker2;
import app.tracking.data.BaseEncoder;

public class CustomCategoryFragment extends MvpFragment<CustomCategoryPresenter> implements CustomCategoryView {
    /**
     * Static, so one value is shared by every instance. The save and error paths cast it to
     * CustomCategoryActivity, so it must hold one before either of them runs.
     */
    public static CategoryHost host;
    public CategoryListHolder binding;
    public CategoryView categoryView;
    public RecyclerView galleryView;
    public EditText nameInput;
    /**
     * Assigned only in onPrepareOptionsMenu. The save and error paths toggle its visibility and
     * assume it is already set.
     */
    public MenuItem saveItem;
    public Tracker2 loader;

    public final void selectIcon( int index) {
        // The preview uses the icon list entry at index and is tinted with the presenter's color,
        // a hex string without '#'.
        categoryView.setImage(ColorResolver.getDrawable(categoryView.getContext(), ((CustomIcon) ((CustomCategoryPresenter) presenter).getCustomIcons().get(index)).iconId));
        categoryView.setColor(Color.parseColor("#" + ((CustomCategoryPresenter) presenter).getColor()));
        CustomCategoryPresenter customCategoryPresenter = (CustomCategoryPresenter) presenter;
        // The stored name drops "ic_" and turns "custom_" into "custom-", so "ic_custom_car"
        // becomes "custom-car" and "ic_food" becomes "food". replace acts on every occurrence, not
        // only on a prefix.
        customCategoryPresenter.setIconName(((CustomIcon) customCategoryPresenter.getCustomIcons().get(index)).iconName.replace("ic_", "").replace("custom_", "custom-"));
    }

    public final void showSaveError() {
        // Undoes the save path, which hid this item and turned the toolbar spinner on.
        saveItem.setVisible(true);
        ((CustomCategoryActivity) host).setSupportProgressBarIndeterminateVisibility(false);
        // No snackbar appears when the fragment is detached from its activity, and none appears
        // when make returns null.
        if (getActivity() != null) {
            BaseTransientBottomBar make = CustomSnackbar.make(getActivity(), getString(R.string.category_picker_edit_action_error), SnackbarType.ERROR, BaseTransientBottomBar.LENGTH_LONG);
            if (make != null) {
                make.show();
            }
        }
    }

    /**
     * The entry names of the custom icons, in the order of R.array.custom_icons_id (for example
     * "ic_food", "ic_custom_car"); null for an entry that names no resource.
     */
    public final java.util.List<String> getAllIconsName() {
        // The TypedArray must be recycled after use, so all the names are collected in the loop
        // before it is released.
        android.content.res.TypedArray icons = getResources().obtainTypedArray(R.array.custom_icons_id);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < icons.length(); i++) {
            int id = icons.getResourceId(i, 0);
            // getResourceId returns the default 0 for an entry that is no resource. That entry
            // becomes null, which keeps each index aligned with the array.
            names.add(id != 0 ? getResources().getResourceEntryName(id) : null);
        }
        icons.recycle();
        return names;
    }

    /** Shows the name of the category being edited in the name field. */
    public final void setNameInput(String name) {
        nameInput.setText(name);
    }

    /**
     * iconId is a drawable resource id; color is a hex color without '#'.
     */
    public final void showIconAndColor( int iconId,  String color) {
        categoryView.setImage(ColorResolver.getDrawable(categoryView.getContext(), iconId));
        // Color.parseColor throws IllegalArgumentException if color is not a valid hex value.
        categoryView.setColor(Color.parseColor("#" + color));
    }

    @Override
    public final void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected members are already set when the
        // base class handles the attach.
        FragmentInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public final void onCreateOptionsMenu( Menu menu,  MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        int layoutId = R.layout.custom_category_fragment;
        // The base class learns the layout id before the layout is inflated below.
        setLayout(layoutId);
        setHasOptionsMenu(true);
        View inflate = inflater.inflate(layoutId, container, false);
        // missingId always holds the id looked up last, so the exception at the end names the
        // first required child that is absent.
        int missingId = R.id.et_custom_category_name;
        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, missingId);
        if (editText != null) {
            missingId = R.id.fl_custom_category;
            if (((FrameLayout) ViewBindings.findChildViewById(inflate, missingId)) != null) {
                missingId = R.id.ib_custom_categoryview;
                CategoryView categoryView = (CategoryView) ViewBindings.findChildViewById(inflate, missingId);
                if (categoryView != null) {
                    missingId = R.id.ll_custom_category;
                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, missingId)) != null) {
                        missingId = R.id.rv_custom_category_gallery;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, missingId);
                        if (recyclerView != null) {
                            // The layout's root must be a RelativeLayout, or this cast throws
                            // ClassCastException.
                            RelativeLayout rootLayout = (RelativeLayout) inflate;
                            binding = new CategoryListHolder(rootLayout, editText, categoryView, recyclerView);
                            // The root is registered with the base class, and the view this method
                            // returns comes from the base class's onCreateView.
                            setRootView(rootLayout);
                            this.categoryView = binding.categoryView;
                            nameInput = binding.searchField;
                            galleryView = binding.recyclerView;
                            return super.onCreateView(inflater, container, savedInstanceState);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // clear drops the current subscriptions, then dispose runs only if the bag is not already
        // disposed. A null bag skips both steps.
        CustomCategoryPresenter customCategoryPresenter = (CustomCategoryPresenter) presenter;
        DisposableBag disposableBag = customCategoryPresenter.disposables;
        if (disposableBag != null) {
            disposableBag.clear();
            if (!customCategoryPresenter.disposables.isDisposed()) {
                customCategoryPresenter.disposables.dispose();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item) {
        if (item.getItemId() == R.id.main_save) {
            EditText editText = nameInput;
            // A missing name, or one that is empty once trimmed, is rejected. The click is still consumed.
            if (editText == null || (editText.getText() == null || nameInput.getText().toString().trim().isEmpty())) {
                if (getActivity() != null) {
                    BaseTransientBottomBar make = CustomSnackbar.make(getActivity(), getString(R.string.custom_category_name_error), SnackbarType.ERROR, BaseTransientBottomBar.LENGTH_LONG);
                    if (make != null) {
                        make.show();
                    }
                }
                return true;
            }
            // While the save is pending the item is hidden and the spinner is shown. showSaveError
            // shows the item again and stops the spinner.
            saveItem.setVisible(false);
            ((CustomCategoryActivity) host).setSupportProgressBarIndeterminateVisibility(true);
            CustomCategoryPresenter customCategoryPresenter = (CustomCategoryPresenter) presenter;
            // Edit an existing category, otherwise create a new one
            if (customCategoryPresenter.getEditMode() && customCategoryPresenter.getCategoryId() != null) {
                // The edit path sends only the name, the icon name and the id; the color is not
                // passed.
                String name = nameInput.getText().toString().trim();
                Long categoryId = customCategoryPresenter.getCategoryId();
                String iconName = customCategoryPresenter.getIconName();
                // viewModel must be a CategoryPresenter, because both branches cast it.
                CategoryPresenter categoryPresenter = (CategoryPresenter) customCategoryPresenter.viewModel;
                categoryPresenter.editCategory(name, iconName, categoryId);
                return true;
            }
            // The create path also sends the presenter's color and the parent id, which may be
            // null.
            String name = nameInput.getText().toString().trim();
            Long parentCategoryId = customCategoryPresenter.getParentCategoryId();
            String color = customCategoryPresenter.getColor();
            String iconName = customCategoryPresenter.getIconName();
            CategoryPresenter categoryPresenter = (CategoryPresenter) customCategoryPresenter.viewModel;
            categoryPresenter.addCategory(name, iconName, color, parentCategoryId);
            return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPrepareOptionsMenu( Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // findItem returns null when main_menu has no main_save item, and saveItem then stays
        // unset.
        MenuItem findItem = menu.findItem(R.id.main_save);
        if (findItem != null) {
            saveItem = findItem;
            findItem.setIcon(R.drawable.ic_navbar_save);
            // The item shows in the toolbar when there is room and goes to the overflow menu
            // otherwise.
            saveItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            saveItem.setVisible(true);
        }
        ((BaseSlidingPanelActivity) getActivity()).tintToolbar();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is created each time the view is created. Arguments are read before the
        // grid is built, because the adapter below copies the presenter's color.
        setPresenter(new CustomCategoryPresenter(this));
        PresenterContract presenterContract = presenter;
        if (presenterContract != null) {
            ((CustomCategoryPresenter) presenterContract).readArguments(getArguments());
        }
        // A cell is the big icon size plus spacing on both sides. For example, a 48 px icon with 8
        // px spacing gives 64 px cells, and a 1080 px wide screen fits 1080 / 64 = 16 columns.
        int dimensionPx = (int) BaseEncoder.getDimensionPx(R.dimen.spacing_grid_item);
        int dimensionPx2 = ((int) BaseEncoder.getDimensionPx(R.dimen.size_icon_big)) + (dimensionPx * 2);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Number of grid columns that fit the screen width, 6 as fallback
        int i = displayMetrics.widthPixels / dimensionPx2;
        // Integer division gives 0 when one cell is wider than the screen.
        if (i <= 0) {
            i = 6;
        }
        getActivity();
        galleryView.setLayoutManager(new GridLayoutManager(getActivity(), i));
        RecyclerView recyclerView = galleryView;
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration();
        // This must match the grid's span count, or the decoration gives top spacing to the wrong
        // positions.
        spacingItemDecoration.spanCount = i;
        spacingItemDecoration.spacing = dimensionPx;
        recyclerView.addItemDecoration(spacingItemDecoration);
        RecyclerView recyclerView2 = galleryView;
        FragmentActivity activity = getActivity();
        CustomCategoryPresenter customCategoryPresenter = (CustomCategoryPresenter) presenter;
        IconGridAdapter iconGridAdapter = new IconGridAdapter();
        // The first icon starts highlighted. selectIcon is not called here, so the presenter's
        // icon name stays unchanged until the user clicks an icon.
        iconGridAdapter.selectedIndex = 0;
        iconGridAdapter.context = activity;
        iconGridAdapter.presenter = customCategoryPresenter;
        iconGridAdapter.fragment = this;
        // The color is copied once, so a later color change in the presenter does not reach the
        // grid.
        iconGridAdapter.selectedColor = customCategoryPresenter.getColor();
        recyclerView2.setAdapter(iconGridAdapter);
    }
}
