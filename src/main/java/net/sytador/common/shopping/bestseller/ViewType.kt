/*
 * Integer view-type codes grouped by layout (list, gallery, card) for plain, best value, global
 * and Qoobo items, plus titles, margins, banners and other rows. Every value is distinct.
 */
package net.sytador.common.shopping.bestseller

object ViewType {
    const val GENDER = 0
    const val ITEM = 1
    const val ITEM_GALLERY = 2

    const val ITEM_CARD = 3

    const val ITEM_BEST_VALUE = 4
    const val ITEM_GALLERY_BEST_VALUE = 5
    const val ITEM_CARD_BEST_VALUE = 6

    const val ITEM_GLOBAL = 7
    const val ITEM_GALLERY_GLOBAL = 8
    const val ITEM_CARD_GLOBAL = 9

    const val BEST_VALUE_TITLE = 10
    const val BEST_GLOBAL_TITLE = 11

    const val ITEM_QOOBO = 14       // 쿠보 리스트 아이템
    const val ITEM_GALLERY_QOOBO = 15 // 쿠보 갤러리형 아이템
    const val ITEM_CARD_QOOBO = 16    // 쿠보 카드형  아이템

    const val HEADER_MARGIN = 17
    const val FOOTER_MARGIN = 18
    const val ITEM_GALLERY_EMPTY = 19

    const val ITEM_RECOMMEND_TYPE1 = 20
    const val ITEM_RECOMMEND_TYPE2 = 21
    const val ITEM_RECOMMEND_TYPE3 = 22

    const val CATEGORY = 23 // 카테고리 정보
    const val ITEM_SHOP_CLUES = 24 // ShopClues item
    const val WIS_FARM_TITLE = 25
    const val BID = 26
    const val HTML_BANNER = 27

    /**
     * Listed out of numeric order; a new code must not reuse 13 or any other value already defined
     * here.
     */
    const val QOOBO_TITLE = 13
}
