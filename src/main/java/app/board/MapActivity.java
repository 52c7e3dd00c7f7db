/*
 * Builds and runs the board screen: initialize sizes the board and adds the map and clear button,
 * onStart places token views with link lines beneath them, and onResume handles a finished board,
 * scrolling and hints. When every token still has status 1, a start dialog launches a flip
 * sequence: startGame shuffles token positions into order, and flipNext and FlipThread alternate
 * until the last highlighted token is stored as selected. Tapping a token with status 0 or 2
 * reaches openSelectedToken through TokenClickListener. initialize must run before onStart and
 * onResume, which use the store, config and maps it sets.
 */
package app.board;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import res.CommonStringIds;
import res.MapViewIds;

import core.BaseActivity;
import core.GameProgress;
import core.HostContract;

import store.ActionRouter;
import store.AutoSaver;
import store.BoardStore;
import store.GameTypePrefs;
import store.HandStore;
import store.TestSelector;

import model.ActiveInfo;
import model.GameItem;
import model.LinkLine;
import model.LinkView;
import model.MapInfo;
import model.Slot;
import model.Sprite;

import app.ads.AdCallbacks;
import app.ads.AdConfig;
import app.ads.Animations;
import app.ads.BannerAdLoader;
import app.ads.Dialogs;
import app.ads.LayoutMetrics;
import app.ads.Telemetry;
import app.ads.ViewUtils;

import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;

import app.signin.SignInManager;

import selection.SelectionStore;

import sprites.HintSprite;
import sprites.Point;
import sprites.TileSprite;

public abstract class MapActivity extends BaseActivity implements HostContract
{
	/**
	 * Tokens loaded from BoardStore. flipNext indexes them by position, and restartIfChanged
	 * assumes that a token's key minus one is that token's position.
	 */
	private List tokens;
	/**
	 * Random permutation of token positions built by startGame. It is package-visible because
	 * FlipThread divides its delay by its size.
	 */
	List order;
	private BoardStore store;
	/**
	 * Maps a token key to the LinearLayout placed on the board. A present entry tells onStart that
	 * the token is already scaled and added, so it is not done twice.
	 */
	private Map tokenLayouts;
	private List rules;
	private List tips;
  
  private Map targetActivities;
  private AdConfig settings;

	private Map extraViews;
	
	/**
	 * Key string to LinkLine for every line already added as a view. It is kept across onStart
	 * calls, so drawLinks never adds the same line twice.
	 */
	private Map lines;
	
	private LayoutMetrics gameConfig;
	
	private RelativeLayout board;
	private RelativeLayout overlay;
	public final int baseSize=650;
	public final int iconMargin=5;
	private Map tileLayouts;
	private int boardWidth;
	private int boardHeight;
	/**
	 * Maps "0" through "9" to the drawable ids used for the digit buttons of a token label.
	 */
	private Map digitDrawables;
	private SignInManager signInManager;
	private AdCallbacks gameRules;
	
	/**
	 * Adds a LinkView for each link between token centres. Positions are first collected by token
	 * number; then, for each qualifying token, its neighbour numbers are parsed and looked up, and
	 * numbers with no token are skipped.
	 */
	private void drawLinks()
	{
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.leftMargin = 0;
		params.topMargin = 0;
		
		params.width = boardWidth;
		params.height = boardHeight;
		
		Map points=new HashMap();
		for (int i = 0; i < tokens.size(); i++)
		{
			GameItem token = ((GameItem)tokens.get(i));
			points.put(token.getNumber(), new Point(token.getX(), token.getY()));
		}
		
		for (int i = 0; i < tokens.size(); i++)
		{
			// When linked links are drawn, only status-2 tokens qualify; when all links are drawn,
			// every token qualifies; otherwise nothing is drawn.
			if((gameConfig.drawsLinkedLinks() && ((GameItem) tokens.get(i)).getStatus() == 2) || 
					gameConfig.drawsAllLinks())
			{	
				GameItem token = ((GameItem)tokens.get(i));
				
				Point startPoint = (Point)points.get(token.getNumber());
				String nextOnes = getNeighbours(token);
				
				if(!nextOnes.equals(""))
				{
					String neighbours[] = nextOnes.split(",");
						for (int j = 0; j < neighbours.length; j++)
						{
							Point endPoint = (Point)points.get(Integer.valueOf(neighbours[j].trim()).intValue());
							
							if(endPoint!=null)
							{
								// Both ends are offset by half the start token's size, so with
								// 80x80 tokens a line from (100,200) to (300,200) runs from
								// (140,240) to (340,240).
								int startOffsetX = token.getWidth() / 2;
								int startOffsetY = token.getHeight() / 2;
								int endOffsetX = token.getWidth() / 2;
								int endOffsetY = token.getHeight() / 2;
								LinkLine line = new LinkLine(startPoint.getX() + startOffsetX,
										startPoint.getY() + startOffsetY,
										endPoint.getX() + endOffsetX, endPoint.getY() + endOffsetY);
								
								String lineKey=line.getY1()+"-"+line.getY2()+"-"+line.getX1()+"-"+line.getX2();
								
								if(!lines.containsKey(lineKey))
								{
									lines.put(lineKey,line);
		
									LinkView linkView = new LinkView(this, gameConfig, line);
									linkView.setColor(getResources().getColor(gameConfig.getLineColor()));
									linkView.setStrokeWidth(gameConfig.getLineWidth());
									linkView.setLayoutParams(params);
									board.addView(linkView);
								}
							}
						}
				}
				
			}
		}
	}
	
