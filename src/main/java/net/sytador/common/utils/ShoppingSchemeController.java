/*
 * Adapter over SchemeActionController that forwards five of its callbacks (execute, moveTab,
 * search, searchCategory, executeScanQR) unchanged to underscore-prefixed abstract methods. A
 * subclass, such as the anonymous one in ShoppingSchemeBroadCastReceiver, must implement each of
 * them alongside any other callbacks it overrides.
 */
package net.sytador.common.utils;

public abstract class ShoppingSchemeController extends SchemeActionController {

    public abstract void _searchCategory(SchemeActionController.CategoryInfoEntity categoryInfo);

    public abstract void _search(String tag, String keyWord);

    public abstract void _execute(String executableID, String usr_activity, String scripts);

    public abstract void _moveTab(String tagName, String paramString);

    public abstract void _executeScanQR();

    @Override
    public void execute(String executableID, String usr_activity, String scripts) {
        _execute(executableID, usr_activity, scripts);
    }

    @Override
    public void moveTab(String tagName, String paramString) {
        _moveTab(tagName, paramString);
    }

    @Override
    public void search(String tag, String keyWord) {
        _search(tag, keyWord);
    }

    @Override
    public void searchCategory(SchemeActionController.CategoryInfoEntity categoryInfo) {
        _searchCategory(categoryInfo);
    }

    @Override
    public void executeScanQR() {
        _executeScanQR();
    }
}
