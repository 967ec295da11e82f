/*
 * Turns a JSON array of ad verifications into OMSDK verification script resources.
 * toVerificationScriptResources parses each entry into a Verification,
 * generateVerificationScriptResources converts those into script resources, and addTestScripts
 * then appends optional test scripts chosen by OmsdkTestParams. Parsing and URL errors are logged
 * and only drop the affected entry or verification, so the methods return a possibly shorter list
 * instead of throwing.
 */
package com.obleno.omsdk.session

import com.ad.core.adFetcher.model.JavaScriptResource
import com.ad.core.adFetcher.model.Verification
import com.ad.core.utils.common.extension.isEmptyOrBlank
import com.obleno.common.log.DefaultLogger
import com.iab.omid.library.adswizz.adsession.VerificationScriptResource
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.MalformedURLException
import java.net.URL

internal object OmsdkUtil {
  /**
   * All flags false, so calls without explicit params append no test scripts.
   */
  private val defaultTestParams = OmsdkTestParams()

  /**
   * Appends after whatever the list already holds, validation script first and then the
   * certification script; each is added only if its flag is set.
   */
  @JvmStatic
  fun addTestScripts(
    omsdkTestParams: OmsdkTestParams,
    resources: MutableList<VerificationScriptResource>
  ) {
    if (omsdkTestParams.addVerificationScript) {
      addVerificationValidationScript(resources)
    }
    if (omsdkTestParams.addComplianceScript) {
      addCertificationScript(resources)
    }
  }

  /**
   * Blank input skips parsing, so the result then holds only the test scripts; the returned list
   * is a mutable ArrayList.
   */
  @JvmStatic
  fun toVerificationScriptResources(
    adVerificationsJsonString: String?,
    omsdkTestParams: OmsdkTestParams = defaultTestParams
  ): List<VerificationScriptResource> {
    val verificationData = ArrayList<Verification>()

    if (!adVerificationsJsonString.isEmptyOrBlank()) {
      val jsonArray = try {
        JSONArray(adVerificationsJsonString)
      } catch (e: JSONException) {
        DefaultLogger.e(
          "OmsdkUtil",
          "toVerificationScriptResources() called with: adVerificationsJsonString = [$adVerificationsJsonString]",
          e
        )
        return generateVerificationScriptResources(verificationData).apply {
          addTestScripts(omsdkTestParams, this)
        }
      }

      for (i in 0 until jsonArray.length()) {
        try {
          // A non-object entry throws JSONException, so only this entry is skipped.
          val verificationJsonObject: JSONObject = jsonArray.getJSONObject(i)

          // getString throws when vendor is missing, dropping this entry; optString gives an empty
          // string for absent parameters or resources, and an empty resources value later fails
          // URL construction and drops the verification.
          val vendor = verificationJsonObject.getString("vendor")
          val params = verificationJsonObject.optString("parameters")
          val resource = verificationJsonObject.optString("resources")
          // Each entry yields exactly one JavaScriptResource, wrapping the resources string.
          val javaScriptResources = mutableListOf(JavaScriptResource("omid", null, resource))
          val verification = Verification(javaScriptResources, verificationParameters = params, vendor = vendor)

          verificationData.add(verification)
        } catch (e: JSONException) {
          DefaultLogger.e(
            "OmsdkUtil",
            "toVerificationScriptResources() called with: adVerificationsJsonString = [$adVerificationsJsonString]",
            e
          )
        }
      }
    }
    return generateVerificationScriptResources(verificationData).apply {
      addTestScripts(omsdkTestParams, this)
    }
  }

  /**
   * Adds the certification script with a fixed vendor key and parameters; a null list means the
   * resource is built and logged but not stored, and a bad URL leaves the list unchanged.
   */
  fun addCertificationScript(out: MutableList<VerificationScriptResource>?) {
    try {
      val verificationScriptResource =
        VerificationScriptResource.createVerificationScriptResourceWithParameters(
          "iabtechlab.com-omid",
          URL("https://omsdk-files.example/compliance-js/omid-validation-verification-script-v1-05122023.js"),
          "iabtechlab-obleno"
        )
      out?.add(verificationScriptResource)
      DefaultLogger.d(
        "OmsdkUtil",
        "addCertificationScript() adding addCertificationScript = [${verificationScriptResource.resourceUrl}]"
      )
    } catch (e: MalformedURLException) {
      DefaultLogger.e(
        "OmsdkUtil",
        "OmsdkTracker called with bad CERTIFICATION_URL??? = [https://omsdk-files.example/compliance-js/omid-validation-verification-script-v1-05122023.js]",
        e
      )
    }
  }