	/**
	 * True when every token has status 1, including when the list is empty; the loop stops at the
	 * first other status.
	 */
	private boolean noneStarted() 
	{
		boolean noneStarted=true;
		
		for(int i=0;i<tokens.size() && noneStarted;i++)
		{
			if(((GameItem)tokens.get(i)).getStatus()!=1)
			{
				noneStarted=false;
			}
		}
		
		return noneStarted;
	}

	private void addClearButton() 
	{
		int buttonSize=gameConfig.getButtonSize();
		
		// Right-aligned by default: with design width 650, button size 60 and margin 5, x is 585;
		// with the left option it is 0.
		int x=!gameConfig.isButtonLeft()?gameConfig.getDesignWidth()-buttonSize-iconMargin:0;
		int y=0;
		
		Sprite button=new Sprite(1,"icono_limpiar_paginas",x,y,buttonSize,buttonSize);
		
		button.setX((int)(button.getX()*gameConfig.getScale()));
		button.setY((int)(button.getY()*gameConfig.getScale()));
		
		button.fitToBoard(boardWidth,boardHeight, 
				gameConfig.getDesignWidth(), gameConfig.getDesignHeight());
		
		View menuImage=button.addTo(this,board);
		
		menuImage.setOnClickListener(new View.OnClickListener() {
		      public void onClick(View v) 
		      {
		    	  onClickLimpiarMapa(v);
		      }
		});
	}

	/**
	 * Called from onResume. It rebuilds tileLayouts as an empty map on every call.
	 */
	private void initBoard()
	{
		tileLayouts=new HashMap();
		
		Map tokensMap=new HashMap();
		for(int i=0;i<tokens.size();i++)
		{
			tokensMap.put(Integer.valueOf(((GameItem)tokens.get(i)).getLabel()),tokens.get(i));
		}		
		
		List unlocked=new ArrayList();
		
		Iterator it=tips.iterator();
		
		if(it.hasNext())
		{
			androidx.activity.result.d_2.a(it.next());
			throw new NullPointerException();
		}
	  
		// The banner height is screenWidth/3.75, so a 1080-pixel-wide screen gives 288.
		new BannerAdLoader(this, screenWidth, unlocked, (int)(screenWidth/3.75F), true);
		
		findFirstPlayable();
		
		it=tips.iterator();
		
		if(it.hasNext())
		{
			androidx.activity.result.d_2.a(it.next());
			throw new NullPointerException();
		}
	}
	
	/**
	 * Reloads tokens from the store and, for each one, finds the board layout whose tag equals its
	 * label. That layout's key minus one picks the loaded token whose status is compared, so key 3
	 * is compared with tokens.get(2). Any difference finishes the activity and restarts it with
	 * the same intent.
	 */
	private void restartIfChanged()
	{
		boolean restart=false;

		List gameItems=store.getTokens();

		for(int i=0;i<gameItems.size();i++)
		{
			GameItem item=(GameItem)gameItems.get(i);	
			
			Set keys=tokenLayouts.keySet();
			boolean layoutFound=false;
			
			// The search stops at the first match. A layout whose tag is not the label, such as
			// one cleared during a click animation, is not matched.
			for (Iterator iter = keys.iterator(); iter.hasNext() && !layoutFound;)
			{
				Integer key = (Integer) iter.next();

				int currentIndex=key.intValue()-1;
					
				LinearLayout layout=(LinearLayout)tokenLayouts.get(key);
				
				if(layout.getTag().equals(item.getLabel()))
				{
					layoutFound=true;
					
					int status=item.getStatus();
					
						if(((GameItem)tokens.get(currentIndex)).getStatus()!=status)
					{
						restart=true;
					}
				}
			}
		}
		
		if(restart)
		{
			finish();
			startActivity(getIntent());
		}
	}

