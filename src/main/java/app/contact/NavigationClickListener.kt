/*
 * Handles a tap according to the action code fixed at construction. Code 0 reads the stored LOGIN
 * flag and either moves the host MainActivity's view pager to page 2 or starts LoginActivity for a
 * result. Any other code starts NewsActivity through IntentLauncher with clear-top.
 */
package app.contact

import android.content.Intent
import android.view.View
import app.core.IntentLauncher
import app.core.PrefsStore
import welrerix.retail.myvincom.MainActivity
import welrerix.retail.myvincom.account.LoginActivity
import welrerix.retail.myvincom.news.NewsActivity

class NavigationClickListener(private val fragment: HomeFragment, private val action: Int) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        // 0 opens the account tab (or the login screen), any other value opens the news screen
        when (action)
        {
            0    ->
            {
                val prefs = PrefsStore.getInstance(fragment.requireContext())
                // A missing PrefsStore counts as logged out, so the login screen opens instead.
                val isLogin = prefs != null && prefs.getBooleanOrDefault("LOGIN", false)
                if (isLogin)
                {
                    // A host that is null or not a MainActivity makes a logged-in tap do nothing.
                    when (val activity = fragment.activity)
                    {
                        is MainActivity -> activity.getViewPager().currentItem = 2
                    }
                }
                else
                {
                    val activity = fragment.activity
                    // The host receives the login outcome under request code 5421; a detached
                    // fragment has a null activity and skips the call.
                    activity?.startActivityForResult(Intent(activity, LoginActivity::class.java), 5421)
                }
            }
            else -> IntentLauncher.getInstance(fragment.activity)?.launchClearTop(NewsActivity::class.java)
        }
    }
}
