/*
 * Shared frame of the e-mail login screens: configureView runs the three hooks in a fixed order,
 * so toolbar and views exist before any observer can fire, and each subclass overrides only the
 * hooks it needs. viewModels() scopes the EmailLoginViewModel to this fragment instance, so each
 * screen works on its own copy.
 */
package com.talvafen.panther.sdk.feature.emaillogin.ui.fragments

import androidx.fragment.app.viewModels
import com.talvafen.commons.R
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.panther.sdk.commons.entities.TabBarOptions
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.feature.emaillogin.ui.viewmodels.EmailLoginViewModel

/**
 * The base of the e-mail account screens: each sets up its toolbar, views and observers once the
 * view is configured; the loader follows the view model's progress and a server error is shown in
 * a dialog.
 */
abstract class EmailLoginFragment : BALBaseFragment() {

    val emailLoginViewModel: EmailLoginViewModel by viewModels()

    override fun configureView() {
        super.configureView()
        setupToolbar()
        setupViews()
        setupObservers()
    }

    open fun setupToolbar() {}

    open fun setupViews() {}

    /**
     * Subclasses that override this must call super first, or their screen loses the loader and
     * the error dialog.
     */
    open fun setupObservers() {
        emailLoginViewModel.showProgress.observe(viewLifecycleOwner) { show ->
            if (show) showLoader(true) else hideLoader(true)
        }
        // A null message becomes an empty dialog body under the generic title.
        emailLoginViewModel.errors.observe(viewLifecycleOwner) { message ->
            BALDialogUtils.showDialog(
                requireContext(),
                getString(R.string.somethingWentWrong),
                message.orEmpty()
            )
        }
    }

    override fun tabBarOption(): TabBarOptions = TabBarOptions.NONE

    override fun backBtnEnabled(): Boolean = true

    override fun androidAutoScreenEnabled(): Boolean = false
}
