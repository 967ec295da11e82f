/*
 * Shows one wallet voucher in detail. The card at the top is drawn at once from the navigation
 * argument, while the full voucher is fetched through WalletViewModel. The lower area is then put
 * into one of three kinds of state: a prompt for missing profile data, an activation offer, or the
 * active code. Activation and removal are confirmed in dialogs and then sent through the view
 * model. EventBus events, registered in onResume and unregistered in onDestroyView, reload the
 * detail after a profile step succeeds or switch the screen to its expired look. Screenshots are
 * blocked while the view exists, and brightness is raised only while a code image is open.
 */
package com.talvafen.panther.sdk.feature.voucher.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.ArcMotion
import androidx.viewbinding.ViewBinding

import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.R
import com.talvafen.commons.extensions.copyToClipboard
import com.talvafen.commons.extensions.disableElement
import com.talvafen.commons.extensions.fadeIn
import com.talvafen.commons.extensions.fadeOut
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.types.BALMissingRequirementsTypes
import com.talvafen.commons.utils.BALDateUtils
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.commons.utils.BALSnackBarUtils
import com.talvafen.commons.utils.BALTextUtils
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsVoucherModel
import com.talvafen.panther.sdk.commons.entities.TabBarOptions
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.commons.ui.fragment.BALProcessFragment
import com.talvafen.panther.sdk.commons.utils.BALNavigatorUtils
import com.talvafen.panther.sdk.commons.utils.DateUtils
import com.talvafen.panther.sdk.databinding.FragmentVoucherDetailBinding
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.feature.login.events.AddressRegisteredEvent
import com.talvafen.panther.sdk.feature.login.events.BirthdateRegisteredEvent
import com.talvafen.panther.sdk.feature.login.events.PhoneRegisteredEvent
import com.talvafen.panther.sdk.feature.login.ui.LoginViewModel
import com.talvafen.panther.sdk.feature.login.ui.RegisterAddressPhoneProcessFragment
import com.talvafen.panther.sdk.feature.login.ui.RegisterAddressSlidingFragment
import com.talvafen.panther.sdk.feature.login.ui.RegisterBirthdateSlidingFragment
import com.talvafen.panther.sdk.feature.login.ui.RegisterMultiStepProcessFragment
import com.talvafen.panther.sdk.feature.login.ui.RegisterPhoneSlidingFragment
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherActivateResponse
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherExpiredEvent
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherModel
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherType
import com.talvafen.panther.sdk.feature.voucher.ui.widget.VoucherItemView
import com.talvafen.panther.sdk.options.UserTypeUtils
import com.bumptech.glide.Glide
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialFadeThrough

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.utils.NoCopySpannableFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.concurrent.TimeUnit

