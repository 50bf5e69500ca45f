/*
 * Subclasses QBoxAdapter only to write the logout result into QboxActivity's mIsLogin field,
 * holding the activity for that purpose.
 */
package net.sytador.common.shopping.qbox

/**
 * The QBox screen's adapter. After a sign-out from the list the adapter has already dropped the
 * logged-in rows, so the activity's login state is set to match and onResume does not rebuild
 * them again.
 */
class QboxActivityQBoxAdapter(private val activity: QboxActivity) : QBoxAdapter(activity) {

    override fun setFinishedLogout(isLogin: Boolean) {
        activity.mIsLogin = isLogin
    }
}
