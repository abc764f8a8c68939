/*
 * Read-only account contract: identity and display strings, type, nested accounts, plus
 * availability and selection flags.
 */
package app.account;

import java.util.ArrayList;

public interface AccountInfo {
    ArrayList getAccounts();

    String getId();

    String getLabel();

    String getName();

    String getNumber();

    String getType();

    boolean isUnavailable();

    boolean isSelected();
}
