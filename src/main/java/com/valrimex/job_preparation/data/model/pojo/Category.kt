/*
 * Category record with title, description, optional image and parent, two date strings and a type.
 */
package com.valrimex.job_preparation.data.model.pojo

data class Category(
       val id:Int,
       val title:String,
       val description:String,
       val image:String?,
       val created_date:String,
       val modified_date:String,
       val parent:Int?,
       val type:Int
)
