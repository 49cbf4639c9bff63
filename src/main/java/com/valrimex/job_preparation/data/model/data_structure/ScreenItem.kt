package com.valrimex.job_preparation.data.model.data_structure

import android.graphics.drawable.Drawable

//POJO class
data class ScreenItem(
    val title: String,
    val image: Drawable?,
)
