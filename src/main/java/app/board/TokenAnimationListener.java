/*
 * Swaps a clicked token's background for its pressed image while the click animation runs, and
 * restores the normal image when it ends, clearing the layout tag in between.
 */
package app.board;

import android.view.animation.Animation;

import app.ads.ViewUtils;

class TokenAnimationListener implements Animation.AnimationListener
{
  final TokenClickListener tokenClickListener;
  
  TokenAnimationListener(TokenClickListener tokenClickListener)
  {
    this.tokenClickListener=tokenClickListener;
  }
    
    @Override
    public void onAnimationEnd(Animation a) 
    {
       int resourceId=ViewUtils.getDrawableId(tokenClickListener.mapActivity, tokenClickListener.token.getImageName());

       // Only a drawable id above zero is applied; otherwise the background stays as it is.
       if(resourceId>0)
       {
         tokenClickListener.layout.setBackgroundResource(resourceId);
       }

       tokenClickListener.layout.setTag(tokenClickListener.token.getLabel());
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) 
    {
          
    }
    
    @Override
    public void onAnimationStart(Animation animation)
    {
      int resourceId=ViewUtils.getDrawableId(tokenClickListener.mapActivity, tokenClickListener.token.getImageName()+"_onclick");

      if(resourceId>0)
      {
        tokenClickListener.layout.setBackgroundResource(resourceId);
      }
      
      // While the tag is empty, restartIfChanged cannot match this layout to its token.
      tokenClickListener.layout.setTag("");
    }
}
