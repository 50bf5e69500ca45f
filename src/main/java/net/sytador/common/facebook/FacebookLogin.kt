/*
 * Runs the Facebook login flow. login() asks LoginManager for public_profile and email, and the
 * host activity must forward its results to onActivityResult so the CallbackManager registered at
 * construction can deliver them. On success a Graph /me request reads id, email, name and gender,
 * then callBusinessMapping fetches /me/ids_for_business and passes everything to the listener with
 * the business ids joined by commas. Cancel and error both log out, and an error retries the login
 * through the web-only dialog. Every Graph request runs asynchronously.
 */
package net.sytador.common.facebook

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

class FacebookLogin(private val mActivity: Activity, private val mListener: LoginCompleteListener?) {
    /**
     * Created in init and registered with LoginManager; onActivityResult dereferences it with !!,
     * so it is never null after construction.
     */
    private var _callbackManager: CallbackManager? = null

    init {
        initFacebookSetting()
    }

    private fun initFacebookSetting() {
        _callbackManager = CallbackManager.Factory.create()

        LoginManager.getInstance().registerCallback(_callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                val request = GraphRequest.newMeRequest(loginResult.accessToken) { jsonObject, response ->
                    try {
                        // A missing key or a null JSON object gives an empty string instead of an
                        // exception, e.g. a reply without "email" passes "" as the email.
                        val id = if (jsonObject != null && jsonObject.has("id")) jsonObject.getString("id") else ""
                        val email = if (jsonObject != null && jsonObject.has("email")) jsonObject.getString("email") else ""
                        val name = if (jsonObject != null && jsonObject.has("name")) jsonObject.getString("name") else ""
                        val gender = if (jsonObject != null && jsonObject.has("gender")) jsonObject.getString("gender") else ""

                        // The token comes from the current access token rather than from
                        // loginResult, and falls back to "" when there is none.
                        callBusinessMapping(id, email, name, gender, AccessToken.getCurrentAccessToken()?.token ?: "")
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().setCustomKey("FacebookLogin_GraphResponse", "$response")
                        LoginManager.getInstance().logOut()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                val parameters = Bundle()

                // Asks for exactly these four fields; the has() checks above cover any that the
                // reply leaves out.
                parameters.putString("fields", "id,email,name,gender")
                request.parameters = parameters
                request.executeAsync()
            }

            override fun onCancel() {
               LoginManager.getInstance().logOut()
            }

            // Retry the login through the web dialog after an error, unless already using it
            override fun onError(exception: FacebookException) {
                exception.printStackTrace()
                LoginManager.getInstance().logOut()
                // The behavior stays WEB_ONLY afterwards, so a second error only logs out, which
                // limits the retry to one; later logins also keep using the web dialog.
                if (LoginManager.getInstance().loginBehavior != LoginBehavior.WEB_ONLY) {
                    LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY)
                    login()
                }
            }
        })
    }
    

    /**
     * Runs after /me succeeds. The request uses the current access token, not the token argument,
     * which is only passed through to the listener. A reply without JSON still reports, with an
     * empty bsUids.
     */
    fun callBusinessMapping(userId: String, userEmail: String?, userName: String?, userGender: String?, token:String?) {
        GraphRequest(AccessToken.getCurrentAccessToken(), "/me/ids_for_business", null, HttpMethod.GET, {
                // A failed request carries no JSON; the login then completes without business ids.
                if (it.jsonObject != null) {
                    val data  = Gson().fromJson(it.jsonObject.toString(), FacebookBusinessData::class.java)
                    var businessIds = ""

                    if(data?.appList != null) {
                        // Comma-separated business ids, skipping duplicates and the user's own id
                        for(app in data?.appList!!) {
                            // For ids A, B, A with user id B, the loop builds "A,"; the second A
                            // is skipped as already present, and B is skipped as the user's own
                            // id.
                            if(!TextUtils.isEmpty(app.id) && !businessIds.contains(app.id!!)) {
                                if(app.id != userId) {
                                    businessIds = businessIds + app.id + ","
                                }
                            }
                        }

                        if (businessIds.isNotEmpty()) {
                            // Drops the trailing comma, so "A," becomes "A"; the isNotEmpty guard
                            // avoids substring(0, -1) when no id was added.
                            businessIds = businessIds.substring(0, businessIds.length - 1)
                        }
                    }

                    if (mListener != null) {
                        mListener.onLoginComplete(userId, userEmail, userName, userGender, businessIds, token)
                    }
                } else if (mListener != null) {
                    mListener.onLoginComplete(userId, userEmail, userName, userGender, "", token)
                }
        }).executeAsync()
    }

    fun logout() {
        LoginManager.getInstance().logOut()
    }

    /**
     * Also called from onError for the retry; LoginManager's current login behavior decides which
     * dialog opens.
     */
    fun login() {
        val permissionNeeds = listOf("public_profile", "email")
        LoginManager.getInstance().logInWithReadPermissions(mActivity, permissionNeeds)
    }

    /**
     * Must be called from the host Activity's onActivityResult, or none of the callbacks
     * registered above will run.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        _callbackManager!!.onActivityResult(requestCode, resultCode, data)
    }
}
