package net.sytador.qlibrary.contents;

/**
 * Receives a contents file from ContentsManager on the main thread: once with the local copy
 * (fires = 1) and again after an update was downloaded (fires = 2). parsingObj is the parsed
 * entity for getContentsDeserializeObject calls and null for raw string and dir path calls.
 */
public interface OnContentsManagerListener {
    <T> void onContentsLoaded(boolean contentsUpdated, int fires, ContentsLoadData contentsLoadData, T parsingObj);
}
