/*
 * Shows the live exam screen by inflating its layout when the activity is created, with no other
 * state or behavior.
 */
package com.valrimex.job_preparation.screens.live_exams

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hello_bcs.live_exam.R

class LiveExamActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_live_exam)
    }
}
