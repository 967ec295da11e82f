/*
 * Builds and keeps a graph of zzhge providers for Play services ads internals and turns them into
 * zzety objects on request. Shared inputs come from the parent ModuleContext (appContextProvider,
 * scheduledExecutorProvider, versionInfoProvider, trackerSourceProvider, signalSourceProvider,
 * reporterProvider, contextModule); per-request inputs come from the zzewb given to the
 * constructor. The constructor assigns every provider once, and each one is created before any
 * provider that takes it as an argument. zza passes seven stored providers through zzhfu.zza into
 * zzewk.zza, whereas zzb builds every signal object afresh and returns a new zzety. zzf and zze
 * expose the values behind rawSignalsProvider and finalProvider.
 */
package app.bridge;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.internal.ads.zzbbi;
import com.google.android.gms.internal.ads.zzbcm;
import com.google.android.gms.internal.ads.zzbcv;
import com.google.android.gms.internal.ads.zzbtp;
import com.google.android.gms.internal.ads.zzbzb;
import com.google.android.gms.internal.ads.zzbzn;
import com.google.android.gms.internal.ads.zzchi;
import com.google.android.gms.internal.ads.zzckl;
import com.google.android.gms.internal.ads.zzcko;
import com.google.android.gms.internal.ads.zzckq;
import com.google.android.gms.internal.ads.zzcks;
import com.google.android.gms.internal.ads.zzcku;
import com.google.android.gms.internal.ads.zzckw;
import com.google.android.gms.internal.ads.zzcky;
import com.google.android.gms.internal.ads.zzdqv;
import com.google.android.gms.internal.ads.zzdqx;
import com.google.android.gms.internal.ads.zzdqz;
import com.google.android.gms.internal.ads.zzdrb;
import com.google.android.gms.internal.ads.zzdrc;
import com.google.android.gms.internal.ads.zzdsd;
import com.google.android.gms.internal.ads.zzesh;
import com.google.android.gms.internal.ads.zzetv;
import com.google.android.gms.internal.ads.zzety;
import com.google.android.gms.internal.ads.zzeuv;
import com.google.android.gms.internal.ads.zzeux;
import com.google.android.gms.internal.ads.zzeuy;
import com.google.android.gms.internal.ads.zzevb;
import com.google.android.gms.internal.ads.zzevh;
import com.google.android.gms.internal.ads.zzevj;
import com.google.android.gms.internal.ads.zzevl;
import com.google.android.gms.internal.ads.zzevr;
import com.google.android.gms.internal.ads.zzevt;
import com.google.android.gms.internal.ads.zzevv;
import com.google.android.gms.internal.ads.zzevy;
import com.google.android.gms.internal.ads.zzewa;
import com.google.android.gms.internal.ads.zzewb;
import com.google.android.gms.internal.ads.zzewc;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzewe;
import com.google.android.gms.internal.ads.zzewf;
import com.google.android.gms.internal.ads.zzewg;
import com.google.android.gms.internal.ads.zzewh;
import com.google.android.gms.internal.ads.zzewi;
import com.google.android.gms.internal.ads.zzewj;
import com.google.android.gms.internal.ads.zzewk;
import com.google.android.gms.internal.ads.zzewp;
import com.google.android.gms.internal.ads.zzewr;
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzffn;
import com.google.android.gms.internal.ads.zzfgn;
import com.google.android.gms.internal.ads.zzfgt;
import com.google.android.gms.internal.ads.zzfgv;
import com.google.android.gms.internal.ads.zzfgw;
import com.google.android.gms.internal.ads.zzfhn;
import com.google.android.gms.internal.ads.zzfho;
import com.google.android.gms.internal.ads.zzfyh;
import com.google.android.gms.internal.ads.zzgdj;
import com.google.android.gms.internal.ads.zzhfu;
import com.google.android.gms.internal.ads.zzhfy;
import com.google.android.gms.internal.ads.zzhfz;
import com.google.android.gms.internal.ads.zzhgd;
import com.google.android.gms.internal.ads.zzhge;
import com.google.android.gms.internal.ads.zzhgg;
import com.google.android.gms.internal.ads.zzhgh;
import com.google.android.gms.internal.ads.zzhgk;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class AdRequestComponent extends zzeuy {
    /**
     * Its providers are read in the constructor and again on each zza and zzb call, not just once
     * at construction.
     */
    public final ModuleContext parentComponent;
    /**
     * Wrapped by the zzewc, zzewd, zzewe, zzewf, zzewg, zzewh, zzewi and zzewj providers below,
     * and also called directly by createSignalsProvider and createRequestHandler.
     */
    public final zzewb signalsFactory;
    /**
     * Built from clientFactory, the app context, an executor and signalMap, then added as the
     * single entry of signalsList.
     */
    public final zzhge signalsSource;
    public final zzhge rawSignalsProvider;
    public final zzhge requestProvider;
    public final zzhge contextProvider;
    public final zzhge finalProvider;
    public final zzhge responseProvider;
    public final zzhge cookieProvider;
    public final zzhge clockProvider;
    public final zzhge stateProvider;
    public final zzhge urlProvider;
    public final zzhge headerFactory;
    public final zzhge uploadFactory;
    public final zzhge downloadFactory;
    public final zzhge loaderProvider;
    public final zzhge clientFactory;
    public final zzhge gmsSignalsProvider;
    public final zzhge buildUrlProvider;
    public final zzhge httpProvider;
    public final zzhge preProcessProvider;
    /**
     * Keyed by the zzfgn constants GMS_SIGNALS, BUILD_URL, HTTP and PRE_PROCESS and handed to
     * signalsSource.
     */
    public final zzhge signalMap;
    public final zzhge signalsList;
    public final zzhge signalsWrapper;
    public final zzhge signalsSupplier;
    public final zzhge signalsBuilder;
    public final zzhge executorProvider;

    /**
     * Steps run in dependency order: each provider's inputs are assigned before it is constructed,
     * so moving a step above the assignment of a field it reads would break the graph.
     */
    public AdRequestComponent(ModuleContext parentComponent, zzewb signalsFactory) {
        this.parentComponent = parentComponent;
        this.signalsFactory = signalsFactory;
        zzhge trackerSource = this.parentComponent.trackerSourceProvider;
        // zza, zzb and zzf all read the tracker through this one provider.
        this.rawSignalsProvider = zzhfu.zzc(new zzfho(trackerSource));
        // Within the constructor, signalsSupplier and signalsBuilder feed only contextProvider,
        // while executorProvider feeds both contextProvider and loaderProvider.
        this.signalsSupplier = new zzewd(signalsFactory);
        this.signalsBuilder = new zzewe(signalsFactory);
        this.executorProvider = new zzewg(signalsFactory);
        // Each provider below gets a static SourceHolder instance and its own fresh zzffn.zza()
        // value as inputs.
        zzckw contextSource = ContextSourceHolder.instance;
        zzffn contextExecutor = zzffn.zza();
        this.contextProvider = new zzeux(contextSource, this.parentComponent.appContextProvider, this.parentComponent.scheduledExecutorProvider, contextExecutor, this.signalsSupplier, this.signalsBuilder, this.executorProvider);
        zzckq requestSource = RequestSourceHolder.instance;
        zzffn requestExecutor = zzffn.zza();
        this.requestProvider = new zzevl(requestSource, requestExecutor, this.parentComponent.appContextProvider);
        // Created before stateProvider, loaderProvider and responseProvider, all three of which
        // take it as an argument.
        this.clockProvider = new zzewc(signalsFactory);
        zzcks stateSource = StateSourceHolder.instance;
        zzffn stateExecutor = zzffn.zza();
        this.stateProvider = new zzevt(stateSource, stateExecutor, this.clockProvider);
        zzcku urlSource = UrlSourceHolder.instance;
        this.urlProvider = new zzewa(urlSource, this.parentComponent.scheduledExecutorProvider, this.parentComponent.appContextProvider);
        zzffn cookieExecutor = zzffn.zza();
        this.cookieProvider = new zzewt(cookieExecutor);
        // headerFactory, uploadFactory and downloadFactory must exist before loaderProvider, which
        // also takes versionInfo, executorProvider, clockProvider and the parent's scheduled
        // executors.
        this.headerFactory = new zzewf(signalsFactory);
        this.uploadFactory = new zzewi(signalsFactory);
        this.downloadFactory = new zzewj(signalsFactory);
        zzhge versionInfo = this.parentComponent.versionInfoProvider;
        zzcky loaderSource = LoaderSourceHolder.instance;
        zzffn loaderExecutor = zzffn.zza();
        this.loaderProvider = new zzewp(versionInfo, this.headerFactory, this.executorProvider, loaderSource, loaderExecutor, this.clockProvider, this.parentComponent.scheduledExecutorProvider, this.uploadFactory, this.downloadFactory);
        zzcko responseSource = ResponseSourceHolder.instance;
        zzffn responseExecutor = zzffn.zza();
        this.responseProvider = new zzevh(this.clockProvider, responseSource, this.parentComponent.versionInfoProvider, this.parentComponent.scheduledExecutorProvider, responseExecutor);
        this.clientFactory = new zzewh(signalsFactory);
        // Each of these four is wrapped by zzhfu.zzc before it is placed in signalMap.
        this.gmsSignalsProvider = zzhfu.zzc(zzdqx.zza());
        this.buildUrlProvider = zzhfu.zzc(zzdqv.zza());
        this.httpProvider = zzhfu.zzc(zzdqz.zza());
        this.preProcessProvider = zzhfu.zzc(zzdrb.zza());
        // signalMap has to be complete before signalsSource is built, because the finished map is
        // one of its constructor arguments.
        zzhfy mapBuilder = zzhfz.zzc(4);
        mapBuilder.zzb(zzfgn.GMS_SIGNALS, this.gmsSignalsProvider);
        mapBuilder.zzb(zzfgn.BUILD_URL, this.buildUrlProvider);
        mapBuilder.zzb(zzfgn.HTTP, this.httpProvider);
        mapBuilder.zzb(zzfgn.PRE_PROCESS, this.preProcessProvider);
        this.signalMap = mapBuilder.zzc();
        zzffn sourceExecutor = zzffn.zza();
        this.signalsSource = zzhfu.zzc(new zzdrc(this.clientFactory, this.parentComponent.appContextProvider, sourceExecutor, this.signalMap));
        // The set builder receives only signalsSource. signalsWrapper wraps the resulting
        // signalsList and finalProvider wraps signalsWrapper, which fixes the order of these last
        // steps.
        zzhgg setBuilder = zzhgh.zza(0, 1);
        setBuilder.zza(this.signalsSource);
        this.signalsList = setBuilder.zzc();
        this.signalsWrapper = new zzfgw(this.signalsList);
        zzffn finalExecutor = zzffn.zza();
        this.finalProvider = zzhfu.zzc(new zzfgv(finalExecutor, this.parentComponent.scheduledExecutorProvider, this.signalsWrapper));
    }

    /**
     * Returns a new zzevb on every call, combining static zzckw.zza() and zzffn.zzc() values with
     * signalsFactory's zzf, zzd and zza. Both zza and zzb call it once.
     */
    public final zzevb createSignalsProvider() {
        return new zzevb(zzckw.zza(), zzffn.zzc(), this.signalsFactory.zzf(), this.signalsFactory.zzd(), this.signalsFactory.zza());
    }

    /**
     * Returns a new zzevv on every call. The value from signalsFactory.zzh() goes through
     * zzhgd.zzb and is cast to List for the last argument.
     */
    public final zzevv createRequestHandler() {
        return new zzevv(zzckl.zza(), zzffn.zzc(), (List) zzhgd.zzb(this.signalsFactory.zzh()));
    }

    /**
     * Delegates to zzewk.zza with: the context from contextModule; static zzcks and zzcky values;
     * the parent's signal source value; a fresh zzevb and zzevv; the context, request, state, url,
     * cookie, loader and response providers, each wrapped by zzhfu.zza; an executor; the tracker;
     * and the reporter.
     */
    @Override
    public final zzety zza() {
        return zzewk.zza(zzchi.zzc(this.parentComponent.contextModule), zzcks.zza(), zzcky.zza(), this.parentComponent.signalSourceProvider.zzb(), createSignalsProvider(), createRequestHandler(), zzhfu.zza(this.contextProvider), zzhfu.zza(this.requestProvider), zzhfu.zza(this.stateProvider), zzhfu.zza(this.urlProvider), zzhfu.zza(this.cookieProvider), zzhfu.zza(this.loaderProvider), zzhfu.zza(this.responseProvider), zzffn.zzc(), (zzfhn) this.rawSignalsProvider.zzb(), (zzdsd) this.parentComponent.reporterProvider.zzb());
    }

    /**
     * Builds similar signals without the stored providers, so each call creates new objects. The
     * state, context and cookie signals go into zzesh wrappers with 0L, while the url signal's
     * zzesh gets a long read from a flag. Each zzesh and the zzevy receive the result of a
     * separate scheduledExecutorProvider.zzb() call.
     */
    @Override
    public final zzety zzb() {
        Context context = zzchi.zzc(this.parentComponent.contextModule);
        zzewb factory = this.signalsFactory;
        zzgdj executor = zzffn.zzc();
        zzbzb stateSource = zzcks.zza();
        zzgdj stateExecutor = zzffn.zzc();
        zzevr stateSignal = new zzevr(stateSource, stateExecutor, zzewc.zzc(factory));
        zzhgk scheduledExecutors = this.parentComponent.scheduledExecutorProvider;
        zzesh stateTask = new zzesh(stateSignal, 0L, (ScheduledExecutorService) scheduledExecutors.zzb());
        zzbtp urlSource = zzcku.zza();
        ScheduledExecutorService urlScheduler = (ScheduledExecutorService) scheduledExecutors.zzb();
        Context urlContext = zzchi.zzc(this.parentComponent.contextModule);
        zzevy urlSignal = new zzevy(urlSource, urlScheduler, urlContext);
        ScheduledExecutorService urlTaskScheduler = (ScheduledExecutorService) scheduledExecutors.zzb();
        // zzbd.zzc().zzb returns this flag's value, which is cast to Long and unboxed, so a null
        // value would throw NullPointerException.
        zzbcm timeoutFlag = zzbcv.zzeu;
        zzesh urlTask = new zzesh(urlSignal, ((Long) zzbd.zzc().zzb(timeoutFlag)).longValue(), urlTaskScheduler);
        // Uses factory.zza() in the slot where the stored contextProvider uses signalsSupplier,
        // plus the zzewe and zzewg values for the same factory.
        zzeuv contextSignal = zzeux.zza(zzckw.zza(), zzchi.zzc(this.parentComponent.contextModule), (ScheduledExecutorService) scheduledExecutors.zzb(), zzffn.zzc(), factory.zza(), zzewe.zzc(factory), zzewg.zzc(factory));
        ScheduledExecutorService contextScheduler = (ScheduledExecutorService) scheduledExecutors.zzb();
        zzesh contextTask = new zzesh(contextSignal, 0L, contextScheduler);
        zzgdj cookieExecutor = zzffn.zzc();
        zzewr cookieSignal = new zzewr(cookieExecutor);
        ScheduledExecutorService cookieScheduler = (ScheduledExecutorService) scheduledExecutors.zzb();
        zzesh cookieTask = new zzesh(cookieSignal, 0L, cookieScheduler);
        zzbbi requestSource = zzckq.zza();
        zzgdj requestExecutor = zzffn.zzc();
        Context requestContext = zzchi.zzc(this.parentComponent.contextModule);
        zzevj requestSignal = new zzevj(requestSource, requestExecutor, requestContext);
        zzevv requestHandler = createRequestHandler();
        zzevb signalsProvider = createSignalsProvider();
        zzhgk signalSources = this.parentComponent.signalSourceProvider;
        zzetv signalSource = (zzetv) signalSources.zzb();
        zzhgk versionInfo = this.parentComponent.versionInfoProvider;
        // zzfyh.zzs receives six leading signals and an array of three more, nine in all: the four
        // zzesh tasks, the request signal, the request handler, the signals provider, the parent's
        // zzetv, and a zzevh built from the clock, zzcko, version info, a scheduler and an
        // executor.
        zzfyh signals = zzfyh.zzs(stateTask, urlTask, contextTask, cookieTask, requestSignal, requestHandler, new zzetv[]{signalsProvider, signalSource, zzevh.zza(zzewc.zzc(factory), zzcko.zza(), (zzbzn) versionInfo.zzb(), (ScheduledExecutorService) scheduledExecutors.zzb(), zzffn.zzc())});
        zzfhn tracker = (zzfhn) this.rawSignalsProvider.zzb();
        zzdsd reporter = (zzdsd) this.parentComponent.reporterProvider.zzb();
        // The tracker and reporter come from the same providers that zza reads.
        return new zzety(context, executor, signals, tracker, reporter);
    }

    @Override
    public final zzfhn zzf() {
        // Reads the same provider that zza and zzb use for their tracker argument.
        return (zzfhn) this.rawSignalsProvider.zzb();
    }

    @Override
    public final zzfgt zze() {
        // This is the value at the end of the chain signalMap, signalsSource, signalsList,
        // signalsWrapper, finalProvider.
        return (zzfgt) this.finalProvider.zzb();
    }
}
