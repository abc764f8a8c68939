package model2;

/**
 * Mutable holder for a single string, which is null until assigned.
 */
public final class StringHolder {

    public String value;
}
