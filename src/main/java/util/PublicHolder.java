package util;

import scheduling.PublicToken;

/**
 * Keeps one shared PublicToken, created when the class loads.
 */
public abstract class PublicHolder {

    public static final PublicToken INSTANCE = new PublicToken();
}
