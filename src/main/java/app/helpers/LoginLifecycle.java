package app.helpers;

import androidx.lifecycle.extends_;

/**
 * Declares no members beyond those of the interface it extends.
 */
public interface LoginLifecycle extends extends_ {
}
