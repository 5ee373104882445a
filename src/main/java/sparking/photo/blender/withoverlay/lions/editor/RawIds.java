/*
 * Holds a single int constant, gtm_analytics, set to 2131099648.
 */
package sparking.photo.blender.withoverlay.lions.editor;

public final class RawIds {
    public static final int gtm_analytics = 2131099648;
}
