/*
 * Handles a tap on a playable or won token: it starts a short animation whose listener swaps the
 * token's images, then opens the token's game through the activity.
 */
package app.board;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import model.GameItem;

class TokenClickListener implements View.OnClickListener
{
  final MapActivity mapActivity;
  final GameItem token;
  final LinearLayout layout;
  
  TokenClickListener(final MapActivity mapActivity, final GameItem token, final LinearLayout layout)
  {
    this.mapActivity=mapActivity;
    this.token=token;
    this.layout=layout;
  }
    
    @Override
    public void onClick(View v) 
    {
      // The translation moves nothing; the 100 ms animation exists only to fire the listener's
      // start and end callbacks.
      TranslateAnimation animation=new TranslateAnimation(0, 0, 0, 0);
   	  animation.setDuration(100);
   	  animation.setFillAfter(true);
   	  animation.setRepeatMode(Animation.REVERSE);
   	  animation.setAnimationListener(new TokenAnimationListener(this));
   	  
      layout.startAnimation(animation);

   		mapActivity.openSelectedToken(token);
    }
}
