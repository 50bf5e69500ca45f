/*
 * Captures the fourteen string arguments of one addMultiOption request when constructed and, when
 * callJsFunc runs, replays them unchanged and in the same order to the owner's handler, so the
 * handler runs later with the values from the moment of the request.
 */
package net.sytador.common.newweb;

import net.sytador.qlibrary.web.QooWebBaseActivity;

/**
 * addMultiOption 호출에 넘길 14개의 문자열 인자를 보관했다가 callJsFunc 시점에 전달함.
 */
public final class AddMultiOptionJsFuncListener implements QooWebBaseActivity.CallJsFuncListener {

    /**
     * Receives the deferred call; callJsFunc dereferences it directly, so it must be non-null.
     */
    public final ShoppingWebActivity$10 owner;
    public final String arg1;
    public final String arg2;
    public final String arg3;
    public final String arg4;
    public final String arg5;
    public final String arg6;
    public final String arg7;
    public final String arg8;
    public final String arg9;
    public final String arg10;
    public final String arg11;
    public final String arg12;
    public final String arg13;
    public final String arg14;

    /**
     * Parameter a goes to arg1, a1 to arg2 and so on up to a13 in arg14, and callJsFunc passes
     * arg1 through arg14 in that order, so a value's position here fixes its position in the
     * forwarded call.
     */
    public AddMultiOptionJsFuncListener(final ShoppingWebActivity$10 owner, final String a, final String a1, final String a2, final String a3, final String a4, final String a5, final String a6, final String a7, final String a8, final String a9, final String a10, final String a11, final String a12, final String a13) {
        this.owner = owner;
        arg1 = a;
        arg2 = a1;
        arg3 = a2;
        arg4 = a3;
        arg5 = a4;
        arg6 = a5;
        arg7 = a6;
        arg8 = a7;
        arg9 = a8;
        arg10 = a9;
        arg11 = a10;
        arg12 = a11;
        arg13 = a12;
        arg14 = a13;
    }

    @Override
    public final void callJsFunc() {
        owner._lambda$addMultiOption$4$net_sytador_common_newweb_ShoppingWebActivity$10(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14);
    }
}
