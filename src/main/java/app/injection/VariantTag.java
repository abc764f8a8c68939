package app.injection;

/**
 * Empty abstract type; nothing to call, store or instantiate directly.
 */
public abstract class VariantTag {
}
