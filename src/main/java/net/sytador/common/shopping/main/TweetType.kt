/*
 * Enumerates four fixed kinds: PUSH, TWEET, BRAND and SHOP.
 */
package net.sytador.common.shopping.main

enum class TweetType {
    PUSH, TWEET, BRAND, SHOP
}