	/**
	 * Looks up the drawable by resource name and applies it to the layout stored under the given
	 * token key, which must already be in tokenLayouts.
	 */
	private void setTileBackground(Integer id,String resourceName)
	{
		int backgroundResourceId=ViewUtils.getDrawableId(this,resourceName);
		
		LinearLayout layout=(LinearLayout)tokenLayouts.get(id);
		
		layout.setBackgroundResource(backgroundResourceId);
	}

	/**
	 * Runs first in onStart: a saved board that is finished but not yet updated gets update called
	 * on it.
	 */
	protected void checkPending()
	{
		BoardStore myPrefs=new BoardStore(this);
		
		if(myPrefs.exists())
		{
			if(myPrefs.isFinished() && !myPrefs.isUpdated())
			{
				myPrefs.update();
			}
		}
	}
	
	/**
	 * Clears stored progress, deletes any autosave, then restarts the activity with the same
	 * intent.
	 */
	public void resetGame()
	{
		store.reset(this.gameConfig);

		AutoSaver autoSaved=new AutoSaver(this,settings);

		if(autoSaved.exists())
		{
			autoSaved.delete();
		}

		finish();
		startActivity(getIntent());
	}
	
	/**
	 * True only when exactly one stored token has status 0 and all the other loaded tokens have
	 * status 1. With 10 tokens, counts of 1 and 9 give true; counts of 1 and 8 give false.
	 */
	public boolean isJustStarted()
	{
		int playable=store.getTokensByStatus(0).size();
		int notPlayable=store.getTokensByStatus(1).size();
	
		return playable==1 && notPlayable==(tokens.size()-1);
	}
	

	/**
	 * Fills order by drawing random values until tokens.size() distinct values have been seen,
	 * keeping them in draw order and discarding repeats. It then shows a progress dialog and
	 * starts the flip sequence from the last entry, with -1 meaning there is no previous tile.
	 */
	protected void startGame()
	{
		order=new ArrayList();
		
		Set<Integer> orderedItems=new HashSet<Integer>();

		// Random order in which the tiles are flipped
		while(orderedItems.size()!=tokens.size())
		{
			Integer value=ViewUtils.randomInt(tokens.size(), 0);
			
			if(!orderedItems.contains(value))
			{
				orderedItems.add(value);
				order.add(value);
			}
		}
		
		progressDialog=ProgressDialog.show(this, "", 
				getString(StringIds.startTitle));
			
		flipNext(tokens.size()-1,Integer.valueOf(-1));
	}
	
	/**
	 * One step of the flip sequence. It resets the previous tile, highlights the token at
	 * order[index] and starts a FlipThread that calls back with index-1. With 3 tokens the calls
	 * are (2,-1), (1, key of order[2]), (0, key of order[1]) and (-1, key of order[0]).
	 */
	protected void flipNext(final int index, Integer previousItem)
	{
			if(index>=0)
			{
				if(previousItem.intValue()!=-1)
				{
					setTileBackground(previousItem, "ficha_mapa_juego_no_disponible");
				}
				
				// order holds positions in tokens, but the tile is addressed by the token's key,
				// because that is what tokenLayouts uses.
				final Integer currentItem=((GameItem)tokens.get(((Integer)order.get(index)).intValue())).getKey();

				setTileBackground(currentItem, "ficha_mapa_juego_disponible");

				FlipThread flipThread=new FlipThread(this,index,currentItem);
				flipThread.start();
			}
			else
			{
				progressDialog.cancel();
				
				store.setSelected(previousItem);
				restartIfChanged();	
				
				scrollToSelected();
			}
	}
	
	/**
	 * Returns the token's comma-separated links, or the numbers on either side of it when it has
	 * none: token 5 gives "4,6" and token 1 gives "0,2".
	 */
	public String getNeighbours(GameItem baseToken)
	{
		String nextOnes="";
		
		if(!baseToken.getLinks().equals(""))
		{
			nextOnes=baseToken.getLinks();
		}
		else
		{
			nextOnes=(baseToken.getNumber()-1)+","+(baseToken.getNumber()+1);
		}
		
		return nextOnes;
	}
	
