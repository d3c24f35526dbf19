/*
 * Robolectric tests that inflate two layouts through DataBindingUtil and check, view by view, that
 * each generated binding field holds the very instance found by id in the inflated tree.
 * assertSame is used rather than assertEquals, so a field pointing at a different view object
 * fails even if it looks alike. The first test covers direct views and the roots of included
 * layouts. The second adds a nested binding's root and a view reached through another include.
 */
package androidx.databinding;

import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.RegisterBindingBase;
import app.binding.SearchResultBinding;
import vn.syrimex.welrerix.app.R;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    /**
     * The app theme is wrapped around the application context so themed attributes in the layouts
     * resolve during inflation.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(), R.style.AppTheme));

    @Test
    public void dataBindingUtilBindsTheRegisterFormViewsToTheirFields() {
        RegisterBindingBase binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_input_info_register, null, false);
        View root = binding.getRoot();

        assertSame(root.findViewById(R.id.includeEmail), binding.includeEmail.root);
        assertSame(root.findViewById(R.id.includeLastName), binding.includeLastName.root);
        assertSame(root.findViewById(R.id.includeRePass), binding.includeRePass.root);
        assertSame(root.findViewById(R.id.txtBack), binding.txtBack);
        // The field name differs from the id here, so this ties the id to the field rather than
        // trusting the name.
        assertSame(root.findViewById(R.id.txtTermOfCondition), binding.txtTermLink);
        assertSame(root.findViewById(R.id.btnRegister), binding.buttonRegister);
    }

    @Test
    public void includedDataBindingAndViewBindingOfTheSearchScreenAreReached() {
        SearchResultBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.activity_search_tttm, null, false);
        View root = binding.getRoot();

        // The included header binding's root is identified as the parent of the search view it
        // holds.
        assertSame(root.findViewById(R.id.searchView).getParent(), binding.searchHeader.getRoot());
        assertSame(root.findViewById(R.id.imgFilter), binding.imgFilter);
        // This view is reached through the nested filterMenu binding, not as a field of the outer
        // binding.
        assertSame(root.findViewById(R.id.rvMenu), binding.filterMenu.rvMenu);
        assertSame(root.findViewById(R.id.viewPager), binding.viewPager);
    }
}
