/*
 * Declares a fragment adding nothing beyond the base Fragment.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.optins;

import androidx.fragment.app.Fragment;

public class OptinsFragment extends Fragment {
}
