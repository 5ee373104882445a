/*
 * Declares an empty final class with no fields or methods.
 */
package sparking.photo.blender.withoverlay.lions.editor;

public final class Constants {
}