	/**
	 * Centres the first status-0 token horizontally: x 900 on a 1080-wide screen gives 360, while
	 * x 300 gives -240, which is clamped to 0. The result is 0 when no token has status 0.
	 */
	public int computeScrollX()
	{
		int scrollX=0;
		
		for(int i=0;i<tokens.size() && scrollX==0;i++)
		{
			if(((GameItem)tokens.get(i)).getStatus()==0)
			{
					scrollX=((GameItem)tokens.get(i)).getX()-screenWidth/2;
			}
		}
		
		if(scrollX<0)
		{
			scrollX=0;
		}
		
		return scrollX;
	}
	
	/**
	 * Applies the same rule as computeScrollX, using y and the screen height.
	 */
	public int computeScrollY()
	{
		int scrollY=0;
		
		for(int i=0;i<tokens.size() && scrollY==0;i++)
		{
			if(((GameItem)tokens.get(i)).getStatus()==0)
			{
					scrollY=((GameItem)tokens.get(i)).getY()-screenHeight/2;
			}
		}
		
		if(scrollY<0)
		{
			scrollY=0;
		}
		
		return scrollY;
	}
	
	protected GameItem findFirstPlayable()
	{
		GameItem firstPlayable=null;
		
		for(int i=0;i<tokens.size() && firstPlayable==null;i++)
		{
			if(((GameItem)tokens.get(i)).getStatus()==0)
			{
				firstPlayable=((GameItem)tokens.get(i));
			}
		}

		return firstPlayable;
  }
	
