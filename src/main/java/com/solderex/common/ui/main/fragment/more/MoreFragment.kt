/*
 * Hosts a Compose screen inside a fragment that serves as one of the main tabs. onCreateView
 * returns a ComposeView that builds a MoreState from the hosting activity and its mainNavigator,
 * then draws MoreScreen inside AppTheme. Dark mode comes from the injected preferences repository.
 * On each resume the fragment pushes its title to the host's toolbar, and both casts require the
 * host to be a BaseMainActivity.
 */
package com.solderex.common.ui.main.fragment.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.solderex.common.R
import com.solderex.common.base.activity.BaseActivity
import com.solderex.common.base.activity.StubViewBinding
import com.solderex.common.base.fragment.BaseFragment
import com.solderex.common.model.preferences.Theme
import com.solderex.common.ui.main.BaseMainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import preferences.PreferencesRepository
import screen.MoreScreen
import state.MoreState
import tab.MainTab
import theme.AppTheme

@AndroidEntryPoint
class MoreFragment : BaseFragment<StubViewBinding>(), MainTab {

    /**
     * The binding only fills the base-class contract, because the view actually shown is the
     * ComposeView built in onCreateView.
     */
    override val bindingInflater = StubViewBinding::inflate
    override val fragmentClass = MoreFragment::class.java

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    override val titleRes = R.string.more

    /**
     * Resetting the title on every resume makes the toolbar show it again each time this fragment
     * returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        (activity as BaseMainActivity).updateToolbarTitle(titleRes)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // remember keeps one MoreState across recompositions instead of rebuilding it with
                // the activity and navigator each time.
                val moreS = remember {
                    MoreState(
                        requireActivity() as BaseActivity<*>,
                        (requireActivity() as BaseMainActivity).mainNavigator
                    )
                }
                // Only Theme.DARK selects dark colours, and any other stored theme renders with
                // the light palette.
                val isDarkTheme = preferencesRepository.getTheme() == Theme.DARK
                AppTheme(darkTheme = isDarkTheme) { MoreScreen(state = moreS) }
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }
}
