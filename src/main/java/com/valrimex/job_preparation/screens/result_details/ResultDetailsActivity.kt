package com.valrimex.job_preparation.screens.result_details

import androidx.appcompat.app.AppCompatActivity

/**
 * The result of the quiz whose id and type are stored in AppPreferences (layouts
 * activity_result_details and activity_result_details_new).
 */
class ResultDetailsActivity : AppCompatActivity()
