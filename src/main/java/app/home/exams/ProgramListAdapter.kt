/*
 * Shows a list of Program items in a RecyclerView, each drawn by a ProgramView inflated from
 * item_program_view. The adapter registers itself as every view's click listener and forwards each
 * click to its own optional listener, so callers only set programs and listener instead of
 * touching the views.
 */
package app.home.exams

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Program
import com.valrimex.job_preparation.view.ProgramView

class ProgramListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ProgramView.ProgramClickListener {
    var programs: List<Program> = emptyList()
    var listener: ProgramClickListener? = null

    interface ProgramClickListener {
        fun onProgramClick(program: Program)
    }

    override fun onProgramClick(program: Program) {
        listener?.onProgramClick(program)
    }

    /**
     * Both branches give programs.size, so an empty list yields 0 either way.
     */
    override fun getItemCount(): Int = if (programs.isEmpty()) 0 else programs.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns ProgramViewHolder.
        val programHolder = holder as ProgramViewHolder
        val program = programs[position]
        programHolder.programViewMvc.setProgram(program)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_program_view,
            parent,
            false
        ).findViewById<ProgramView>(R.id.programView)
        view.setListener(this)
        return ProgramViewHolder(view)
    }

    class ProgramViewHolder(val programViewMvc: ProgramView) :
        RecyclerView.ViewHolder(programViewMvc.getRootView())
}
