package sparking.photo.blender.withoverlay.lions.editor;

/**
 * The Mix screen's gallery button, the same picker as the Blend screen's.
 */
class PhotoOverLayGalleryClick extends PhotoBlendGalleryClick {

	PhotoOverLayGalleryClick(PhotoOverLay_Camera cActivity) {
		super(cActivity);
	}

}
