/*
 * Shows a black screen with a centred "Loading..." label and, on first showing, starts one thread
 * that loads the menu's background and in-house images, has its about and disclaimer screens load
 * their images, then asks the midlet to show the menu.
 */
package Templet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas implements Runnable {
    ApplicationMidlet midlet;

    Thread loader;

    public LoadingCanvas(ApplicationMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    // shown only once midlet.MC is made, so the menu's art is loaded from here, once
    protected void showNotify() {
        // showNotify runs each time the canvas is shown, and the null check keeps it to a single
        // loader thread.
        if (loader == null) {
            loader = new Thread(this);
            loader.start();
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
    }

    public void run() {
        try {
            // Both images share one try, so if back.png fails, Inhouse.png is skipped; the error
            // is printed and loading goes on.
            MenuCanvas.back = Image.createImage("/back.png");
            midlet.MC.Inhouse = Image.createImage("/Inhouse.png");
        } catch (IOException e) {
            System.out.println("Loading " + e);
        }
        midlet.MC.about.loadImage();
        midlet.MC.disclaimer.loadImage();
        midlet.StartMenuScreen();
    }// run
}
