/*
 * Declares an activity adding nothing beyond BaseActivity.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.optins;

import base.BaseActivity;

public class OptinsActivity extends BaseActivity {
}
