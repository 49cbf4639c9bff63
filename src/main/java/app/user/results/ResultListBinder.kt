/*
 * Takes the pair of result lists and updates the user screen: it hides the progress bar, shows the
 * user layout, fills or hides each list, and sets the total count. The first list drives
 * resultAdapter and resultList, and the second drives resultArcAdapter and resultArcList. When
 * both lists are empty, an empty-state message is shown instead.
 */
package app.user.results

import android.view.View
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension
import com.valrimex.job_preparation.data.model.pojo.QuizResultExtension
import com.valrimex.job_preparation.screens.user.UserFragment

class ResultListBinder(private val fragment: UserFragment) : (Pair<List<ProgramResultExtension>, List<QuizResultExtension>>) -> Unit {
    override fun invoke(result: Pair<List<ProgramResultExtension>, List<QuizResultExtension>>) {
        val binding = fragment.binding
        fragment.progressBar.visibility = View.GONE
        binding.userLayout.visibility = View.VISIBLE
        // A non-empty list replaces the adapter's data and refreshes every row. An empty list only
        // hides the RecyclerView and leaves its label's visibility unchanged.
        if (!result.first.isEmpty()) {
            fragment.resultList.visibility = View.VISIBLE
            binding.labelLiveExamParticipatedList.visibility = View.VISIBLE
            fragment.resultAdapter.exams = result.first
            fragment.resultAdapter.notifyDataSetChanged()
        } else {
            fragment.resultList.visibility = View.GONE
        }
        if (!result.second.isEmpty()) {
            binding.labelArcExamParticipatedList.visibility = View.VISIBLE
            fragment.resultArcList.visibility = View.VISIBLE
            fragment.resultArcAdapter.exams = result.second
            fragment.resultArcAdapter.notifyDataSetChanged()
        } else {
            fragment.resultArcList.visibility = View.GONE
        }
        if (result.first.isEmpty() && result.second.isEmpty()) {
            binding.labelEmpty.visibility = View.VISIBLE
            binding.labelLiveExamParticipatedList.visibility = View.VISIBLE
            binding.labelEmpty.text = "\u0986\u09aa\u09a8\u09bf \u098f\u0996\u09a8\u09cb \u0995\u09cb\u09a8\u09cb \u09aa\u09b0\u09c0\u0995\u09cd\u09b7\u09be\u09df \u0985\u0982\u09b6\u0997\u09cd\u09b0\u09b9\u09a3 \u0995\u09b0\u09c7\u09a8\u09a8\u09bf\u0964"
        }
        // The total is the sum of both list sizes; for example, 3 live and 2 archived results show
        // 5.
        binding.labelTotalParticipatedExam.setText((result.second.size + result.first.size).toString())
    }

}
