/*
 * Runs the next flip step on the UI thread, one index lower, with the tile just highlighted.
 */
package app.board;

class FlipRunnable implements Runnable
{
  final FlipThread flipThread;
  
  FlipRunnable(FlipThread flipThread)
  {
    this.flipThread=flipThread;
  } 
    
    @Override
    public void run() {
      
      flipThread.mapActivity.flipNext(flipThread.index-1, flipThread.tileId);
  }
}
