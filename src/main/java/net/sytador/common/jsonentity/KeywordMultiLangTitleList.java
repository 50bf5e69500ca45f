/*
 * Typed ArrayList so Gson can parse a JSON array of MultiLangTitle.
 */
package net.sytador.common.jsonentity;

import java.util.ArrayList;

public class KeywordMultiLangTitleList extends ArrayList<MultiLangTitle> {

}
