package app.home.exams

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Program
import com.valrimex.job_preparation.screens.home.HomeFragment

class ProgramPriorityObserver(private val fragment: HomeFragment) :
    Observer<List<Program>> {
    override fun onChanged(programs: List<Program>) {
        val pref = fragment.defaultSharedPref.prefs
        // If the key is missing, the template turns null into the text "null", which Gson parses
        // as null rather than a list; that reads as an empty list, so no program is listed.
        val prioritiesJson = "${pref.getString("PROGRAM_PRIORITY_LIST", null)}"
        val gson = Gson()
        // Each entry must be a numeric id string, since toInt below throws on anything else.
        val priorityIds: List<String> = gson.fromJson<List<String>?>(prioritiesJson, ProgramPriorityTypeToken().type) ?: emptyList()
        // Programs are ordered by the ids stored in the saved priority list
        val priorityList = ArrayList<Program>()
        // Output follows the saved order; programs whose id is not in the list are left out, and a
        // repeated id adds that program again.
        for (id in priorityIds) {
            val filterList = ArrayList<Program>()
            for (program in programs) {
                if (program.id == id.toInt()) {
                    filterList.add(program)
                }
            }
            priorityList.addAll(filterList)
        }
        fragment.programAdapter.programs = priorityList
        fragment.programAdapter.notifyDataSetChanged()
        // The home layout stays hidden until the program list has been applied once.
        fragment.requireView().findViewById<ConstraintLayout>(R.id.home_layout).visibility =
            View.VISIBLE
    }
}
