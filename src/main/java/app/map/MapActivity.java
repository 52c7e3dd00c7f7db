package app.map;

import android.content.ClipData;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ads.AdConfig;
import app.ads.AdDialog;
import app.ads.Animations;
import app.ads.Dialogs;
import app.ads.ViewUtils;
import res.ColorIds;
import app.data.DescriptionProvider;
import app.data.MapLoader;
import app.game.GameActivityBase;
import app.game.ItemCallbacks;
import app.ids.BackgroundIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import model.GameItem;
import model.MapData;
import model.ModuleView;
import model.Tile;

/**
 * Maps Activity
 */
abstract public class MapActivity extends GameActivityBase  {

    // tamaño de separacion de las casillas entre si
    public static int cellSpacing = 1;
    // separacion del tablero respecto de los bordes
    public static int edgePadding = 5;

    /**
     * Datos del mapa en juego
     */
    public MapData mapData;
    /**
     * Coordenada superior en horizontal del tablero
     */
    private int startLeft;
    /**
     * Coordenada superior en vertical del tablero
     */
    private int startTop;
    /**
     * Set in initMap and cleared on the first window focus gain, so modules get onNewGame exactly
     * once per initMap.
     */
    private boolean needsStart;
    /**
     * Mapa por tags de layout de cada celda
     */
    private Map tilesByTag;
    /**
     * Layout del tablero de juego
     */
    private RelativeLayout boardLayout;
    /**
     * Layout del boton de informacion/ayuda
     */
    private LinearLayout infoButton;
    /**
     * Limite inferior usado para calcular la altura de las casillas
     */
    private int boardBottom;
    /**
     * Side of the square info button, screenWidth / 15; set in computeLayout and also taken off
     * the width available to tiles.
     */
    private int buttonSize;

    /**
     * Order matters: setContentView must come before any findViewById, and the map is loaded,
     * initialized and arranged before the board is built. The board itself is only built when the
     * opening dialog is clicked.
     */
    public void initMap(Bundle savedInstanceState, final AdConfig config,
                        List moduleList, AdDialog dialog, ItemCallbacks itemCallbacks,
                        Map stats) {
        // inicializaciones generales de la actividad
        super.configure(savedInstanceState, config, moduleList, this,
                this, dialog, itemCallbacks, stats);
        // cargar layout
        setContentView(LayoutIds.puzzle);
        // obtener info del mapa a mostrar
        currentItem = (GameItem) getIntent().getSerializableExtra(
                "fichaMapaSeleccionado");
        initControls();
        // Definir el mapa del juego
        mapData = new MapLoader(this, config).load(currentItem.getMapKey());
        mapData.initialize();
        mapData.arrange();
        needsStart = true;
        moduleContainer = (RelativeLayout) findViewById(ViewIds.moduleContainer);
        boardLayout = (RelativeLayout) findViewById(ViewIds.puzzleBoard);
        // cargar modulos
        initModules();
        // listener del dialogo inicial
        View.OnClickListener clickListener = new View.OnClickListener() {

            public void onClick(View v) {

                if (config.hasDescription()) {
                    showDescription();
                } else {
                    updateDescription();
                }
                // showDescription leaves the message layout INVISIBLE; it is made visible only
                // here, after the dialog has been dismissed.
                messageLayout = (LinearLayout) findViewById(ViewIds.messageBar);
                messageLayout.setVisibility(View.VISIBLE);

                // Reads topPanel's bounds and sizes the tiles, so this runs from the click rather
                // than in initMap.
                computeLayout();
                // Must follow computeLayout: layoutTiles clears every child of boardLayout, and
                // buttonSize is only set there.
                addInfoButton();
                final ScrollView scrollView = (ScrollView) findViewById(ViewIds.puzzleScroll);
                // Force scroll to bottom of view
                if (scrollView != null) {
                    // Posted so the scroll runs after the views just added have been laid out.
                    scrollView.post(new Runnable() {

                        @Override
                        public void run() {
                            if (scrollView != null) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }
                    });
                }

            }
        };
        // Nothing is drawn on the board until this dialog's listener runs.
        Dialogs.showDialog(this, config, this, buildStatusHtml(), clickListener);
    }

