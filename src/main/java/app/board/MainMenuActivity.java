/*
 * Builds the main menu screen as an abstract activity that a subclass configures by calling init
 * with its config, its sign-in callbacks and the activity classes that the menu buttons open. init
 * inflates the layout, stores those classes, creates the banner, sign-in manager and launcher, and
 * looks up the panels. onStart and onResume use the fields that init sets, so init has to run
 * before them. onStart assigns named drawable backgrounds and sizes the title panel. onResume
 * sizes every menu button from the screen width, shows or hides buttons according to the config,
 * starts the slide and pulse animations and, on non-tablets, fills the external app buttons.
 */
package app.board;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import core.BaseActivity;

import res.DrawableRes;

import app.ads.AdCallbacks;
import app.ads.AdConfig;
import app.ads.Animations;
import app.ads.AppBootstrap;
import app.ads.AppLauncher;
import app.ads.BannerAd;
import app.ads.ViewUtils;

import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;

import app.entries.AppEntry;
import app.lists.AppListProvider;

import app.signin.SignInManager;

public abstract class MainMenuActivity extends BaseActivity {
    private AppLauncher appLauncher;
    private Class versionPcActivity ;
    private Class settingsActivity;
    private Class playActivity;
    private Class otherAppsActivity;
    private AdConfig adConfig;
    private BannerAd bannerAd;
    private SignInManager signInManager;
    private LinearLayout rightPanel;
    private LinearLayout titlePanel;
    private ScrollView scrollView;
    /**
     * Resolves a resource id from a name made of ident followed by the number, so "buttonOtraApp"
     * and 2 give buttonOtraApp2, looked up in the given category within this app's package;
     * getIdentifier returns 0 when no resource of that name exists.
     */
    private int getResource(String ident, String category, int id) {
        return getResources().getIdentifier(ident + id, category,
                this.getPackageName());
    }


