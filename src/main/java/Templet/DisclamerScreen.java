/*
 * Shows a fixed disclaimer wrapped to the screen width below the top ad, with the back image in
 * the lower right. Canvases at least 240 high get every row at once; smaller ones draw into a
 * clipped band between the ads and scroll the text up 5 pixels per frame, restarting it from the
 * bottom once it has passed. Touching the bottom ad or pressing OK opens addURL1, touching the top
 * ad opens addURL through openAdd, and the right soft key or the back image returns to MScreen.
 * getTextRows does the word wrapping.
 */
package Templet;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DisclamerScreen
{

    public MenuCanvas GC;
    int screenH;
    int screenW;

    int Disclaimerj;
    int Disclaimery;
    /**
     * Scroll offset in pixels for the small-screen branch; it starts at 0 and only draw changes
     * it.
     */
    int ReduceHeightBy;
    String DisclaimerText="The tips and messages shown here are for fun and entertainment keeping in mind the spirit of the app theme. " +
            "Forwarding the message as sms using the Send feature will incur standard sms charges as applicable with your network provider.";

    String Disclaimerarray[];

    Font DisclaimerFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);


    public DisclamerScreen(MenuCanvas GC)
    {
        this.GC=GC;

        screenW=GC.screenW;
        screenH=GC.screenH;
    }
    void draw(Graphics g)
    {

        // Drawn first, before setClip narrows the drawing area, because the back image sits in the
        // lower right outside that band.
        drawBack( g);
        if(GC.getHeight()>=240)
        {
                    // Rows are rebuilt on every frame from the same text and width.
                    Disclaimerarray = getTextRows(DisclaimerText,DisclaimerFont,screenW);
                    Disclaimery=GC.addImg.getHeight()+5;
                    Disclaimerj=0;

                    g.setFont(DisclaimerFont);
                    g.setColor(0xffffff);
                    while (Disclaimerj < Disclaimerarray.length)
                    {

                        g.drawString(Disclaimerarray[Disclaimerj], 2, Disclaimery, Graphics.LEFT|Graphics.TOP);
                        Disclaimery+=DisclaimerFont.getHeight();
                        Disclaimerj++;
                    }
        }
        else
        {
                    // small screens scroll the text inside a clipped area
                    Disclaimerarray = getTextRows(DisclaimerText,DisclaimerFont,screenW);
                    Disclaimery=GC.addImg.getHeight()+5-ReduceHeightBy;
                    Disclaimerj=0;

                    g.setFont(DisclaimerFont);


                    // The band runs from 5 below the top ad to 5 above the bottom ad, e.g. a 200
                    // pixel screen with 40 pixel ads gives y 45 to 155.
                    g.setClip(0,GC.addImg.getHeight()+5, screenW, screenH-(2*GC.addImg.getHeight()) - 10 );

                    while (Disclaimerj < Disclaimerarray.length)
                    {
                        g.drawString(Disclaimerarray[Disclaimerj], 2, Disclaimery, Graphics.LEFT|Graphics.TOP);
                        Disclaimery+=DisclaimerFont.getHeight();
                        Disclaimerj++;
                    }
                    // In that example the text moves up 5 pixels a frame while its end is below y
                    // 160; once above, the offset becomes -200 + 90 = -110, so the first row
                    // restarts at y 155, the bottom of the clip.
                    if(Disclaimery>(screenH-GC.addImg.getHeight())) { ReduceHeightBy+=5;}
                    if(Disclaimery<(screenH-GC.addImg.getHeight())) { ReduceHeightBy=-screenH+(2*(GC.addImg.getHeight()+5));}
         }
    }

    private void drawAdd(Graphics g)
    {
        try
        {
            if(GC.addImg!=null)
            {
                g.setColor(0xf6ea2e);
                g.fillRect(0, GC.addImg.getHeight()-GC.AdsHeightDisplacement, screenW - 10, 2);
            }
            if(GC.addImg1!=null)
            {
                g.setColor(0xf6ea2e);
                g.fillRect(0, (screenH-GC.addImg1.getHeight()-2+GC.AdsHeightDisplacement), screenW, 2);

            }

        }
        catch(Exception e)
        {

        }
    }

    void drawBack(Graphics g)
    {
        g.drawImage(GC.back,screenW-GC.back.getWidth(),screenH-GC.back.getHeight(),Graphics.LEFT|Graphics.TOP);
    }//drawBack
    void loadImage()
    {
    }//load Image


    protected void keyPressed(int keyCode)
    {
        switch (keyCode)
        {
            case Constants.RIGHT_SOFT_KEY:
                HandleRight();
                break;
            case Constants.LEFT_SOFT_KEY:
                HandleLeft();
                break;
            case Constants.OK_KEY:
                HandleOKKey();
                break;
            case Constants.DOWN_KEY:
                HandleDown();
                break;
            case Constants.UP_KEY:
                HandleUp();
                break;
            default:
                break;
        }

    }

    private void HandleUp() {

    }

    private void HandleDown() {

    }

    /**
     * Opens the bottom ad's link whatever was touched or selected; a failure is only logged.
     */
    private void HandleOKKey() {
        try
        {
            GC.AppMidlet.platformRequest(GC.addURL1);
        }
        catch(Exception ee)
        {
            System.out.println("Add");
        }
    }

    private void HandleLeft() {

    }

    private void HandleRight() {
        GC.Currentscreen = GC.MScreen;
    }

    /**
     * Only logs which ad area a press fell in; nothing is selected on this screen.
     */
    void calculateSelectionitem(int x,int y)
    {

        if(y<GC.addImg.getHeight())
        {   System.out.println("Top ADS");
        }
        else if(y>=(screenH-GC.addImg.getHeight()))
        {
            System.out.println("Bottum ADS");
        }
    }

    protected void pointerPressed(int x, int y)
    {

        calculateSelectionitem( x, y);
    }

    protected void pointerReleased(int x, int y)
    {
        // Same bottom-band test as the about screen, leaving out the back image's square, which
        // falls through to the last branch.
        if((x >0 && x< screenW && y > screenH-GC.addImg.getHeight() && y<screenH-GC.back.getHeight())
                ||(x >0 && x< screenW-GC.back.getWidth() && y > screenH-GC.addImg.getHeight() && y<screenH))
        {
            keyPressed(Constants.OK_KEY);
        }
        else if(x >0 && x< screenW && y > 0 && y<GC.addImg.getHeight())
        {
            GC.openAdd(GC.addURL);
        }
        else if(x > screenW-GC.back.getWidth() && y > screenH-GC.back.getHeight())
        {
            GC.Currentscreen = GC.MScreen;

        }

    }

    protected void pointerDragged(int x, int y)
    {

    }



    /**
     * Splits text at spaces and adds each word to the current row until the row plus a space and
     * the word would exceed width in pixels of the given font, then starts a new row. For example
     * with width 50, words 20 wide and a 5 pixel space, "aa bb cc" reaches 20, then 45 for "aa
     * bb", then 70 with cc, so the rows are "aa bb" and "cc".
     */
    public static String[] getTextRows(String text, Font font, int width)
    {

        char spaceChar = ' ';
        String ispaceChar = "";
        String temp = "!";
        Vector rowsVector = new Vector();
        StringBuffer currentRowText = new StringBuffer();
        int prevIndex = 0;
        // With no space in the text, currIndex becomes its length and the whole text is one token.
        int currIndex = text.indexOf(spaceChar);
        // Return original text if it doesn't fill to single row.
        if(currIndex == -1)
        currIndex = text.length();
        int rowWidth = 0;
        int tokenWidth = 0;
        int whitespaceWidth = font.stringWidth(" ");
        String currentToken = null; 
        
        while( currIndex != -1 )
        {
            // Determine current token.
            currentToken = text.substring( prevIndex, currIndex );
            // The character right after the space is checked for "!", which forces a row break
            // after the current word; it is only read when the space lies more than three
            // characters before the end, otherwise the last value read is kept.
            if (currIndex < text.length()-3)
            ispaceChar =text.substring( currIndex+1, currIndex+2 );
            ispaceChar.trim();
            tokenWidth = font.stringWidth( currentToken );
            
            // Determine if current row width would be exceeded. If it does not
            // exceed width yet, append text to current row.
            rowWidth += tokenWidth;
            if(currentRowText.length() > 0)
                rowWidth += whitespaceWidth;
            if((currentRowText.length() > 0 && rowWidth > width)|| temp.equalsIgnoreCase(ispaceChar))
            {
                if (temp.equalsIgnoreCase(ispaceChar)) {
                    currentRowText.append(currentToken);
                }
                rowsVector.addElement( currentRowText.toString() );
                currentRowText.setLength( 0 );
                if (!temp.equalsIgnoreCase(ispaceChar)) {
                currentRowText.append( currentToken );
                }
                rowWidth = tokenWidth;
            }
            else {
                if( currentRowText.length() > 0 )
                currentRowText.append( spaceChar );
                currentRowText.append( currentToken );
            }
            // The last token has been placed, so the loop ends and the row still being built is
            // added below.
            if (currIndex == text.length()) {
                break;
            }
            // After a forced break the "!" is skipped, so it never appears in a row.
            if (temp.equalsIgnoreCase(ispaceChar)) {
                prevIndex = currIndex+2;
            } else {
                prevIndex = currIndex + 1;
            }
            currIndex = text.indexOf( spaceChar, prevIndex );
            if(currIndex == -1)
                currIndex = text.length();
        }
        
        // Append the last row to the container row vector if it exists
        if( currentRowText.length() > 0 )
            rowsVector.addElement( currentRowText.toString() );
        String[] rowsArray = new String[rowsVector.size()];
        rowsVector.copyInto( rowsArray );
        return rowsArray;

    }


}
