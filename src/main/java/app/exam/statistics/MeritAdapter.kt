/*
 * Binds a list of Standing entries to RecyclerView rows inflated from item_merit, one row per
 * entry. Each bind advances a shared cycle counter that seeds the avatar colour, and marks the
 * user's own row with a highlight and "You", matched against a rank read from AppPreferences when
 * the adapter is built. A list of exactly 101 entries is bound as 100 ranked rows plus a last row
 * whose rank comes from that stored value. Rows ranked 1 to 3 hide their label; the others fill
 * rank, marks, reward and either a photo or a coloured initial card.
 */
package app.exam.statistics

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import app.ui.GlideImageLoader
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Standing
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.random.Random

class MeritAdapter(private val mStandings: List<Standing>, private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Eight colour state lists; colorIndex is always drawn from 0 until 8, so it never runs past
     * the end.
     */
    private val colors = arrayListOf(
            ContextCompat.getColorStateList(context, R.color.colorHomeCoinBG),
            ContextCompat.getColorStateList(context, R.color.colorAccentLight),
            ContextCompat.getColorStateList(context, R.color.gplus_color_1),
            ContextCompat.getColorStateList(context, R.color.gplus_color_2),
            ContextCompat.getColorStateList(context, R.color.gplus_color_4),
            ContextCompat.getColorStateList(context, R.color.color_bg_archive),
            ContextCompat.getColorStateList(context, R.color.gradient_start_color),
            ContextCompat.getColorStateList(context, R.color.color_archive_bg_end))

    private var colorIndex = 0
    /**
     * Counts binds, not rows, so the colour a row gets depends on the order rows are bound and can
     * change when a row is bound again.
     */
    private var cycleIndex = 0
    private val prefs = AppPreferences(context)
    /**
     * Read once at construction: saving 0 later does not change this field, so rebinding the same
     * row still highlights it, while adapters built afterwards read 0, which never equals position
     * + 1.
     */
    private val userPosition = prefs.getUserStandingPosition()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_merit, parent, false)
        return MeritViewHolder(view)
    }

    override fun getItemCount(): Int = mStandings.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MeritViewHolder).apply {

            // Steps 0 to 7 and wraps: starting from 0 the binds see 1, 2, …, 7, then 0 on the
            // eighth bind.
            if (cycleIndex < 7) cycleIndex++ else cycleIndex = 0

            // Colour picked pseudo-randomly, seeded by the cycle counter
            colorIndex = Random(cycleIndex).nextInt(0, 8)

            // A recycled holder may carry the highlight of the user's row; only that row sets it.
            labelLayout.background = null

            // With 101 entries the last one is the user's own entry rather than rank 101.
            if (mStandings.size == 101) {
                // Index 100: the displayed rank is the stored userPosition, not the index, e.g. a
                // stored 250 shows "250" on this row.
                if (position == (mStandings.size - 1)) {
                    labelLayout.background = ContextCompat.getDrawable(context, R.color.blue_100)
                    // Clears the stored rank so later screens do not highlight a stale row.
                    prefs.saveUserStandingPosition(0)
                    nameText.text = "You"
                    bindStanding(userPosition, holder, position, colorIndex)
                } else {
                    // Ranks are one-based: a stored position of 5 matches index 4.
                    if ((position + 1) == userPosition) {
                        labelLayout.background = ContextCompat.getDrawable(context, R.color.blue_100)
                        prefs.saveUserStandingPosition(0)
                        nameText.text = "You"
                    } else {
                        nameText.text = mStandings[position].name
                    }
                    // Rank and list index coincide here; only the 101-entry last row passes a
                    // different rank.
                    bindStanding(position + 1, holder, position, colorIndex)
                }
            } else {
                if ((position + 1) == userPosition) {
                    labelLayout.background = ContextCompat.getDrawable(context, R.color.blue_100)
                    prefs.saveUserStandingPosition(0)
                    nameText.text = "You"
                } else {
                    nameText.text = mStandings[position].name
                }
                bindStanding(position + 1, holder, position, colorIndex)
            }
        }
    }

    /**
     * position is the rank to display and index is the list slot; the two differ only for the last
     * row of a 101-entry list.
     */
    private fun bindStanding(position: Int, holder: RecyclerView.ViewHolder, index: Int, colorIndex: Int) {
        (holder as MeritViewHolder).apply {
            when (position) {
                1, 2, 3 -> {
                    // Only the label is hidden here; the other ranks show it again on a recycled
                    // holder.
                    labelLayout.visibility = View.GONE
                }
                else -> {
                    labelLayout.visibility = View.VISIBLE
                    rankText.visibility = View.VISIBLE
                    // rankImage is always hidden on this path, so the rank shows only as text.
                    rankImage.visibility = View.INVISIBLE
                    rankText.text = position.toString()
                    correctText.text = mStandings[index].marks.toString()
                    rewardText.text = mStandings[index].reward.toString()

                    // Only a null image takes the initial path; any non-null value, empty or not,
                    // goes to Glide.
                    if (mStandings[index].image == null) {
                        userImageCard.visibility = View.VISIBLE
                        userImage.visibility = View.INVISIBLE
                        // colorIndex comes from the caller's bind, so two rows can share a colour.
                        userImageCard.setCardBackgroundColor(colors[colorIndex])
                        // Only the first character is shown as the initial; a null or empty name
                        // shows none.
                        imageRankText.text = mStandings[index].name?.take(1)

                    } else {
                        GlideImageLoader
                                .loadImage(Glide.with(context), userImage, mStandings[index].image, R.drawable.ic_user)
                        userImage.visibility = View.VISIBLE
                        // The card is hidden so the loaded photo is what shows.
                        userImageCard.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Looks up each view once when a row is inflated, so binds reuse the references instead of
     * searching the layout again.
     */
    inner class MeritViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        val rewardText: TextView = itemView.findViewById(R.id.rewardText)
        val correctText: TextView = itemView.findViewById(R.id.correctText)
        val nameText: TextView = itemView.findViewById(R.id.userNameId)
        val rankImage: ImageView = itemView.findViewById(R.id.rankImageView)
        val rankText: TextView = itemView.findViewById(R.id.rankTextView)
        val userImage: CircleImageView = itemView.findViewById(R.id.userImageId)
        val labelLayout: ConstraintLayout = itemView.findViewById(R.id.labelMeritLayout)
        var userImageCard: MaterialCardView = itemView.findViewById(R.id.userImageIdNew)
        var imageRankText: TextView = itemView.findViewById(R.id.imageRankText)
    }
}
