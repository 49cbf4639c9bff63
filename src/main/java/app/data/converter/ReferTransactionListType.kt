/*
 * Captures List<ReferTransaction> as a runtime Type that Gson can deserialize a JSON array into.
 */
package app.data.converter

import com.google.gson.reflect.TypeToken
import com.valrimex.job_preparation.data.networking.response.ReferTransaction

class ReferTransactionListType : TypeToken<List<ReferTransaction>>()
