/*
 * Carries the mode between screens as an int under the key "mode", written by toBundle and read
 * back by fromBundle.
 */
package welrerix.retail.myvincom.register.fragment.chooseprovince

import android.os.Bundle
import androidx.navigation.NavArgs

/** The navigation arguments of ChooseProvinceFragment: mode 54 is the on-board pick. */
data class ChooseProvinceFragmentArgs(val mode: Int = 0) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putInt("mode", mode) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseProvinceFragmentArgs {
            bundle.classLoader = ChooseProvinceFragmentArgs::class.java.classLoader
            // An absent key gives 0, the same as the constructor default, so an empty Bundle
            // yields mode 0.
            return ChooseProvinceFragmentArgs(if (bundle.containsKey("mode")) bundle.getInt("mode") else 0)
        }
    }
}
