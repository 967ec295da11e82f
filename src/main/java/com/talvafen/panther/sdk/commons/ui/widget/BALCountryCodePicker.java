/*
 * The state is a chosen ISO region plus a default region. Every change goes through render, which
 * rebuilds the text from the region and the three show flags. A caller must call one of the init
 * overloads to install the tap handler and draw the first text. After that, a pick in the dialog,
 * a reset or a lookup by calling code updates the selection. The full phone number joins the
 * selected calling code with the digits typed into the optionally bound field.
 */
package com.talvafen.panther.sdk.commons.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The country of a phone number or an address: shows the chosen country (name, ISO code and/or
 * calling code) and lets the user pick another from a dialog. Countries and calling codes come
 * from libphonenumber.
 */
public class BALCountryCodePicker extends AppCompatTextView {

    /**
     * libphonenumber's shared instance; it supplies the region list, calling codes and region
     * lookups.
     */
    private final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    /**
     * Only resetToDefaultCountry reads this.
     */
    private String defaultNameCode;
    /**
     * Always a region that libphonenumber supports: every path that writes it either checks
     * isKnown or takes a region from the supported list.
     */
    private String selectedNameCode;
    /**
     * Null until init(EditText); without it, getFullNumberWithPlus returns only "+" and the
     * calling code.
     */
    @Nullable
    private EditText phoneEditText;
    private boolean showFullName = false;
    private boolean showPhoneCode = true;
    private boolean showNameCode = true;

    public BALCountryCodePicker(Context context) {
        this(context, null);
    }

    public BALCountryCodePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A locale whose country is missing or unsupported falls back to "DE".
        String local = Locale.getDefault().getCountry();
        defaultNameCode = isKnown(local) ? local : "DE";
        selectedNameCode = defaultNameCode;
    }

    public void init() {
        init(null);
    }

    /** Binds the field that holds the national number; a tap opens the country dialog. */
    public void init(@Nullable EditText phoneEditText) {
        this.phoneEditText = phoneEditText;
        // The tap handler is installed only here, so the picker does not react to taps before
        // init.
        setOnClickListener(v -> launchCountrySelectionDialog(getSelectedCountryCode()));
        // The constructor never renders, so the text stays empty until init or one of the show
        // setters runs.
        render();
    }

    public void showFullName(boolean show) {
        showFullName = show;
        render();
    }

    public void setShowPhoneCode(boolean show) {
        showPhoneCode = show;
        render();
    }

    public void showNameCode(boolean show) {
        showNameCode = show;
        render();
    }

    /** The ISO code of the chosen country, e.g. "DE". */
    public String getSelectedCountryNameCode() {
        return selectedNameCode;
    }

    /** The calling code of the chosen country without the plus, e.g. "49". */
    public String getSelectedCountryCode() {
        // Example: "DE" gives 49, returned as "49".
        return String.valueOf(phoneUtil.getCountryCodeForRegion(selectedNameCode));
    }

    /** "+", the calling code and the digits of the bound number field, e.g. "+491701234567". */
    public String getFullNumberWithPlus() {
        StringBuilder digits = new StringBuilder();
        if (phoneEditText != null) {
            // Keeps only digits. For example, "170 123-4567" with DE selected gives
            // "+491701234567"; spaces, dashes, parentheses and a typed plus are dropped.
            for (char c : phoneEditText.getText().toString().toCharArray()) {
                if (Character.isDigit(c)) digits.append(c);
            }
        }
        return "+" + getSelectedCountryCode() + digits;
    }

    /** An unknown code keeps the previous default. */
    public void setDefaultCountryUsingNameCode(@Nullable String nameCode) {
        // The check ignores case, so "de" is stored as "DE". The current selection is not changed;
        // only a later reset uses the new default.
        if (nameCode != null && isKnown(nameCode.toUpperCase(Locale.ROOT))) {
            defaultNameCode = nameCode.toUpperCase(Locale.ROOT);
        }
    }

    public void resetToDefaultCountry() {
        select(defaultNameCode);
    }

    public void setCountryForPhoneCode(int phoneCode) {
        // For a calling code shared by several regions, libphonenumber returns the main one. An
        // unassigned code yields a region outside the supported set, so the selection stays as it
        // was.
        String region = phoneUtil.getRegionCodeForCountryCode(phoneCode);
        if (isKnown(region)) select(region);
    }

    /** Lists every country by name; the one picked becomes the selection. */
    public void launchCountrySelectionDialog(@Nullable String currentCode) {
        // Copied into a list so that it can be sorted.
        List<String> regions = new ArrayList<>(phoneUtil.getSupportedRegions());
        // Sorted by localised country name rather than by code, so the order follows the device
        // language; displayName is recomputed on every comparison.
        Collections.sort(regions, (a, b) -> displayName(a).compareTo(displayName(b)));
        String[] labels = new String[regions.size()];
        for (int i = 0; i < regions.size(); i++) {
            // Example label: "Germany (+49)". The labels keep the same order as regions, so the
            // dialog's index maps straight back to a region.
            labels[i] = displayName(regions.get(i)) + " (+" + phoneUtil.getCountryCodeForRegion(regions.get(i)) + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(labels, (dialog, which) -> select(regions.get(which)))
                .show();
    }

    private void select(String nameCode) {
        selectedNameCode = nameCode;
        render();
    }

    private boolean isKnown(String nameCode) {
        return phoneUtil.getSupportedRegions().contains(nameCode);
    }

    private static String displayName(String nameCode) {
        // An empty language with the region code gives the country's name in the default locale's
        // language.
        return new Locale("", nameCode).getDisplayCountry();
    }

    private void render() {
        List<String> parts = new ArrayList<>();
        // Parts appear in a fixed order (name, ISO code, calling code) joined by spaces. The
        // defaults give "DE +49", the full name on gives "Germany DE +49", and all flags off leave
        // the text empty.
        if (showFullName) parts.add(displayName(selectedNameCode));
        if (showNameCode) parts.add(selectedNameCode);
        if (showPhoneCode) parts.add("+" + getSelectedCountryCode());
        setText(android.text.TextUtils.join(" ", parts));
    }
}
