/*
 * Inserts a list of questions through the DAO's insertion adapter in one transaction, returning
 * Unit for coroutine callers.
 */
package app.data.dao;

import com.valrimex.job_preparation.data.model.pojo.Question;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class QuestionInsertTask implements Callable<Unit> {
    public final QuestionDaoImpl questionDao;
    public final List<Question> questions;
    public QuestionInsertTask(QuestionDaoImpl questionDao, List<Question> questions) {
        this.questionDao = questionDao;
        this.questions = questions;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Unit call() {
        questionDao.database.beginTransaction();
        try {
            // One transaction covers the whole list: if any insert throws, success is never marked
            // and every row from this call is rolled back.
            questionDao.questionInsertionAdapter.insert(questions);
            questionDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            questionDao.database.endTransaction();
        }
    }
}
