/*
 * Each instance records one outcome. The Status constructor leaves the response null, while the
 * ProxyResponse constructor pairs the response with Status.RESULT_SUCCESS.
 */
package app.bridge;

import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;

/**
 * ProxyApi.ProxyResult holding either a failure status or a successful response.
 */
public final class ProxyResultImpl implements ProxyApi.ProxyResult {

  public final Status status;
  /**
   * This field is not final because only the success constructor assigns it; failure results
   * return null from getResponse.
   */
  public ProxyResponse response;

  public ProxyResultImpl(Status status) {
    this.status = status;
  }

  public ProxyResultImpl(ProxyResponse proxyResponse) {
    this.response = proxyResponse;
    this.status = Status.RESULT_SUCCESS;
  }

  @Override
  public final ProxyResponse getResponse() {
    return response;
  }

  @Override
  public final Status getStatus() {
    return status;
  }
}
