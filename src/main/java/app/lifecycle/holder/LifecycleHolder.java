/*
 * Mutable holder exposing one raw MutableLiveData field named token.
 */
package app.lifecycle.holder;

import androidx.lifecycle.MutableLiveData;

public final class LifecycleHolder {
    public MutableLiveData token;
}
