/*
 * Flags that make OmsdkUtil append its test verification scripts; both default off.
 */
package com.obleno.omsdk.session

internal data class OmsdkTestParams(
  var addVerificationScript: Boolean = false,
  var addComplianceScript: Boolean = false
)
