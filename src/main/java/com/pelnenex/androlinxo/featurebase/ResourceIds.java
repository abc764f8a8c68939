package com.pelnenex.androlinxo.featurebase;

/**
 * The app's resource ids under the names the code reads them by; each group holds the ids of one
 * resource type of R.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static class id extends R.id {
    }

    public static class ViewIds extends R.id {
    }

    public static class LayoutIds extends R.layout {
    }

    public static class StringIds extends R.string {
    }

    public static class Strings extends R.string {
    }

    public static class Plurals extends R.plurals {
    }

    public static class EventIds extends R.array {
    }

    public static class Drawable2 extends R.drawable {
    }

    public static class DrawableIds extends R.drawable {
    }

    public static class ColorIds extends R.color {
    }

    public static class ColorResources extends R.color {
    }

    public static class DimenRes extends R.dimen {
    }

    public static class StyleIds extends R.style {
    }

    public static class MenuRes extends R.menu {
    }
}
