/*
 * Stand-in for the Kakao SDK (com.kakao.sdk), which no registry here serves: the share template
 * values the app builds.
 */
package com.kakao.sdk.template.model

data class Link(val webUrl: String? = null, val mobileWebUrl: String? = null)

data class Content(val title: String?, val imageUrl: String?, val link: Link)

data class Button(val title: String, val link: Link)

/**
 * Kakao's FeedTemplate also holds social counts and further fields.
 */
data class FeedTemplate(val content: Content, val buttons: List<Button>? = null)
