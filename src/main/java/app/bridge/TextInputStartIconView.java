/*
 * Horizontal row at the start of a TextInputLayout that holds a checkable start icon followed by a
 * prefix TextView. The constructor inflates the icon, applies the icon settings and then the
 * prefix settings from the styled attributes, and adds both children. The row's own visibility
 * follows its children: updateVisibility shows it when the icon is visible or the prefix has text
 * and is not hidden, then calls k0 on the layout. The prefix padding is copied from the layout's
 * field d on every measure and on every change of icon visibility.
 */
package app.bridge;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.textfield.TextInputLayout;

@SuppressLint({"ViewConstructor"})
public class TextInputStartIconView extends LinearLayout {
    public final CheckableImageButton startIconView;
    // The tint list and mode are kept so they can be applied again to any drawable set later.
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public final TextView prefixTextView;
    public final TextInputLayout textInputLayout;
    // Last size applied; setStartIconSize skips the call when the value is the same.
    public int startIconSize;

    @NonNull
    public ImageView.ScaleType startIconScaleType;
    // Kept because setStartIconOnClickListener has to pass it along.
    public View.OnLongClickListener startIconLongClickListener;
    // When true, hides the prefix even if it has text.
    public boolean prefixHidden;

    @Nullable
    public CharSequence prefixText;

