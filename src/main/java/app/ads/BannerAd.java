package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.io.Serializable;

import core.GameProgress;
import core.Listener;
import res.MapViewIds;

/**
 * Controlador del banner publicitario persistente.
 * Gestiona la inicialización del banner, su ciclo de vida
 * y la programación del siguiente aviso al listener.
 */
public class BannerAd implements Serializable {

    public static int STATE_NONE   = 0;  // Sin anuncio cargado
    public static int STATE_LOADED = 1;  // Anuncio cargado

    private Activity        activity;
    private Listener        listener;
    private AdView          adView;
    private int             bannerHeight;
    private GameProgress    adSettings;
    private FrameLayout     adContainer;
    private ViewGroup       bannerParent;
    private boolean         pending;
    private int             adState;    // STATE_NONE o STATE_LOADED
    private int             adMode;
    private int             savedMode;

    /**
     * listener is assigned before init, which uses it for the default height and the container
     * callback.
     */
    public BannerAd(Activity activity, Listener listener) {
        this.activity     = activity;
        this.listener = listener;
        this.bannerHeight = 0;
        init();
    }

    /** Carga el anuncio si no está cargado; si ya lo está, avisa al Listener. */
    public void refresh() {
        if (!isLoaded()) {
            loadAd();
        } else {
            listener.onAdStateChanged();
        }
    }

    /**
     * Calcula el tamaño del banner adaptándose al ancho
     * de pantalla disponible.
     */
    public AdSize buildAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density   = outMetrics.density;
        int finalAdWidth = (int) (outMetrics.widthPixels / density);
        return AdSize.a(activity, finalAdWidth);
    }

    /**
     * Carga el banner de Admob y lo añade al contenedor.
     * Usa el tamaño adaptativo del dispositivo.
     * Solo se ejecuta si el modo de anuncio es 1 (AdMob).
     */
    public void loadAd() {
        if (adMode == 1) {
            String adUnit = adSettings.getBannerId();
            boolean hasId = !adUnit.equals("");

            // The null check keeps a second AdView from being created; a load failure removes,
            // destroys and clears adView so the next refresh builds a new one.
            if (hasId && adView == null) {
                adView = new AdView(activity);
                adView.setAdUnitId(adUnit);

                AdSize adSize = buildAdSize();
                adView.setAdSize(adSize);
                setBannerHeight(adSize.getHeightInPixels(activity));

                // Configurar la petición de anuncio
                AdRequest.Builder adRequest = new AdRequest.Builder();

                // Marcar la petición como diseñada para familias cuando corresponde
                if (adSettings.isDesignedForFamilies() && ViewUtils.isFamilyModeEnabled(activity)) {
                    Bundle extras = new Bundle();
                    extras.putBoolean("is_designed_for_families", true);
                    adRequest
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                }

                adView.loadAd(adRequest.build());

                // Listener de eventos del ciclo de vida del anuncio
                adView.setAdListener(new AdListener() {
                    @Override public void onAdClosed() {
                        System.out.println("onAdClosed");
                        listener.onAdStateChanged();
                    }
                    @Override public void onAdFailedToLoad(LoadAdError error) {
                        System.out.println("onAdFailedToLoad: " + error);
                        adState = STATE_NONE;
                        adContainer.removeView(adView);
                        adView.destroy();
                        adView  = null;
                        listener.onAdStateChanged();
                    }
                    @Override public void onAdImpression() {
                        System.out.println("onAdImpression");
                        listener.onAdStateChanged();
                    }
                    @Override public void onAdLoaded() {
                        System.out.println("onAdLoaded");
                        adState = STATE_LOADED;
                        listener.onAdStateChanged();
                    }
                    @Override public void onAdOpened() {
                        System.out.println("onAdOpened");
                        listener.onAdStateChanged();
                    }
                    @Override public void onAdClicked() {
                        System.out.println("onAdClicked");
                        listener.onAdStateChanged();
                    }
                });

                // Añadir al contenedor visible
                adContainer.addView(adView);
                adContainer.setVisibility(View.VISIBLE);

                scheduleRefresh();
            }

            // With an empty ad unit nothing loads, so the listener is told at once.
            if (adUnit.equals("")) {
                listener.onAdStateChanged();
            }
        }
    }

    /** Indica si el anuncio ya fue cargado con éxito. */
    public boolean isLoaded() {
        return adState == STATE_LOADED;
    }

    /**
     * Inicializa el controlador: detecta las vistas, lee la configuración
     * y el modo de publicidad.
     */
    public void init() {
        adSettings   = new GameProgress(activity);
        adContainer = (FrameLayout) activity.findViewById(MapViewIds.adContainer);
        bannerParent = (ViewGroup)  activity.findViewById(MapViewIds.bannerContainer);

        applyDefaultHeight();

        pending = false;
        adState = STATE_NONE;
        adMode  = adSettings.getAdMode();
        savedMode = adMode;

        if (adContainer != null) {
            listener.onAdContainerFound();
        }
    }

    /**
     * Programa un hilo en segundo plano para avisar al listener
     * pasado el tiempo configurado.
     */
    public void scheduleRefresh() {
        new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        wait(new GameProgress(activity).getRefreshDelay());
                        // The listener is called on the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                listener.onAdStateChanged();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /** Altura predeterminada: 15% del tamaño de pantalla expuesto por el listener. */
    public void applyDefaultHeight() {
        int defaultHeight = (listener.getScreenHeight() * 15) / 100;
        setBannerHeight(defaultHeight);
    }

    /** Aplica una altura fija al contenedor del banner. */
    public void setBannerHeight(int height) {
        bannerHeight = height;
        ViewGroup.MarginLayoutParams lp;

        if (bannerParent.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp =
                    (FrameLayout.LayoutParams) bannerParent.getLayoutParams();
            lp = flp;
            flp.height = height;
        } else if (bannerParent.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams llp =
                    (LinearLayout.LayoutParams) bannerParent.getLayoutParams();
            lp = llp;
            llp.height = height;
        } else {
            return;
        }

        bannerParent.setLayoutParams(lp);
    }
}
