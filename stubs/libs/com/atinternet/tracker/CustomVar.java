// Stand-in for the AT Internet tracker SDK (not served by the registry): the scopes of a custom
// variable.
package com.atinternet.tracker;

public class CustomVar {
    public enum CustomVarType { App, Screen }

    private CustomVar() {}
}
