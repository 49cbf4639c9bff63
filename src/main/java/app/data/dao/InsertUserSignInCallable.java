package app.data.dao;

import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse;

/**
 * Writes one UserSignInApiResponse through the insertion adapter of the given UserSignInDaoImpl
 * and returns the new row id. UserSignInDaoImpl.insert runs it via CoroutinesRoom.execute.
 */
public class InsertUserSignInCallable implements java.util.concurrent.Callable<Long> {
  public final UserSignInApiResponse response;

  public final UserSignInDaoImpl dao;

  public InsertUserSignInCallable(UserSignInDaoImpl dao, UserSignInApiResponse response) {
    this.dao = dao;
    this.response = response;
  }

  @Override
  public Long call() {
    dao.__db.beginTransaction();
    try {
      final Long _result = dao.__insertionAdapterOfUserSignInApiResponse.insertAndReturnId(response);
      // Commits only if the insert did not throw. Otherwise endTransaction rolls it back.
      dao.__db.setTransactionSuccessful();
      return _result;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