  /**
   * Adds the validation script without vendor or parameters; a MalformedURLException is logged and
   * nothing is appended.
   */
  fun addVerificationValidationScript(resources: MutableList<VerificationScriptResource>) {
    try {
      val verificationScriptResource =
        VerificationScriptResource.createVerificationScriptResourceWithoutParameters(
          URL("https://static.example/ads/omsdk-v1_3/omid-validation-verification-script-v1-pinglocal.js")
        )
      resources.add(verificationScriptResource)
      DefaultLogger.d(
        "OmsdkUtil",
        "toVerificationScriptResources() adding verificationScriptResource = [${verificationScriptResource.resourceUrl}]"
      )
    } catch (e: MalformedURLException) {
      DefaultLogger.e(
        "OmsdkUtil",
        "OmsdkTracker called with bad VALIDATION_VERIFICATION_URL??? = [https://static.example/ads/omsdk-v1_3/omid-validation-verification-script-v1-pinglocal.js]",
        e
      )
    }
  }

  /**
   * Each Verification contributes one resource per distinct JavaScriptResource, or fewer if an
   * exception cuts its loop short.
   */
  internal fun generateVerificationScriptResources(obleNoVerificationData: List<Verification>): MutableList<VerificationScriptResource> {
    val sdkVerificationData: MutableList<VerificationScriptResource> = ArrayList()

    for (verification in obleNoVerificationData) {
      try {
        val vendor = verification.vendor
        val parameters = verification.verificationParameters
        // Duplicates are dropped before building the script resources
        val javaScriptResources: List<JavaScriptResource>? =
          verification.javaScriptResources?.toMutableSet()?.toList()
        // toMutableSet keeps first-occurrence order, so resources come out in input order; a null
        // list contributes nothing.
        if (javaScriptResources != null) {
          for (javaScriptResource in javaScriptResources) {
            // Parameters are attached only when both parameters and vendor are non-blank; for
            // example vendor "v" with parameters "" takes the branch without parameters, and the
            // vendor is then not used.
            val verificationScriptResource: VerificationScriptResource =
              if (parameters != null && !parameters.isEmptyOrBlank() && !vendor.isEmptyOrBlank()) {
                DefaultLogger.d(
                  "OmsdkUtil",
                  "toVerificationScriptResources(): Creating verificationScriptResourceWithParams " +
                    "[vendor = $vendor]" +
                    "[url = $javaScriptResource]" +
                    "[params = $parameters"
                )
                VerificationScriptResource.createVerificationScriptResourceWithParameters(
                  vendor, URL(javaScriptResource.value), parameters
                )
              } else {
                DefaultLogger.d(
                  "OmsdkUtil",
                  "toVerificationScriptResources(): Creating verificationScriptResourceWithoutParams " +
                    "[vendor = $vendor]" +
                    "[url = $javaScriptResource]"
                )
                VerificationScriptResource.createVerificationScriptResourceWithoutParameters(
                  URL(javaScriptResource.value)
                )
              }
            sdkVerificationData.add(verificationScriptResource)
          }
        }
      } catch (e: MalformedURLException) {
        // A failing URL stops this verification's remaining resources, but those already added
        // stay in the list.
        DefaultLogger.e(
          "OmsdkUtil",
          "toVerificationScriptResources() called with: Verification = [$verification]",
          e
        )
      } catch (e: Exception) {
        // Any other exception is handled the same way, so one bad verification does not end the
        // loop.
        DefaultLogger.e(
          "OmsdkUtil",
          "toVerificationScriptResources() called with: Verification = [$verification]",
          e
        )
      }
    }

    return sdkVerificationData
  }
}