class VoucherDetailFragment : BALBaseFragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance. It is
     * assigned in configureView, and the detail, activation and removal requests all depend on
     * that assignment having run.
     */
    lateinit var walletViewModel: WalletViewModel
    /**
     * Scoped to the activity and assigned in configureView, after the id check passes.
     */
    lateinit var loginViewModel: LoginViewModel
    /**
     * Reassigned each time binding() inflates the layout, so it always points at the newest view
     * hierarchy.
     */
    lateinit var binding: FragmentVoucherDetailBinding
    /**
     * Holds the code-image dialog so that showExpiredState can dismiss it if the voucher expires
     * while it is open. It stays null until a code image is first shown.
     */
    private var dialog: Dialog? = null
    /**
     * The voucher passed in by navigation. Its id, title, activated flag and userExpiry are read
     * directly throughout, even after the fetched detail has been bound.
     */
    val args: VoucherDetailFragmentArgs by navArgs()
    /**
     * -1 means no level has been read yet. configureView replaces it with the current brightness,
     * and the code-image dialog restores that value when it is dismissed.
     */
    private var originalBrightness = -1F
    /**
     * Read once, when the fragment instance is constructed, with an empty string as the default. A
     * user type stored later is not seen by this instance, and bindVoucherDetails uses this value
     * for its guest check.
     */
    private val userType = BALSharedPreferencesManager.getString("user_type", "")

    /**
     * Inflated with attach set to false, so the root is not added to containerGroup here.
     */
    override fun binding(): ViewBinding {
        binding = FragmentVoucherDetailBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    override fun tabBarOption(): TabBarOptions {
        return TabBarOptions.FOR_ME
    }

    override fun backBtnEnabled(): Boolean {
        return true
    }

    /**
     * The order matters. The id check comes first, brightness is saved before any dialog can
     * change it, the view models are assigned before loadVoucherDetail needs them, and the card is
     * filled before the fetch starts.
     */
    override fun configureView() {
        super.configureView()

        // A voucher without an id cannot be fetched, activated or removed, so the screen is left
        // straight away. Later steps in this method do not run after this call.
        if (args.voucher.id == null) {
            activity?.onBackPressed()
            return
        }

        // Saved before a code-image dialog can raise the brightness, so that dismissing the dialog
        // returns to the user's own level.
        originalBrightness = BALDeviceUtils.getBrightness(requireContext())

        // Both view models come from the activity's ViewModelProvider, so any state already held
        // for this activity is reused rather than recreated.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        loginViewModel = ViewModelProvider(requireActivity())[LoginViewModel::class.java]

        binding.toolbar.setOnBackBtnClickListener {
            activity?.onBackPressed()
        }

        // The card shows the argument data straight away, while loadVoucherDetail fetches the rest
        // behind the loader.
        setupVoucherView()

        loadVoucherDetail()

        // Stays in force until onDestroyView calls allowScreenShots. The early return above skips
        // it for a voucher without an id.
        BALDeviceUtils.blockScreenShots(requireActivity())
    }

    /**
     * Fills the top card only from the navigation argument, never from the fetched model. Its
     * transitionName lets the container transform set up in onCreate pair it with the view of the
     * same name on the previous screen.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupVoucherView() {
        binding.voucherView.apply {
            transitionName = args.voucher.transitionName

            // Tapping the card closes the screen, the same as the back button.
            setOnClickListener {
                activity?.onBackPressed()
            }

            // The countdown listener is attached here only when the argument already says the
            // voucher is active; a null flag counts as inactive. A voucher activated on this
            // screen gets its listener in activateVoucher instead.
            if (args.voucher.activated == true) {
                setRemainingTimeListener(object : VoucherItemView.OnRemainingTimeChangeListener {
                    override fun onRemainingTimeChange(remainingTimeText: String) {
                        binding.remainingTime.text = remainingTimeText
                    }
                })
            }

            setupId(args.voucher.id)
            setupBrandName(args.voucher.brandName)
            setupTitle(args.voucher.title)
            setupSubtitle(args.voucher.subtitle)
            setupLogo(args.voucher.logoUrl)
            setupColor(args.voucher.color)
            // All four values are passed through unchanged, nulls included, so the card itself
            // decides which expiry to show.
            setupExpirationTime(
                args.voucher.activated,
                args.voucher.userReceivedTime,
                args.voucher.userExpiry,
                args.voucher.activationExpiry
            )
        }
    }

    /**
     * Sets the title, the markdown description and the expiry line, then puts the lower area into
     * exactly one state. A non-empty requirement list always wins over the activated flag, so a
     * voucher still missing profile data never shows its code, even when activated is true.
     */
    private fun bindVoucherDetails(voucherModel: VoucherModel) {
        binding.apply {
            title.text = voucherModel.title

            // LinkMovementMethod makes links in the rendered markdown tappable.
            // NoCopySpannableFactory lets Markwon apply its spans to the TextView's text without
            // copying it first.
            description.movementMethod = LinkMovementMethod.getInstance()
            description.setSpannableFactory(NoCopySpannableFactory.getInstance())
            // A new Markwon instance is built on every bind, including each reload triggered by a
            // registration event. The theme hook passes the medium font to BALTextUtils, and
            // ImagesPlugin lets images in the markdown load.
            val markwon = Markwon.builder(requireActivity())
                .usePlugin(object : AbstractMarkwonPlugin() {
                    override fun configureTheme(builder: MarkwonTheme.Builder) {
                        val regularFont =
                            ResourcesCompat.getFont(requireContext(), R.font.medium_font)
                        BALTextUtils.prepareMarkdownTheme(
                            requireContext(),
                            regularFont,
                            builder
                        )
                    }
                })
                .usePlugin(ImagesPlugin.create())
                .build()
            // With a null description, the text already in the view stays as it is.
            voucherModel.description?.let {
                markwon.setParsedMarkdown(description, markwon.toMarkdown(it))
            }

            // The expiry line comes from the argument's userExpiry, not from the fetched model. It
            // is shown only when the string is non-empty, converts to more than 0 ms and formats
            // to non-empty text. Otherwise expirationDate keeps its previous visibility.
            if (!args.voucher.userExpiry.isNullOrEmpty()) {
                args.voucher.userExpiry?.let {
                    val userExpiryMillis = with(BALDateUtils) { it.toMillis() }
                    if (userExpiryMillis > 0) {
                        DateUtils.formatDateFromMillis(
                            userExpiryMillis
                        ).also { expiryDate ->
                            if (expiryDate.isNotEmpty()) {
                                expirationDate.visibility = View.VISIBLE
                                // The result is the voucher_validTill string, one space, then the
                                // formatted date.
                                expirationDate.text =
                                    getString(R.string.voucher_validTill) + " " + expiryDate
                            }
                        }
                    }
                }
            }

            val requirements = voucherModel.missingRequirements
            if (!requirements.isNullOrEmpty()) {
                when {
                    // Guests always get the signup prompt, whatever the requirement list holds,
                    // because this branch is tested first.
                    UserTypeUtils.isUserTypeGuest(userType) -> {
                        showNeedsSignup()
                    }
                    // The combined pairs are tested before the single checks, and contains ignores
                    // order. For example, a list holding the BIRTHDATE value and then the
                    // PHONE_NUMBER value reaches showNeedsPhoneBirthdate through the third branch.
                    requirements.contains(BALMissingRequirementsTypes.ADDRESS_PHONE.value) && requirements.contains(BALMissingRequirementsTypes.BIRTHDATE.value) -> {
                        showNeedsAddressPhoneBirthdate()
                    }
                    requirements.contains(BALMissingRequirementsTypes.ADDRESS.value) && requirements.contains(BALMissingRequirementsTypes.BIRTHDATE.value) -> {
                        showNeedsAddressBirthdate()
                    }
                    requirements.contains(BALMissingRequirementsTypes.PHONE_NUMBER.value) && requirements.contains(BALMissingRequirementsTypes.BIRTHDATE.value) -> {
                        showNeedsPhoneBirthdate()
                    }
                    // From here on, only the first element is compared. A list holding
                    // PHONE_NUMBER and then ADDRESS matches none of the pairs above, so it lands
                    // here and shows only the phone prompt. If the first element matches no
                    // branch, no state method runs and the lower area keeps its previous look.
                    requirements[0] == BALMissingRequirementsTypes.PHONE_NUMBER.value -> {
                        showNeedsPhoneNumber()
                    }
                    requirements[0] == BALMissingRequirementsTypes.ADDRESS.value -> {
                        showNeedsAddress()
                    }
                    requirements[0] == BALMissingRequirementsTypes.ADDRESS_PHONE.value -> {
                        showNeedsAddressPhone()
                    }
                    requirements[0] == BALMissingRequirementsTypes.BIRTHDATE.value -> {
                        showNeedsBirthdate()
                    }
                }
            } else {
                // Reached only with a null or empty requirement list. A null activated flag counts
                // as inactive and gets the activation offer.
                if (voucherModel.activated == true) {
                    showActiveState(voucherModel.codeImage, voucherModel.code, voucherModel.codeImageType)
                } else {
                    showActivationState(voucherModel.activationDuration)
                }
            }
        }
    }

    /**
     * Every missing-requirement prompt uses the same layout: the activate button is shown, the
     * delete button is wired, the detail container is visible with its code image, code label and
     * countdown hidden, and the status label carries the prompt. The prompts differ only in their
     * text, line count and where the button leads. Here the button leads to login.
     */
    private fun showNeedsSignup() {
        binding.activateVoucherBtn.visibility = View.VISIBLE
        setupDeleteButton()
        binding.activationDetailContainer.visibility = View.VISIBLE
        binding.codeImageContainer.visibility = View.GONE
        binding.codeLabelView.visibility = View.GONE
        binding.remainingTime.visibility = View.GONE

        binding.statusLabelView.text = getString(R.string.voucherNeedsSignup)
        binding.statusLabelView.setTextMaxLines(2)
        binding.statusLabelView.removeRightView()

        binding.activateVoucherBtn.text = getString(R.string.activate)
        binding.activateVoucherBtn.setOnClickListener {
            // Before leaving for login, any playback is stopped and the mini player is removed.
            pantherPlayerService()?.stop()
            BALMiniPlayerManager.getInstance().removeMiniPlayer()
            // This Bundle is sent as the arguments of the login navigation action. It shadows the
            // fragment's args only inside this listener.
            val args = Bundle().apply {
                putBoolean("showCloseBtn", true)
            }
            findNavController().safeNavigate(
                com.talvafen.panther.sdk.R.id.action_to_login_navigation,
                args
            )
        }
    }

    /**
     * The phone sheet is added over this screen. The voucher is reloaded only when a
     * PhoneRegisteredEvent arrives with hasBeenRegistered set.
     */
    private fun showNeedsPhoneNumber() {
        binding.activateVoucherBtn.visibility = View.VISIBLE
        setupDeleteButton()
        binding.activationDetailContainer.visibility = View.VISIBLE
        binding.codeImageContainer.visibility = View.GONE
        binding.codeLabelView.visibility = View.GONE
        binding.remainingTime.visibility = View.GONE

        binding.statusLabelView.text = getString(R.string.voucherNeedsPhonenumber)
        binding.statusLabelView.setTextMaxLines(2)
        binding.statusLabelView.removeRightView()

        binding.activateVoucherBtn.text = getString(R.string.activate)
        binding.activateVoucherBtn.setOnClickListener {
            BALNavigatorUtils.addSlidingBottomFragment(
                requireActivity(),
                RegisterPhoneSlidingFragment()
            )
        }
    }

    /**
     * The reload after this sheet depends on an AddressRegisteredEvent arriving with
     * hasBeenRegistered set.
     */
    private fun showNeedsAddress() {
        binding.activateVoucherBtn.visibility = View.VISIBLE
        setupDeleteButton()
        binding.activationDetailContainer.visibility = View.VISIBLE
        binding.codeImageContainer.visibility = View.GONE
        binding.codeLabelView.visibility = View.GONE
        binding.remainingTime.visibility = View.GONE

        binding.statusLabelView.text = getString(R.string.voucherNeedsAddress)
        binding.statusLabelView.setTextMaxLines(2)
        binding.statusLabelView.removeRightView()

        binding.activateVoucherBtn.text = getString(R.string.activate)
        binding.activateVoucherBtn.setOnClickListener {
            BALNavigatorUtils.addSlidingBottomFragment(
                requireActivity(),
                RegisterAddressSlidingFragment()
            )
        }
    }

    /**
     * Like the multi-step flows below, this process fragment is added with BALProcessFragment's
     * simple name as its tag. The single-step sheets are added without a tag.
     */
    private fun showNeedsAddressPhone() {
        binding.activateVoucherBtn.visibility = View.VISIBLE
        setupDeleteButton()
        binding.activationDetailContainer.visibility = View.VISIBLE
        binding.codeImageContainer.visibility = View.GONE
        binding.codeLabelView.visibility = View.GONE
        binding.remainingTime.visibility = View.GONE

        binding.statusLabelView.text = getString(R.string.voucherNeedsAddressPhone)
        binding.statusLabelView.setTextMaxLines(2)
        binding.statusLabelView.removeRightView()

        binding.activateVoucherBtn.text = getString(R.string.activate)
        binding.activateVoucherBtn.setOnClickListener {
            BALNavigatorUtils.addSlidingBottomFragment(
                requireActivity(),
                RegisterAddressPhoneProcessFragment(),
                tag = BALProcessFragment::class.simpleName
            )
        }
    }

    private fun showNeedsBirthdate() {
        binding.activateVoucherBtn.visibility = View.VISIBLE
        setupDeleteButton()
        binding.activationDetailContainer.visibility = View.VISIBLE
        binding.codeImageContainer.visibility = View.GONE
        binding.codeLabelView.visibility = View.GONE
        binding.remainingTime.visibility = View.GONE

        binding.statusLabelView.text = getString(R.string.voucherNeedsBirthdate)
        binding.statusLabelView.setTextMaxLines(2)
        binding.statusLabelView.removeRightView()

        binding.activateVoucherBtn.text = getString(R.string.activate)
        binding.activateVoucherBtn.setOnClickListener {
            val bottomSheetFragment = RegisterBirthdateSlidingFragment()
            // The sheet's confirm button is labelled with the activate text, matching the button
            // that opened it.
            bottomSheetFragment.setConfirmBtnText(getString(R.string.activate))
            BALNavigatorUtils.addSlidingBottomFragment(requireActivity(), bottomSheetFragment)
        }
    }

    private fun showNeedsAddressPhoneBirthdate() {
        binding.activateVoucherBtn.visibility = View.VISIBLE
        setupDeleteButton()
        binding.activationDetailContainer.visibility = View.VISIBLE
        binding.codeImageContainer.visibility = View.GONE
        binding.codeLabelView.visibility = View.GONE
        binding.remainingTime.visibility = View.GONE

        binding.statusLabelView.text = getString(R.string.voucherNeedsAddressPhoneBirthdate)
        // The three-item prompt is given three lines of status text; every other prompt uses two.
        binding.statusLabelView.setTextMaxLines(3)
        binding.statusLabelView.removeRightView()

        binding.activateVoucherBtn.text = getString(R.string.activate)
        binding.activateVoucherBtn.setOnClickListener {
            val bottomSheetFragment = RegisterMultiStepProcessFragment()
            bottomSheetFragment.setConfirmBtnText(getString(R.string.activate))
            // The RequirementType tells the shared multi-step fragment which data to collect. The
            // next two prompts differ from this one only in that value and in the status text.
            bottomSheetFragment.setRequirementType(RegisterMultiStepProcessFragment.RequirementType.ADDRESS_PHONE_BIRTHDATE)
            BALNavigatorUtils.addSlidingBottomFragment(requireActivity(), bottomSheetFragment, tag = BALProcessFragment::class.simpleName)
        }
    }

    private fun showNeedsAddressBirthdate() {
        binding.activateVoucherBtn.visibility = View.VISIBLE
        setupDeleteButton()
        binding.activationDetailContainer.visibility = View.VISIBLE
        binding.codeImageContainer.visibility = View.GONE
        binding.codeLabelView.visibility = View.GONE
        binding.remainingTime.visibility = View.GONE

        binding.statusLabelView.text = getString(R.string.voucherNeedsAddressBirthdate)
        binding.statusLabelView.setTextMaxLines(2)
        binding.statusLabelView.removeRightView()

        binding.activateVoucherBtn.text = getString(R.string.activate)
        binding.activateVoucherBtn.setOnClickListener {
            val bottomSheetFragment = RegisterMultiStepProcessFragment()
            bottomSheetFragment.setConfirmBtnText(getString(R.string.activate))
            bottomSheetFragment.setRequirementType(RegisterMultiStepProcessFragment.RequirementType.ADDRESS_BIRTHDATE)
            BALNavigatorUtils.addSlidingBottomFragment(requireActivity(), bottomSheetFragment, tag = BALProcessFragment::class.simpleName)
        }
    }

    private fun showNeedsPhoneBirthdate() {
        binding.activateVoucherBtn.visibility = View.VISIBLE
        setupDeleteButton()
        binding.activationDetailContainer.visibility = View.VISIBLE
        binding.codeImageContainer.visibility = View.GONE
        binding.codeLabelView.visibility = View.GONE
        binding.remainingTime.visibility = View.GONE

        binding.statusLabelView.text = getString(R.string.voucherNeedsPhoneBirthdate)
        binding.statusLabelView.setTextMaxLines(2)
        binding.statusLabelView.removeRightView()

        binding.activateVoucherBtn.text = getString(R.string.activate)
        binding.activateVoucherBtn.setOnClickListener {
            val bottomSheetFragment = RegisterMultiStepProcessFragment()
            bottomSheetFragment.setConfirmBtnText(getString(R.string.activate))
            bottomSheetFragment.setRequirementType(RegisterMultiStepProcessFragment.RequirementType.PHONE_BIRTHDATE)
            BALNavigatorUtils.addSlidingBottomFragment(requireActivity(), bottomSheetFragment, tag = BALProcessFragment::class.simpleName)
        }
    }

    /**
     * Shows the loader and observes the result with the fragment itself as lifecycle owner. A null
     * result is treated as a failed load and closes the screen. The id was checked non-null in
     * configureView, and the method runs again after each successful registration event.
     */
    private fun loadVoucherDetail() {
        showLoader()
        walletViewModel.launchGetVoucherDetail(args.voucher.id!!).observe(
            this,
            Observer<VoucherModel?> {
                hideLoader()
                if (it != null) {
                    bindVoucherDetails(it)
                } else {
                    activity?.onBackPressed()
                }
            }
        )
    }

    //region ACTIVE VOUCHER
    private fun showActiveState(codeImage: String?, code: String?, codeImageType: String?) {
        // The active state hides the activation and delete buttons and the expiry line, and shows
        // the countdown. Any codeImageType other than the CLEARTEXT value, including null, takes
        // the image path. The cleartext label is filled only when code is non-null.
        binding.apply {
            activateVoucherBtn.visibility = View.GONE
            deleteVoucherBtn.visibility = View.GONE
            expirationDate.visibility = View.GONE
            remainingTime.visibility = View.VISIBLE
            activationDetailContainer.visibility = View.VISIBLE
            if (codeImageType != VoucherType.CLEARTEXT.value) {
                binding.codeLabelView.visibility = View.GONE

                Glide.with(requireContext())
                    .load(codeImage)
                    .into(binding.codeImageView)

                // Tapping the image opens it full screen through showCodeImage. A null codeImage
                // leaves the tap without effect.
                binding.codeImageContainer.fadeIn()
                binding.codeImageContainer.setSafeOnClickListener {
                    codeImage?.let { showCodeImage(it) }
                }
            } else {
                binding.codeImageContainer.visibility = View.GONE
                if (code != null) {
                    binding.codeLabelView.visibility = View.VISIBLE
                    binding.codeLabelView.text = code
                    binding.codeLabelView.setTextMaxLines(2)
                    // The label's right-side action copies the raw code and shows the
                    // voucher_textCopied confirmation.
                    binding.codeLabelView.setRightClickListener {
                        binding.codeLabelView.textView.copyToClipboard(
                            requireActivity(),
                            code,
                            getString(R.string.voucher_textCopied)
                        )
                    }
                }
            }

            statusLabelView.text = getString(R.string.voucher_status_active)
            statusLabelView.setRightView(
                com.talvafen.panther.sdk.R.drawable.ic_check,
                ContextCompat.getColor(requireContext(), R.color.balBgSuccess)
            )
        }
    }
    //endregion

    //region ACTIVATION VIEW
    private fun setupDeleteButton() {
        // Used by every state except the active one. Removal runs only from the dialog's primary
        // button. setOnClickListener replaces the old listener, so repeated binds never stack
        // handlers.
        binding.deleteVoucherBtn.visibility = View.VISIBLE

        binding.deleteVoucherBtn.setOnClickListener {
            BALDialogUtils.showDialog(
                requireContext(),
                getString(R.string.voucher_delete_title),
                getString(R.string.voucher_delete_description),
                primaryText = getString(R.string.remove),
                secondaryText = getString(R.string.cancel),
                onPrimaryClick = {
                    removeVoucher()
                }
            )
        }
    }

    /**
     * seconds is the activation duration from the fetched model. The detail container is hidden
     * because no code exists before activation.
     */
    private fun showActivationState(seconds: Int?) {
        binding.apply {
            activateVoucherBtn.visibility = View.VISIBLE
            setupDeleteButton()
            activationDetailContainer.visibility = View.GONE
            remainingTime.visibility = View.GONE

            activateVoucherBtn.text = getString(R.string.activate)
            activateVoucherBtn.setOnClickListener {
                if (seconds != null) {
                    // The duration is turned into readable text, which replaces the {time}
                    // placeholder in the dialog title.
                    val timeText = BALDateUtils.convertSecondsToText(requireContext(), seconds)
                    // The dialog's buttons are swapped on purpose: the positive button cancels and
                    // the negative one activates. activateVoucher must therefore stay on
                    // onSecondaryClick. When the duration is null, a tap on the button does
                    // nothing.
                    BALDialogUtils.showDialog(
                        requireContext(),
                        getString(R.string.voucher_activate_title).replace("{time}", timeText),
                        getString(R.string.voucher_activate_description),
                        primaryText = getString(R.string.cancel),
                        secondaryText = getString(R.string.activate),
                        onSecondaryClick = {
                            activateVoucher()
                        }
                    )
                }
            }
        }
    }

    /**
     * After the view model answers, the screen switches to the active state using the response's
     * code fields, and the card's countdown is started. A null response still reaches the active
     * state, with all three code fields null.
     */
    private fun activateVoucher() {
        args.voucher.id?.let {
            showLoader(true)
            walletViewModel.launchActivateVoucher(it).observe(
                this,
                Observer<VoucherActivateResponse?> {
                    hideLoader(true)

                    showActiveState(it?.codeImageUrl, it?.code, it?.codeImageType)
                    // When the response has no activationDuration, 15 * 60 = 900 seconds is used.
                    // A response of 600 seconds gives prepareActivationView(600000) after the
                    // conversion to milliseconds below.
                    val duration = it?.activationDuration?.toInt() ?: 15 * 60
                    binding.voucherView.apply {
                        setRemainingTimeListener(object : VoucherItemView.OnRemainingTimeChangeListener {
                            override fun onRemainingTimeChange(remainingTimeText: String) {
                                // The this@ qualifier makes binding resolve to the fragment's
                                // binding, not to any member of the same name on the card view or
                                // on the listener object.
                                this@VoucherDetailFragment.binding.remainingTime.text = remainingTimeText
                            }
                        })
                        prepareActivationView(duration * 1000L)
                    }

                    BALSnackBarUtils.show(
                        requireActivity(),
                        getString(R.string.voucher_activated_info)
                    )
                }
            )
        }
    }
    //endregion

    //region CODE IMAGE DIALOG
    private fun showCodeImage(codeImage: String?) {
        // Brightness is set to full, 1F, for as long as the dialog is open. onDismiss returns it
        // to the level saved in configureView.
        BALDeviceUtils.setupBrightness(requireActivity(), 1F)

        // Kept in the dialog field so that showExpiredState can close it. Closing it that way also
        // runs onDismiss and restores the brightness.
        dialog = BALDialogUtils.showModalImageDialog(
            requireContext(),
            codeImage!!,
            android.R.color.white,
            onDismiss = {
                BALDeviceUtils.setupBrightness(requireActivity(), originalBrightness)
            }
        )
        trackEvent("bal.voucher_code_image.open")
    }
    //endregion

    //region VOUCHER ACTIONS
    private fun removeVoucher() {
        // Once the removal call emits, the loader is hidden, a snackbar confirms the deletion and
        // the screen closes.
        args.voucher.id?.let {
            showLoader(true)
            walletViewModel.launchRemoveVoucher(it)
                .observe(this, Observer<Boolean?> {
                    hideLoader(true)

                    BALSnackBarUtils.show(
                        requireActivity(),
                        getString(R.string.voucher_deleted_info)
                    )
                    activity?.onBackPressed()
                })
        }
    }
    //endregion

    //region SUBSCRIPTION EVENTS
    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, but unregistering happens only in
        // onDestroyView. EventBus throws if the same subscriber is registered twice, so this check
        // is needed, and events keep arriving while the fragment is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The enter transition waits at most 175 ms. With a timeout, it starts after the delay
        // even if startPostponedEnterTransition is never called.
        postponeEnterTransition(175, TimeUnit.MILLISECONDS)
        enterTransition = MaterialFadeThrough().apply {
            duration = 500
        }
        // The shared-element transform for the card is drawn inside balMainContainer, along an arc
        // path. A transparent scrim keeps the screen behind from being dimmed. These transitions
        // are set before super.onCreate.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = com.talvafen.panther.sdk.R.id.balMainContainer
            setPathMotion(ArcMotion())
            scrimColor = Color.TRANSPARENT
        }
        super.onCreate(savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onVoucherExpiredEvent(event: VoucherExpiredEvent) {
        // MAIN delivery lets the handler change views directly, whatever thread posted the event.
        showExpiredState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onAddressRegisteredEvent(event: AddressRegisteredEvent) {
        // Only a successful registration reloads. The fresh bind then shows the next
        // missing-requirement prompt, or the activation offer once nothing is missing.
        if (event.hasBeenRegistered) {
            loadVoucherDetail()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onPhoneRegisteredEvent(event: PhoneRegisteredEvent) {
        if (event.hasBeenRegistered) {
            loadVoucherDetail()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onBirthdateRegisteredEvent(event: BirthdateRegisteredEvent) {
        if (event.hasBeenRegistered) {
            loadVoucherDetail()
        }
    }

    /**
     * The code views are faded out, the image container is disabled and the countdown and expiry
     * line are hidden, while the activation and delete buttons are left as they are. Any open code
     * dialog is dismissed, which also restores the brightness.
     */
    private fun showExpiredState() {
        binding.apply {
            codeImageContainer.fadeOut(true)
            codeImageContainer.disableElement()
            codeLabelView.fadeOut(true)

            statusLabelView.text = getString(R.string.expiredVoucher)
            statusLabelView.setRightView(R.drawable.ic_close_error)

            voucherView.hideRemainingTime()
            remainingTime.visibility = View.GONE
            expirationDate.visibility = View.GONE
        }

        dialog?.dismiss()
    }
    //endregion

    // Tracks the event with the current voucher, only when it has an id
    private fun trackEvent(event: String) {
        // The label comes from the argument's title and may be null.
        args.voucher.id?.let { voucherId ->
            val voucherModel = AnalyticsVoucherModel()
            voucherModel.id = voucherId
            voucherModel.label = args.voucher.title
            val genericModel = AnalyticsGenericModel()
            genericModel.voucher = voucherModel
            BALAnalytics.getInstance().track(event, genericModel)
        }
    }

    override fun launchScreenEvent() {
        super.launchScreenEvent()
        // The voucher-detail event is sent after the base class's own screen event.
        trackEvent("bal.voucher_detail.open")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the registration in onResume, so no event handler touches the binding after
        // the view is destroyed. Screenshots are allowed again at the same point.
        EventBus.getDefault().unregister(this)
        BALDeviceUtils.allowScreenShots(requireActivity())
    }
}
