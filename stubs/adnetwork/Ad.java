/*
 * A plain stand-in for the ad network, which is not rebuilt here. It serves
 * no ads of its own: getAd answers none for an app id, unless a test's own
 * call to setAd has handed it an ad for that id.
 */
package adnetwork;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class Ad {
    private static Hashtable ads = new Hashtable();

    public Image image;

    public String link;

    public Ad(Image image, String link) {
        this.image = image;
        this.link = link;
    }

    public static void setAd(String appId, Ad ad) {
        if (ad == null) {
            ads.remove(appId);
        } else {
            ads.put(appId, ad);
        }
    }

    public static Ad getAd(String appId) {
        return (Ad) ads.get(appId);
    }
}
