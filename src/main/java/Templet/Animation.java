/*
 * Timer task that repaints the canvas on each run, puts the in-house image and link into any empty
 * ad slot, and calls getAdd on run 50 and then every 49 runs.
 */
package Templet;

import java.util.TimerTask;

class Animation  extends TimerTask
{
    MenuCanvas mc;
    int adscount=1;
    public Animation(MenuCanvas mc)
    {
        this.mc=mc;
    }

    public void run() {
        mc.mypaint() ;
        if(mc.addImg==null)
        {
            mc.addImg=mc.Inhouse;
            mc.addURL="http://www.developer.example/";
        }
        if(mc.addImg1==null)
        {
            mc.addImg1=mc.Inhouse;
            mc.addURL1="http://www.developer.example/";
        }
         if(adscount%50==0)
         {
            mc.getAdd();
            adscount=0;
         }
        adscount++;
    }

}
