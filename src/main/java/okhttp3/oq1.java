package okhttp3;

/**
 * Typed accessors for a stored value.
 */
public interface oq1 {
  /**
   * Each accessor returns a boxed type, so any of them may yield null.
   */
  public Boolean zza();
  public Float zzb();
  public Integer zzc();
  public String zze();
  public Long zzd();
}
