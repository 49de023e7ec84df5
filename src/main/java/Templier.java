/*
 * Shows a text area of plain text and, below it in a scrolling canvas, the same text drawn as
 * small line-and-dot glyphs, one per letter, with a fixed legend of all glyphs painted above. Each
 * text change calls crypte, which only repaints the canvas. The canvas then reads the text area
 * itself through its owner reference and draws each letter with dessine. prepare_dessin draws the
 * legend once into an offscreen image, calling the same dessine routine, and the applet's paint
 * copies that image to the screen.
 */
import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class Templier extends Applet implements ActionListener,TextListener
 {TextArea clair;
  /**
   * A letter's index in this string is the glyph code passed to dessine, so 'A' is 0 and 'Z' is
   * 25.
   */
  static String alphabet="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
  Image dessin,le_fond;
  Font police;
  ScrollPane défilement;
  Dessin_code le_canvas;
  /**
   * Sets the canvas height in pixels, and drawing in the canvas stops once the vertical position
   * reaches it.
   */
  int maxi=1500;

  public void actionPerformed(ActionEvent e) 
   {}

  /**
   * The canvas reads the text area again each time it paints, so a repaint is all the update
   * needs.
   */
  public void crypte()
   {le_canvas.repaint();}

  public String getAppletInfo()
    {return "Titre : Chiffre des Templiers \nEcrit par: JMD, 09/2000 \n";
    }

  public void init()
    { setBackground(Color.white);
      police=new Font("Monospaced",Font.BOLD|Font.ITALIC,15);

      // The legend is drawn into this 340x420 image rather than on screen, so paint only has to
      // copy it. createImage can return null, which the null checks below allow for.
      dessin=createImage(340,420);
      MediaTracker suivi=new MediaTracker(this);
      le_fond=getImage(getCodeBase(),"fond.gif");
      if (le_fond!=null)
       {suivi.addImage(le_fond,0);
        // Blocks until fond.gif has loaded, so that prepare_dessin can read its width and height.
        // If interrupted, the background is dropped and the legend is drawn without it.
        try {suivi.waitForID(0);}
         catch (InterruptedException e)
          {le_fond=null;}
       }
      // With no layout manager, every component keeps the absolute bounds set on it below.
      setLayout(null);
      clair=new TextArea("",10,80);
      le_canvas=new Dessin_code(this);

      add(clair);
      clair.setBounds(10,140,310,60);
      String m="On a invente l'art d'ecrire avec des chiffres ou avec \n";
      m=m+"des caracteres inconnus pour derober la connaissance\n";
      m=m+"de ce qu'on ecrit a ceux qui interceptent des lettres,\n";
      m=m+"mais l'industrie des hommes, qui s'est raffinee par la\n";
      m=m+"necessite et l'interet, a trouve des regles pour\n";
      m=m+"dechiffrer ces lettres et pour penetrer par ce moyen\n";
      m=m+"dans les secrets d'autrui.\n\nFRANCOIS DE CALLIERES.";
      clair.setText(m);

      défilement=new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
      défilement.setSize(310,150);
      le_canvas.setSize(290,maxi);
      défilement.add(le_canvas);
      le_canvas.setSize(290,maxi);
      add(défilement);
      défilement.setBounds(10,220,310,150);
      défilement.setLocation(10,220);
      setBackground(Color.white);
      if (dessin!=null)
       prepare_dessin();

      // Registering after setText keeps the default text from firing an event. The explicit crypte
      // call that follows draws it instead.
      clair.addTextListener(this);
      crypte();
    }

  public void paint(Graphics g)
    {if (dessin!=null)
       g.drawImage(dessin,0,0,340,420,Color.white,null);
    }

  public void prepare_dessin()
   {Graphics g=dessin.getGraphics();
    g.setColor(Color.cyan);

    // Ajout du fond
    if (le_fond!=null) 
     {int lh=le_fond.getHeight(this);
      int lw=le_fond.getWidth(this);
      // An image whose size is not yet known reports -1, so tiling is skipped rather than looping
      // with a step that never grows.
      if ((lh>0)&&(lw>0))
       {for (int iy=0;iy<420;)
         {int ix=0;
          for (;ix<340;)
           {g.drawImage(le_fond,ix,iy,lw,lh,this); 
            ix+=lw;
           }
          ix=0;iy+=lh;
         }
       }
     }

    g.setColor(Color.black);
    // Each group of four glyphs sits around one centre point, above, right, below and left,
    // matching the legend letters drawn after. Codes 14 to 25 add a dot to a dotless shape.
    le_canvas.dessine(g,0,30,30);
    le_canvas.dessine(g,1,38,38);
    le_canvas.dessine(g,2,30,46);
    le_canvas.dessine(g,3,22,38);

    le_canvas.dessine(g,7,100,30);
    le_canvas.dessine(g,5,108,38);
    le_canvas.dessine(g,6,100,46);
    le_canvas.dessine(g,4,92,38);

    le_canvas.dessine(g,8,170,30);
    le_canvas.dessine(g,10,178,38);
    le_canvas.dessine(g,11,170,46);
    le_canvas.dessine(g,12,162,38);

    // N (code 13) is the only glyph with no partner, so it stands alone between the groups.
    le_canvas.dessine(g,13,222,38);

    le_canvas.dessine(g,14,270,30);
    le_canvas.dessine(g,15,278,38);
    le_canvas.dessine(g,16,270,46);
    le_canvas.dessine(g,17,262,38);
 
    le_canvas.dessine(g,18,30,90);
    le_canvas.dessine(g,19,38,98);
    le_canvas.dessine(g,20,30,106);
    le_canvas.dessine(g,21,22,98);

    le_canvas.dessine(g,23,100,90);
    le_canvas.dessine(g,24,108,98);
    le_canvas.dessine(g,22,100,106);
    le_canvas.dessine(g,25,92,98);

    g.setFont(police);
    g.setColor(Color.blue);

    // Each letter is placed just outside its glyph, about 10 to 20 pixels from the group centre,
    // so it labels the shape drawn there.
    g.drawString("A",30,20);
    g.drawString("B",49,38);
    g.drawString("C",30,56);
    g.drawString("D",10,38);
    g.drawString("H",100,20);
    g.drawString("F",119,38);
    g.drawString("G",100,56);
    g.drawString("E",80,38);

    g.drawString("I",170,20);
    g.drawString("K",189,38);
    g.drawString("L",170,56);
    g.drawString("M",150,38);
    g.drawString("N",222,27);
    g.drawString("O",270,20);
    g.drawString("P",289,38);
    g.drawString("Q",270,56);
    g.drawString("R",250,38);

    g.drawString("S",30,80);
    g.drawString("T",49,98);
    g.drawString("U",30,116);
    g.drawString("V",10,98);
    g.drawString("X",100,80);
    g.drawString("Y",119,98);
    g.drawString("W",100,116);
    g.drawString("Z",80,98);
   }

  public void start ()
    {}

  public void stop()
    {}

  public void textValueChanged(TextEvent e)
    {if (e.getSource()==clair)
      crypte();
    }

 static class Dessin_code extends Canvas
   {private final Templier owner;
    Dessin_code(Templier templier)
       {owner=templier;
       }

    /**
     * Draws one glyph in an 8x8 box whose bottom-left corner is (x,y). Codes 14 to 25 have no
     * break, so each draws its dot and then falls through to the dotless shape of a lower code.
     * For example, 14 (O) draws a dot and then the V of code 0 (A). Codes outside 0 to 25 draw
     * nothing.
     */
    public void dessine(Graphics g,int code,int x,int y)
     {switch (code)
       {case 14:g.fillOval(x+3,y-7,3,3);
        case 0:g.drawLine(x  ,y-8, x+4,y);
               g.drawLine(x+4,y  , x+8,y-8);
               break;
       
        case 15:g.fillOval(x+7,y-5,3,3);
        case 1: g.drawLine(x  ,y-4, x+8,y-8);
                g.drawLine(x  ,y-4, x+8,y);
                break;
       
        case 16:g.fillOval(x+3,y-2,3,3);
        case 2: g.drawLine(x  ,y,   x+4,y-8);
                g.drawLine(x+8,y,   x+4,y-8);
                break;
      
        case 17:g.fillOval(x+2,y-5,3,3);
        case 3: g.drawLine(x  ,y-8,x+8,y-4);
                g.drawLine(x  ,y  ,x+8,y-4);
                break;
      
        case 21:g.fillOval(x+2,y-5,3,3);
        case 4: g.drawLine(x  ,y-8,x  ,y);
                g.drawLine(x  ,y-8,x+8,y-4);
                g.drawLine(x  ,y  ,x+8,y-4);
                break;
      
        case 19:g.fillOval(x+5,y-5,3,3);
        case 5: g.drawLine(x+8,y,  x+8,y-8);
                g.drawLine(x  ,y-4,x+8,y-8);
                g.drawLine(x  ,y-4,x+8,y);
                break;
      
        case 20:g.fillOval(x+3,y-4,3,3);
        case 6: g.drawLine(x,y,   x+8,y);
                g.drawLine(x,y,   x+4,y-8);
                g.drawLine(x+8,y, x+4,y-8);
                break;
      
        case 18:g.fillOval(x+3,y-6,3,3);
        case 7: g.drawLine(x  ,y-8,x+8,y-8);
                g.drawLine(x  ,y-8,x+4,y);
                g.drawLine(x+4,y  ,x+8,y-8);
                break;
      
        case 23:g.fillOval(x+3,y-6,3,3);
        case 8:
        case 9: g.drawLine(x+4,y-8,x+1,y-5);
                g.drawLine(x+1,y-5,x+4,y  );
                g.drawLine(x+4,y-8,x+7,y-5);
                g.drawLine(x+7,y-5,x+4,y  );
                break;
      
        case 24:g.fillOval(x+3,y-5,3,3);
        case 10:g.drawLine(x  ,y-4,x+3,y-7);
                g.drawLine(x+3,y-7,x+8,y-4);
                g.drawLine(x  ,y-4,x+3,y-1);
                g.drawLine(x+3,y-1,x+8,y-4);
                break;
      
        case 22:g.fillOval(x+3,y-4,3,3);
        case 11:g.drawLine(x+4,y,  x+1,y-3);
                g.drawLine(x+1,y-3,x+4,y-8);
                g.drawLine(x+4,y,  x+7,y-3);
                g.drawLine(x+7,y-3,x+4,y-8);
                break;
      
        case 25:g.fillOval(x+3,y-5,3,3);
        case 12:g.drawLine(x  ,y-4,x+5,y-7);
                g.drawLine(x+5,y-7,x+8,y-4);
                g.drawLine(x  ,y-4,x+5,y-1);
                g.drawLine(x+5,y-1,x+8,y-4);
                break;
      
        case 13:g.drawLine(x,y-8,x+8,y  );
                g.drawLine(x,y  ,x+8,y-8);
                break;
      
       }
     }

    /**
     * Lays the text out on a grid 11 pixels apart, starting at (5,15). Lowercase letters are
     * uppercased first, so they get the same glyphs.
     */
    public void paint(Graphics g)
      {String texte=owner.clair.getText();
       int ind_a=-1;
       String majuscules=texte.toUpperCase();
       int dx=5,dy=15;
       for (int i=0;i<majuscules.length();i++)
        if (dy<owner.maxi)
         {char cl=majuscules.charAt(i);
          if (cl=='\n')
           {dx=5;dy+=11;}
          else
           {ind_a=alphabet.indexOf(cl);
            if ((ind_a>=0)&&(ind_a<26))
             dessine(g,ind_a,dx,dy);
            dx+=11;
            // dx runs 5, 16, ..., 280, giving 26 cells. The 27th cell would start at 291, so the
            // line wraps there, just as a newline does.
            if (dx>280)
             {dx=5;dy+=11;
             }
           }
         }
      }
   }
 }
