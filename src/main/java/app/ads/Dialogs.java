package app.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Arrays;

import core.HostContract;
import grid.GridImage;
import grid.ImageGrid;
import res.ColorIds;
import res.CommonStringIds;
import res.DrawableRes;
import app.ids.LayoutIds;
import res.MapViewIds;

public abstract class Dialogs {
    /**
     * Muestra el diálogo con el título que corresponde al tipo de layout de la configuración.
     */
    public static void showDialog(final Activity activity, final AdConfig config, final HostContract host, String message, final OnClickListener click) {
        String title = activity.getString (config.isTabletLayout ()
                                                 ? CommonStringIds.dialogTitleTablet
                                                 : CommonStringIds.dialogTitle);
        showTitledDialog (activity, config, host, title, message, click);
    }

    /**
     * Muestra el diálogo con el título dado y la etiqueta de botón por defecto.
     */
    public static void showTitledDialog(final Activity activity, final AdConfig config, final HostContract host, String title, String message, final OnClickListener click) {

        // Recurso del icono según el nombre configurado
        int iconRes    = ViewUtils.getDrawableId (activity, config.getIconName ());
        boolean portrait = activity.getResources ().getConfiguration ().orientation == Configuration.ORIENTATION_PORTRAIT;

        int colorPrimary = activity.getResources ().getColorStateList (ColorIds.dialogPrimary).getDefaultColor ();
        int colorSecondary = activity.getResources ().getColorStateList (ColorIds.dialogSecondary).getDefaultColor ();
        buildDialog (activity, host
                , title.toUpperCase()
                , message
                , 1
                , activity.getString(CommonStringIds.dialogButton)
                , portrait, iconRes, click, colorPrimary, colorSecondary);
    }

