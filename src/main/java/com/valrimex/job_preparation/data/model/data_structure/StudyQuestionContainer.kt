/*
 * Builds one QuestionContainer per question, in list order, and addresses them by position;
 * setQuestion appends another at the end. Positions whose answer was revealed are kept in a map,
 * so a position never marked reads as false. Lookups by position throw for an out-of-range index,
 * and a selection of -1 counts as unselected.
 */
package com.valrimex.job_preparation.data.model.data_structure

import com.valrimex.job_preparation.data.model.pojo.Question

class StudyQuestionContainer(questionList: List<Question>) {
    private val mQuestions = ArrayList<QuestionContainer>()
    private val seeAnsEnabled = HashMap<Int, Boolean>(questionList.size)

    init {
        for(ques in questionList) {
            mQuestions.add(QuestionContainer(ques))
        }
    }

    fun getQuestionContainer(pos: Int): QuestionContainer {
        return mQuestions[pos]
    }

    fun setSeeAns(pos: Int) {
        seeAnsEnabled[pos] = true
    }

    fun setSelection(pos: Int, selection: Int) {
        mQuestions[pos].setSelectedUserOption(selection)
    }

    fun getSelection(pos: Int): Int {
        return mQuestions[pos].getSelectedUserOptionIndex()
    }

    fun getSize(): Int {
        return mQuestions.size
    }

    fun isAnsSeen(pos: Int): Boolean {
        return seeAnsEnabled[pos] ?: false
    }

    fun isSelected(pos: Int): Boolean {
        return getSelection(pos) != -1
    }

    fun setQuestion(question: Question) {
        mQuestions.add(QuestionContainer(question))
    }
}
