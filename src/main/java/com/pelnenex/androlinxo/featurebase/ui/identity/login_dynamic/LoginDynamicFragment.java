/*
 * Builds a login form at runtime from a flat list of Key descriptors and submits what the user
 * enters as Credential objects. buildTree turns the keys' parent ids into a tree, addNodes renders
 * it as nested LinearLayouts of KeyItem views, and updateButtons enables Next only while every
 * editable item is filled. When Next is pressed, validate gathers credentials from the same view
 * tree. It hands them to the DynamicLoginListener's presenter or to the WebLoginListener,
 * whichever the factory set. Both walks over the tree tell nested containers from KeyItem views by
 * the "container" tag.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractPelnenexFragment;
import com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic.FormTree.FormNode;
import com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic.LoginDynamicContract.DynamicLoginListener;
import com.pelnenex.androlinxo.featurebase.ui.identity.login_webview.WebLoginCallbacks.WebLoginListener;
import com.pelnenex.gwt.rpc.client.dto.sync.Key;
import com.pelnenex.gwt.rpc.client.pfm.sync.Credential;

import java.util.ArrayList;

public class LoginDynamicFragment extends AbstractPelnenexFragment implements FormHost {
    /**
     * Flat descriptor list set by newInstance; when null, onViewCreated renders no fields and
     * leaves Next as the layout has it.
     */
    private ArrayList<Key> keys;
    private boolean centerVertically;
    private boolean showLogo = false;
    /**
     * True only through the WebLoginListener factory, which shows the loader while credentials are
     * sent.
     */
    private boolean showProgressOnValidate = false;

    private DynamicLoginListener dynamicListener;
    private WebLoginListener credentialListener;

    @BindView(R.id.svMain)
    ScrollView svMain;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.llElements)
    LinearLayout llElements;
    @BindView(R.id.bNext)
    Button bNext;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;

    /**
     * Form for the dynamic-login flow: no logo, no loader on validate, and results go to the
     * listener's presenter.
     */
    public static LoginDynamicFragment newInstance(ArrayList<Key> key, DynamicLoginListener listener) {
        return newInstance(key, false, false, listener, null);
    }

    /**
     * Form for the web-login flow: logo shown, loader shown on validate, and credentials go
     * straight to the listener.
     */
    public static LoginDynamicFragment newInstance(ArrayList<Key> key, WebLoginListener listener) {
        return newInstance(key, true, true, null, listener);
    }

    private static LoginDynamicFragment newInstance(ArrayList<Key> key, boolean showLogo, boolean showProgress, DynamicLoginListener dynamicListener, WebLoginListener credentialListener) {
        LoginDynamicFragment fragment = new LoginDynamicFragment();
        fragment.keys = key;
        // Both public factories reach here, so through them the container is always top-aligned.
        fragment.centerVertically = false;
        fragment.showLogo = showLogo;
        fragment.showProgressOnValidate = showProgress;
        fragment.dynamicListener = dynamicListener;
        fragment.credentialListener = credentialListener;
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_dynamic, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (showLogo) {
            ivLogo.setVisibility(View.VISIBLE);
        } else {
            ivLogo.setVisibility(View.GONE);
        }

        if (keys != null) {
            // Passing null starts from the keys with no parent; updateButtons then sets Next to
            // match the freshly built fields.
            addNodes(buildTree(null), llElements);
            updateButtons();
        }
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) llContainer.getLayoutParams();
        flp.gravity = (centerVertically ? Gravity.CENTER_VERTICAL : Gravity.TOP);
        llContainer.setLayoutParams(flp);
        // Only the dynamic flow reports that loading has ended and hides the loader.
        if (dynamicListener != null) {
            dynamicListener.onLoad(false);
            pbLoader.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Recursively collects the keys whose parent id equals parent, with null meaning root, each
     * with its own children, in the order of keys. Every level rescans the whole list, and a key
     * whose parent id matches no key's id never appears. Example: keys A (root), B (parent A) and
     * C (root) give [A[B], C].
     */
    private ArrayList<FormNode> buildTree(String parent) {
        ArrayList<FormNode> nodes = new ArrayList<>();
        for (Key key : keys) {
            if (parent == null) {
                if (key.getParent() == null) {
                    nodes.add(new FormNode(key, buildTree(key.getId())));
                }
            } else {
                if (key.getParent() != null && key.getParent().equals(parent)) {
                    nodes.add(new FormNode(key, buildTree(key.getId())));
                }
            }
        }

        return nodes;
    }

    private void addNodes(ArrayList<FormNode> nodes, LinearLayout container) {
        for (FormNode node : nodes) {
            // A null node or one with no type is skipped together with all of its children.
            if (node != null && node.key.getType() != null) {
                LinearLayout subcontainer = null;
                // A sub-container is made only for nodes with children; it is handed to the item
                // view, then filled and added right after that item.
                if (node.children.size() > 0) {
                    subcontainer = createContainer(container);
                }
                switch (node.key.getType()) {
                    // Dates share the plain text editor; a type not matched below adds no view of
                    // its own, though its children's container is still added.
                    case Date:
                    case TextField:
                        container.addView(new KeyEditText(getActivity(), node.key, subcontainer, this));
                        break;
                    case PasswordField:
                        container.addView(new KeyPassword(getActivity(), node.key, subcontainer, this));
                        break;
                    case Boxes:
                        container.addView(new KeyBoxes(getActivity(), node.key, subcontainer, this));
                        break;
                    case Checkbox:
                        container.addView(new KeyCheckbox(getActivity(), node.key, subcontainer, this));
                        break;
                    case Info:
                        // Info items get no FormHost reference, unlike the editable kinds above.
                        container.addView(new KeyTextView(getActivity(), node.key, subcontainer));
                        break;
                }
                if (subcontainer != null) {
                    addNodes(node.children, subcontainer);
                    container.addView(subcontainer);
                }
            }
        }
    }

    // Nested containers are tagged "container" and carry their nesting depth.
    private LinearLayout createContainer(LinearLayout container) {
        // Depth comes from the parent's tag: a container without one yields 1, its sub-container
        // 2, and so on.
        Integer ci = (Integer) container.getTag(R.id.tag_layout_depth);
        ci = (ci == null ? 1 : ci + 1);
        LinearLayout subcontainer = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 30, 30);
        subcontainer.setLayoutParams(layoutParams);
        subcontainer.setOrientation(LinearLayout.VERTICAL);
        subcontainer.setPadding(30, 30, 30, 30);
        // Created hidden, with a faint translucent black tint, 30 px padding and a 30 px right and
        // bottom margin.
        subcontainer.setVisibility(View.GONE);
        subcontainer.setBackgroundColor(Color.argb(10, 0, 0, 0));
        // collectCredentials and isLayoutValid recurse into any child whose plain tag equals this
        // string.
        subcontainer.setTag("container");
        subcontainer.setTag(R.id.tag_layout_depth, ci);
        return subcontainer;
    }

    /**
     * No id is given here; the view binding wires bNext to this method.
     */
    @OnClick
    protected void validate() {
        if (showProgressOnValidate) {
            pbLoader.setVisibility(View.VISIBLE);
        }
        ArrayList<Credential> credentials = collectCredentials(llElements, false);
        if (dynamicListener != null) {
            dynamicListener.getPresenter().submitCredentials(credentials);
        } else if (credentialListener != null && !credentials.isEmpty()) {
            credentialListener.submitCredentials(credentials);
        }
    }

    /**
     * Walks a container in child order, descending into tagged sub-containers, and builds one
     * Credential per editable KeyItem up to the first invalid one. Every child that is not a
     * tagged container must be a KeyItem or the cast fails.
     */
    private ArrayList<Credential> collectCredentials(LinearLayout container, boolean hasEncounteredEmpty) {
        ArrayList<Credential> credentials = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getTag() != null && container.getChildAt(i).getTag().equals("container")) {
                credentials.addAll(collectCredentials((LinearLayout) container.getChildAt(i), hasEncounteredEmpty));
            } else {
                KeyItem item = (KeyItem) container.getChildAt(i);
                if (!item.isReadOnly()) {
                    // Every editable item gets setValid with its current validity, even after
                    // collection has stopped.
                    item.setValid(item.isValid());
                    if (!hasEncounteredEmpty) {
                        // The invalid item itself is still added; only items after it are skipped.
                        // The flag is passed down into sub-containers but not returned, so an
                        // invalid item inside one stops collection only within it. Example: items
                        // [ok, bad, ok] yield credentials for indices 0 and 1.
                        hasEncounteredEmpty = !item.isValid();
                        // The id is the child index within this container, so items in different
                        // containers can share ids such as "0".
                        credentials.add(new Credential(String.valueOf(i), item.getKey(), item.getValue()));
                    }
                }
            }
        }
        return credentials;
    }

    @Override
    public final void updateButtons() {
        // Hidden sub-containers are checked too, since isLayoutValid does not look at visibility.
        bNext.setEnabled(isLayoutValid(llElements));
    }

    /**
     * Returns false at the first editable KeyItem that is not filled, at any depth; read-only
     * items and an empty container count as valid.
     */
    private boolean isLayoutValid(LinearLayout main) {
        for (int i = 0; i < main.getChildCount(); i++) {
            if (main.getChildAt(i).getTag() != null && main.getChildAt(i).getTag().equals("container")) {
                if (!isLayoutValid((LinearLayout) main.getChildAt(i))) {
                    return false;
                }
            } else {
                KeyItem item = (KeyItem) main.getChildAt(i);
                if (!item.isReadOnly() && !item.isFilled()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final FragmentManager getFragmentManager2() {
        return getFragmentManager();
    }
}
