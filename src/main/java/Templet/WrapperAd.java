/*
 * Shows one ad image with Continue and Visit commands, both at start and at exit. AdsForm must run
 * before any command arrives, since it sets the midlet and atStart that commandAction reads. Each
 * call refills the form with the network's ad or, failing that, the bundled in-house image and its
 * fixed link.
 */
package Templet;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

import adnetwork.Ad;

public class WrapperAd extends Form implements CommandListener {
    ApplicationMidlet midlet;

    boolean atStart;

    String link;

    Command goOn = new Command("Continue", Command.OK, 1);

    Command open = new Command("Visit", Command.SCREEN, 2);

    public WrapperAd() {
        super("Beauty Tips For Face");
        addCommand(goOn);
        addCommand(open);
        setCommandListener(this);
    }

    // fills the form anew: the ad network's ad, else the in-house one
    void AdsForm(ApplicationMidlet midlet, boolean atStart) {
        this.midlet = midlet;
        this.atStart = atStart;
        // Clearing first keeps a second showing to a single item.
        deleteAll();
        Image img = null;
        Ad ad = Ad.getAd(Constants.MLID);
        if (ad != null) {
            img = ad.image;
            link = ad.link;
        } else {
            try {
                img = Image.createImage("/Inhouse.png");
            } catch (IOException e) {
                System.out.println("Inhouse " + e);
            }
            link = "http://www.developer.example/";
        }
        append(new ImageItem(null, img, ImageItem.LAYOUT_CENTER, "Ad"));
    }// AdsForm

    /**
     * Any command other than Visit counts as Continue: at start it starts the app, otherwise it
     * stops the midlet.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == open) {
            midlet.iOpenUrl(link);
        } else if (atStart) {
            midlet.startMainApp();
        } else {
            midlet.midpStop();
        }
    }
}