    public TextInputStartIconView(TextInputLayout textInputLayout, TintTypedArray tintTypedArray) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Starts GONE (8) and horizontal (0), wraps content in width, fills the parent's height,
        // and uses Gravity.START (8388611).
        setVisibility(8);
        setOrientation(0);
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        // Inflated without attaching; it is added at the end so that the icon sits before the
        // prefix.
        CheckableImageButton checkableImageButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        this.startIconView = checkableImageButton;
        // The prefix view must exist before initStartIcon runs, because setting a drawable there
        // leads to updateVisibility, which changes this view.
        AppCompatTextView appCompatTextView = new AppCompatTextView(getContext());
        this.prefixTextView = appCompatTextView;
        initStartIcon(tintTypedArray);
        initPrefixText(tintTypedArray);
        addView(checkableImageButton);
        addView(appCompatTextView);
    }

    public void setStartIconVisible(boolean z) {
        // Does nothing if the icon is already in the requested state, so padding and visibility
        // are only recomputed on a change.
        if (isStartIconVisible() != z) {
            this.startIconView.setVisibility(z ? 0 : 8);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public void populateAccessibilityInfo(@NonNull AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        // A visible prefix labels the node and comes before it in traversal; otherwise traversal
        // follows the icon.
        if (this.prefixTextView.getVisibility() == 0) {
            accessibilityNodeInfoCompat.setLabelFor(this.prefixTextView);
            accessibilityNodeInfoCompat.setTraversalAfter(this.prefixTextView);
        } else {
            accessibilityNodeInfoCompat.setTraversalAfter(this.startIconView);
        }
    }

    public void updatePrefixPadding() {
        TextView textView = this.textInputLayout.d;
        // Until the layout's d is set there is nothing to copy the padding from.
        if (textView == null) {
            return;
        }
        // Example: with the icon visible the prefix gets start padding 0; with it gone, a d start
        // padding of 16 px becomes the prefix's start padding of 16 px.
        int paddingStart = isStartIconVisible() ? 0 : ViewCompat.getPaddingStart(textView);
        ViewCompat.setPaddingRelative(this.prefixTextView, paddingStart, textView.getCompoundPaddingTop(), getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding), textView.getCompoundPaddingBottom());
    }

    public final void updateVisibility() {
        // Example: prefix "$" not hidden with the icon gone gives a visible row and prefix; null
        // prefix text with the icon gone hides the row.
        int i = (this.prefixText == null || this.prefixHidden) ? 8 : 0;
        setVisibility(this.startIconView.getVisibility() == 0 || i == 0 ? 0 : 8);
        this.prefixTextView.setVisibility(i);
        this.textInputLayout.k0();
    }

    @Nullable
    public CharSequence getPrefixText() {
        return this.prefixText;
    }

    @Nullable
    public ColorStateList getPrefixTextColors() {
        return this.prefixTextView.getTextColors();
    }

    public int getOffsetWidth() {
        // Example: a visible icon 48 px wide with 4 px end margin, row start padding 0 and prefix
        // start padding 0 gives 52. Measured width is used, so the result holds only after a
        // measure.
        int marginEnd = isStartIconVisible() ? this.startIconView.getMeasuredWidth() + MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams) this.startIconView.getLayoutParams()) : 0;
        int paddingStart = ViewCompat.getPaddingStart(this);
        return ViewCompat.getPaddingStart(this.prefixTextView) + paddingStart + marginEnd;
    }

    @NonNull
    public TextView getPrefixTextView() {
        return this.prefixTextView;
    }

    @Nullable
    public CharSequence getStartIconContentDescription() {
        return this.startIconView.getContentDescription();
    }

    @Nullable
    public Drawable getStartIconDrawable() {
        return this.startIconView.getDrawable();
    }

    public int getStartIconSize() {
        return this.startIconSize;
    }

    @NonNull
    public ImageView.ScaleType getStartIconScaleType() {
        return this.startIconScaleType;
    }

    public final void initPrefixText(TintTypedArray tintTypedArray) {
        TextView textView = this.prefixTextView;
        // Stays hidden until setPrefixText sees non-empty text.
        textView.setVisibility(8);
        textView.setId(R.id.textinput_prefix_text);
        textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        // Live region 1 is polite, so changes to the prefix are announced.
        ViewCompat.setAccessibilityLiveRegion(textView, 1);
        // The appearance is applied before any explicit color, so the prefixTextColor attribute
        // overrides the appearance's color.
        setPrefixTextAppearance(tintTypedArray.getResourceId(R.styleable.TextInputLayout_prefixTextAppearance, 0));
        if (tintTypedArray.hasValue(R.styleable.TextInputLayout_prefixTextColor)) {
            setPrefixTextColor(tintTypedArray.getColorStateList(R.styleable.TextInputLayout_prefixTextColor));
        }
        // Set last so updateVisibility runs with the view fully set up; a missing attribute gives
        // null and the prefix stays hidden.
        setPrefixText(tintTypedArray.getText(R.styleable.TextInputLayout_prefixText));
    }

    public final void initStartIcon(TintTypedArray tintTypedArray) {
        // At a font scale of 1.3 or more, the icon's end margin is removed.
        if (MaterialResources.isFontScaleAtLeast1_3(getContext())) {
            MarginLayoutParamsCompat.setMarginEnd((ViewGroup.MarginLayoutParams) this.startIconView.getLayoutParams(), 0);
        }
        setStartIconOnClickListener(null);
        setStartIconOnLongClickListener(null);
        // Tint is read into fields before the drawable is set, so setStartIconDrawable applies it
        // right away.
        if (tintTypedArray.hasValue(R.styleable.TextInputLayout_startIconTint)) {
            this.startIconTintList = MaterialResources.getColorStateList(getContext(), tintTypedArray, R.styleable.TextInputLayout_startIconTint);
        }
        if (tintTypedArray.hasValue(R.styleable.TextInputLayout_startIconTintMode)) {
            this.startIconTintMode = ViewUtils.parseTintMode(tintTypedArray.getInt(R.styleable.TextInputLayout_startIconTintMode, -1), null);
        }
        if (tintTypedArray.hasValue(R.styleable.TextInputLayout_startIconDrawable)) {
            setStartIconDrawable(tintTypedArray.getDrawable(R.styleable.TextInputLayout_startIconDrawable));
            // The content description and checkable flag are read only when a drawable is given;
            // checkable defaults to true.
            if (tintTypedArray.hasValue(R.styleable.TextInputLayout_startIconContentDescription)) {
                setStartIconContentDescription(tintTypedArray.getText(R.styleable.TextInputLayout_startIconContentDescription));
            }
            setStartIconCheckable(tintTypedArray.getBoolean(R.styleable.TextInputLayout_startIconCheckable, true));
        }
        // Without the attribute, the size falls back to the minimum touch target dimension.
        setStartIconSize(tintTypedArray.getDimensionPixelSize(R.styleable.TextInputLayout_startIconMinSize, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size)));
        if (tintTypedArray.hasValue(R.styleable.TextInputLayout_startIconScaleType)) {
            setStartIconScaleType(StartIconHelper.convertScaleType(tintTypedArray.getInt(R.styleable.TextInputLayout_startIconScaleType, -1)));
        }
    }

    public boolean isStartIconCheckable() {
        return this.startIconView.isCheckable();
    }

    public boolean isStartIconVisible() {
        return this.startIconView.getVisibility() == 0;
    }

    public void setPrefixHidden(boolean z) {
        this.prefixHidden = z;
        updateVisibility();
    }

    public void applyStartIconTint() {
        StartIconHelper.refreshIconDrawableState(this.textInputLayout, this.startIconView, this.startIconTintList);
    }

    public void setPrefixText(@Nullable CharSequence charSequence) {
        // The raw text still goes to the view; only the stored field is turned to null for empty
        // input.
        this.prefixText = TextUtils.isEmpty(charSequence) ? null : charSequence;
        this.prefixTextView.setText(charSequence);
        updateVisibility();
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Recomputed after every measure so the prefix follows changes in the layout's d padding.
        updatePrefixPadding();
    }

    public void setPrefixTextAppearance(@StyleRes int i) {
        TextViewCompat.setTextAppearance(this.prefixTextView, i);
    }

    public void setPrefixTextColor(@NonNull ColorStateList colorStateList) {
        this.prefixTextView.setTextColor(colorStateList);
    }

    public void setStartIconCheckable(boolean z) {
        this.startIconView.setCheckable(z);
    }

    public void setStartIconContentDescription(@Nullable CharSequence charSequence) {
        // Compared by reference, so an equal but distinct CharSequence is still set.
        if (getStartIconContentDescription() != charSequence) {
            this.startIconView.setContentDescription(charSequence);
        }
    }

    public void setStartIconDrawable(@Nullable Drawable drawable) {
        this.startIconView.setImageDrawable(drawable);
        // A non-null drawable is tinted, shown and has its drawable state refreshed. A null
        // drawable hides the icon and clears its listeners and description.
        if (drawable != null) {
            StartIconHelper.applyIconTint(this.textInputLayout, this.startIconView, this.startIconTintList, this.startIconTintMode);
            setStartIconVisible(true);
            applyStartIconTint();
        } else {
            setStartIconVisible(false);
            setStartIconOnClickListener(null);
            setStartIconOnLongClickListener(null);
            setStartIconContentDescription(null);
        }
    }

    public void setStartIconSize(@Px int i) {
        // Zero is allowed; only negative sizes are rejected.
        if (i < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        if (i != this.startIconSize) {
            this.startIconSize = i;
            StartIconHelper.setIconMinSize(this.startIconView, i);
        }
    }

    public void setStartIconOnClickListener(@Nullable View.OnClickListener onClickListener) {
        // The stored long-click listener is handed over along with the new click listener.
        StartIconHelper.setIconOnClickListener(this.startIconView, onClickListener, this.startIconLongClickListener);
    }

    public void setStartIconOnLongClickListener(@Nullable View.OnLongClickListener onLongClickListener) {
        this.startIconLongClickListener = onLongClickListener;
        StartIconHelper.setIconOnLongClickListener(this.startIconView, onLongClickListener);
    }

    public void setStartIconScaleType(@NonNull ImageView.ScaleType scaleType) {
        this.startIconScaleType = scaleType;
        this.startIconView.setScaleType(scaleType);
    }

    public void setStartIconTintList(@Nullable ColorStateList colorStateList) {
        // Compared by reference; the tint is applied again only when a different list object is
        // passed.
        if (this.startIconTintList != colorStateList) {
            this.startIconTintList = colorStateList;
            StartIconHelper.applyIconTint(this.textInputLayout, this.startIconView, colorStateList, this.startIconTintMode);
        }
    }

    public void setStartIconTintMode(@Nullable PorterDuff.Mode mode) {
        // The tint is applied again only when the mode changes, using the current tint list.
        if (this.startIconTintMode != mode) {
            this.startIconTintMode = mode;
            StartIconHelper.applyIconTint(this.textInputLayout, this.startIconView, this.startIconTintList, mode);
        }
    }
}
