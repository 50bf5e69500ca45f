/*
 * Callback through which FacebookLogin and GoogleLogin report a finished login.
 */
package net.sytador.common.facebook

public interface LoginCompleteListener {
    fun onLoginComplete(userId: String?, userEmail: String?, userName: String?, userGender: String?, bsUids: String?, token: String?)
}
