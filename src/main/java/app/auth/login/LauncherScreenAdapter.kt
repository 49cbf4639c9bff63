/*
 * Pager adapter that shows one launcher page per ScreenItem. Each page is inflated from
 * item_launcher_screen, given the item's title and a Glide-loaded image, and added to the
 * container. The inflated view is also the page key, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package app.auth.login

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.data_structure.ScreenItem

class LauncherScreenAdapter(
        private val mContext: Context,
        private val mListScreen: List<ScreenItem>)
    :PagerAdapter() {
    override fun getCount(): Int {
        return mListScreen.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    @SuppressLint("InflateParams")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(mContext)
        // Inflated without a parent, so the addView below attaches it instead of the inflater.
        val layoutScreen = inflater.inflate(R.layout.item_launcher_screen, null)
        val textTitle = layoutScreen.findViewById<TextView>(R.id.launcherTitleTextId)
        val image = layoutScreen.findViewById<ImageView>(R.id.launcherImageId)

        textTitle.text = mListScreen[position].title

        Glide.with(mContext)
                .load(mListScreen[position].image)
                .override(500, 500)
                .into(image)

        container.addView(layoutScreen)
        return layoutScreen
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
