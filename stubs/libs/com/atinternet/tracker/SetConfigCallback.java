// Stand-in for the AT Internet tracker SDK (not served by the registry): told when a setting is
// applied.
package com.atinternet.tracker;

public interface SetConfigCallback {
}
