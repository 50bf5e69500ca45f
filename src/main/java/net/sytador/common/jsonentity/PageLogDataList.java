package net.sytador.common.jsonentity;

import java.util.ArrayList;

/**
 * Gson target for the page log list that PageLogPreference stores as a JSON array.
 */
public class PageLogDataList extends ArrayList<PageLogData> {
    private static final long serialVersionUID = 1L;
}
