/*
 * Wraps one Question with two indexes into its options: the correct one, found once at
 * construction, and the one the user picked. Both indexes use -1 to mean none. Lookups return null
 * for an index outside the options. The properties at the end read and write the same fields as
 * the functions.
 */
package com.valrimex.job_preparation.data.model.data_structure

import com.valrimex.job_preparation.data.model.pojo.Option
import com.valrimex.job_preparation.data.model.pojo.Question

class QuestionContainer(
    @get:JvmName("question") val question: Question
){
    private var mSelectedOption = -1
    private var mCorrectOption = -1

    init {
        // If several options are flagged correct, the last one wins, because each match overwrites
        // the stored index.
        for((index, option) in question.options.withIndex()) {
            if (option.is_correct)
                mCorrectOption = index
        }
    }

    fun getQuestion(): Question {
        return question
    }

    fun getQuestionId(): Int {
        return question.id
    }

    fun getCorrectOption(): Option?{
        // getOrNull turns the -1 default, or any other out-of-range index, into null instead of
        // throwing.
        return question.options.getOrNull(mCorrectOption)
    }

    fun getCorrectOptionIndex(): Int {
        return mCorrectOption
    }

    fun getSelectedUserOption(): Option?{
        return question.options.getOrNull(mSelectedOption)
    }

    fun getSelectedUserOptionIndex():Int {
        return mSelectedOption
    }

    fun isUserCorrect(): Boolean {
        return mCorrectOption == mSelectedOption
    }

    fun setSelectedUserOption(option: Int) {
        mSelectedOption = option
    }

    // Property names callers use; the JVM names keep them apart from the functions above.
    val questionId: Int @JvmName("questionIdValue") get() = getQuestionId()

    val correctOption: Option? @JvmName("correctOptionValue") get() = getCorrectOption()

    val isUserCorrect: Boolean @JvmName("isUserCorrectValue") get() = isUserCorrect()

    var selectedUserOptionIndex: Int
        @JvmName("selectedUserOptionIndexValue") get() = mSelectedOption
        @JvmName("selectedUserOptionIndexValue") set(value) { mSelectedOption = value }

}
