/*
 * Holds two int constants with adjacent values, 2131034112 and 2131034113.
 */
package sparking.photo.blender.withoverlay.lions.editor;

public final class XmlIds {
    public static final int file_paths = 2131034112;
    public static final int network_security_config = 2131034113;
}
