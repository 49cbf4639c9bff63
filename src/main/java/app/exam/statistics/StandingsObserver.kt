/*
 * Responds to each non-null standings list by building a new MeritAdapter and attaching it to the
 * merit list. It also fills the podium views for ranks 1 to 3 from the first three entries. The
 * podium is made visible only when at least three entries exist. Its views are still written for a
 * shorter list.
 */
package app.exam.statistics

import android.view.View
import androidx.lifecycle.Observer
import app.ui.GlideImageLoader
import com.bumptech.glide.Glide
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Standing
import com.valrimex.job_preparation.screens.meritlist.MeritListActivity

class StandingsObserver<T>(private val activity: MeritListActivity) : Observer<T> {
    override fun onChanged(value: T) {
        (value as List<Standing>?)?.let { standings ->

            activity.adapter = MeritAdapter(standings, activity)

            activity.binding.apply {
                // Safe here because each new list brings a new adapter rather than changing this
                // one's size.
                listMerit.setHasFixedSize(true)
                listMerit.adapter = activity.adapter
                // This never hides the podium, so one that was shown for an earlier list stays
                // visible if a later list has fewer than three entries.
                if (standings.size >= 3) rankFirstSecondThirdLayout.visibility = View.VISIBLE
                // The else branch returns from onChanged itself, since forEachIndexed is inline,
                // so the loop stops at the fourth entry instead of scanning the whole list.
                standings.forEachIndexed { index, standing ->
                    when (index + 1) {
                        1 -> {
                            // Same choice as the adapter: only a null image falls back to the
                            // initial.
                            if (standing.image == null) {
                                // A null or empty name shows no initial, as in the adapter.
                                firstImageText.text = standing.name?.take(1)
                                firstImageText.visibility = View.VISIBLE
                                firstRankImage.visibility = View.INVISIBLE
                            } else {
                                GlideImageLoader
                                        .loadImage(Glide.with(activity.applicationContext), firstRankImage, standing.image, R.drawable.ic_user)
                                firstRankImage.visibility = View.VISIBLE
                                firstImageText.visibility = View.INVISIBLE
                            }
                            firstRankCoin.text = standing.reward.toString()
                            firstRankMarks.text = standing.marks.toString()
                            // A null name leaves the podium name text empty.
                            firstRankName.text = standing.name
                        }

                        2 -> {
                            if (standing.image == null) {
                                secondImageText.text = standing.name?.take(1)
                                secondImageText.visibility = View.VISIBLE
                                secondRankImage.visibility = View.INVISIBLE
                            } else {
                                GlideImageLoader
                                        .loadImage(Glide.with(activity.applicationContext), secondRankImage, standing.image, R.drawable.ic_user)
                                secondRankImage.visibility = View.VISIBLE
                                secondImageText.visibility = View.INVISIBLE
                            }
                            secondRankCoin.text = standing.reward.toString()
                            secondRankMarks.text = standing.marks.toString()
                            secondRankName.text = standing.name
                        }

                        3 -> {
                            if (standing.image == null) {
                                thirdImageText.text = standing.name?.take(1)
                                thirdImageText.visibility = View.VISIBLE
                                thirdRankImage.visibility = View.INVISIBLE
                            } else {
                                GlideImageLoader
                                        .loadImage(Glide.with(activity.applicationContext), thirdRankImage, standing.image, R.drawable.ic_user)
                                thirdRankImage.visibility = View.VISIBLE
                                thirdImageText.visibility = View.INVISIBLE
                            }
                            thirdRankCoin.text = standing.reward.toString()
                            thirdRankMarks.text = standing.marks.toString()
                            thirdRankName.text = standing.name
                        }

                        else -> return
                    }
                }
            }
        }
    }
}
