/*
 * Starts the MIDlet once under MicroEmulator's headless runner and drives it through the wrapper
 * ad, loading screen, menu, sub-screens, settings store and exit. Tests share the static midlet
 * and menu, and each starts from the screen the previous one left, so they depend on running in
 * name order. Keys and taps go through the emulator's DisplayAccess, and settle then waits on the
 * event thread before anything is checked; waitFor polls conditions set by other threads.
 */
package Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import adnetwork.Ad;

/**
 * Runs the MIDlet once in MicroEmulator's headless mode and drives it as a user
 * would, one job after another: the tests run in the order of their names.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ApplicationMidletTest {
    static ApplicationMidlet midlet;

    static MenuCanvas menu;

    // the last message MicroEmulator showed, such as a URL the MIDlet asked to open
    static volatile String message = "";

    @BeforeClass
    public static void startMidlet() throws Exception {
        // Each emulator message overwrites this; test4 reads it to see which URL the MIDlet asked
        // to open.
        Message.addListener((level, title, text, e) -> message = text);
        Headless.main(new String[] { "--usesystemclassloader", "Templet.ApplicationMidlet" });
        // Waits for both the static field and a displayable, so the first test finds the wrapper
        // ad already shown.
        waitFor("the MIDlet starts", () -> ApplicationMidlet.midlet != null
                && Display.getDisplay(ApplicationMidlet.midlet).getCurrent() != null);
        midlet = ApplicationMidlet.midlet;
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, then asserts once more so a late
        // success still passes.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    // waits until the events sent before it have been handled
    static void settle() throws InterruptedException {
        CountDownLatch handled = new CountDownLatch(1);
        // callSerially runs its task on the event thread after events already queued, so the
        // countdown means earlier key and pointer events were handled.
        Display.getDisplay(midlet).callSerially(handled::countDown);
        assertTrue(handled.await(5, TimeUnit.SECONDS));
    }

    static void key(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        settle();
    }

    static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        settle();
    }

    @Test
    public void test1StartShowsWrapperAdThenLoadsMenu() throws Exception {
        WrapperAd wrapperAd = midlet.wrapperAd;
        // No ad has been set yet, so the form is expected to hold the in-house image with its
        // fixed link.
        assertSame(wrapperAd, Display.getDisplay(midlet).getCurrent());
        assertEquals(1, wrapperAd.size());
        assertTrue(((ImageItem) wrapperAd.get(0)).getImage() != null);
        assertEquals("http://www.developer.example/", wrapperAd.link);

        display().commandAction(wrapperAd.goOn, wrapperAd);
        waitFor("the loading canvas hands on to the menu", () -> Display.getDisplay(midlet).getCurrent() == midlet.MC);
        menu = midlet.MC;
        waitFor("both banners are filled", () -> menu.addImg != null && menu.addImg1 != null);
        // With no network ad, the bottom banner is expected to show the in-house image.
        assertSame(menu.Inhouse, menu.addImg1);
        assertTrue(MenuCanvas.back != null);
    }

    @Test
    public void test2MenuOpensScreensAndFillsBanners() throws Exception {
        key(Constants.OK_KEY);
        assertEquals(menu.AboutScreen, menu.Currentscreen);
        key(Constants.RIGHT_SOFT_KEY);
        assertEquals(menu.MScreen, menu.Currentscreen);
        key(Constants.DOWN_KEY);
        key(Constants.OK_KEY);
        assertEquals(menu.DisclaimerScreen, menu.Currentscreen);
        // A tap in the bottom-right corner while the disclaimer is open goes to it and is expected
        // to return to the menu.
        tap(menu.screenW - 2, menu.screenH - 2);
        assertEquals(menu.MScreen, menu.Currentscreen);

        // a tap before both banners are in is not handled
        Image inhouse = menu.Inhouse;
        menu.Inhouse = null;
        // With addImg null the release returns early, so a tap on row 0, which would open About,
        // leaves the menu shown.
        menu.addImg = null;
        menu.pointerReleased(menu.screenW / 2, menu.itemY(0) + 1);
        assertEquals(menu.MScreen, menu.Currentscreen);
        menu.Inhouse = inhouse;
        waitFor("Animation fills the empty banner", () -> menu.addImg == menu.Inhouse);

        Ad ad = new Ad(Image.createImage(176, 20), "http://ads.example/");
        Ad.setAd(Constants.MLID, ad);
        // The first getAdd puts the ad in both slots; the second, with no ad, must leave them
        // untouched.
        menu.getAdd();
        Ad.setAd(Constants.MLID, null);
        menu.getAdd();
        assertSame(ad.image, menu.addImg);
        assertSame(ad.image, menu.addImg1);
        assertEquals(ad.link, menu.addURL1);
    }

    @Test
    public void test3AboutMovesOverBannersAndLink() throws Exception {
        tap(menu.screenW / 2, menu.itemY(0) + 1);
        assertEquals(menu.AboutScreen, menu.Currentscreen);
        Aboutscreen about = menu.about;
        // About's selection starts at 1 and wraps over three positions: up goes 1, 0, 2 and down
        // goes 2, 0, 1.
        assertEquals(1, about.SelectedItem);
        key(Constants.UP_KEY);
        assertEquals(0, about.SelectedItem);
        key(Constants.UP_KEY);
        assertEquals(2, about.SelectedItem);
        key(Constants.DOWN_KEY);
        assertEquals(0, about.SelectedItem);
        key(Constants.DOWN_KEY);
        assertEquals(1, about.SelectedItem);
        key(Constants.RIGHT_SOFT_KEY);
    }

    @Test
    public void test4DisclaimerWrapsAndScrollsItsText() throws Exception {
        tap(menu.screenW / 2, menu.itemY(1) + 1);
        DisclamerScreen disclaimer = menu.disclaimer;
        // ReduceHeightBy first changes once the text is drawn, then keeps growing while it
        // scrolls, which is expected only on screens under 240 pixels high.
        int start = disclaimer.ReduceHeightBy;
        waitFor("the text is drawn", () -> disclaimer.ReduceHeightBy != start);
        int drawn = disclaimer.ReduceHeightBy;
        waitFor("the text scrolls on a screen under 240 high", () -> disclaimer.ReduceHeightBy > drawn);
        menu.addURL = "http://top.example/";
        // y = 2 lies in the top banner; even with the disclaimer open, its link is expected to
        // reach the emulator's message.
        tap(menu.screenW / 2, 2);
        waitFor("the top banner's link is opened", () -> message.endsWith(menu.addURL));
        key(Constants.RIGHT_SOFT_KEY);

        // the screen's width, then one narrower than the longest word
        int[] widths = { menu.screenW, disclaimer.DisclaimerFont.stringWidth("entertainment") - 1 };
        for (int w = 0; w < widths.length; w++) {
            String[] rows = DisclamerScreen.getTextRows(disclaimer.DisclaimerText, disclaimer.DisclaimerFont, widths[w]);
            StringBuffer joined = new StringBuffer();
            for (int i = 0; i < rows.length; i++) {
                assertTrue(rows[i], disclaimer.DisclaimerFont.stringWidth(rows[i]) <= widths[w]
                        || rows[i].indexOf(' ') == -1);
                joined.append(i == 0 ? "" : " ").append(rows[i]);
            }
            assertEquals(disclaimer.DisclaimerText, joined.toString());
        }
    }

    @Test
    public void test5ConfigurationKeepsNamedValues() throws Exception {
        Configuration.Set("language", "en");
        assertEquals("en", Configuration.Get("language"));
        Configuration.Set("language", "hi");
        assertEquals("hi", Configuration.Get("language"));
        RecordStore rs = RecordStore.openRecordStore(Configuration.rsName, false);
        // Setting one name twice is expected to leave one record, not two.
        assertEquals(1, rs.getNumRecords());
        rs.closeRecordStore();
        assertEquals("", Configuration.Get("never set"));
    }

    @Test
    public void test6ExitShowsWrapperAdThenEnds() throws Exception {
        // An ad set before Exit must replace the in-house one in the wrapper form.
        Ad.setAd(Constants.MLID, new Ad(Image.createImage(176, 20), "http://ads.example/"));
        tap(menu.screenW / 2, menu.itemY(2) + 1);
        WrapperAd wrapperAd = midlet.wrapperAd;
        waitFor("the wrapper ad comes back", () -> Display.getDisplay(midlet).getCurrent() == wrapperAd);
        assertEquals(1, wrapperAd.size());
        assertEquals("http://ads.example/", wrapperAd.link);

        display().commandAction(wrapperAd.goOn, wrapperAd);
        // With atStart false, Continue stops the midlet; the wait ends when the bridge no longer
        // reports it as current.
        waitFor("the MIDlet is destroyed", () -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
