/*
 * Handles clicks for several unrelated screens by switching on an integer kind and casting target
 * and payload to the types each branch expects. Kind 0 checks the password-reset fields and
 * submits the reset. Kinds 1 to 3 open detail screens for list items. Kind 4 makes a single-choice
 * pick in a province list, kind 5 collapses a shop description, and any other kind closes a
 * drawer. Callers must pair each kind with matching target and payload types, because a mismatch
 * throws ClassCastException only when the click happens.
 */
package app.account.actions

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.drawerlayout.widget.DrawerLayout
import app.contact.PromotionItem
import app.contact.PromotionViewHolder
import app.contentlinks.NewsItem2
import app.contentlinks.NewsPlaceholderViewHolder
import app.core.EventBusHelper
import app.core.IntentLauncher
import app.preferential.ui.PreferentialRowHolder
import app.province.ui.OnBoardModel
import app.province.ui.ProvinceAdapter
import app.province.ui.ProvinceCheckAdapter
import app.util.InstallationsComponents
import app.util.text.PhoneUtils
import welrerix.retail.myvincom.account.ForgotPasswordCodeActivity
import welrerix.retail.myvincom.news.NewsDetailActivity
import welrerix.retail.myvincom.preferential.DetailPreferentialActivity
import welrerix.retail.myvincom.shop.CategoryItem
import welrerix.retail.myvincom.shop.ShopInfoViewHolder
import vn.syrimex.welrerix.app.R

/**
 * Target and payload are stored as Any and are cast only inside the branch that kind selects.
 */
class ClickActionListener(val target: Any, val payload: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as ForgotPasswordCodeActivity
                val edtInput = payload as EditText
                // All warnings are hidden first, so only the checks that fail on this click show a
                // warning.
                activity.passWarning.setVisibility(View.GONE)
                activity.passWarning2.setVisibility(View.GONE)
                val binding = activity.binding
                binding.passError.setVisibility(View.GONE)
                binding.passError2.setVisibility(View.GONE)
                val password = (binding.includePass.editText as EditText).getText().toString()
                val password2 = (binding.includePass2.editText as EditText).getText().toString()
                var isValid = true;
                // Both branches show the same mismatch warning. For example, password "abc" with
                // an empty confirmation hits the first branch. An empty password with a non-empty
                // confirmation hits the second.
                if (PhoneUtils.isNotBlank(password) && password != password2) {
                    isValid = false;
                    activity.passWarning2.setVisibility(View.VISIBLE)
                } else if (PhoneUtils.isNotBlank(password2) && password2 != password) {
                    isValid = false;
                    activity.passWarning2.setVisibility(View.VISIBLE)
                }
                // This pattern check runs even when the password is blank, so an empty password
                // fails here.
                if (!activity.passwordPattern.matches(password)) {
                    activity.passWarning.text = activity.resources.getString(R.string.validate_pass)
                    isValid = false;
                    activity.passWarning.setVisibility(View.VISIBLE)
                }
                // The code field's error and background are reset before deciding, even when the
                // request will not be sent.
                binding.txtError.setVisibility(View.GONE)
                binding.edtInput.setBackgroundResource(R.drawable.bg_login_input)
                val code = edtInput.text.toString().trim()
                // The request is sent only when the trimmed code is not blank and every password
                // check passed. The waiting dialog is posted first, and only if an event bus
                // helper instance exists.
                if (!PhoneUtils.isBlank(code) && isValid) {
                    EventBusHelper.getInstance()?.let { InstallationsComponents.postWaitingDialog(it) }
                    // The first password field and the trimmed code are sent; the confirmation
                    // value is used only for the checks above.
                    ResetPasswordRequest(activity.contactInfo, password, code).execute()
                }
            }

            // Kinds 1 and 3 open the same detail screen with id and brand, while kind 2 also
            // passes the tag text. Nothing opens if no launcher instance is returned.
            1 -> {
                val holder = target as PromotionViewHolder
                val item = payload as PromotionItem
                IntentLauncher.getInstance(holder.context)
                    ?.launchWithoutClearTop(DetailPreferentialActivity::class.java, item.itemId, item.brand)
            }

            2 -> {
                val holder = target as NewsPlaceholderViewHolder
                val item = payload as NewsItem2
                IntentLauncher.getInstance(holder.context)
                    ?.launchWithoutClearTop(NewsDetailActivity::class.java, item.itemId, item.tagText, item.brand)
            }

            3 -> {
                val holder = target as PreferentialRowHolder
                val item = payload as PromotionItem
                IntentLauncher.getInstance(holder.context)
                    ?.launchWithoutClearTop(DetailPreferentialActivity::class.java, item.itemId, item.brand)
            }

            4 -> {
                val model = target as OnBoardModel
                val holder = payload as ProvinceCheckAdapter
                // A click on an already checked model does nothing, so the only selection can't be
                // cleared by tapping it again.
                if (!model.checked) {
                    val provinces = holder.dataSource as ProvinceAdapter?
                    if (provinces != null) {
                        val count = provinces.size()
                        // Every item is unchecked before the clicked one is set, which keeps at
                        // most one checked.
                        for (index in 0 until count) {
                            val current = holder.dataSource as ProvinceAdapter?
                            val item = current!![index]
                            (item as OnBoardModel).checked = false
                        }
                    }
                    // The model was unchecked to reach this line, so the toggle always sets it to
                    // true.
                    model.checked = !model.checked
                    // The listener gets the model before the list refresh is requested.
                    holder.itemClickListener.invoke(model)
                    holder.notifyChanged()
                }
            }

            5 -> {
                val model = target as CategoryItem
                val holder = payload as ShopInfoViewHolder
                // Collapsing shows the expand button and gradient, hides the collapse button and
                // fixes the web view height at 550 pixels.
                model.expanded = false
                holder.binding.expand.setVisibility(View.VISIBLE)
                holder.binding.collapse.setVisibility(View.GONE)
                holder.binding.gradient.setVisibility(View.VISIBLE)
                val layoutParams = holder.binding.webview.layoutParams
                layoutParams.height = 550
                holder.binding.webview.layoutParams = layoutParams
            }

            else -> {
                val drawer = target as DrawerLayout
                val drawerListLayout = payload as RelativeLayout
                // A closed drawer is left alone. An open one is closed and set to mode 0, which is
                // LOCK_MODE_UNLOCKED.
                if (drawer.isDrawerOpen(drawerListLayout)) {
                    drawer.closeDrawer(drawerListLayout)
                    drawer.setDrawerLockMode(0)
                }
            }
        }
    }
}
