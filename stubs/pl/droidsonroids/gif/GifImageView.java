// Stand-in for android-gif-drawable's GifImageView, whose native decoder does not load on the JVM: a plain ImageView.
package pl.droidsonroids.gif;

import android.content.Context;
import android.widget.ImageView;

public class GifImageView extends ImageView {

	/**
	 * Unlike the library's class, there is no AttributeSet constructor, so no layout inflation.
	 */
	public GifImageView(Context context) {
		super(context);
	}
}