    public static void buildDialog(final Activity activity, final HostContract host, String title, String message, int bodyStyle, String labelText, final boolean portrait, int iconRes, final OnClickListener clickListener, int primaryColor, int secondaryColor) {
        // Obtener dimensiones de pantalla
        final int screenWidth  = host.getScreenWidth();
        final int screenHeight = host.getScreenHeight();

        int dialogOffsetX = 0, dialogOffsetY = 0, dialogWidth;
        // Portrait: 1080x1920 gives offsetX 15, width 1050, offsetY 320.
        if (portrait) {
            dialogOffsetX = screenWidth  / 70;
            dialogOffsetY = screenHeight / 6;
            dialogWidth   = screenWidth - (dialogOffsetX * 2);
        } else {
            // The division is integer first: 1920/5 = 384, times 3.5 gives 1344, offsetX 288,
            // offsetY 1080/15 = 72.
            dialogWidth   = (int) (screenWidth / 5 * 3.5F);
            dialogOffsetX = (screenWidth - dialogWidth) / 2;
            dialogOffsetY = screenHeight / 15;
        }

        // Host input stays off until a click on the dialog runs innerClick.
        host.setButtonsEnabled(false);

        LayoutInflater inflater = LayoutInflater.from (activity);
        final LinearLayout dialog = (LinearLayout) inflater.inflate (LayoutIds.dialog, null);

        LinearLayout titleBanner = (LinearLayout) dialog.findViewById (MapViewIds.dialogTitle);
        titleBanner.removeAllViews ();

        // ---- Icono del anuncio ----
        LinearLayout iconWrapper = (LinearLayout) dialog.findViewById (MapViewIds.dialogIcon);
        int iconWidth;
        int iconHeight;
        // A positive id means the icon resource was found. Portrait icons are w/4 by w/3,
        // landscape icons are w/5 by 1.5 times that.
        if (iconRes > 0) {
            if (portrait) {
                iconWidth = dialogWidth / 4;
                iconHeight = dialogWidth / 3;
            } else {
                iconWidth = dialogWidth / 5;
                iconHeight = (int) (iconWidth * 1.5f);
            }
            iconWrapper.setBackgroundResource (iconRes);
            LinearLayout.LayoutParams iconParams =
                new LinearLayout.LayoutParams (iconWidth, iconHeight);
            iconWrapper.setLayoutParams (iconParams);
            iconWrapper.setVisibility (View.VISIBLE);
        } else {
            iconWrapper.setVisibility (View.GONE);
            // A zero icon width lets the body below take the full dialog width.
            iconWidth   = 0;
        }

        // ---- Título del anuncio ----
        BannerAdLoader titleWriter = new BannerAdLoader (
            activity, screenWidth, Arrays.asList (title), dialogWidth - 10);
        titleWriter.render (titleBanner, title, null);

        // ---- Cuerpo del mensaje ----
        LinearLayout contentBanner = (LinearLayout) dialog.findViewById (MapViewIds.dialogBody);
        BannerAdLoader bodyWriter = new BannerAdLoader (
            activity, screenWidth, Arrays.asList (message),
            dialogWidth - iconWidth - 2);
        bodyWriter.setStyle (bodyStyle);
        bodyWriter.render (contentBanner, message, null);

        titleBanner.setBackgroundColor (primaryColor);

        // ---- Zonas de fondo alternadas ----
        LinearLayout separator = (LinearLayout) dialog.findViewById (MapViewIds.dialogSeparator);
        separator.setBackgroundColor (secondaryColor);

        LinearLayout divider = (LinearLayout) dialog.findViewById (MapViewIds.dialogDivider);
        divider.setBackgroundColor (secondaryColor);

        LinearLayout footer = (LinearLayout) dialog.findViewById (MapViewIds.dialogFooter);
        footer.setBackgroundColor (primaryColor);

        // Listener de click: oculta el diálogo y ejecuta el callback
        final OnClickListener innerClick = new OnClickListener () {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    host.setButtonsEnabled(true);
                }
                dialog.setVisibility (View.GONE);
                if (clickListener != null) {
                    dialog.setOnClickListener (clickListener);
                    dialog.performClick ();
                }
            }
        };

        // ---- Etiqueta del botón de acción ----
        LinearLayout labelBanner = (LinearLayout) dialog.findViewById (MapViewIds.dialogButton);

        // Asignar el mismo clic a todas las zonas del diálogo
        titleBanner.setOnClickListener (innerClick);
        iconWrapper.setOnClickListener (innerClick);
        labelBanner.setOnClickListener (innerClick);
        divider.setOnClickListener (innerClick);
        separator.setOnClickListener (innerClick);
        ((LinearLayout) dialog.findViewById (MapViewIds.dialogFrame))
            .setOnClickListener (innerClick);
        contentBanner.setOnClickListener (innerClick);

        // Ancho de la etiqueta: completo en portrait, mitad en landscape
        int labelWidth = portrait ? dialogWidth : dialogWidth / 2;
        // Texto corto en landscape: usa menos espacio
        if (labelText.length () <= 8 && !portrait) labelWidth /= 2;
        BannerAdLoader labelWriter = new BannerAdLoader (
            activity, screenWidth, Arrays.asList (labelText), labelWidth);
        labelWriter.render (labelBanner, labelText, innerClick);

        // ---- Mostrar y posicionar el diálogo ----
        dialog.setVisibility (View.VISIBLE);
        // The content frame converts these params to FrameLayout.LayoutParams, which the cast
        // below relies on.
        activity.addContentView (dialog,
            new LinearLayout.LayoutParams (
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams dialogParams =
            (FrameLayout.LayoutParams) dialog.getLayoutParams ();
        dialogParams.leftMargin = dialogOffsetX;
        dialogParams.topMargin  = dialogOffsetY;
        dialogParams.width      = dialogWidth;
        dialogParams.gravity    = Gravity.TOP | Gravity.LEFT;
        dialog.setLayoutParams (dialogParams);
        dialog.requestLayout ();
    }

    /**
     * Diálogo con título, mensaje y etiqueta de botón dados.
     *
     * @param activity       Actividad donde se muestra
     * @param host       Contrato del host
     * @param config     Configuración
     * @param title      Título visible en la banda superior
     * @param message    Cuerpo del mensaje
     * @param buttonText Texto del botón de acción
     * @param click      Listener que se ejecuta al cerrar el diálogo
     */
    public static void showCustomDialog(final Activity activity, final HostContract host, final AdConfig config, String title, String message, String buttonText, final OnClickListener click) {

        int iconRes    = ViewUtils.getDrawableId (activity, config.getIconName ());
        boolean portrait = activity.getResources ().getConfiguration ().orientation == Configuration.ORIENTATION_PORTRAIT;

        int colorPrimary   = activity.getResources ().getColorStateList (ColorIds.dialogPrimary).getDefaultColor ();
        int colorSecondary = activity.getResources ().getColorStateList (ColorIds.dialogSecondary).getDefaultColor ();
        buildDialog (activity, host
                , title.toUpperCase()
                , message
                , 1
                , buttonText
                , portrait, iconRes, click, colorPrimary, colorSecondary);
    }

    /**
     * Muestra un diálogo con una grilla de imágenes.
     *
     * <p>
     * Construye un LinearLayout anidado:
     * <pre>
     *   [contentBanner]
     *     [row 1] → [cell][cell]...[cell]
     *     [row 2] → [cell][cell]...[cell]
     *     ...
     * </pre>
     *
     * @param activity  Actividad donde se muestra
     * @param host  Contrato del host
     * @param listImages    Configuración con la grilla de imágenes
     * @param width     Ancho total disponible
     * @param height    Alto total disponible
     */
    public static void showImageGrid(final Activity activity, final HostContract host, final LinearLayout parent, ImageGrid listImages, int width, int height) {

        // Adds 10 px to the cell width; 3 columns of 200 give 610, centred at 235 on a 1080 width.
        int dialogWidth   = listImages.getColumns () * listImages.getTileWidth () + 10;
        int dialogOffsetX = (width - dialogWidth) / 2;

        if (host != null) host.setButtonsEnabled(false);

        LayoutInflater inflater = LayoutInflater.from (activity);
        final LinearLayout dialog = (LinearLayout) inflater.inflate (LayoutIds.imageGrid, null);

        // Capa externa → una fila por cada fila de la grilla
        LinearLayout outerBanner = (LinearLayout) dialog.findViewById (MapViewIds.gridContainer);
        outerBanner.setOrientation (LinearLayout.VERTICAL);
        outerBanner.setHorizontalGravity (Gravity.CENTER_HORIZONTAL);
        outerBanner.setGravity (Gravity.CENTER_HORIZONTAL);

        // Construir celdas de la grilla
        for (int row = 0; row < listImages.getRows (); row++) {
            LinearLayout rowLayout = new LinearLayout (activity);
            rowLayout.setOrientation (LinearLayout.HORIZONTAL);
            rowLayout.setHorizontalGravity (Gravity.CENTER_HORIZONTAL);
            rowLayout.setGravity (Gravity.CENTER_HORIZONTAL);

            for (int col = 0; col < listImages.getColumns (); col++) {
                LinearLayout cell = new LinearLayout (activity);
                cell.setOrientation (LinearLayout.HORIZONTAL);

                // Índice lineal en la lista de imágenes
                int i = listImages.getColumns () * row + col;
                String imageName = ((GridImage) listImages.getImages ().get (i)).getFileName ();
                // Drawables are looked up by the file name without ".jpg".
                cell.setBackground (ViewUtils.getDrawable (activity, imageName.replace (".jpg", "")));

                rowLayout.addView (cell);
                LinearLayout.LayoutParams cellParams =
                    (LinearLayout.LayoutParams) cell.getLayoutParams ();
                cellParams.width  = listImages.getTileWidth ();
                cellParams.height = listImages.getTileHeight ();
                cell.setLayoutParams (cellParams);
                cell.requestLayout ();
            }
            outerBanner.addView (rowLayout);
        }

        // Listener de click — oculta el diálogo y vuelve a mostrar la vista padre
        final OnClickListener innerClick = new OnClickListener () {
            @Override
            public void onClick(View v) {
                if (host != null) host.setButtonsEnabled(true);
                dialog.setVisibility (View.GONE);
                parent.setVisibility (View.VISIBLE);
                parent.setOnClickListener (null);
            }
        };

        // Botón ✕ y zonas vacías cierran el diálogo
        LinearLayout closeBtn = (LinearLayout) dialog.findViewById (MapViewIds.gridClose);
        closeBtn.setOnClickListener (innerClick);
        ((LinearLayout) dialog.findViewById (MapViewIds.dialogFrame))
            .setOnClickListener (innerClick);
        outerBanner.setOnClickListener (innerClick);
        parent.setOnClickListener (innerClick);

        // Dimensionar el botón ✕ según el espacio sobrante
        int buttonSize = height - listImages.getRows () * listImages.getTileHeight () - 20;
        LinearLayout.LayoutParams closeParams =
            (LinearLayout.LayoutParams) closeBtn.getLayoutParams ();
        closeParams.width     = buttonSize * 2 / 3;
        closeParams.height    = buttonSize * 2 / 3;
        closeBtn.setBackgroundResource (DrawableRes.closeButton);
        closeBtn.setLayoutParams (closeParams);
        closeBtn.requestLayout ();

        // Mostrar y posicionar el diálogo
        dialog.setVisibility (View.VISIBLE);
        activity.addContentView (dialog,
            new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT,
                                           LinearLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams dialogParams =
            (FrameLayout.LayoutParams) dialog.getLayoutParams ();
        dialogParams.leftMargin = dialogOffsetX;
        dialogParams.topMargin  = 0;
        dialogParams.width      = dialogWidth;
        dialogParams.height     = height;
        dialogParams.gravity    = Gravity.TOP | Gravity.LEFT;
        dialog.setLayoutParams (dialogParams);
        dialog.requestLayout ();
    }
}