	public void showStartDialog()
	{
		View.OnClickListener clickListener=new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				startGame();
			}
		};

		Dialogs.showCustomDialog(this,this,settings,this.getString(StringIds.startTitle).toUpperCase(),
				getString(StringIds.startMessage), "OK", clickListener);
	}

  /**
   * Sets up a full-screen window and the board, and stores the configuration that every later
   * callback reads.
   */
  public void initialize(Bundle savedState, AdConfig settings,
      LayoutMetrics gameConfig, AdCallbacks gameRules, Map targetActivities) {
    super.setUp(savedState,settings);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    	                   WindowManager.LayoutParams.FLAG_FULLSCREEN);

			super.setUp(savedState,settings);
			
			int layout=0;
			
			// Orientation 1 fits the width, 2 fits the height, and any other value uses the large
			// layout.
			if(gameConfig.getOrientation()==1)
			{
				layout=LayoutIds.mapFitWidth;
			}
			else if(gameConfig.getOrientation()==2)
			{
				layout=LayoutIds.mapFitHeight;
			}
			else
			{
				layout=LayoutIds.mapLarge;
			}
			
			setContentView(layout);
			
			this.targetActivities=targetActivities;
			this.settings= settings;
			this.gameConfig=gameConfig;
			this.gameRules=gameRules;

      this.signInManager = new SignInManager(this, settings, gameRules);

			tokens=(store=new BoardStore(this)).getTokens();
			tokenLayouts=new HashMap();
			extraViews=new HashMap();
			lines=new HashMap();
			
			this.rules=gameConfig.getItems();
			this.tips=gameConfig.getExtraItems();

			// Example with a 650x1000 design: orientation 1 on a 1080-wide screen gives 1080x1661,
			// since integer division drops the fraction; orientation 2 on a 1920-high screen gives
			// 1248x1920; any other orientation gives 2.5 times the screen.
			if(gameConfig.getOrientation()==1)
			{
				boardWidth=screenWidth;
				boardHeight=gameConfig.getDesignHeight()*screenWidth/gameConfig.getDesignWidth();
			}
			else if(gameConfig.getOrientation()==2)
			{
				boardWidth=gameConfig.getDesignWidth()*screenHeight/gameConfig.getDesignHeight();
				boardHeight=screenHeight;
			}
			else
			{
				boardWidth=(int) (screenWidth*2.5);
				boardHeight=(int) (screenHeight*2.5);
			}
			
		     overlay = (RelativeLayout) findViewById(ViewIds.overlay);
			
		     FrameLayout.LayoutParams mainParams= (FrameLayout.LayoutParams)(board=(RelativeLayout)findViewById(ViewIds.board)).getLayoutParams();

		    // Le asigna su tamaño
		    mainParams.leftMargin=0;
		    mainParams.topMargin=0;
		    
    	mainParams.width=boardWidth;
    	mainParams.height=boardHeight;
    	
    	board.setLayoutParams(mainParams);
    	board.requestLayout();
      
      board.setBackgroundResource(ViewUtils.getDrawableId(this,"mapa_juego"));
      
      if(gameConfig.showsMap())
      {
      	Sprite map=new TileSprite(store.getMapImage(),gameConfig);
      	// Adds y/650 (integer division) to y before scaling, so y 1300 becomes 1302 and any y
      	// below 650 is unchanged.
      	map.setY(map.getY()/baseSize+map.getY());
      	
      	map.setX((int)(map.getX()*gameConfig.getScale()));
      	map.setY((int)(map.getY()*gameConfig.getScale()));
      	
      	map.fitToBoard(boardWidth,boardHeight, 
      	    gameConfig.getDesignWidth(), gameConfig.getDesignHeight());
      	
      	map.addTo(this,board);
      	
      	GameItem currentItem=store.getCurrent();
      	
      	// Falls back to the last token when there is no current one
      	if(currentItem.getY()==0 &&
      			tokens.size()>0)
      	{
      		currentItem=((GameItem)tokens.get(tokens.size()-1));
      	}

      	Sprite currentMark=new HintSprite(currentItem,gameConfig);
      
      	currentMark.setY(currentMark.getY()/baseSize+currentMark.getY());
      
      	currentMark.setX((int)(currentMark.getX()*gameConfig.getScale()));
      	currentMark.setY((int)(currentMark.getY()*gameConfig.getScale()));
      	
      	currentMark.fitToBoard(boardWidth,boardHeight, 
      			gameConfig.getDesignWidth(), gameConfig.getDesignHeight());
      	
        currentMark.addTo(this, board);
      }
			
			Iterator it=rules.iterator();
			
			if(it.hasNext())
			{
				androidx.activity.result.d_2.a(it.next());
				throw new NullPointerException();
			}
		      
    	digitDrawables=new HashMap();
      
		for (int i=0;i<10;i++)
		{
			digitDrawables.put(""+i,ViewUtils.getDrawableId(this,"rotulo_numero_"+i));
		}

		// The clear button is shown when the player is not signed in, or when progress reports
		// itself unlocked.
		if(!signInManager.isConnected() || (new GameProgress(this,settings).isUnlocked()))
		{
			this.addClearButton();
		}
    
  }
  
	/**
	 * Each button is a quarter of the layout's width wide and twice that high, one per character
	 * of the tag; a 120-pixel layout gives 30x60 buttons. The layout must carry RelativeLayout
	 * params. A character outside 0-9 has no entry, and unboxing the null throws
	 * NullPointerException.
	 */
	public void addNumberButtons(LinearLayout linearLayout, String tag, View.OnClickListener clickListener)
	{
		// One button per digit of the tag
		int buttonWidth=((RelativeLayout.LayoutParams)linearLayout.getLayoutParams()).width/4;
		int buttonHeight=buttonWidth*2;
		
		for(int n=0;n<tag.length();n++)
		{
				View digitButton = new Button(this);
				digitButton.setBackgroundResource(((Integer)digitDrawables.get(""+tag.charAt(n))).intValue());
				digitButton.setOnClickListener(clickListener);
				linearLayout.addView(digitButton);
				
				
				LinearLayout.LayoutParams buttonParams=(LinearLayout.LayoutParams)digitButton.getLayoutParams();
				buttonParams.width=buttonWidth;
				buttonParams.height=buttonHeight;
				
				digitButton.setLayoutParams(buttonParams);
				digitButton.requestLayout();
		}
		
    	linearLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
	}
	
	/**
	 * Builds a token's view and picks its click behaviour by status: 0 or 2 animates and opens the
	 * token, locked 1 shows a message, and unlocked 1 toggles the matching tileLayouts view. Any
	 * other status gets no listener.
	 */
	public LinearLayout createTokenLayout(final GameItem token)
	{
		LinearLayout myLayout;

		// The image name is set first because the click animation listener reads it later.
		token.setImageName(token.imageNameFor(gameConfig));
		
		System.out.println("FichaMapa: "+token.getLabel()+", "+token.getImageName());
		
		
		myLayout = token.buildLayout(this);
		
    	View.OnClickListener clickListener=null;
		  		
		if(token.getStatus()==0 || 
				token.getStatus()==2)
    	{
    		clickListener=new TokenClickListener(this,token,myLayout);
		}
		else if(token.getStatus()==1 && token.isLocked())
		{
			clickListener=new View.OnClickListener()
			{
				public void onClick(View v) 
				{

					showMessage(getString(StringIds.lockedTitle),
							getString(CommonStringIds.lockedMessage),-1,"Ok",false,null
							);
				}
			};
		}		
		else if(token.getStatus()==1 && !token.isLocked())
		{
			clickListener=new View.OnClickListener() 
			{
		     public void onClick(View v) 
		    {
		    	 if(tileLayouts.get(token.getNumber())!=null)
		    	 {
			    	 if(((LinearLayout)tileLayouts.get(token.getNumber())).getVisibility()==View.GONE)
			    	 {
			    		 ((LinearLayout)tileLayouts.get(token.getNumber())).setVisibility(View.VISIBLE);
			    	 }
			    	 else
			    	 {
			    		 ((LinearLayout)tileLayouts.get(token.getNumber())).setVisibility(View.GONE);
			    	 }
		    	 }
		     }
		    };
		}

		myLayout.setOnClickListener(clickListener);
		
		// Activa la animación si es pertinente
		if(gameConfig.animatesHidden() && token.getStatus()==0)
		{
			if(gameConfig.getAnimation()==1)
			{
				Animations.wobble(myLayout,5);
			}
			if(gameConfig.getAnimation()==2)
			{
				Animations.pulse(myLayout,1000, 1.15f,true,false);
			}
		}
		
		myLayout.setTag(token.getLabel());
		
		// The digit buttons share the token's listener, so tapping a digit acts like tapping the
		// token.
		if(gameConfig.showsDigits())
		{
			addNumberButtons(myLayout,token.getLabel(),clickListener);
		}
		
		if(gameConfig.alignsTop())
		{
			myLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
		}
		
		return myLayout;
	}
	
	/**
	 * Starts from createTokenLayout and then adjusts the tag and digits. With digits off, the tag
	 * becomes Integer 0 instead of the label.
	 */
	public LinearLayout createSavedTokenLayout(final GameItem token, Slot slot)
	{
		LinearLayout myLayout=createTokenLayout(token);

		
    	if(gameConfig.animatesHidden() && token.getStatus()==0)
    	{
    		throw new NullPointerException();
    	}
    	else
    	{
        	if(gameConfig.showsDigits())
        	{
				myLayout.setTag(token.getLabel());
		
				addNumberButtons(myLayout,token.getLabel(),null);
        	}
        	else
          {
        	  myLayout.setTag(Integer.valueOf(0));
          }
    	}
		
		return myLayout;
	}	
	
	/**
	 * Places a tappable yellow label next to (x,y), with its width estimated as character count
	 * times text size in pixels. If that width would pass the right screen edge, the label moves
	 * to the left of the point and its arrow switches sides.
	 */
	protected void showHint(int x, int y, final RelativeLayout layout, String hint, int arrowGravity)
	{
		Button label=new Button(this);
		label.setText(Html.fromHtml(hint));
		label.setPadding(5, 5, 5, 5);
    label.setBackgroundColor(Color.YELLOW);
		label.setCompoundDrawablePadding(0);
		label.setGravity(Gravity.CENTER);
		label.setTextColor(Color.BLACK);
		label.setTextSize(20f);
		final Button hintLabel=label;
		
		// Example: 30 characters at 40 pixels each gives 1200. The raw string length is used, so
		// HTML tags count too.
		float size=hint.length()*label.getTextSize();
		size=(int)size;
		
		if(x+size>screenWidth)
		{
			// Shifts left by the label width, the base width and 20 pixels: x 900 with base width
			// 80 and size 400 gives 400.
			x=x-gameConfig.getBaseWidth()-20-(int)size;
			arrowGravity=1;
		}
		else
		{
			x=x+gameConfig.getBaseWidth();
		}
		
		// Crea un layoutParams
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

		// Le asigna su tamaño
		layoutParams.leftMargin=x;
		layoutParams.topMargin=y;

		layoutParams.width=(int)size;
		
		label.setLayoutParams(layoutParams);
		
		// Gravity 2 sets a left icon and 1 a right icon, each a tenth of the screen height tall;
		// other values add no icon.
		if(arrowGravity==2)
		{
			ViewUtils.setLeftIcon(label,ViewUtils.getDrawable(this,"flecha_instrucciones_izquierda"),screenHeight/10);
		}
		else if (arrowGravity==1)
		{
			ViewUtils.setRightIcon(label,ViewUtils.getDrawable(this,"flecha_instrucciones_derecha"),screenHeight/10);
		}
		
		label.requestLayout();
		
		label.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				hintLabel.setVisibility(View.GONE);
			}
		});
		
    layout.addView(label);
    
		// Hides the hint after five seconds
		Thread timer=new Thread()
		{
			public void run()
			{
				try 
				{
					synchronized (this) 
					{		
						wait(5000);	
					 	runOnUiThread(new Runnable() 
			       {
			       	  public void run() 
			       	  {
			       	  	hintLabel.setVisibility(View.GONE);
			       	  }
			       });		
					}
				}
			  catch (InterruptedException ex)
			  {
			  	ex.printStackTrace();
			  }
			 }
		};
			
		timer.start();
		
	}
	
  @Override
  public int getScreenHeight() {
    return screenHeight;
  }

  @Override
  public int getScreenWidth() {
    return screenWidth;
  }

  @Override
  public void setButtonsEnabled(boolean enabled) {
    
  }

  public void onClickLimpiarMapa(View view)
  {
         DialogInterface.OnClickListener okListener= new DialogInterface.OnClickListener()
         {
             public void onClick(DialogInterface dialog, int id) 
             {
                 resetGame();
             }
           };
           
         showConfirm(getString(StringIds.clearMapTitle),
        		        	getString(StringIds.clearMapMessage),-1,okListener);
         
  }
	
	/**
	 * Runs after onStart on each resume: it rebuilds tileLayouts, handles a finished board,
	 * scrolls to the selected area, shows the first-move hint and adds the menu row.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();

		initBoard();

		if(store.isFinished())
		{
			if(this.gameRules!=null && !this.gameRules.getPlayerId().equals("")) 
			{
				if(signInManager.isConnected())
				{
  		    signInManager.onSignedIn();
				}
			}
			
			RelativeLayout pulseArea=(RelativeLayout) findViewById(MapViewIds.pulseArea);
			
			Animations.addPulseGrid(this,pulseArea, screenWidth, screenHeight);
	      
			DialogInterface.OnClickListener resetListener=new DialogInterface.OnClickListener() 
			{
	      public void onClick(DialogInterface dialog, int id) 
	      {
	    	  resetGame();
	      }
	     };
	           
	     showConfirm(getString(StringIds.finishedTitle),
	        		        	getString(StringIds.finishedMessage),
	        		        -1,resetListener);
	    }
		
		scrollToSelected(); 
		
		if(this.gameConfig.showsHint() && isJustStarted())
		{
			// isJustStarted guarantees exactly one status-0 token, so index 0 exists.
			Sprite currentMark=(GameItem)store.getTokensByStatus(0).get(0);
  
			currentMark.fitToBoard(boardWidth,boardHeight, 
					gameConfig.getDesignWidth(), gameConfig.getDesignHeight());
			
			currentMark.setX((int)(currentMark.getX()*gameConfig.getScale()));
			currentMark.setY((int)(currentMark.getY()*gameConfig.getScale()));
			
			// The hint starts one base width to the right of the token, and showHint adds another
			// base width unless it moves the label to the left.
			showHint(currentMark.getX()+gameConfig.getBaseWidth(),currentMark.getY(),
					board,getString(CommonStringIds.hintMessage),2);
		}
    
    if(this.gameRules!=null && this.gameRules.showsMenu())
    {
      View.OnClickListener clickListener=new View.OnClickListener() 
      {
      public void onClick(View v) 
      {
        openActivity(MapActivity.this,(Class)targetActivities.get(9999),
                    new HashMap(),getString(CommonStringIds.openingMenu));
      }
    };

      this.signInManager.addJokerRow(overlay, screenWidth, clickListener, true);
    }
}
	
	/**
	 * Reloads tokens when none are held, places each token that has no layout yet, draws links,
	 * then either offers the start sequence or checks for stored changes, and finally records
	 * telemetry.
	 */
	@Override
	protected void onStart()
	{
			super.onStart();
			
			checkPending();
			
			if(tokens==null)
			{
				tokens=(store=new BoardStore(this)).getTokens();
			}
			
			if(tokens.size()==0)
			{
				tokens=(store=new BoardStore(this)).getTokens();
			}

		  // Scaling and fitting overwrite the token's own coordinates, so they run only for tokens
		  // without a layout. Otherwise a repeated onStart would scale tokens that are already
		  // placed.
		  for(int i=0; i<tokens.size();i++)
		  {
				Sprite location=(GameItem)tokens.get(i);
				
				if(tokenLayouts.get(location.getKey())==null)
				{
					location.setWidth(gameConfig.getBaseWidth());

					location.setHeight(gameConfig.getBaseHeight());

					location.setX((int)(location.getX()*gameConfig.getScale()));
					location.setY((int)(location.getY()*gameConfig.getScale()));

					location.fitToBoard(boardWidth,boardHeight, 
							gameConfig.getDesignWidth(), gameConfig.getDesignHeight());
				}
			 }

			 // Links are drawn before the token views are added, so the tokens sit above the
			 // lines.
			 drawLinks();

			for(int i=0; i<tokens.size();i++) 
			{
				GameItem token=(GameItem)tokens.get(i);
		      
		      if(tokenLayouts.get(token.getKey())==null)
		      {
		    	  LinearLayout myLayout=null;
			    	
			    	
			    	// Slot mode builds the layout through createSavedTokenLayout with no slot,
			    	// reading rules at the same index as the token.
			    	if(gameConfig.usesSlots())
			    	{
				    	androidx.activity.result.d_2.a(rules.get(i));
				    	
				    	myLayout=createSavedTokenLayout(token,null);
			    	}
			    	else
			    	{
			    		myLayout=createTokenLayout(token);
			    	}
			    	
			      board.addView(myLayout);		    	  
		    	  tokenLayouts.put(token.getKey(),myLayout);
		      }
      }		

			  board.requestLayout();
			  board.forceLayout();
			  
			  // A board with no playable or won token offers the flip sequence. Otherwise stored changes are
			  // checked.
			  if(noneStarted())
			  {
				  showStartDialog();
			  }
			  else
			  {
				  restartIfChanged();
			  }
			
		Telemetry.record(this, store.getTime(2));
	}
  
  /**
   * Collects the parameters for the token's game and opens the activity mapped to a game type. In
   * mode 7 the type comes from the current test's theme; otherwise it comes from the token, and
   * mode 8 also adds the selected test.
   */
  public void openSelectedToken(final GameItem token) {
    Map params = new HashMap();
    
    GameTypePrefs gameTypePrefs = new GameTypePrefs(this);
    
    if (gameTypePrefs.isAvailable()) {
      params.put("tipoJuegoSeleccionado",
          gameTypePrefs.getType(token.getGameType()));
    }
    
    SelectionStore levelStore = new SelectionStore(this, this.settings);
    
    if (levelStore.isAvailable()) {
      params.put("juegoSeleccionado",
          levelStore.getGame(token.getNumber()));
    }
    
    params.put("fichaMapaSeleccionado", token);
    
    Class targetActivity = null;
    
    if (this.settings.getGameMode() == 7) {
      MapInfo test = new HandStore(this, this.settings).getTest();
      
      ActiveInfo theme = new ActionRouter(this, this.settings).getTheme(test.getThemeId());
      
      params.put("temaSeleccionado", theme);
      params.put("testSeleccionado", test);
      
      targetActivity = (Class) targetActivities.get(theme.getGameType());
    } else {
      if (this.settings.getGameMode() == 8) {
        TestSelector selector = new TestSelector(this, this.settings);
        params.put("testSeleccionado", selector.getTest());
      }
      
      targetActivity = (Class) targetActivities.get(token.getGameType());
    }
    
    openActivity(this, targetActivity, params,
        getString(StringIds.openingToken));
  }

  /**
   * Scroll positions are applied through post so they run later on the UI thread. A layout without
   * one of the scroll views skips that axis.
   */
  public void scrollToSelected()
  {
	  final ScrollView scrollView=(ScrollView) findViewById(ViewIds.verticalScroll);
	  
	  if(scrollView!=null)
	  {
		  scrollView.post(new Runnable() 
		  {
		        @Override
		        public void run() 
		        {
		            scrollView.scrollTo(0, computeScrollY());
		        }
		  });
	  }
	  
	  final HorizontalScrollView horizontalScrollView=(HorizontalScrollView) findViewById(ViewIds.horizontalScroll);
		  
	  if(horizontalScrollView!=null)
	  {
		  horizontalScrollView.post(new Runnable() {
		        @Override
		        public void run() {
		            horizontalScrollView.scrollTo(computeScrollX(), 0);
		        }
		  });
	  }
  } 
	
}
