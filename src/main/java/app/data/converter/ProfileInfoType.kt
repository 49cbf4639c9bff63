/*
 * Captures ProfileInfo as a runtime Type for Gson deserialization calls.
 */
package app.data.converter

import com.google.gson.reflect.TypeToken
import com.valrimex.job_preparation.data.networking.response.ProfileInfo

class ProfileInfoType : TypeToken<ProfileInfo>()
