/*
 * Background wait between flip steps; after the delay it posts a FlipRunnable so that flipNext
 * runs on the UI thread.
 */
package app.board;

class FlipThread extends Thread 
{
  final MapActivity mapActivity;
  final int index;
  final Integer tileId;
  
  FlipThread(final MapActivity mapActivity, int index, Integer tileId)
  {
    this.mapActivity=mapActivity;
  	this.index=index;
  	this.tileId=tileId;
  }
  
  public void run()
  {
  	try 
  	{
  		synchronized(this){
  			// With 10 tiles, each wait is 250 ms, which is about 2.5 s for the whole sequence.
  			wait(2500/mapActivity.order.size());
  			
  			// Use this to update the UI
  		    mapActivity.runOnUiThread(new FlipRunnable(this));
  		}
  	} 
  	catch (InterruptedException e) 
  	{
  		e.printStackTrace();
  	}
  }
  
}
