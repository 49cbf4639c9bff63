/*
 * Holds an endpoint and its update date, both as plain strings.
 */
package com.valrimex.job_preparation.data.model.pojo

class DBInfo(
        val endpoint: String,
        val update_date: String
)
