/*
 * Builds the navigation action from the wallet to the voucher detail screen. The companion factory
 * is the only way to create it, and NavController reads actionId for the route and arguments for
 * the destination's bundle.
 */
package com.talvafen.panther.sdk.feature.voucher.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherModel
import java.io.Serializable
import kotlin.Suppress

public class WalletFragmentDirections private constructor() {
  private data class ActionToVoucherDetailFragment(
    public val voucher: VoucherModel
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_voucherDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The voucher is stored under the key "voucher": as a Parcelable when VoucherModel
        // implements it, else as a Serializable. The test is on the class, not on the instance.
        if (Parcelable::class.java.isAssignableFrom(VoucherModel::class.java)) {
          result.putParcelable("voucher", this.voucher as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VoucherModel::class.java)) {
          result.putSerializable("voucher", this.voucher as Serializable)
        } else {
          // Reading arguments then throws, so navigation never starts.
          throw UnsupportedOperationException(VoucherModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionToVoucherDetailFragment(voucher: VoucherModel): NavDirections =
        ActionToVoucherDetailFragment(voucher)
  }
}
