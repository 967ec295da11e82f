/*
 * A set of per-field write callbacks, each keyed by a field number and allowed to throw
 * IOException. Scalar, string, object and map values each have their own method. Most list methods
 * also take a packed flag that picks the encoding, while F and k take a list alone. J and the
 * deprecated H share one signature, pairing a value with an iH1 schema, so callers need to know
 * which of the two the implementation expects.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzlh;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface aI1 {

  void A(int fieldNumber, float value) throws IOException;

  void B(int fieldNumber, List value, boolean packed) throws IOException;

  /**
   * Takes a zzlh value rather than a primitive or a String.
   */
  void C(int fieldNumber, zzlh value) throws IOException;

  void D(int fieldNumber, long value) throws IOException;

  void E(int fieldNumber, List value, boolean packed) throws IOException;

  void F(int fieldNumber, List value) throws IOException;

  void G(int fieldNumber, long value) throws IOException;

  @Deprecated
  void H(int fieldNumber, Object value, iH1 schema) throws IOException;

  void I(int fieldNumber, int value) throws IOException;

  void J(int fieldNumber, Object value, iH1 schema) throws IOException;

  void K(int fieldNumber, boolean value) throws IOException;

  void L(int fieldNumber, List value, boolean packed) throws IOException;

  void a(int fieldNumber, double value) throws IOException;

  void e(int fieldNumber, int value) throws IOException;

  void f(int fieldNumber, List value, boolean packed) throws IOException;

  void g(int fieldNumber, int value) throws IOException;

  void i(int fieldNumber, List value, boolean packed) throws IOException;

  void j(int fieldNumber, List value, boolean packed) throws IOException;

  void k(int fieldNumber, List value) throws IOException;

  void l(int fieldNumber, List value, boolean packed) throws IOException;

  void m(int fieldNumber, Object value) throws IOException;

  void n(int fieldNumber, long value) throws IOException;

  void o(int fieldNumber, List value, boolean packed) throws IOException;

  void p(int fieldNumber, List value, boolean packed) throws IOException;

  /**
   * Writes a whole map under one field number, with AG1 metadata describing its entries.
   */
  void q(int fieldNumber, AG1 metadata, Map map) throws IOException;

  void r(int fieldNumber, long value) throws IOException;

  void s(int fieldNumber, List value, boolean packed) throws IOException;

  /**
   * Takes only a field number and no value, like zzt, and is also deprecated.
   */
  @Deprecated
  void t(int fieldNumber) throws IOException;

  void u(int fieldNumber, List value, boolean packed) throws IOException;

  /**
   * The only method that takes a String value.
   */
  void v(int fieldNumber, String value) throws IOException;

  void w(int fieldNumber, List value, boolean packed) throws IOException;

  void x(int fieldNumber, List value, boolean packed) throws IOException;

  void y(int fieldNumber, int value) throws IOException;

  void z(int fieldNumber, List value, boolean packed) throws IOException;

  void zzb(int fieldNumber, int value) throws IOException;

  void zzd(int fieldNumber, long value) throws IOException;

  void zzp(int fieldNumber, int value) throws IOException;

  @Deprecated
  void zzt(int fieldNumber) throws IOException;
}
