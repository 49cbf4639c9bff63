/*
 * Pairs a program with its list of exams in one value.
 */
package com.valrimex.job_preparation.data.model.pojo

data class ProgramExtension(val program: Program,val exams: List<Exam>)
