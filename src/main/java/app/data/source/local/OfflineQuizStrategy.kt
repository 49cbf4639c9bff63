/*
 * Builds an offline practice quiz for one category. fetchQuizQuestions gets the practice questions
 * and the category's question ids from the QBank repository, then stores them as a new quiz
 * through create. It reloads that quiz for the current user and resolves each question id into a
 * container. It then adds the category title and a time budget. Each failure along this path
 * returns Error with code -1.
 */
package app.data.source.local

import app.model.Resource
import app.prefs.AppPreferences
import app.data.repository.QBankRepo
import app.data.source.QuizSource
import com.valrimex.job_preparation.data.db.AppDatabase
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.valrimex.job_preparation.data.model.data_structure.QuizQuestionContainer
import com.valrimex.job_preparation.data.model.pojo.Category
import com.valrimex.job_preparation.data.model.pojo.Question
import com.valrimex.job_preparation.data.model.pojo.Quiz
import java.util.Date

class OfflineQuizStrategy(private val localSource:AppDatabase?,
                          private val appSharedPref: AppPreferences,
                          private val categoryId:Int) : QuizSource {

    /**
     * Must be assigned before fetchQuizQuestions runs, or accessing it throws.
     */
    lateinit var qBankRepo: QBankRepo

    override suspend fun fetchQuizQuestions() : Resource<QuizQuestionContainer>
    {

        val practiceQuestions = qBankRepo.getPracticeQuestionByCategoryId(categoryId);

        val questionIdList = qBankRepo.localSource.getQuestionIdsByCategoryId(categoryId);

        // Both -1 (no practice questions) and null (storage failed) fail the check below.
        val result = create(categoryId, questionIdList, practiceQuestions)

        if(result == null || result <= 0 )
        {
            return Resource.Error(Exception("error occurred during offline quiz creation"), -1);
        }
        else{

            val localSource = localSource
                              ?: return Resource.Error(Exception("error occurred when retrieving data from quiz table"), -1);

            val dao = localSource.getQuizDao() ?: return Resource.Error(Exception("error occurred when retrieving data from quiz table"), -1);

            // The quiz is read back from the table, so its stored question ids drive the
            // containers built below.
            val quizById = dao.getQuizByIdAndUser(result, appSharedPref.userId);

            if(quizById == null ){
                return Resource.Error(Exception("error occurred when retrieving data from quiz table"), -1);

            }else{

                var questionContainerList = ArrayList<QuestionContainer>()

                // The budget is 50000 per question, so 10 practice questions give 500000, the same
                // formula create stores.
                val timePerQuestion = 50000L * practiceQuestions.size;

                // A question that does not load as Success is skipped silently, so the container
                // can hold fewer questions than the stored quiz.
                for(qId in quizById.questionIds){

                    val questionResult = qBankRepo.getQuestion(qId)

                    when(questionResult)
                    {
                        is Resource.Success -> {

                            val question = questionResult.data;

                            questionContainerList.add(QuestionContainer(question))
                        }
                        else -> {}
                    }

                }

                // A failed category lookup leaves the title null instead of failing the quiz.
                val categoryResult = qBankRepo.getCategory(categoryId);

                var category: Category? = null;

                when(categoryResult)
                {
                    is Resource.Success -> {

                        category = categoryResult.data;

                    }
                    else -> {}
                }

                // The 2 matches the value create stores in the Quiz.
                val quizContainer = QuizQuestionContainer(result, 2, questionContainerList);

                quizContainer.quizTitle = category?.title

                quizContainer.remainingTime = timePerQuestion;

                return Resource.Success(quizContainer);

            }

        }




    }


    /**
     * Stores a quiz made of the given questions and returns its id,
     * -1 when there are no questions and null when it could not be stored.
     */
    suspend fun create(categoryId:Int,questionIdList:List<Int>,questions:List<Question>):Int? {

        val questionCount = questions.size;

        val timePerQuestion = 50000L * questionCount

        val idList = ArrayList<Int>()
        for (question in questions) {

            idList.add(question.id)
        }
        if (idList.isEmpty()) return -1

        // idList holds one id per question, so this sublist spans the whole list.
        val quiz = Quiz(
            categoryId,
            questionIdList,
            idList.subList(0, questionCount),
            2,
            timePerQuestion,
            Date(),
            appSharedPref.userId);

        val quizId: Long
        val localSource = localSource ?: return null;

        val dao = localSource.getQuizDao() ?: return null;

        // insertQuiz returns the new row id as a Long. It is narrowed to Int for the quiz id.
        quizId = dao.insertQuiz(quiz) ?: return null;

        return quizId.toInt();
    }


}
