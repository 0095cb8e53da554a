/*
 * Draws a full-screen three-item menu between a top and a bottom ad banner and routes keys and
 * taps to the menu or to the About or Disclaimer screen chosen by Currentscreen. getAdd fills the
 * banner slots, and paint and the press and release handlers do nothing beyond the background
 * until both slots hold an image. Keys move the selection with wraparound, and taps open a
 * banner's link or the row under them.
 */
package Templet;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import adnetwork.Ad;

public class MenuCanvas extends Canvas {
    public ApplicationMidlet AppMidlet;

    /**
     * Read once in the constructor; nothing here updates them if the canvas size later changes.
     */
    int screenH;
    int screenW;

    // top banner, bottom banner, and the in-house ad that fills an empty one
    Image addImg, addImg1, Inhouse;

    String addURL, addURL1;

    static Image back;

    /**
     * Pushes the banners outward: paint draws the top one at y = -value and the bottom one at
     * screenH + value.
     */
    int AdsHeightDisplacement = 0;

    final int MScreen = 0, AboutScreen = 1, DisclaimerScreen = 2;

    int Currentscreen = MScreen;

    Aboutscreen about;

    DisclamerScreen disclaimer;

    Font Menufont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    String[] MenuItems = { "About", "Disclaimer", "Exit" };

    int SelectedItem = 0;

    /**
     * Row height is the font height plus 10, and the text is drawn 5 pixels below the row top.
     */
    int itemH = Menufont.getHeight() + 10;

    public MenuCanvas(ApplicationMidlet AppMidlet) {
        this.AppMidlet = AppMidlet;
        setFullScreenMode(true);
        screenW = getWidth();
        screenH = getHeight();
        about = new Aboutscreen(this);
        disclaimer = new DisclamerScreen(this);
        // From construction on, an Animation task runs with this canvas every 100 ms on the
        // timer's own thread.
        new Timer().schedule(new Animation(this), 0, 100);
    }

    void mypaint() {
        repaint();
    }

    // an ad that the network has goes into its slot; where it has none the slot stays
    void getAdd() {
        // Two separate requests with the same id, one per slot; a null answer leaves that slot's
        // image and link as they were.
        Ad ad = Ad.getAd(Constants.MLID);
        if (ad != null) {
            addImg = ad.image;
            addURL = ad.link;
        }
        ad = Ad.getAd(Constants.MLID);
        if (ad != null) {
            addImg1 = ad.image;
            addURL1 = ad.link;
        }
    }// getAdd

    protected void paint(Graphics g) {
        g.setColor(0x202020);
        g.fillRect(0, 0, screenW, screenH);
        // the screens read the banners' heights: nothing more until both are in
        if (addImg == null || addImg1 == null) {
            return;
        }
        g.drawImage(addImg, screenW / 2, -AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
        g.drawImage(addImg1, screenW / 2, screenH + AdsHeightDisplacement, Graphics.HCENTER | Graphics.BOTTOM);
        g.setColor(255, 255, 255);
        if (Currentscreen == AboutScreen) {
            about.draw(g);
        } else if (Currentscreen == DisclaimerScreen) {
            disclaimer.draw(g);
        } else {
            drawMenu(g);
        }
    }

    int itemY(int item) {
        // Centres the block of rows vertically: for screenH 320, three items and itemH 22, the
        // block starts at (320 - 66) / 2 = 127 and item 1 at 149.
        return (screenH - MenuItems.length * itemH) / 2 + item * itemH;
    }

    void drawMenu(Graphics g) {
        g.setFont(Menufont);
        for (int i = 0; i < MenuItems.length; i++) {
            if (i == SelectedItem) {
                g.setColor(0xf6ea2e);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawString(MenuItems[i], screenW / 2, itemY(i) + 5, Graphics.HCENTER | Graphics.TOP);
        }
    }// drawMenu

    void openItem() {
        // Index 0 opens About and 1 Disclaimer; any other index shows the wrapper ad with atStart
        // false, so its Continue stops the midlet.
        if (SelectedItem == 0) {
            Currentscreen = AboutScreen;
        } else if (SelectedItem == 1) {
            Currentscreen = DisclaimerScreen;
        } else {
            AppMidlet.wrapperAd.AdsForm(AppMidlet, false);
            Display.getDisplay(AppMidlet).setCurrent(AppMidlet.wrapperAd);
        }
    }

    void openAdd(String url) {
        try {
            // A failing request is printed and otherwise ignored, and the menu stays as it is.
            AppMidlet.platformRequest(url);
        } catch (Exception ee) {
            System.out.println("Add");
        }
    }

    protected void keyPressed(int keyCode) {
        if (Currentscreen == AboutScreen) {
            about.keyPressed(keyCode);
        } else if (Currentscreen == DisclaimerScreen) {
            disclaimer.keyPressed(keyCode);
        } else if (keyCode == Constants.UP_KEY) {
            // Adding length - 1 before the modulo keeps the value non-negative, so moving up from
            // 0 wraps to 2.
            SelectedItem = (SelectedItem + MenuItems.length - 1) % MenuItems.length;
        } else if (keyCode == Constants.DOWN_KEY) {
            SelectedItem = (SelectedItem + 1) % MenuItems.length;
        } else if (keyCode == Constants.OK_KEY) {
            openItem();
        }
    }

    protected void pointerPressed(int x, int y) {
        if (addImg == null || addImg1 == null) {
            return;
        }
        if (Currentscreen == AboutScreen) {
            about.pointerPressed(x, y);
        } else if (Currentscreen == DisclaimerScreen) {
            disclaimer.pointerPressed(x, y);
        }
    }

    protected void pointerReleased(int x, int y) {
        if (addImg == null || addImg1 == null) {
            return;
        }
        if (Currentscreen == AboutScreen) {
            about.pointerReleased(x, y);
        } else if (Currentscreen == DisclaimerScreen) {
            disclaimer.pointerReleased(x, y);
        } else if (y < addImg.getHeight()) {
            openAdd(addURL);
        } else if (y >= screenH - addImg1.getHeight()) {
            openAdd(addURL1);
        } else {
            for (int i = 0; i < MenuItems.length; i++) {
                // Rows are disjoint, so at most one matches and openItem runs at most once per
                // release.
                if (y >= itemY(i) && y < itemY(i) + itemH) {
                    SelectedItem = i;
                    openItem();
                }
            }
        }
    }

    protected void pointerDragged(int x, int y) {
        if (Currentscreen == AboutScreen) {
            about.pointerDragged(x, y);
        } else if (Currentscreen == DisclaimerScreen) {
            disclaimer.pointerDragged(x, y);
        }
    }
}
