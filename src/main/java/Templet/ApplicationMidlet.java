/*
 * MIDlet entry point: startApp shows the WrapperAd form first, startMainApp builds the loading and
 * menu canvases and shows the loading one, and StartMenuScreen switches to the menu canvas.
 */
package Templet;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet{
    WrapperAd wrapperAd ;
    public static ApplicationMidlet midlet;
    private String showAdd = "showadd";
    boolean isShowWrapper=false,isLiveonOVI=false;
    static Hashtable configHashTable;
    LoadingCanvas lc;
    MenuCanvas MC;
    public static ApplicationMidlet navratriSMSGreetings;

    public ApplicationMidlet(){
        // Set before WrapperAd is built, so the static midlet already refers to this instance when
        // startApp passes it to AdsForm.
        midlet = this;
        wrapperAd= new WrapperAd();

    }//constructor

    protected void destroyApp(boolean unconditional) {
    }//destroyAPP

    void StartMenuScreen()
    {
         // MC is only assigned in startMainApp, so this must be called after it.
         Display.getDisplay(this).setCurrent(MC);
    }

    void StartGameScreen()
    {
       System.out.println("Start Game Screen");
    }

    /**
     * Failures from platformRequest are ignored, so a URL that cannot open leaves only the printed
     * line.
     */
    public void iOpenUrl(String URL)
    {
        System.out.println("oepn URL"+URL);
            try {

                platformRequest(URL);

             }
             catch (Exception a1)
             {
             }
    }



    public void midpStop()
    {
            destroyApp(true);
            notifyDestroyed();
    }

    protected void pauseApp() {

    }
    protected void startMainApp()
    {
        lc = new LoadingCanvas(this);
        MC=new MenuCanvas(this);
        Display.getDisplay(this).setCurrent(lc);
    }

    public void constructorMainApp()
    {


    }
    //startApp
    public void startApp(){
      wrapperAd.AdsForm(midlet,true);
      Display.getDisplay(this).setCurrent(wrapperAd);

    }//startApp


}//ApplicationMidlet