    /**
     * Does nothing if mapData is null or there are no lines for the key.
     */
    public void showDescription() {
        // obtener contexto para mostrar
        DescriptionProvider provider = new DescriptionProvider(this, gameSession);
        // obtener contenido de descripcion para el mapa
        if (mapData != null) {
            List lines = provider.getLines(mapData.getDescriptionKey());
            if (lines != null) {
                TextView tv = new TextView(this);
                String text = "";
                // Lines are joined with no separator, so any line breaks must already be in the
                // strings.
                for (Iterator i = lines.iterator(); i.hasNext(); ) {
                    text += (String) i.next();
                }
                tv.setText(text);
                tv.setTextSize(17.5f);
                // anadir a layout de mensaje
                messageLayout = (LinearLayout) findViewById(ViewIds.messageBar);
                if (messageLayout != null) {
                    messageLayout.addView(tv);
                    messageLayout.setBackgroundColor(getResources()
                            .getColorStateList(ColorIds.message_background)
                            .getDefaultColor());
                    messageLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Colocar cada celda en su sitio
     */
    private void startGame() {

        // Runs after every layoutTiles, both on first display and after each swap, so an unsolved
        // board also plays a click on first display.
        if (mapData.isSolved()) {

            // Removing the touch listeners stops new drags once the map is solved.
            for (Iterator i = mapData.getTiles().iterator(); i.hasNext(); ) {
                Tile tile = (Tile) i.next();
                tile.getView().setOnTouchListener(null);

            }

            // animar el tablero
            Animations.wobble(boardLayout, 2);
            // actualizar informacion de juego de los modulos
            for (int j = 0; j < moduleList.size(); j++)
                if (moduleList.get(j) != null)
                    ((ModuleView) moduleList.get(j)).updateGameInfo();
            // registrar puntuacion
            addScore();
            // mostrar el mapa completo durante unos instantes
            Thread delay = new Thread() {

                // wait needs the thread's own monitor, hence synchronized(this). Nothing notifies
                // it, so it just times out after 500 ms. If interrupted, completeGame is never
                // called.
                public void run() {

                    try {
                        synchronized (this) {
                            wait(500);
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    completeGame();

                                }
                            });
                        }
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            };
            delay.start();

        } else {
            // generar sonido de clic en celda
            soundController.playClick();
        }
    }

    /**
     * Rebuilds every tile view from scratch. The tile at row i, column j sits at left = startLeft
     * + j*(tileWidth+cellSpacing) and top = startTop + 1 + i*(tileHeight+cellSpacing). For
     * example, with startLeft 142, width 199 and spacing 1, column 2 starts at 542.
     */
    private void layoutTiles() {

        // borrar casillas existentes
        boardLayout.removeAllViews();
        tilesByTag = new HashMap();
        int incrementY = startTop + 1;
        // generar tablero de juego
        for (int i = 0; i < mapData.getRows(); i++) {
            int incrementX = startLeft;
            for (int j = 0; j < mapData.getColumns(); j++) {

                // crear layout para celda
                LinearLayout linLayout = new LinearLayout(this);
                linLayout.setOrientation(LinearLayout.HORIZONTAL);
                // obtener la celda correspondiente
                int k = (mapData.getColumns() * i) + j;
                // Row-major index: with 4 columns, row 1 and column 2 give k = 6.
                Tile tile = (Tile) mapData.getTiles().get(k);
                // The stripped name is the drawable name, the view tag and the tilesByTag key.
                // Tags must be unique, or a later tile replaces an earlier one in the map.
                String id = tile.getFileName().replace(".jpg", "");
                linLayout.setBackground(ViewUtils.getDrawable(this, id));
                // anadir al tablero de juego
                boardLayout.addView(linLayout);
                // establecer la situacion correspondiente de la celda en el
                // tablero de juego
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linLayout.getLayoutParams();
                // posicion horizontal de la celda respecto al tablero de juego
                params.leftMargin = incrementX;
                // posicion vertical de la celda respecto al tablero de juego
                params.topMargin = incrementY;
                // establecer el tamaño de la celda
                params.width = mapData.getTileWidth();
                params.height = mapData.getTileHeight();
                // These are the RelativeLayout.LayoutParams that addView created; the cast only
                // holds because the view was added first.
                linLayout.setLayoutParams(params);
                // obliga a realizar una nueva peticion de layout
                linLayout.requestLayout();
                // agregar y mostrar la celda

                linLayout.setTag(id);
                linLayout.bringToFront();
                // añadir listeners a la celda
                linLayout.setOnTouchListener(new DragStartListener());
                linLayout.setOnDragListener(new DropListener());
                tile.setLabel(id);
                tile.setView(linLayout);
                mapData.getTiles().set(k,tile);
                tilesByTag.put(id,tile);
                // incrementar la posicion horizontal del tablero de juego con
                // un offset que lo separa de los bordes laterales
                incrementX += (mapData.getTileWidth() + cellSpacing);
            }
            // incrementar la posicion vertical del tablero de juego
            incrementY += (mapData.getTileHeight() + cellSpacing);
        }
        // mostrar estado inicial del tablero
        startGame();
    }

    /**
     * Linear scan by exact name; returns the first match, or -1 if there is none.
     */
    public int indexOfTile(String label) {
        int result = -1;
        int i = 0;
        while ((i < mapData.getTiles().size()) && (result == -1)) {
            Tile tile = (Tile) mapData.getTiles().get(i);
            if (tile.getFileName().equals(label)) {
                result = i;
            }
            i++;
        }
        return result;
    }

    /**
     * Width = (screenWidth - buttonSize - 2*edgePadding) / (columns + cellSpacing). For example,
     * (1080 - 72 - 10) / (4 + 1) = 199, and startLeft = (1080 - 199*4) / 2 = 142. Integer division
     * truncates, and rows must be non-zero.
     */
    public void computeLayout() {

        // obtener el limite inferior del layout
        Rect rectgle = new Rect();
        LinearLayout adLayout =
                (LinearLayout) findViewById(ViewIds.topPanel);
        // The drawing rect is in topPanel's own coordinates, so bottom is its height plus any scroll
        // offset, not a screen position.
        adLayout.getDrawingRect(rectgle);
        boardBottom = rectgle.bottom;
        // fijar el tamaño del icono en funcion de la resolucion
        buttonSize = screenWidth / 15;
        // Calcular el tamaño de las casillas en funcion del tamaño de la
        // pantalla
        int horizontalSpace = (screenWidth - buttonSize)
                - (edgePadding * 2);

        mapData.setTileWidth(horizontalSpace
                / (mapData.getColumns() + cellSpacing));
        // Calcular la altura de las casillas
        int verticalSpace = (screenHeight - boardBottom) / mapData.getRows();
        // For example, (1920 - 200) / 4 = 430, which gives a tile height of 429.
        mapData.setTileHeight(verticalSpace - cellSpacing);
        startLeft = (screenWidth - (mapData.getTileWidth() * mapData
                .getColumns())) / 2;

        // layoutTiles adds 1 to this.
        startTop = 0;

        // distribuir las casillas en el tablero de juego
        layoutTiles();
        // activar modulos y herramientas
        setButtonsEnabled(true);

    }

    /**
     * Anadir boton de informacion
     */
    public void addInfoButton() {

        // declarar y agregar boton de informacion
        infoButton = new LinearLayout(this);
        infoButton.setOrientation(LinearLayout.HORIZONTAL);
        infoButton.setBackgroundResource(BackgroundIds.bg5);
        boardLayout.addView(infoButton);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) infoButton.getLayoutParams();
        // Right-aligned: with 1080 wide, 72 button and 5 padding, left = 1003.
        params.leftMargin = (screenWidth - buttonSize) - edgePadding;
        params.rightMargin = edgePadding;
        params.topMargin = 0;
        params.width = buttonSize;
        params.height = buttonSize;
        infoButton.setLayoutParams(params);
        // obliga a realizar una nueva peticion de layout
        infoButton.requestLayout();
        infoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The image grid is only offered while the map is unsolved; boardHolder is hidden
                // before the grid is shown.
                if (!mapData.isSolved()) {
                    LinearLayout vs = (LinearLayout) findViewById(ViewIds.boardHolder);
                    vs.setVisibility(View.INVISIBLE);
                    Dialogs.showImageGrid(MapActivity.this, MapActivity.this,
                            vs, mapData, screenWidth, screenHeight);
                }

            }
        });
    }

    /**
     * v1 is the dragged tile's view and v2 the view it was dropped on. Their list entries are
     * swapped, then the whole board is rebuilt.
     */
    public void swapTiles(View v1, View v2) {

        String t1 = (String) v1.getTag();
        String t2 = (String) v2.getTag();
        // Ubicacion de la celda (tentativa)
        int i1 = indexOfTile(t1);
        int i2 = indexOfTile(t2);
        Tile tile1 = (Tile) mapData.getTiles().get(i1);
        Tile tile2 = (Tile) mapData.getTiles().get(i2);
        mapData.getTiles().set(i1, tile2);
        mapData.getTiles().set(i2, tile1);
        // asignacion de celdas
        layoutTiles();

        // Needed because layoutTiles removed the info button along with the tiles.
        addInfoButton();

    }

    // Listener de arrastre de celda
    private final class DragStartListener implements View.OnTouchListener {

        /**
         * Maps a touched view to its tile's current view through the tag. An unknown tag gives a
         * null tile and a NullPointerException.
         */
        public View findTileView(View v) {
            String label = (String) v.getTag();
            Tile tile = (Tile) tilesByTag.get(label);
            return tile.getView();
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (view != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                View v = findTileView(view);
                // The clip data is empty; the dragged view travels as the local state instead,
                // which only this app can read.
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                        v);
                v.startDrag(data, shadowBuilder, v, 0);
                // Consuming ACTION_DOWN starts the drag; every other action is left to the view.
                return true;
            }
            return false;
        }
    }

    // Listener de soltado de celda: intercambia las celdas
    class DropListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    // The local state is the dragged view passed to startDrag, not the drop
                    // target.
                    View draggedView = (View) event.getLocalState();
                    if (draggedView != null) {
                        swapTiles(draggedView, v);
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                default:
                    break;
            }
            // Returning true for ACTION_DRAG_STARTED is what keeps this view receiving later
            // events, including ACTION_DROP.
            return true;
        }
    }

    @Override
    public void setButtonsEnabled(boolean flag) {

        super.setButtonsEnabled(flag);
        if (boardLayout != null) {
            // A false flag only disables the board; it does not hide it.
            if (flag)
                boardLayout.setVisibility(View.VISIBLE);
            boardLayout.setEnabled(flag);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasfocus) {
        super.onWindowFocusChanged(hasfocus);
        if (hasfocus && needsStart) {
            // Cleared before notifying, so later focus changes don't restart modules.
            needsStart = false;
            // notificar modulos de nuevo juego incluidos
            for (int j = 0; j < moduleList.size(); j++)
                if (moduleList.get(j) != null)
                    ((ModuleView) moduleList.get(j)).onNewGame();
        }
    }


}
