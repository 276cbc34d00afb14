/*
 * Holds one article's nullable fields; authors, publish date and title stay private to this class.
 */
package com.solderex.common.api.msn.response

data class Article(
    private val authors: List<Author>?,
    val body: String?,
    private val displayPublishedDateTime: String?,
    val sourceHref: String?,
    private val title: String?,
    val seo: Seo?
)
