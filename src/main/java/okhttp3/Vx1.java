/*
 * Declares the operations of a reader over an encoded message. Scalar methods return one value
 * each, as a boolean, double, float, int, long, zzgxk or String. The other methods take a target
 * List or Object to receive values. Four of them also take a Wx1 schema and a zzgyc extension
 * registry.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzgxk;
import com.google.android.gms.internal.ads.zzgyc;

import java.io.IOException;
import java.util.List;

/** Reads field values from an encoded message. */
public interface Vx1 {
  void a(List target) throws IOException;

  void b(List target) throws IOException;

  void c(List target) throws IOException;

  void d(List target) throws IOException;

  void e(List target) throws IOException;

  void f(List target) throws IOException;

  void g(List target) throws IOException;

  void h(List target) throws IOException;

  /**
   * i and n take a List target, while j and l take a single Object target; all four also receive a
   * schema and a registry.
   */
  void i(List target, Wx1 schema, zzgyc extensionRegistry) throws IOException;

  void j(Object target, Wx1 schema, zzgyc extensionRegistry) throws IOException;

  void k(List target) throws IOException;

  void l(Object target, Wx1 schema, zzgyc extensionRegistry) throws IOException;

  void m(List target) throws IOException;

  /**
   * n is deprecated; i takes the same parameter types.
   */
  @Deprecated
  void n(List target, Wx1 schema, zzgyc extensionRegistry) throws IOException;

  void o(List target) throws IOException;

  void p(List target) throws IOException;

  void q(List target) throws IOException;

  void r(List target) throws IOException;

  void s(List target) throws IOException;

  /**
   * zzN is the only method here that returns a boolean.
   */
  boolean zzN() throws IOException;

  double zza() throws IOException;

  float zzb() throws IOException;

  int zzc() throws IOException;

  /**
   * zzd is the only method here that declares no IOException.
   */
  int zzd();

  int zze() throws IOException;

  int zzf() throws IOException;

  int zzg() throws IOException;

  int zzh() throws IOException;

  int zzi() throws IOException;

  int zzj() throws IOException;

  long zzk() throws IOException;

  long zzl() throws IOException;

  long zzm() throws IOException;

  long zzn() throws IOException;

  long zzo() throws IOException;

  /**
   * zzp is the only method here that returns a zzgxk.
   */
  zzgxk zzp() throws IOException;

  String zzr() throws IOException;

  String zzs() throws IOException;
}
