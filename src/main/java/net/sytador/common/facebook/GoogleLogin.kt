/*
 * Wraps Google Sign-In. The client requests an ID token for the app's default web client id plus
 * the email. signIn() signs out any account that is still signed in, shows a progress dialog and
 * starts the sign-in activity under RC_SIGN_IN. The host passes the result back to
 * onActivityResult, which hides the dialog and gives the listener the account's id, email, name
 * and ID token. The Context-only constructor leaves the activity and listener null, so signIn
 * needs the activity constructor.
 */
package net.sytador.common.facebook

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import net.sytador.common.R

class GoogleLogin {

    companion object {
        private const val TAG = "GoogleLogin"
        /**
         * onActivityResult does not check the request code, so the host should match it before
         * forwarding.
         */
        const val RC_SIGN_IN = 9001
    }

    /**
     * Sent as gender and business ids on every Google login.
     */
    private val GENDER = "U"
    private val BS_UID = ""

    private var mActivity: Activity? = null
    private var mListener: LoginCompleteListener? = null
    private var mSignInClient: GoogleSignInClient? = null
    private var mProgressDialog: ProgressDialog? = null

    constructor(activity: Activity, listener: LoginCompleteListener?) {
        mActivity = activity
        mListener = listener

        initGoogleApiClient(activity)
    }

    constructor(con: Context) {
        initGoogleApiClient(con)
    }

    private fun initGoogleApiClient(con: Context) {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(con.getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

        // Only the activity constructor sets mActivity before this runs, so only that constructor
        // gets an activity-bound client.
        if (mActivity == null) {
            mSignInClient = GoogleSignIn.getClient(con, gso)
        } else {
            mSignInClient = GoogleSignIn.getClient(mActivity!!, gso)
        }
    }

    private fun showProgressDialog() {
        // Without an activity no dialog is shown, and hideProgressDialog then has nothing to
        // dismiss.
        val activity = mActivity ?: return

        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(activity)
            mProgressDialog!!.setMessage(activity.getString(R.string.loading_text))
            mProgressDialog!!.setIndeterminate(true)
        }

        mProgressDialog!!.show()
    }

    private fun hideProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }
    }

    fun signIn() {
        val account = GoogleSignIn.getLastSignedInAccount(mActivity!!)

        // signOut returns a task that is not awaited before the sign-in intent starts.
        if (account != null) {
            signOut()
        }

        signInGoogle()
    }

    private fun signInGoogle() {
        showProgressDialog()
        val signInIntent = mSignInClient!!.signInIntent

        mActivity!!.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    fun signOut() {
        if (mSignInClient != null) {
            mSignInClient!!.signOut()
        }
    }

    fun onActivityResult(data: Intent?) {
        hideProgressDialog()

        val result = if (data != null) {
            Auth.GoogleSignInApi.getSignInResultFromIntent(data)
        } else {
            null
        }

        // A null intent or a failed result ends here with only the dialog hidden; the listener is
        // not called.
        if (result?.isSuccess == true) {
            val acct = result.signInAccount

            if (acct != null) {
                if (mListener != null) {
                    mListener!!.onLoginComplete(acct.id, acct.email, acct.displayName, GENDER, BS_UID, acct.idToken)
                }
            }
        }
    }
}
