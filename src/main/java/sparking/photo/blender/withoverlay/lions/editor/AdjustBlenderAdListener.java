package sparking.photo.blender.withoverlay.lions.editor;

import com.google.android.gms.ads.a_2;

class AdjustBlenderAdListener extends a_2 {
	final AdjustBlender blender;

	AdjustBlenderAdListener(AdjustBlender cBlender) {
		blender=cBlender;
	}

	@Override
	public void a(int error) {
	}

	@Override
	public void a() {
	}

	/**
	 * c() is the only callback that acts; it reloads the blender's ad.
	 */
	@Override
	public void c() {
		blender.reloadAd();
	}

}