    /**
     * Shows a confirmation dialog whose accept button fires an ACTION_VIEW intent on a
     * market-scheme details URI built from this app's package name, while the cancel button only
     * closes the dialog.
     */
    private void showRateDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(StringIds.rateDialogTitle))
                .setMessage(getResources().getString(StringIds.rateDialogMessage))
                .setIcon(
                        getResources().getDrawable(
                                android.R.drawable.ic_dialog_alert))
                .setPositiveButton(getResources().getString(StringIds.rateDialogAccept),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Uri uri = Uri
                                        .parse("market://details?id="
                                                + getPackageName());
                                Intent viewIntent = new Intent(
                                        "android.intent.action.VIEW", uri);
                                startActivity(viewIntent);
                            }

                        })
                .setNegativeButton(getResources().getString(StringIds.rateDialogCancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                return;
                            }
                        }).show();
    }

    public void onClickCerrarSesion(View boton) {
        signInManager.signOut();
    }

    public void onClickClasificacion(View boton) {
        signInManager.showLeaderboard();
    }

    public void onClickConfiguracion(View boton) {
        openActivity(this, settingsActivity, getString(StringIds.transitionText));
    }

    public void onClickIniciarSesion(View boton) {
        signInManager.signIn();
    }

    /**
     * The play activity is requested first and onPlayStarted runs only afterwards, within the same
     * click.
     */
    public void onClickJugar(View boton) {
        openActivity(this, playActivity, getString(StringIds.transitionText));
        onPlayStarted();
    }

    public void onClickLogros(View boton) {
        signInManager.showAchievements();
    }

    public void onClickOtrasApps(View boton) {
        openActivity(this, otherAppsActivity, getString(StringIds.transitionText));
    }

    public void onClickPlayStore(View boton) {
        showRateDialog();
    }

    /**
     * Offers a chooser for a plain-text ACTION_SEND whose subject is the config title and whose
     * text is the store page address built from this package name.
     */
    public void onClickShare(View boton) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                adConfig.getTitle());
        sharingIntent
                .putExtra(
                        android.content.Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id="
                                + getPackageName());
        startActivity(Intent.createChooser(sharingIntent,
                getString(StringIds.shareChooserTitle)));
    }

    public void onClickVersionPC(View boton) {
        openActivity(this, versionPcActivity, getString(StringIds.transitionText));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sign-in layout is refreshed only while the manager reports a connection.
        if (signInManager.isConnected())
            signInManager.updateLayout();
        // Every size below derives from the screen width: tam subtracts 78 px of margins and then
        // divides by 13, so w=1080 gives (1080-78)/13 = 77 px, the social panel becomes 77+12 = 89
        // px high and the right panel 154 px high.
        int w = getScreenWidth();
        // Size of button
        int tam = (w - 6 * 13) / 13;
        // Check if is tablet
        boolean esTablet = ViewUtils.isTablet(this);
        // Does it show the other apps buttons?
        boolean mostrarTiendas = !esTablet;
        // animate the title panel
        Animations.playSlide(titlePanel, w);
        // Reajustamos el panel de botones sociales
        LinearLayout socialPanel = (LinearLayout) findViewById(ViewIds.socialPanel);
        socialPanel.setLayoutParams(new LinearLayout.LayoutParams(w, tam + 4 * 3));
        socialPanel.requestLayout();
        // Obtener referencias de los botones del menu.
        LinearLayout x1 = (LinearLayout) findViewById(ViewIds.pulsingButton),
                x2 = (LinearLayout) findViewById(ViewIds.squareButton), x3 = (LinearLayout) findViewById(ViewIds.settingsButton), x4 = (LinearLayout) findViewById(ViewIds.otherAppsButton), x5 = (LinearLayout) findViewById(ViewIds.pcVersionButton);
        // configure layout of buttons
        LinearLayout.LayoutParams s_params1 = new LinearLayout.LayoutParams(
                tam, tam), s_params2;
        s_params1.setMargins(3, 3, 3, 3);
        // Phones get wide, short secondary buttons (w=1080 gives 154x51, because 77*2/3 truncates
        // to 51), while tablets get 231x77 buttons.
        if (mostrarTiendas) {
            s_params2 = new LinearLayout.LayoutParams(tam * 2, tam * 2 / 3);
        } else {
            s_params2 = new LinearLayout.LayoutParams(tam * 3, tam);
        }
        s_params2.setMargins(3, 3, 3, 3);
        x1.setLayoutParams(s_params1);
        x1.requestLayout();
        // Only the pulsing button receives the menu background resource here; the other buttons
        // keep the backgrounds they already have.
        x1.setBackgroundResource(DrawableRes.menuButtonBackground);
        x2.setLayoutParams(s_params1);
        x2.requestLayout();
        x3.setLayoutParams(s_params2);
        x3.requestLayout();
        x4.setLayoutParams(s_params2);
        x4.requestLayout();
        // Version_pc
        x5.setLayoutParams(s_params2);
        x5.requestLayout();
        // Panel de la derecha.
        LinearLayout.LayoutParams l_params2 = (LinearLayout.LayoutParams) rightPanel
                .getLayoutParams();
        l_params2.height = tam * 2;
        l_params2.gravity = Gravity.RIGHT;
        rightPanel.setLayoutParams(l_params2);
        Animations.slideIn(rightPanel, w);
        x1.setVisibility(View.VISIBLE);
        // The settings button is shown, and slides in, only when the config's placement reports
        // any enabled entry; GONE also removes it from the row's layout.
        if (adConfig.getPlacement().isAnyEnabled()) {
            x3.setVisibility(View.VISIBLE);
            Animations.playSlide(x3, w);
        } else {
            x3.setVisibility(View.GONE);
        }
        x2.setVisibility(View.VISIBLE);
        x4.setVisibility(View.VISIBLE);
        // The PC version button is kept only when the config label is non-empty.
        if (!adConfig.getLabel().equals("")) {
            x5.setVisibility(View.VISIBLE);
        } else {
            x5.setVisibility(View.GONE);
        }
        Animations.playSlide(x2, w);
        Animations.playSlide(x4, w);
        Animations.playSlide(x5, w);
        // The pulse scales from 110% down to 100% around the view's centre and restarts every 1.5
        // s with no end.
        Animation scale = new ScaleAnimation(1.10f, 1.00f, 1.10f, 1.00f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // Set its duration to 1.5 seconds
        scale.setDuration(1500);
        // Restart the scaling from the beginning on each repeat
        scale.setRepeatMode(Animation.RESTART);
        scale.setRepeatCount(Animation.INFINITE);
        // define the animation combined with the positon
        AnimationSet myAnimSet = new AnimationSet(false);
        // AnimationSet(false) lets the slide and the scale keep their own interpolators while both
        // run together on the pulsing button.
        myAnimSet.addAnimation(Animations.buildSlide(w));
        myAnimSet.addAnimation(scale);
        // Run the animation
        x1.startAnimation(myAnimSet);
        // External app buttons are configured only on phones; on tablets they stay as the layout
        // defines them.
        if (mostrarTiendas) {
            // Menu button more apps
            // Aplicaciones.
            AppListProvider appListProvider = new AppListProvider(this);
            AppEntry currentApp = appListProvider.findApp(adConfig
                    .getTitle());
            List<AppEntry> aplicacionesExternas = new ArrayList<AppEntry>();
            // The source list is chosen in this order: the config's items when there are any,
            // otherwise the apps in the current app's category (the current app is found by
            // matching the config title), otherwise category 1.
            if (adConfig.getItems().size() > 0) {
                aplicacionesExternas = appListProvider.getApps(adConfig
                        .getItems());
            } else if (currentApp != null) {
                aplicacionesExternas = appListProvider
                        .getAppsInCategory(currentApp.getCategory());
            } else {
                aplicacionesExternas = appListProvider.getAppsInCategory(1);
            }
            // A new launcher is created on each resume, and the click listeners below read this
            // field when they are clicked, so they use the newest launcher.
            appLauncher = new AppLauncher(this);
            int index = 0;
            for (AppEntry item : aplicacionesExternas) {
                AppEntry myApp = aplicacionesExternas.get(index);
                // The entry at position i maps to the view buttonOtraApp(i+1), so the first entry
                // fills buttonOtraApp1; each of these buttons is hidden before the code decides
                // whether to show it.
                int id = getResource("buttonOtraApp", "id", index + 1);
                LinearLayout imbuton = (LinearLayout) findViewById(id);
                imbuton.setVisibility(View.GONE);
                if (aplicacionesExternas.size() > index) {
                    // A button is shown only when the current app was found and this entry's id
                    // differs from it, so the running app is never listed, and no button appears
                    // at all if the title matched no app.
                    if (currentApp != null) {
                        if (!item.getId().equals(
                                currentApp.getId())) {
                            // The background comes from the drawable named by the entry's icon
                            // name, and the button takes the same square size as the main buttons.
                            id = ViewUtils.getDrawableId(this,
                                    myApp.getIconName());
                            imbuton.setBackgroundResource(id);
                            imbuton.setLayoutParams(s_params1);
                            imbuton.setVisibility(View.VISIBLE);
                            // This final copy lets the listener launch this particular entry when
                            // the button is clicked.
                            final AppEntry entry = myApp;
                            imbuton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    appLauncher.launch(entry);
                                }

                            });
                            Animations.playSlide(imbuton, w);
                        }
                    }
                }
                // index counts loop passes, so get(index) returns the same entry as item and the
                // view number stays in step with it.
                index++;
            }
        }
    }

    @Override
    protected void onStart() {
        // AppBootstrap runs with the config stored by init, and then each menu element gets its
        // background from a drawable looked up by name.
        super.onStart();
        AppBootstrap.initialize(this, adConfig);
        RelativeLayout rootLayout = (RelativeLayout) findViewById(ViewIds.rootLayout);
        rootLayout.setBackground(ViewUtils.getDrawable(this,
                "background"));
        // With the inherited screen sizes, a 1920 px tall screen gives the title panel a height of
        // (int)(1920*0.35) = 672 px.
        titlePanel.setBackground(ViewUtils.getDrawable(this,
                "rotulo_pantalla_principal"));
        // Se establece el tamaño de los rotulos del menu para que ocupen el
        // 35%
        // de la pantalla.
        titlePanel.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
                (int) (this.screenHeight * 0.35f)));
        LinearLayout button = (LinearLayout) findViewById(ViewIds.leaderboardButton);
        button.setBackground(ViewUtils.getDrawable(this,
                "boton_clasificacion"));
        button = (LinearLayout) findViewById(ViewIds.achievementsButton);
        button.setBackground(ViewUtils.getDrawable(this,
                "boton_logros"));
        button = (LinearLayout) findViewById(ViewIds.signInButton);
        button.setBackground(ViewUtils.getDrawable(this,
                "icono_iniciar_sesion"));
        button = (LinearLayout) findViewById(ViewIds.signOutButton);
        button.setBackground(ViewUtils.getDrawable(this,
                "icono_cerrar_sesion"));
        button = (LinearLayout) findViewById(ViewIds.playButton);
        button.setBackground(ViewUtils.getDrawable(this,
                "boton_jugar"));
        button = (LinearLayout) findViewById(ViewIds.settingsButton);
        button.setBackground(ViewUtils.getDrawable(this,
                "icono_configuracion"));
        button = (LinearLayout) findViewById(ViewIds.otherAppsButton);
        button.setBackground(ViewUtils.getDrawable(this,
                "icono_otras_apps_ext"));
        button = (LinearLayout) findViewById(ViewIds.pcVersionButton);
        button.setBackground(ViewUtils.getDrawable(this,
                "icono_version_pc"));
    }

    /**
     * Has to be called before onStart and onResume; setContentView comes before every findViewById
     * so that the lookups find views of the menu layout.
     */
    public void init (Bundle savedInstance, AdConfig config, AdCallbacks callbacks, Class playActivity, Class settingsActivity, Class otherAppsActivity, Class version_PC) {
        super.setUp(savedInstance, config);
        setContentView(LayoutIds.mainMenu);
        adConfig = config;
        bannerAd = new BannerAd(this, this);
        bannerAd.refresh();
        this.playActivity = playActivity;
        this.settingsActivity = settingsActivity;
        this.otherAppsActivity = otherAppsActivity;
        this.versionPcActivity = version_PC;
        signInManager = new SignInManager(this,config, callbacks );
        rightPanel = (LinearLayout) findViewById(ViewIds.playButton);
        titlePanel = (LinearLayout) findViewById(ViewIds.titlePanel);
        appLauncher = new AppLauncher(this);
        scrollView = (ScrollView) findViewById(ViewIds.scrollView);
        // Posting delays the scroll until after the views have been laid out, so
        // fullScroll(FOCUS_UP) leaves the menu at its top when it is first shown.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            }
        });
    }
}
