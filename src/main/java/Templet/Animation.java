package Templet;

import java.util.TimerTask;

class Animation  extends TimerTask
{
    MenuCanvas lc;
    int adscount=1;
    public Animation(MenuCanvas lc)
    {
        this.lc=lc;
    }

    public void run() {
        lc.mypaint() ;
        if(lc.addImg==null)
        {
            lc.addImg=lc.Inhouse;
            lc.addURL="http://www.developer.example/";
        }
        if(lc.addImg1==null)
        {
            lc.addImg1=lc.Inhouse;
            lc.addURL1="http://www.developer.example/";
        }
         if(adscount%50==0)
         {
            lc.getAdd();
            adscount=0;
         }
        adscount++;
    }

}
