package app.advert.banner

import com.hello_bcs.live_exam.R

/**
 * PosterAdView's attributes (0 ad type, 1 ad size, 2 a flag, 3 ad position), from the app's
 * declare-styleable. ThemeAttrIds holds fixed literal ids, which this build's resource compiler
 * does not give these attributes, so they are not used here.
 */
object AdViewStyleable {
    /**
     * JvmField exposes ATTRS as a plain static field to Java callers.
     */
    @JvmField
    val ATTRS: IntArray = R.styleable.PosterAdView
}
