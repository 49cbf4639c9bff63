// Stand-in for firebase-dynamic-links-ktx (com.google.firebase.dynamiclinks.ktx), because that artifact is not
// served and the Dynamic Links service (shortening, reading a link) can't be reached. Links are made and read
// locally: the short link carries the deep link in its path, and a link is read back from an intent's data.
package com.google.firebase.dynamiclinks.ktx

import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

private const val PATH_FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

/** The local Dynamic Links instance. */
val Firebase.dynamicLinks: LocalDynamicLinks
    get() = LocalDynamicLinks

object LocalDynamicLinks {
    /** Reads the deep link that the intent's data carries; the result is null when it carries none. */
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData> = getDynamicLink(intent?.data)

    /**
     * A long link carries the deep link in its `link` parameter, a short one made here in its last path
     * segment.
     */
    fun getDynamicLink(link: Uri?): Task<PendingDynamicLinkData> {
        val deepLink = link?.let { it.getQueryParameter("link") ?: decodePath(it.lastPathSegment) }
        return Tasks.forResult(deepLink?.let { LocalPendingDynamicLinkData(it) })
    }

    private fun decodePath(segment: String?): String? {
        if (segment.isNullOrEmpty()) return null
        val decoded = try {
            String(Base64.decode(segment, PATH_FLAGS), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            return null
        }
        val uri = Uri.parse(decoded)
        return if (uri.scheme == "http" || uri.scheme == "https") decoded else null
    }
}

private class LocalPendingDynamicLinkData(deepLink: String) :
    PendingDynamicLinkData(deepLink, 0, System.currentTimeMillis(), null)

private class LocalShortDynamicLink(
    private val shortLink: Uri,
    private val previewLink: Uri
) : ShortDynamicLink {
    override fun getShortLink(): Uri = shortLink
    override fun getPreviewLink(): Uri = previewLink
    override fun getWarnings(): List<ShortDynamicLink.Warning> = emptyList()
}

/** What a dynamic link is built from: the deep link, the domain, the long link and the parameters. */
class DynamicLinkBuilder {
    var link: Uri? = null
    var domainUriPrefix: String? = null
    var longLink: Uri? = null
    internal val parameters = LinkedHashMap<String, String>()

    /** The long link: the domain with the deep link and the other parameters as its query. */
    internal fun buildLongLink(): Uri {
        longLink?.let { return it }
        val prefix = requireNotNull(domainUriPrefix) { "domainUriPrefix is not set" }
        val deepLink = requireNotNull(link) { "link is not set" }
        val builder = Uri.parse(prefix).buildUpon().appendPath("")
            .appendQueryParameter("link", deepLink.toString())
        parameters.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build()
    }
}

class DynamicLink(val uri: Uri)

class AndroidParametersBuilder

class IosParametersBuilder(val bundleId: String)

class SocialMetaTagParametersBuilder {
    var title: String? = null
    var description: String? = null
    var imageUrl: Uri? = null
}

/** Builds the long dynamic link. */
fun LocalDynamicLinks.dynamicLink(init: DynamicLinkBuilder.() -> Unit): DynamicLink =
    DynamicLink(DynamicLinkBuilder().apply(init).buildLongLink())

/**
 * Makes the short link from the long one: the domain of the long link with its deep link (or, without one,
 * the long link itself) encoded as the path. The same long link always gives the same short link; both
 * suffix kinds give this form.
 */
fun LocalDynamicLinks.shortLinkAsync(suffix: Int, init: DynamicLinkBuilder.() -> Unit): Task<ShortDynamicLink> {
    val longLink = try {
        DynamicLinkBuilder().apply(init).buildLongLink()
    } catch (e: IllegalArgumentException) {
        return Tasks.forException(e)
    }
    val deepLink = longLink.getQueryParameter("link") ?: longLink.toString()
    val path = Base64.encodeToString(deepLink.toByteArray(Charsets.UTF_8), PATH_FLAGS)
    val shortLink = longLink.buildUpon().path(path).clearQuery().fragment(null).build()
    val previewLink = shortLink.buildUpon().appendQueryParameter("d", "1").build()
    return Tasks.forResult(LocalShortDynamicLink(shortLink, previewLink))
}

/** The app that opens the link is the one that made it, so no package is named. */
fun DynamicLinkBuilder.androidParameters(init: AndroidParametersBuilder.() -> Unit) {
    AndroidParametersBuilder().apply(init)
}

fun DynamicLinkBuilder.iosParameters(bundleId: String, init: IosParametersBuilder.() -> Unit) {
    parameters["ibi"] = IosParametersBuilder(bundleId).apply(init).bundleId
}

fun DynamicLinkBuilder.socialMetaTagParameters(init: SocialMetaTagParametersBuilder.() -> Unit) {
    val social = SocialMetaTagParametersBuilder().apply(init)
    social.title?.let { parameters["st"] = it }
    social.description?.let { parameters["sd"] = it }
    social.imageUrl?.let { parameters["si"] = it.toString() }
}
